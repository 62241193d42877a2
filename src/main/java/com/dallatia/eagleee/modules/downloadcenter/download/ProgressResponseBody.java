/*
 * Wraps an OkHttp response body so its reads can be counted, passing content type and length
 * through from the wrapped body. source() builds the buffered counting source once and returns
 * that same one afterwards. The forwarding source keeps a running byte total and moves its mark
 * each time more than 1048576 bytes have passed since the last mark.
 */
package com.dallatia.eagleee.modules.downloadcenter.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    public BufferedSource bufferedSource;
    public ResponseBody responseBody;
    public long cachedContentLength;

    public ProgressResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
        // The length is read once here from the wrapped body.
        this.cachedContentLength = contentLength();
    }

    @Override public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    public final Source source(Source source) {
        return new ForwardingSource(source) {
            public long totalBytesRead = 0L;
            public long lastReportedBytes = 0L;
            @Override public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // End of stream (-1) adds nothing to the total.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;

                if (totalBytesRead - lastReportedBytes > 1024 * 1024) {
                    lastReportedBytes = totalBytesRead;
                }
                return bytesRead;
            }
        };
    }
}
