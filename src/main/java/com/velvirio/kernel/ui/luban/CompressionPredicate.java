package com.velvirio.kernel.ui.luban;

/**
 * Build predicate.
 */

public interface CompressionPredicate {

  /**
   * Determine the image compression threshold.
   *
   * @param path image path.
   * @return whether the image should be compressed.
   */
  boolean apply(String path);
  
}
