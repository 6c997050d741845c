/*
 * Writes photos as JPEG files and reads image sizes through BitmapFactory. saveBitmap and
 * compressPicture both end in writeJpeg. writeJpeg skips a null bitmap, prints an IOException
 * instead of passing it on, and deletes the file it failed to finish.
 */
package com.quicklyack.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照、选图用到的图片文件操作
 */
public class FileUtils {

    public static final String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/formats/";

    private static final int MAX_SIDE = 1280;

    /**
     * 图片目录下的新文件（目录不存在时创建）
     */
    public static File getEmptyFile(String name) {
        File dir = new File(SDPATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    /**
     * 保存为 SDPATH + picName + ".JPEG"
     */
    public static void saveBitmap(Bitmap bitmap, String picName) {
        // The name gets a ".JPEG" suffix and quality 90, so "a" becomes SDPATH plus "a.JPEG".
        writeJpeg(bitmap, getEmptyFile(picName + ".JPEG").getAbsolutePath(), 90);
    }

    /**
     * 压缩图片：长边不超过1280，质量80，写到 desPath
     */
    public static void compressPicture(String srcPath, String desPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sampleSize = 1;
        // Doubles the sample size until the long side fits. For 4000x3000, 4000/2 is 2000, still
        // over 1280, and 4000/4 is 1000, so the image decodes at 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        writeJpeg(BitmapFactory.decodeFile(srcPath, options), desPath, 80);
    }

    /**
     * 图片宽高 {宽, 高}
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // For a file BitmapFactory cannot read, both values are -1.
        return new int[]{options.outWidth, options.outHeight};
    }

    private static void writeJpeg(Bitmap bitmap, String path, int quality) {
        // A failed decode yields null, so an unreadable source writes nothing.
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("JPEG compress failed: " + path);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partly written file so no broken JPEG is left at that path.
            new File(path).delete();
        }
    }
}
