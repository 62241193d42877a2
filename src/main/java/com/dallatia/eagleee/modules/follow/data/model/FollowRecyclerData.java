package com.dallatia.eagleee.modules.follow.data.model;

import com.dallatia.eagleee.base.view.recyclerview.EagleRecyclerViewAdapter;

import java.util.List;

/**
 * One row of a follow list: an author row (itemType -2347) or a strip of suggested authors.
 */
public class FollowRecyclerData implements EagleRecyclerViewAdapter.IRecyclerItemData {

    public int itemType;

    /**
     * Set on author rows; rows without one never match in FollowListDiffUtil.
     */
    public Author author;

    public int listPosition;

    public List<Author> authorYouMayLike;
}
