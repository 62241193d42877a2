/*
 * Priority constants for preload tasks; larger values leave the queue first.
 */
package com.dallatia.eagleee.modules.detail.news.webcache.entity;

public class PreloadLevel {
    public static final int NORMAL = 1;
    public static final int MIDDLE = 2;
    public static final int HIGH = 3;
}
