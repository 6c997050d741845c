// Stand-in for JVerification's VerifyListener: told how a one-click sign-in went.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {

    void onResult(int code, String content, String operator);
}
