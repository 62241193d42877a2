/*
 * Response body that maps the JSON key list to album video items.
 */
package com.dallatia.eagleee.modules.downloadcenter.album.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RespAlumVideos {

    @JSONField(name = "list")
    public List<AlbumVideo> list;

}
