/*
 * Camera overlay view that outlines the detected face with a 5-pixel stroke rectangle. setFaceInfo
 * stores the face position of a DetectionFrame and schedules a redraw, and onDraw scales that
 * position onto the view as fractions of its width and height. When frontal is true the box is
 * mirrored horizontally. A null frame clears the outline.
 */
package cn.caltelio.sdk.wallet.facedetect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.megvii.livenessdetection.DetectionFrame;

/**
 * 人脸识别框
 */
public class FaceMask extends View {
    Paint maskPaint = null;
    RectF facePos = new RectF();
    RectF maskRect = null;

    private int maskColor = 0xFF00B4FF;
    private boolean frontal = true;

    public FaceMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskRect = new RectF();
        maskPaint = new Paint();
        maskPaint.setColor(maskColor);
        maskPaint.setStrokeWidth(5f);
        maskPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (facePos == null) {
            return;
        }

        // Mirroring for the frontal case: with width 1000, left 0.2 and right 0.6, this branch
        // spans x 400 to 800, while the else branch spans 200 to 600.
        if (frontal) {
            maskRect.set(getWidth() * (1 - facePos.right), getHeight()
                            * facePos.top, getWidth() * (1 - facePos.left),
                    getHeight() * facePos.bottom);
        } else {
            maskRect.set(getWidth() * facePos.left,
                    getHeight() * facePos.top,
                    getWidth() * facePos.right,
                    getHeight() * facePos.bottom);
        }
        canvas.drawRect(maskRect, maskPaint);
    }

    public void setFaceInfo(DetectionFrame validFrame) {
        facePos = validFrame != null ? validFrame.getFacePos() : null;
        postInvalidate();
    }

    public void setFrontal(boolean frontal) {
        this.frontal = frontal;
    }
}
