/*
 * Holds the numeric server error code named for sensitive-word rejections.
 */
package com.dallatia.eagleee.modules.detail.comment;

public interface CommentConstant {

    interface ErrorCode {
        int SENSITIVE_WORD_ERROR_CODE = 12029;
    }

}
