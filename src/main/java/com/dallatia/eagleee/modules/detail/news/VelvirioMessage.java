package com.dallatia.eagleee.modules.detail.news;

import com.dallatia.eagleee.base.view.recyclerview.EagleRecyclerViewAdapter;

/**
 * One row of the article page's list: obj holds the row's data (for the related row, its
 * List<ListNewsBean>).
 */
public class VelvirioMessage implements EagleRecyclerViewAdapter.IRecyclerItemData {

    /**
     * This field is untyped, so each reader casts it to the type its row expects.
     */
    public Object obj;
}
