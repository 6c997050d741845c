// Stand-in for RoundedDrawable of the repackaged RoundedImageView (com.makeramen.roundedimageview4hj):
// the served RoundedImageView's RoundedDrawable does the drawing; this makes one of this package's
// kind from a bitmap, or from a drawable (each layer of a LayerDrawable on its own).
package com.makeramen.roundedimageview4hj;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class RoundedDrawable extends com.makeramen.roundedimageview.RoundedDrawable {

    public RoundedDrawable(Bitmap bitmap) {
        super(bitmap);
    }

    public static RoundedDrawable fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new RoundedDrawable(bitmap);
    }

    public static Drawable fromDrawable(Drawable drawable) {
        if (drawable == null || drawable instanceof RoundedDrawable) {
            return drawable;
        }
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) drawable;
            for (int i = 0; i < layers.getNumberOfLayers(); i++) {
                layers.setDrawable(i, fromDrawable(layers.getDrawable(i)));
            }
            return layers;
        }
        Bitmap bitmap = drawableToBitmap(drawable);
        return bitmap == null ? drawable : new RoundedDrawable(bitmap);
    }
}
