/*
 * TextView that shows a countdown: an optional prefix, then whole days when there are any, then
 * HH:mm:ss. The remaining time is held as a single total in seconds. While run is true, mTick runs
 * on the main looper once a second. Each tick decrements the total and redraws the text. At zero
 * it stops and calls the callback. Detaching removes pending ticks but keeps run set, so
 * reattaching resumes the count.
 */
package com.oblanex.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时文字：setTimes({天, 时, 分, 秒}) 后 beginRun 每秒减一，到0停止并回调 TimeCallBack
 */
public class TimerTextView extends TextView {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mSeconds;
    private boolean run;
    private String mCopywriting = "";
    private TimeCallBack mTimeCallBack;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!run) {
                return;
            }
            // Example: with 1 second left this becomes 0, the text shows 00:00:00, and the
            // callback fires once.
            mSeconds--;
            showTime();
            if (mSeconds <= 0) {
                stopRun();
                if (mTimeCallBack != null) {
                    mTimeCallBack.timeCallBack();
                }
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param times {天, 时, 分, 秒}
     */
    public void setTimes(long[] times) {
        // Example: {1, 2, 3, 4} gives ((24+2)*60+3)*60+4 = 93784 seconds; the array needs at least
        // four entries.
        mSeconds = ((times[0] * 24 + times[1]) * 60 + times[2]) * 60 + times[3];
        showTime();
    }

    /**
     * 剩下的时间 {天, 时, 分, 秒}
     */
    public long[] getTimes() {
        // Reverse of setTimes: 93784 gives {1, 2, 3, 4}.
        return new long[]{mSeconds / 86400, mSeconds % 86400 / 3600, mSeconds % 3600 / 60, mSeconds % 60};
    }

    /**
     * 时间前面的文字
     */
    public void setCopywriting(String copywriting) {
        mCopywriting = copywriting == null ? "" : copywriting;
        showTime();
    }

    public void setTimeCallBack(TimeCallBack timeCallBack) {
        this.mTimeCallBack = timeCallBack;
    }

    public boolean isRun() {
        return run;
    }

    public void beginRun() {
        run = true;
        // Removing first keeps a single tick chain even when beginRun is called again while
        // running.
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, 1000);
    }

    public void stopRun() {
        run = false;
        mHandler.removeCallbacks(mTick);
    }

    protected void showTime() {
        // Clamped so that a negative total shows 00:00:00 instead of negative fields.
        long seconds = Math.max(mSeconds, 0);
        long day = seconds / 86400;
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        // Days appear only when above zero: 93784 shows 1天02:03:04, while 3600 shows 01:00:00.
        setText(mCopywriting + (day > 0 ? day + "天" : "") + time);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (run) {
            beginRun();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mTick);
    }

    public interface TimeCallBack {
        void timeCallBack();
    }
}
