/*
 * Looks up an albums row's progress bar, album list and "more" text by id under a given view and
 * keeps them in final fields.
 */
package com.dallatia.eagleee.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;

public final class AlbumsHorFragmentBinding {
    public final ProgressBar progress;
    public final RecyclerView rvAlbums;
    public final TextView tvMore;

    /**
     * Each lookup searches the whole subtree of rootView and gives null when the id is absent; the
     * root itself is not kept.
     */
    private AlbumsHorFragmentBinding(View rootView) {
        progress = rootView.findViewById(R.id.progress);
        rvAlbums = rootView.findViewById(R.id.rv_albums);
        tvMore = rootView.findViewById(R.id.tv_more);
    }

    public static AlbumsHorFragmentBinding bind(View rootView) {
        return new AlbumsHorFragmentBinding(rootView);
    }
}
