/*
 * Static helpers for local files and paths. Some create, read or write files through java.io; the
 * rest work on path strings by splitting on "/" and "." and never touch the disk. Byte counts are
 * also formatted as readable sizes. Failures are caught and reported by return value: false, null
 * or "", depending on the method.
 */
package com.obrinia.base.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

public class FileUtils {

    /**
     * file 文件路径 ，可利用 Environment.getExternalStorageDirectory();获取外部存储的路径
     */
    public static boolean createNewFile(String filePath) {
        // Returns false both when the file already exists and when createNewFile throws, for
        // example because the parent directory is missing.
        File file = new File(filePath);
        boolean newFile = false;
        try {
            // 以指定的路径创建文件 。 返回 boolean
            newFile = file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return newFile;
    }

    /**
     * 流量转换
     * @param inputByte 原始数据
     * @return String
     */
    public static String asFormatSize(long inputByte) {
        // Each step divides by 1024 and stops at the first unit whose value is at least 1. For
        // example, 1536 bytes gives 1.5 KB and 0.0015 MB, so the result is "1.50K"; 1048576 bytes
        // gives "1.00M".
        double kiloByte = inputByte * 1.0f / 1024;
        // Anything under 1024 bytes, including zero and negative input, reports as "0K".
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building from Double.toString keeps the short decimal form, so HALF_UP rounding
            // works on 1.5 rather than on its binary expansion.
            BigDecimal result = new BigDecimal(Double.toString(kiloByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(megaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gigaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result = new BigDecimal(teraBytes);
        return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";

    }

    public static byte[] read(String filePath) {
        try (FileInputStream inputStream = new FileInputStream(filePath)) {
            // The buffer is sized from available() before a single read, and the result is
            // returned as is. A missing or unreadable file prints the stack trace and yields null.
            byte[] data = new byte[inputStream.available()];
            inputStream.read(data);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String save(byte[] data, String filePath) {
        File file = new File(filePath);
        // Opening the stream truncates an existing file. A missing parent directory makes the
        // constructor throw, which is caught and returns null; on success the given path is
        // returned.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(data);
            outputStream.flush();
            return filePath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 判断文件是否存在
     */
    public static boolean isFileExist(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    public static String splitFileName(String filePath) {
        // A path without any "/" returns "" here, unlike getFileName, which returns the whole
        // string.
        if (!TextUtils.isEmpty(filePath) && filePath.contains("/")) {
            String[] split = filePath.split("/");
            // split drops trailing empty strings, so "a/b/" yields "b", and "/" yields an empty
            // array, which this length check turns into "".
            if (split.length > 0) {
                return split[split.length - 1];
            }
        }
        return "";
    }

    public static String combineFilePath(String filePath,String fileName) {
        // Null or empty base returns "" even when fileName is set; otherwise exactly one "/" joins
        // them, e.g. "dir" and "x.txt" give "dir/x.txt".
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        if (!filePath.endsWith("/")) {
            filePath += "/";
        }
        return filePath + fileName;
    }

    /**
     * Same joining rule as combineFilePath: an empty base gives "", and a missing trailing "/" is
     * added.
     */
    public static String combineDirPath(String path,String dirName) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (!path.endsWith("/")) {
            path += "/";
        }
        return path + dirName;
    }

    /**
     * 获取文件名(带后缀)
     */
    public static String getFileName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        // Returns the last segment after "/", or the whole string when there is no "/"; "a/b.txt"
        // gives "b.txt".
        String[] split = filePath.split("/");
        if (split != null && split.length > 0) {
            return split[split.length - 1];
        }
        return "";
    }

    /**
     * 获取文件后缀
     */
    public static String getSuffix(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        if (fileName.contains(".")) {
            // Takes the text after the last dot: "a.tar.gz" gives "gz", and ".hidden" gives
            // "hidden".
            String[] split = fileName.split("\\.");
            if (split.length > 0) {
                return split[split.length - 1];
            }
        }
        return "";
    }

    /**
     * 获取文件名(不带后缀)
     */
    public static String getFileNameNoSuffix(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        if (fileName.contains(".")) {
            // Keeps only the text before the first dot: "a.tar.gz" gives "a", and ".hidden" gives
            // "". A name without a dot is returned unchanged.
            String[] split = fileName.split("\\.");
            if (split.length > 0) {
                fileName = split[0];
            }
        }

        return fileName;
    }
}
