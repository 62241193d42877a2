/*
 * Horizontal strip of video albums. When its view is created it binds the layout, builds an
 * AlbumsViewModel, sets up the list and requests albums. handleResult turns each load state into
 * progress visibility, adapter data capped at ten albums, or a tip view, and reports HAVE_DATA or
 * NO_DATA to the host once a load ends. Tapping an album opens AlbumVideosDialogFragment with the
 * download and progress callbacks the host set. Tapping "more" starts VideoAlbumActivity with
 * request code 1001.
 */
package com.dallatia.eagleee.modules.downloadcenter.album.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.network.LoadResultCallback;
import com.dallatia.eagleee.base.support.BaseFragment;
import com.dallatia.eagleee.base.view.RecyclerViewUtil;
import com.dallatia.eagleee.base.view.countdownview.Utils;
import com.dallatia.eagleee.databinding.AlbumsHorFragmentBinding;
import com.dallatia.eagleee.modules.downloadcenter.album.VideoAlbumActivity;
import com.dallatia.eagleee.modules.downloadcenter.album.entity.RespAlbums;
import com.dallatia.eagleee.modules.downloadcenter.album.entity.VideoAlbum;
import com.dallatia.eagleee.modules.downloadcenter.album.params.VideoAlbumRequestParams;
import com.dallatia.eagleee.modules.downloadcenter.album.stats.AlbumStatsUtils;
import com.dallatia.eagleee.modules.downloadcenter.album.videos.AlbumVideosDialogFragment;
import com.dallatia.eagleee.modules.downloadcenter.download.callback.DownloadStateCallback;
import com.dallatia.eagleee.modules.downloadcenter.download.callback.ProcessCallback;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class HorAlbumsFragment extends BaseFragment {

    private AlbumsHorFragmentBinding binding;

    private HorAlbumsAdapter adapter;

    private AlbumsViewModel viewModel;

    private DownloadStateCallback downloadStateCallback;

    private ProcessCallback processCallback;

    private ModuleListener moduleListener;

    @Override
    public int getLayoutId() {
        return R.layout.albums_hor_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initView creates the adapter that handleResult uses, and getData
        // needs the viewModel from initViewModel.
        binding = AlbumsHorFragmentBinding.bind(mRootView);
        initViewModel();
        initView();
        getData();
    }

    public final void initViewModel() {
        // The factory always returns a new AlbumsViewModel and ignores modelClass. The provider
        // keeps one instance per fragment, so a recreated view gets the same view model back.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new AlbumsViewModel();
            }
        }).get(AlbumsViewModel.class);
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so observers do not pile up when the view is recreated.
        viewModel.getLoadResultLiveData()
                .observe(getViewLifecycleOwner(),
                        new Observer<LoadResultCallback<RespAlbums>>() {
                            @Override
                            public void onChanged(@NonNull LoadResultCallback<RespAlbums> loadResultCallback) {
                                handleResult(loadResultCallback);
                            }
                        });
    }

    // result codes: 0 loading, 1 complete, 2 load failed, 3 network error
    private void handleResult(@NonNull LoadResultCallback<RespAlbums> loadResultCallback) {
        int resultCode = loadResultCallback.getResultCode();
        // Starts as NO_DATA, so failures and empty lists both report NO_DATA; only a non-empty
        // list changes it.
        int requestResult = AlbumsRequestResult.NO_DATA;
        switch (resultCode) {
            case 0:
                binding.progress.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.progress.setVisibility(View.GONE);
                RespAlbums albums = loadResultCallback.getData();
                // A missing or empty list clears the items and shows tip view type 1 in place of
                // the strip.
                if (albums.list == null || albums.list.size() == 0) {
                    adapter.setNewInstance(null);
                    //无数据不展示区块
                    adapter.setEmptyView(RecyclerViewUtil.getTipView(getContext(), binding.rvAlbums, 1));
                } else {
                    requestResult = AlbumsRequestResult.HAVE_DATA;
                    //控制视频数量 10个
                    if (albums.list.size() > 10) {
                        adapter.setNewInstance(albums.list.subList(0, 10));
                    } else {
                        adapter.setNewInstance(albums.list);
                    }
                }
                break;
            // Code 3, the network error from ResultObserver, shows tip type 2, while code 2 or any
            // unknown code shows tip type 3. Result codes and tip types are not the same numbers.
            case 3:
                binding.progress.setVisibility(View.GONE);
                adapter.setEmptyView(RecyclerViewUtil.getTipView(getContext(), binding.rvAlbums, 2));
                break;
            case 2:
            default:
                binding.progress.setVisibility(View.GONE);
                adapter.setEmptyView(RecyclerViewUtil.getTipView(getContext(), binding.rvAlbums, 3));
                break;
        }
        // The loading state is not reported, so the listener gets one callback per finished
        // request.
        if (resultCode != 0) {
            if (moduleListener != null) {
                moduleListener.onRequestResultCallback(requestResult);
            }
        }
    }

    public final void initView() {
        binding.tvMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //跳转到专辑更多页
                Intent intent = new Intent(getContext(), VideoAlbumActivity.class);
                // The activity is started through the host activity, so request code 1001 comes
                // back to the activity's onActivityResult, not to this fragment.
                getActivity().startActivityForResult(intent, 1001);
                if (moduleListener != null) {
                    moduleListener.onMoreClick();
                }
                AlbumStatsUtils.albumMore();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        binding.rvAlbums.setLayoutManager(linearLayoutManager);
        // Pads only the ends of the strip: 12 dp before the first item and 4 dp after the last.
        // Inner items get no offset, and a one-item list gets both.
        binding.rvAlbums.addItemDecoration(new RecyclerView.ItemDecoration() {
            private int leftOffset = Utils.dp2px(getContext(), 12);
            private int rightOffset = Utils.dp2px(getContext(), 4);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = leftOffset;
                }
                // adapter is assigned further down, before any layout pass calls this method.
                if (position == adapter.getData().size() - 1) {
                    outRect.right = rightOffset;
                }
            }
        });
        adapter = new HorAlbumsAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onAlbumItemClick(adapter, view, position);
        });
        binding.rvAlbums.setAdapter(adapter);
    }

    /**
     * Reads the data from the adapter field rather than the parameter. A position past the end is
     * ignored, for example position 3 when there are three albums.
     */
    private void onAlbumItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<VideoAlbum> data = this.adapter.getData();
        if (position >= data.size()) {
            return;
        }
        VideoAlbum album = data.get(position);
        // The dialog gets whatever callbacks were set at the time of the tap; if the host never
        // called the setters, they are null.
        AlbumVideosDialogFragment dialogFragment = new AlbumVideosDialogFragment(album);
        dialogFragment.setDownloadStateCallback(downloadStateCallback);
        dialogFragment.setProcessCallback(processCallback);
        dialogFragment.show(getChildFragmentManager(), "AlbumVideosDialogFragment");
        if (moduleListener != null) {
            moduleListener.onItemClick();
        }
        AlbumStatsUtils.albumClick(album.id);
    }

    /**
     * The request carries mFragmentSourceBean from BaseFragment. Calling this again posts loading
     * and starts a fresh request that replaces the shown list.
     */
    public void getData() {
        VideoAlbumRequestParams videoAlbumRequestParams = new VideoAlbumRequestParams(mFragmentSourceBean);
        viewModel.getVideoAlbums(videoAlbumRequestParams);
    }

    public void setDownloadStateCallback(DownloadStateCallback downloadStateCallback) {
        this.downloadStateCallback = downloadStateCallback;
    }

    public void setProcessCallback(ProcessCallback processCallback) {
        this.processCallback = processCallback;
    }

    public void setRequestListener(ModuleListener moduleListener) {
        this.moduleListener = moduleListener;
    }

    /**
     * Source-only IntDef, so lint checks that values passed to onRequestResultCallback are NO_DATA
     * (0) or HAVE_DATA (1).
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AlbumsRequestResult.NO_DATA, AlbumsRequestResult.HAVE_DATA})
    public @interface AlbumsRequestResult {
        int NO_DATA = 0;
        int HAVE_DATA = 1;
    }

    /**
     * Host hooks for taps on "more" and on an item, plus one result per finished load.
     */
    public interface ModuleListener {

        void onMoreClick();

        void onItemClick();

        void onRequestResultCallback(@AlbumsRequestResult int requestResult);
    }
}
