/*
 * Static image and file helpers with no shared state: decode a bitmap from a path, shrink a bitmap
 * to fit a box while keeping its aspect ratio, total the bytes of a file or a directory tree, and
 * delete a single file.
 */
package com.module.commonview.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 图片文件工具：读取、缩放、取大小、删除
 */
public class FileUtils {

    /**
     * 读取本地图片，文件不存在或无法解码时返回null
     */
    public static Bitmap getDiskBitmap(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 按比例缩小到不超过 maxWidth x maxHeight，已经不超过时原样返回
     */
    public static Bitmap createScaledBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null) {
            return null;
        }
        // The smaller ratio makes both sides fit. For example, 2000x1000 into a 1000x1000 box
        // gives min(0.5, 1.0) = 0.5, so the result is 1000x500. A scale of 1 or more returns the
        // same object unscaled.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * 文件或文件夹大小；sizeType 1 为B，2 为KB，3 为MB
     */
    public static double getFileOrFilesSize(String path, int sizeType) {
        long size = getSize(new File(path));
        // Sizes use steps of 1024, so 3145728 bytes with type 3 gives 3.0. Any other type returns
        // plain bytes, and a missing path gives 0.
        switch (sizeType) {
            case 2:
                return size / 1024.0;
            case 3:
                return size / 1024.0 / 1024.0;
            default:
                return size;
        }
    }

    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    public static void delFile(String path) {
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }
}
