/*
 * Reply body that carries an authorList, used by the author and follow requests.
 */
package com.dallatia.eagleee.modules.follow.data.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ServerAuthorList {

    @JSONField(name = "authorList")
    public List<Author> authorList;
}
