/*
 * Computes the total byte size of a directory tree and formats it with a unit, and deletes files
 * either one level deep or recursively. getCacheSize passes the long sum from getFolderSize into
 * getFormatSize. The two delete methods are independent of the size methods. Neither delete method
 * checks the boolean that File.delete returns, so a file that cannot be removed stays in place
 * without notice.
 */
package com.oblanex.util;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小的计算和清理
 */
public class DataCleanManager {

    /**
     * 目录大小，带单位（Byte、KB、MB、GB）
     */
    public static String getCacheSize(File file) {
        return getFormatSize(getFolderSize(file));
    }

    /**
     * 删除目录下的文件（不含子目录）
     */
    public static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File item : files) {
                    // listFiles also returns subdirectories. File.delete fails on a non-empty
                    // directory, so this removes plain files and empty subdirectories only.
                    item.delete();
                }
            }
        }
    }

    /**
     * 删除目录下的所有文件和子目录，deleteThisPath 为true时连目录本身一起删
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (filePath == null || filePath.length() == 0) {
            return;
        }
        File file = new File(filePath);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    // Children are deleted with deleteThisPath true, so each subdirectory is
                    // emptied before its own delete call runs.
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        // A plain file at filePath is deleted even when deleteThisPath is false. Only a top-level
        // directory is kept in that case.
        if (deleteThisPath || !file.isDirectory()) {
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for a non-directory or an unreadable path. A plain file then
        // counts its own length, and anything else counts 0.
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File child : files) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    /**
     * Example: 500 gives "500.0Byte", because size is a double. 1536 gives 1.5 KB, which prints as
     * "1.50KB". Each step divides by 1024 until the value drops below 1.
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // new BigDecimal(double) takes the exact binary value, then rounds it half-up to two
            // decimal places.
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
