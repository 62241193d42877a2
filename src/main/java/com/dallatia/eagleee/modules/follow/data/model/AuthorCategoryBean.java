package com.dallatia.eagleee.modules.follow.data.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One entry of the server's author category list.
 */
public class AuthorCategoryBean {

    @JSONField(name = "categoryId")
    public String categoryId;

    @JSONField(name = "categoryName")
    public String categoryName;

    /** The category whose authors are listed; set by FindMoreViewModel.setCurrentCategory. */
    @JSONField(serialize = false, deserialize = false)
    public boolean selected;
}
