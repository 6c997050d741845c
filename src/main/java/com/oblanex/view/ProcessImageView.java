/*
 * ImageView that paints an upload overlay on its image. While uploading, a translucent layer
 * covers the unfinished top part and the percentage is drawn in the center. On failure the whole
 * view is covered and the failure text is shown. startHua sets state and progress and requests a
 * redraw, setProgress is the uploading shortcut, and onDraw decides what to paint from those two
 * fields.
 */
package com.oblanex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 上传中的图片：未完成的部分盖一层半透明黑色并显示进度，失败时显示“上传失败”
 */
public class ProcessImageView extends ImageView {

    /** 上传中 */
    private static final int STATE_UPLOADING = 2;
    /** 上传失败 */
    private static final int STATE_FAIL = 4;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mState;
    /**
     * Starts at 100 with state 0, so nothing is covered until startHua or setProgress is called.
     */
    private int mProgress = 100;

    public ProcessImageView(Context context) {
        super(context);
    }

    public ProcessImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param state    2 上传中，3 完成，4 失败
     * @param progress 进度 0-100
     */
    public void startHua(int state, int progress) {
        mState = state;
        mProgress = progress;
        // postInvalidate can be called from a thread other than the UI thread, such as an upload
        // callback.
        postInvalidate();
    }

    /**
     * 上传中，只更新进度
     */
    public void setProgress(int progress) {
        startHua(STATE_UPLOADING, progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any other state, including 3, shows just the image.
        if (mState != STATE_UPLOADING && mState != STATE_FAIL) {
            return;
        }
        mPaint.setColor(Color.parseColor("#99000000"));
        // Example: height 300 and progress 40 cover the top 180 px; progress 100 covers nothing.
        float covered = getHeight() * (100 - mProgress) / 100f;
        canvas.drawRect(0, 0, getWidth(), mState == STATE_FAIL ? getHeight() : covered, mPaint);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 12);
        mPaint.setTextAlign(Paint.Align.CENTER);
        String text = mState == STATE_FAIL ? "上传失败" : mProgress + "%";
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f, mPaint);
    }
}
