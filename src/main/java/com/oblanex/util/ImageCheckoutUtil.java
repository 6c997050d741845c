/*
 * Decodes a local image file into a Bitmap, and reports the byte count of a Bitmap's pixels, with
 * 0 for null.
 */
package com.oblanex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 本地图片的读取和大小
 */
public class ImageCheckoutUtil {

    public static Bitmap getLoacalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 图片占用的字节数，图片为空时为0
     */
    public static int getImageSize(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getByteCount();
    }
}
