package com.velvirio.kernel.ui.luban;

/**
 * Build the rename strategy.
 */

public interface OnRenameListener {
    /**
     * Takes a file path and returns the replacement name as a string.
     */
    String rename(String filePath);
}
