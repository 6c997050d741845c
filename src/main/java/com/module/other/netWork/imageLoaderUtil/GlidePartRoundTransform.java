/*
 * Glide transformation that draws the source at its own size as a rounded rectangle, then paints
 * plain rectangles with the same shader over the half that should stay square. Only the chosen
 * side keeps round corners. The output reuses a pooled ARGB_8888 bitmap when one of the source's
 * size is available.
 */
package com.module.other.netWork.imageLoaderUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 部分圆角图片（只圆指定的边）
 */
public class GlidePartRoundTransform extends BitmapTransformation {

    public enum CornerType {
        ALL, TOP, LEFT, RIGHT
    }

    private float radius;
    private CornerType cornerType;

    public GlidePartRoundTransform(Context context, int radius, CornerType cornerType) {
        super(context);
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        if (source == null) return null;
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // 不需要圆角的一侧用直角补齐
        switch (cornerType) {
            case TOP:
                // TOP squares off the lower half. For a 200x100 source the rectangle runs from
                // 0,50 to 200,100, so only the two top corners stay round.
                canvas.drawRect(new RectF(0, h / 2f, w, h), paint);
                break;
            case LEFT:
                // LEFT squares off the right half, so only the two left corners stay round.
                canvas.drawRect(new RectF(w / 2f, 0, w, h), paint);
                break;
            case RIGHT:
                // RIGHT squares off the left half, so only the two right corners stay round.
                canvas.drawRect(new RectF(0, 0, w / 2f, h), paint);
                break;
            // ALL adds nothing, so all four corners stay round.
            default:
                break;
        }
        return result;
    }

    @Override
    public String getId() {
        // The id includes the rounded radius and the corner type, so Glide does not reuse a cached
        // result made with other settings; radius 8 with TOP and radius 8 with LEFT get different
        // ids.
        return getClass().getName() + Math.round(radius) + cornerType;
    }
}
