package com.velvirio.kernel.ui.luban;

import java.io.IOException;
import java.io.InputStream;

/**
 * Pairs an image path with its byte source; open() may throw IOException.
 */
public interface InputStreamProvider {
    /**
     * @return Image full path.
     */
    String getPath();

    /**
     * Returns a stream to be compressed.
     */
    InputStream open() throws IOException;

}
