/*
 * Reads a whole file into memory in 8 KB chunks and returns its bytes. A missing file makes the
 * FileInputStream constructor throw before the try block is entered.
 */
package cn.caltelio.sdk.wallet.base.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件读取
 */
public class FileEncoder {

    public static byte[] readBytes(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            // Closing in finally releases the file handle even when a read throws.
            in.close();
        }
    }
}
