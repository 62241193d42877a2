/*
 * Wraps one directory as a file store. Names map to local paths through WebviewUtil.transToLocal,
 * and each file is written at most once.
 */
package com.dallatia.eagleee.modules.detail.text.offlinereading.webview;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ZDisk {
    public final String rootDir;

    public ZDisk(String rootDir) {
        this.rootDir = rootDir;
        // Creates the directory at construction, so later exist and save calls can assume it is
        // there.
        ZIO.mkDirs(rootDir);
    }

    public boolean exist(String fileName) {
        return new File(trans2Local(fileName)).exists();
    }

    public String getRootDir() {
        return this.rootDir;
    }

    public boolean save(String fileName, InputStream inputStream) {
        return save(fileName, ZIO.InputStreamToByte(inputStream));
    }

    public String trans2Local(String fileName) {
        return WebviewUtil.transToLocal(fileName, this.rootDir);
    }

    public boolean save(String fileName, byte[] data) {
        // Null or empty data saves nothing and reports false. This includes a stream that ZIO
        // could not read.
        if (data == null || data.length == 0) {
            return false;
        }
        File file = new File(trans2Local(fileName));
        // An existing file counts as success and is never overwritten, so new content saved under
        // the same name is ignored.
        if (file.exists()) {
            return true;
        }
        ZIO.createNewFile(file);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(data);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // A partly written file would pass exist() and the check above, so it goes.
            file.delete();
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
