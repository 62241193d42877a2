/*
 * Gathers the movie player screen's player, title, back control and top bar by id from an inflated
 * root; bind inflates nothing and keeps no reference to the root.
 */
package com.dallatia.eagleee.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallatia.eagleee.R;
import com.velvirio.player.VelvirioPlayerView;

public final class ActivityMovieCenterPlayBinding {
    public final VelvirioPlayerView moviePlayer;
    public final TextView tvMovieTitle;
    /**
     * Typed as plain View, so only View methods such as click listeners are available.
     */
    public final View ivBack;
    public final RelativeLayout rlTopCmdBar;

    private ActivityMovieCenterPlayBinding(View rootView) {
        moviePlayer = rootView.findViewById(R.id.movie_player);
        tvMovieTitle = rootView.findViewById(R.id.tv_movie_title);
        ivBack = rootView.findViewById(R.id.iv_back);
        rlTopCmdBar = rootView.findViewById(R.id.rl_top_cmd_bar);
    }

    public static ActivityMovieCenterPlayBinding bind(View rootView) {
        return new ActivityMovieCenterPlayBinding(rootView);
    }
}
