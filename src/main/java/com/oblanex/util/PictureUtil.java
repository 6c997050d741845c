/*
 * Reads a photo's EXIF orientation as degrees, rotates a Bitmap by a given angle, and decodes a
 * file with power-of-two downsampling until its longer side is at most 1280. A typical sequence is
 * getPicRotate(path), then compressSizeImage(path), then reviewPicRotate on the result.
 */
package com.oblanex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 拍照图片的旋转角度和压缩
 */
public class PictureUtil {

    private static final int MAX_SIDE = 1280;

    /**
     * 图片的旋转角度（读exif）
     */
    public static int getPicRotate(String path) {
        try {
            // A missing tag defaults to NORMAL. Mirrored and transposed orientations also fall to
            // 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 把图片转正
     */
    public static Bitmap reviewPicRotate(Bitmap bitmap, int degree) {
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Returns a new rotated Bitmap with filtering on. The caller still holds the original.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 按比例缩小读入，长边不超过1280
     */
    public static Bitmap compressSizeImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: a 4000x3000 image gives 4000 at sample size 1, 2000 at 2, and 1000 at 4, where
        // the loop stops, so the image decodes to about 1000x750. If the bounds decode fails,
        // outWidth is -1, the loop does not run, and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
