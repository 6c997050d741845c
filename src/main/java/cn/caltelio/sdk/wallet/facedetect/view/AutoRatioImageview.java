/*
 * ImageView that keeps one side from its measure spec and derives the other. A ratio of zero or
 * more gives height = width × ratio; otherwise the drawable's intrinsic aspect is used. prefer 0
 * keeps the given width, and any other value keeps the given height. Only the two-argument
 * constructor reads these attributes, so the other constructors use the drawable aspect with width
 * preference.
 */
package cn.caltelio.sdk.wallet.facedetect.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.caltelio.sdk.wallet.R;

/**
 * 可以根据长宽比或者图片原始比例自动适应的ImageView
 * 优先以宽度适应，即：根据提供的比率动态计算高度
 */
public class AutoRatioImageview extends ImageView {
    /**高:宽 比例，-1 表示忽略该属性*/
    private float ratio = -1f;
    /**适应偏好 0:宽  1：高*/
    private int prefer = 0;

    public AutoRatioImageview(Context context) {
        super(context);
    }

    public AutoRatioImageview(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoRatioImageView);
        if (ta != null) {
            ratio = ta.getFloat(R.styleable.AutoRatioImageView_ratio, -1);
            prefer = ta.getInt(R.styleable.AutoRatioImageView_prefer, 0);
            ta.recycle();
        }
    }

    public AutoRatioImageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int wSpec, int hSpec) {
        // The spec mode is not consulted; the size is used as is, even under UNSPECIFIED or
        // AT_MOST.
        int wSize = MeasureSpec.getSize(wSpec);
        int hSize = MeasureSpec.getSize(hSpec);

        if (ratio < 0) {
            if (getDrawable() == null) {
                super.onMeasure(wSpec, hSpec);
                return;
            }

            int dw = getDrawable().getIntrinsicWidth();
            int dh = getDrawable().getIntrinsicHeight();
            if (dw <= 0 || dh <= 0) {
                super.onMeasure(wSpec, hSpec);
                return;
            }

            if (prefer == 0) {
                // E.g. a 400x300 drawable with wSize 800 gives height 300*800/400 = 600;
                // multiplying before dividing keeps integer precision.
                setMeasuredDimension(wSize, (dh * wSize / dw));
            } else {
                setMeasuredDimension((dw * hSize) / dh, hSize);
            }
        } else {
            if (prefer == 0) {
                setMeasuredDimension(wSize, (int) ((wSize * ratio)));
            } else {
                setMeasuredDimension((int) (hSize / ratio), hSize);
            }
        }
    }
}
