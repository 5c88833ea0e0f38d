/*
 * Locates the app's cache folders, adds up their sizes, deletes them and formats a byte count for
 * display. getTotalCacheSize sums the whole internal cache directory and then each folder from
 * getAllCache. clearAllCache removes the internal cache directory and, only while external storage
 * is mounted, the external cache directory. Both methods use the recursive helpers deleteDir and
 * getFolderSize.
 */
package com.jalneria.video.config;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * FileConfig
 *
 * 文件配置 便于清除缓存
 */
public class FileConfig {
    
    private static final String TX_CACHE = "/txCache";
    
    public static String getTxCache(Context context){
        // Sits inside getCacheDir, so getTotalCacheSize already counts it when it adds the
        // whole cache directory.
        return context.getCacheDir() + TX_CACHE;
    }

    public static String getSDCardPath(Context context) {
        // Stays empty unless external storage is mounted.
        String cacheDir = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = context.getExternalCacheDir().getAbsolutePath();    // 外部缓存目录
        }
        return cacheDir;
    }
    
    public static List<File> getAllCache(Context context){
        List<File> list = new ArrayList<>();
        list.add(new File(FileConfig.getTxCache(context)));
        list.add(new File(FileConfig.getSDCardPath(context)));
        return list;
    }
    
    /**
     * Totals the internal cache and the external cache; txCache is counted once, as part of the
     * internal cache it lies inside.
     */
    public static long getTotalCacheSize(Context context){
        long size = 0;
        size += getFolderSize(context.getCacheDir());
        List<File> list = FileConfig.getAllCache(context);
        File txCache = new File(FileConfig.getTxCache(context));
        for (File file : list) {
            if (file.equals(txCache)) {
                continue;
            }
            size += getFolderSize(file);
        }
        return size;
    } 
    
    
    public static void clearAllCache(Context context) {
        // Removes the cache directory itself as well as its contents, because deleteDir ends with
        // dir.delete().
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /*
     * 递归删除目录下的所有文件及子目录下所有文件
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                // Stops at the first child that cannot be deleted and returns false, leaving the
                // remaining children and the parent in place.
                boolean success = deleteDir(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
        }
        // Runs for plain files as well as directories. For a directory it runs only after every
        // child is gone, because File.delete fails on a directory that is not empty.
        return dir.delete();
    }
    
    
    // 获取文件夹大小  
    private static long getFolderSize(File file) {
        long size = 0;
        // A missing path adds nothing. An existing one has its files' lengths summed, and the
        // method recurses into each subdirectory.
        if (file.exists()) {
            File[] fileList = file.listFiles();
            for (File aFileList : fileList) {
                if (aFileList.isDirectory()) {
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        }
        return size;
    }
    
    
    // 转换文件大小
    public static String formatSize(long size ) {
        if (size<=0)
            return "0B";
        String [] units = new String[]{"B", "KB", "MB", "GB"};
        // Counts the factors of 1024 in size. For example, 1536 gives log10(1536)/log10(1024) ≈
        // 1.06, which truncates to 1 and selects KB. The units stop at GB, so the result must stay
        // within 0..3.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));

        // Divides by 1024 to the power digitGroups and rounds half up to two decimals, so 1536
        // gives 1536/1024 = 1.5 and the text "1.50KB".
        return new BigDecimal(size / Math.pow(1024, digitGroups))
                .setScale(2, BigDecimal.ROUND_HALF_UP) + units[digitGroups];
    }
}
