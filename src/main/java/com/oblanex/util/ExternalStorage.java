/*
 * Returns the external storage root as an absolute path, and reads a whole file into a byte array,
 * returning null if the path is not a regular file or a read fails.
 */
package com.oblanex.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * SD卡文件的读取
 */
public class ExternalStorage {

    public static String getSDCardBaseDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 读出文件内容，文件不存在或读失败返回null
     */
    public static byte[] loadFileFromSDCard(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        // The buffer is sized from file.length(). The loop is needed because read may return fewer
        // bytes than asked for. If the stream ends early, the loop stops and the remaining bytes
        // stay zero.
        byte[] buf = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < buf.length) {
                int len = in.read(buf, off, buf.length - off);
                if (len < 0) {
                    break;
                }
                off += len;
            }
            return buf;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
