/*
 * Small stream and file helpers for the offline reading store. They read a whole stream into bytes
 * or text, and create files and directories when absent.
 */
package com.dallatia.eagleee.modules.detail.text.offlinereading.webview;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ZIO {
    public static final int BUFFER_SIZE = 4096;

    public static byte[] InputStreamToByte(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        try {
            while (true) {
                // Copies in chunks of at most 4096 bytes until read returns -1. A 10000-byte
                // stream takes reads of 4096, 4096 and 1808.
                int read = inputStream.read(buffer, 0, BUFFER_SIZE);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            inputStream.close();
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            return byteArray;
        } catch (IOException e) {
            // On a read failure the caller gets null, which ZDisk.save treats as nothing to save.
            e.printStackTrace();
            return null;
        }
    }

    public static boolean createNewFile(File file) {
        if (file.exists()) {
            return true;
        }
        try {
            file.createNewFile();
            return true;
        } catch (IOException e) {
            // Failure is reported as false rather than thrown.
            return false;
        }
    }

    public static void mkDirs(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static String readString(InputStream inputStream) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine != null) {
                    // readLine strips line terminators, so lines are joined with no separator:
                    // "a\nb" becomes "ab".
                    sb.append(readLine);
                } else {
                    inputStream.close();
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            // On failure the text read so far is returned, which may be empty.
            e.printStackTrace();
            return sb.toString();
        }
    }
}
