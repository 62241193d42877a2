/*
 * Lists the video albums. The list starts empty, the view model loads the albums once the screen
 * is created, and each result seen on its live data either fills the list or clears it and shows a
 * tip view. Tapping a row opens that album in a dialog.
 */
package com.dallatia.eagleee.modules.downloadcenter.album;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.support.BaseActivity;
import com.dallatia.eagleee.base.view.RecyclerViewUtil;
import com.dallatia.eagleee.modules.downloadcenter.album.fragment.AlbumsViewModel;
import com.dallatia.eagleee.modules.downloadcenter.album.fragment.VideoAlbumAdapter;
import com.dallatia.eagleee.modules.downloadcenter.album.params.VideoAlbumRequestParams;
import com.dallatia.eagleee.modules.downloadcenter.album.videos.AlbumVideosDialogFragment;

import java.util.ArrayList;

/**
 * Every video album; a tap opens the album.
 */
public class VideoAlbumActivity extends BaseActivity {

    @Override
    public int getLayoutID() {
        return R.layout.activity_video_album;
    }

    @Override
    public String getCurrentPageSource() {
        return "video_album_pg";
    }

    @Override
    public String getCurrentRouteSource() {
        return "L9";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView rvAlbums = findViewById(R.id.rv_albums);
        rvAlbums.setLayoutManager(new LinearLayoutManager(this));
        VideoAlbumAdapter adapter = new VideoAlbumAdapter(new ArrayList<>());
        // The dialog gets the tapped row's album and no download callbacks, so the tasks it starts
        // carry no listeners from this screen.
        adapter.setOnItemClickListener((a, view, position) ->
                new AlbumVideosDialogFragment(adapter.getData().get(position)).show(getSupportFragmentManager(), "AlbumVideosDialogFragment"));
        rvAlbums.setAdapter(adapter);
        AlbumsViewModel viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(AlbumsViewModel.class);
        viewModel.getLoadResultLiveData().observe(this, result -> {
            // Result code 1 with a non-empty list fills the list. Code 0 leaves the list as it
            // was. Any other code, or code 1 with no albums, clears it.
            if (result.getResultCode() == 1 && result.getData() != null && result.getData().list != null && !result.getData().list.isEmpty()) {
                adapter.setNewInstance(result.getData().list);
            } else if (result.getResultCode() != 0) {
                adapter.setNewInstance(null);
                // The tip kind follows the code: 1 gives 1, 3 gives 2, and any other code gives 3.
                // So code 1 with an empty list shows tip 1, and code 5 shows tip 3.
                adapter.setEmptyView(RecyclerViewUtil.getTipView(this, rvAlbums, result.getResultCode() == 1 ? 1 : result.getResultCode() == 3 ? 2 : 3));
            }
        });
        // The request carries this screen's source bean. The params handle a null bean.
        viewModel.getVideoAlbums(new VideoAlbumRequestParams(mActivitySourceBean));
    }
}
