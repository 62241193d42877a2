/*
 * Lazily creates two shared ZDisk stores, core and zCache, under one root path. init must run
 * before cache() or core(), which return null until then.
 */
package com.dallatia.eagleee.modules.detail.text.offlinereading.webview;

public class DiskHelper {
    public static final String DIR_CACHE = "zCache";
    public static final String DIR_CORE = "core";
    public static ZDisk coreDisk;
    public static ZDisk cacheDisk;

    public static ZDisk cache() {
        return cacheDisk;
    }

    public static ZDisk core() {
        return coreDisk;
    }

    /**
     * Only unset fields are filled, so repeat calls keep the first root. rootPath needs a trailing
     * slash: "files/" yields "files/core/".
     */
    public static void init(String rootPath) {
        if (coreDisk == null) {
            coreDisk = new ZDisk(String.format("%s%s/", rootPath, DIR_CORE));
        }
        if (cacheDisk == null) {
            cacheDisk = new ZDisk(String.format("%s%s/", rootPath, DIR_CACHE));
        }
    }
}
