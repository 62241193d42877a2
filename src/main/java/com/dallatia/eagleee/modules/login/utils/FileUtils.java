package com.dallatia.eagleee.modules.login.utils;

import com.velvirio.core.app.AppModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies an assets folder to storage and empties folders.
 */
public class FileUtils {

    /**
     * volatile, so the double-checked lock below publishes a fully built instance.
     */
    private static volatile FileUtils instance;

    public static FileUtils getInstance() {
        if (instance == null) {
            synchronized (FileUtils.class) {
                if (instance == null) {
                    instance = new FileUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Copies assetDir (a file or a folder, folders recursively) to destDir; a failed copy leaves
     * what was copied so far.
     */
    public void copyAssetsToSD(String assetDir, String destDir) {
        try {
            // list gives no names for a plain file, so an empty result is copied as a file. An
            // empty asset folder is treated the same way.
            String[] names = AppModule.provideAppContext().getAssets().list(assetDir);
            if (names == null || names.length == 0) {
                copyFile(assetDir, new File(destDir));
                return;
            }
            // The folder is made before its children so their files can be created.
            new File(destDir).mkdirs();
            for (String name : names) {
                // Asset paths always use "/"; destination paths use the platform separator.
                copyAssetsToSD(assetDir + "/" + name, destDir + File.separator + name);
            }
        } catch (IOException e) {
            // nothing more to copy
        }
    }

    private void copyFile(String asset, File dest) throws IOException {
        // try-with-resources closes both streams even when a write fails. An existing dest file is
        // overwritten.
        try (InputStream in = AppModule.provideAppContext().getAssets().open(asset);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            // read returns -1 at the end. The > 0 test also stops on 0, which a non-empty buffer
            // never gets.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
    }

    /**
     * Deletes everything inside dir; dir itself stays.
     */
    public void delAllFile(String dir) {
        File[] files = new File(dir).listFiles();
        // null when dir does not exist, is not a folder or cannot be listed.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // A folder is emptied first because delete fails on a non-empty one.
                delAllFile(file.getPath());
            }
            file.delete();
        }
    }
}
