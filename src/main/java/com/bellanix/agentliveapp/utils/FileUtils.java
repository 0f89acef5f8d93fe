/*
 * Provides two file helpers: recursive deletion of a directory tree, and a byte-for-byte copy of
 * one file to another. Neither reports success or failure to the caller.
 */
package com.bellanix.agentliveapp.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    public static void deleteDir(String path) {
        File dir = new File(path);
        deleteDirWihtFile(dir);
    }

    /**
     * Paths that are null, do not exist or are not directories are ignored. Children are removed
     * first because File.delete fails on a non-empty directory.
     */
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        if (dir.listFiles() == null || dir.listFiles().length == 0) {
            dir.delete();// 删除空目录本身
            return;
        }
        // Subdirectories recurse into this method, so nested trees are emptied bottom-up before
        // their parent is deleted.
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
        // The boolean from delete is ignored, so a file that could not be removed silently leaves
        // this directory in place.
        dir.delete();// 删除目录本身
    }

    /**
     * 拷贝文件,从  一个File拷贝到另一个File
     */
    public static void copy(File from, File to) {

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(from);
            fos = new FileOutputStream(to);
            // Copies in 1024-byte chunks. read returns -1 at end of file, which ends the loop.
            byte[] bytes = new byte[1024];
            int len;
            while ((len = fis.read(bytes)) > 0) {
                fos.write(bytes, 0, len);
            }

        } catch (Exception e) {
            e.printStackTrace();
            L.Li(e.getMessage() + "======================");
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output be closed.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
