/*
 * Comment text plus an int flag for anonymous posting.
 */
package com.velvirio.kernel.model;

public class BaseCommentInfo {

    public String commentContent;

    public int isAnonymous;
}
