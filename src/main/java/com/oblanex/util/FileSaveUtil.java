/*
 * Creates directories and writes a Bitmap to a path as JPEG. SD_CARD_PATH is the external storage
 * root with a trailing separator, ready for appending file names.
 */
package com.oblanex.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件的保存
 */
public class FileSaveUtil {

    public static final String SD_CARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;

    /**
     * 创建目录（含上级目录）
     */
    public static File createSDDirectory(String dirName) throws IOException {
        File dir = new File(dirName);
        // exists() short-circuits, so an existing entry of that name is returned without calling
        // mkdirs. IOException is thrown only when mkdirs fails.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't create " + dirName);
        }
        return dir;
    }

    /**
     * 保存为jpg，成功返回true
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Writes JPEG at quality 90 and returns compress's own result. Try-with-resources
            // closes the stream before the method returns.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
