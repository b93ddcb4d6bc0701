/*
 * Empties the application's cache directory by deleting every entry depth-first, leaving the
 * directory itself in place.
 */
package cn.com.pelribex.webcy7.util;

import java.io.File;

import cn.com.pelribex.webcy7.base.MyApplication;

/**
 * 清空应用缓存目录
 */
public class CacheCleaner {
    public static void clean() {
        File[] files = MyApplication.getInstance().getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private static void delete(File file) {
        // listFiles gives null for a plain file, which ends the recursion; children go first
        // because a directory must be empty before it can be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
