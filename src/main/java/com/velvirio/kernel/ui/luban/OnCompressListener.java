package com.velvirio.kernel.ui.luban;

import java.io.File;

/**
 * onStart fires before work begins; the result then arrives as a file or a Throwable.
 */
public interface OnCompressListener {
  /**
   * Fired before compression task started.
   */
  void onStart();
  
  /**
   * Fired when a compression returns successfully, override to handle in your own code.
   * @param compressFile compressFile.
   */
  void onSuccess(File compressFile);
  
  /**
   * Fired when a compression fails to complete, override to handle in your own code.
   * @param e throwable.
   */
  void onError(Throwable e);
}
