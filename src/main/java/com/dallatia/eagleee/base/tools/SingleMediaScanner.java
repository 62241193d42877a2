/*
 * Asks the platform media scanner to index a single file. The constructor connects, the connected
 * callback requests the scan, and the completion callback disconnects. The file and connection
 * fields connect these callbacks.
 */
package com.dallatia.eagleee.base.tools;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * 单个文件扫描
 */
public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    public static final String TAG = "SingleMediaScanner";
    public File file;
    public MediaScannerConnection scannerConnection;

    public SingleMediaScanner(Context context, File file) {
        this.file = file;
        this.scannerConnection = new MediaScannerConnection(context, this);
        // connect is asynchronous; the scan only starts in onMediaScannerConnected.
        scannerConnection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file extension.
        scannerConnection.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        new StringBuilder().append("onScanCompleted path-> ").append(path).append("\nuri -> ").append(uri);
        // The connection is released once this one file has been scanned.
        scannerConnection.disconnect();
    }
}
