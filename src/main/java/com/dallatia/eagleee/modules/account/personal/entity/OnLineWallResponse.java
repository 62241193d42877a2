/*
 * Holds the background_list array that fastjson maps into OnLineWallpaperEntity items.
 */
package com.dallatia.eagleee.modules.account.personal.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class OnLineWallResponse {

    @JSONField(name = "background_list")
    public List<OnLineWallpaperEntity> backgroundList;

}
