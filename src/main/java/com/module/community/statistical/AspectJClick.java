/*
 * Around advice writes a start and an end log message around each method annotated with
 * Transaction. The class holds one instance made in its static initializer. aspectOf returns that
 * instance, or throws NoAspectBoundException carrying the recorded cause if creation failed.
 * hasAspect reports whether the instance exists.
 */
package com.module.community.statistical;

import android.util.Log;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class AspectJClick {
    public static AspectJClick perSingletonInstance =null;
    /**
     * Matches the execution of any method carrying that annotation, whatever its return type,
     * name, declaring type or parameters.
     */
    private static final String TRANSACTION_METHOD = "execution(@com.module.community.statistical.Transaction * *(..))";
    private static final String TAG = "TransactionAspect";

    public static AspectJClick aspectOf(){
        if (perSingletonInstance == null){
            throw new NoAspectBoundException("com.module.community.statistical.AspectJClick",initFailureCause);
        }else {
            return perSingletonInstance;
        }
    }

    public static boolean hasAspect(){
        if (perSingletonInstance == null){
            return false;
        }else {
            return true;
        }
    }


    private static void postClinit() {
        perSingletonInstance = new AspectJClick();
    }
    static {
        try {
            postClinit();
        } catch (Throwable e) {
            // The failure is stored rather than thrown, so class loading still completes and the
            // cause surfaces when aspectOf is called.
            initFailureCause = e;
        }
    }
    private static Throwable initFailureCause;


    @Pointcut(TRANSACTION_METHOD)
    public void transactionMethod(){}

    //在连接点进行方法替换
    @Around("transactionMethod()")
    public void addTransaction(ProceedingJoinPoint joinPoint) throws Throwable {
        Log.e(TAG,"开始事务....");
        try {
            // Exceptions from the advised method are printed and rethrown to its callers.
            joinPoint.proceed();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            throw throwable;
        }
        // Reached only when the advised method returns normally, so a thrown exception skips this
        // end message.
        Log.e(TAG,"结束事务....");
    }
}
