package com.dallatia.eagleee.modules.global;

/**
 * Result callback handed along with a share request.
 */
public interface ShareCallBack {
}
