package com.velvirio.core.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {

    /**
     * Files in dir named fileName, or named like it with another middle part (e.g. "app.1a2b.js"
     * for "app.js"); an exact match comes first.
     */
    public static List<File> findLikeFile(File dir, String fileName) {
        List<File> result = new ArrayList<>();
        File[] files = dir.listFiles();
        // listFiles gives null when dir is not a directory or cannot be read; the result is then
        // an empty list.
        if (files == null) {
            return result;
        }
        int first = fileName.indexOf('.');
        // For "app.js" the prefix is "app." and the suffix "js"; a name with no dot gives "name."
        // and the whole name as suffix.
        String prefix = (first < 0 ? fileName : fileName.substring(0, first)) + ".";
        String suffix = fileName.substring(fileName.lastIndexOf('.') + 1);
        for (File file : files) {
            String name = file.getName();
            if (name.equals(fileName)) {
                // Inserted at index 0 so the exact match leads the list.
                result.add(0, file);
            } else if (name.startsWith(prefix) && name.endsWith(suffix)) {
                result.add(file);
            }
        }
        return result;
    }
}
