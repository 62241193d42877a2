/*
 * Shows the drafts being published as rows with a cover, a title, a progress bar and a close
 * button, and keeps each bar in step with its upload. A full bind resets the row and restores the
 * last progress cached in AlbumUtils.publishingProgressMap under the draft's id. It then attaches
 * a listener to the upload manager found for that id, and the listener writes progress into the
 * map and onto the bar. Partial binds carry publish events as payloads: a start event reruns the
 * full bind, and a success event swaps the bar and close button for the finish icon. The cache
 * lets a rebound row resume from where its upload had reached.
 */
package com.dallatia.eagleee.bisns.post.photo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.bisns.message.utils.glide.GlideImageUtil;
import com.dallatia.eagleee.bisns.post.AlbumUtils;
import com.dallatia.eagleee.bisns.post.oss.PostOssUpLoadManager;
import com.dallatia.eagleee.bisns.post.oss.PostUploadHelper;
import com.dallatia.eagleee.bisns.post.photo.db.SVDraftsEntity;
import com.dallatia.eagleee.bisns.post.photo.listener.PostPublishStateListener;
import com.dallatia.eagleee.bisns.post.repo.PostSubmitFailedEvent;
import com.dallatia.eagleee.bisns.post.repo.PostSubmitSuccessEvent;
import com.dallatia.eagleee.entity.post.PostPublishStartEventEntity;
import com.dallatia.eagleee.modules.account.AccountManager;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.Check;

import java.util.List;

public class PostPublishingStateRecAdapter extends BaseQuickAdapter<SVDraftsEntity, BaseViewHolder> {


    public PostPublishingStateRecAdapter(List<SVDraftsEntity> data) {
        super(R.layout.sv_adapter_publishing_state_item_layout, data);
        // Taps on the close icon go to the adapter's child click listener instead of the row's
        // click.
        addChildClickViewIds(R.id.iv_post_close);
    }

    /**
     * Payload binds come from notifyItemChanged with a payload; an empty list falls back to the
     * full bind. Payloads are handled in list order, so a start followed by a success ends with
     * the success look, and a failure payload only logs and leaves the row as it is.
     */
    @Override
    public void convert(BaseViewHolder helper, SVDraftsEntity item, List<?> payloads) {
        super.convert(helper, item, payloads);
        AccountManager.getInstance().logD("PostPublishLog",
                "发布的流程==》：" + "子适配器adapter 局部刷新 convert：" + Check.hasData(payloads));
        if (Check.hasData(payloads)) {
            // Views are fetched once before the loop because several payloads can act on the same
            // views.
            ImageView iv_post_finish = helper.getView(R.id.iv_post_finish);
            TextView tv_title = helper.getView(R.id.tv_title);
            ProgressBar upload_progress = helper.getView(R.id.upload_progress);
            ImageView iv_post_close = helper.getView(R.id.iv_post_close);
            for (Object payload : payloads) {
                if (payload instanceof PostPublishStartEventEntity) {
                    // A start event redoes the full bind, which restores the in-progress look and
                    // attaches a listener again.
                    convert(helper, item);
                    AccountManager.getInstance().logD("PostPublishLog",
                            "发布的流程==》：" + "子适配器adapter 局部刷新 convert：" + "发布开始");
                } else if (payload instanceof PostSubmitSuccessEvent) {
                    // On success the bar and close button are hidden and the finish icon is shown,
                    // with a video or image success title.
                    upload_progress.setVisibility(View.GONE);
                    iv_post_close.setVisibility(View.GONE);
                    iv_post_finish.setVisibility(View.VISIBLE);
                    if (item.isVideo()) {
                        tv_title.setText(AppModule.provideAppContext().getResources()
                                .getString(R.string.post_submit_success_video));
                    } else {
                        tv_title.setText(AppModule.provideAppContext().getResources()
                                .getString(R.string.post_submit_success_img));
                    }
                    AccountManager.getInstance().logD("PostPublishLog",
                            "发布的流程==》：" + "子适配器adapter 局部刷新 convert：" + "发布成功"
                    );
                } else if (payload instanceof PostSubmitFailedEvent) {
                    AccountManager.getInstance().logD("PostPublishLog",
                            "发布的流程==》：" + "子适配器adapter 局部刷新 convert：" + "发布失败"
                    );
                }
            }
        } else {
            convert(helper, item);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, SVDraftsEntity item) {
        AccountManager.getInstance().logD("PostPublishLog", "发布的流程==》：" + "子适配器adapter 刷新 convert：");

        ImageView imageView = helper.getView(R.id.imageView);
        ImageView iv_post_close = helper.getView(R.id.iv_post_close);
        ProgressBar upload_progress = helper.getView(R.id.upload_progress);
        ImageView iv_post_finish = helper.getView(R.id.iv_post_finish);
        // A null item returns before any view is changed.
        if (item == null) {
            return;
        }
        // A recycled row starts from 0 when this draft has no cached progress.
        upload_progress.setProgress(0);
        // 拿到当前进度，进行设置
        if (AlbumUtils.publishingProgressMap.containsKey(item.getDraftId())) {
            // The map can hold the key with a null value, so the value is checked below; for
            // example, a cached 40 shows the bar at 40 instead of 0.
            Integer cachedProgress = AlbumUtils.publishingProgressMap.get(item.getDraftId());
            AccountManager.getInstance().logD("PostPublishLog", "发布的流程==》：" + "当前进度：" + cachedProgress);
            if (cachedProgress != null) {
                upload_progress.setProgress(cachedProgress);
            }
        }
        View divider = helper.getView(R.id.divider_container);
        // 最后一个item不显示item 的divider
        if (helper.getAbsoluteAdapterPosition() == getData().size() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        // Every full bind restores the in-progress look, undoing a success look left on a reused
        // row.
        iv_post_finish.setVisibility(View.GONE);
        iv_post_close.setVisibility(View.VISIBLE);
        upload_progress.setVisibility(View.VISIBLE);
        helper.setVisible(R.id.iv_video_flag, item.isVideo());
        GlideImageUtil.withParams(getContext(), item.getMediaCover(), imageView).build();
        if (item.isVideo()) {
            helper.setText(R.id.tv_title, AppModule.provideAppContext().getResources()
                    .getString(R.string.post_publish_being_video));
        } else {
            helper.setText(R.id.tv_title, AppModule.provideAppContext().getResources()
                    .getString(R.string.post_publish_being));
        }
        // The manager is looked up by draft id; when none is found, no listener is attached and
        // the bar shows only the cached value.
        PostOssUpLoadManager manager = PostUploadHelper.getInstance().getOssManager(item.getDraftId());
        if (manager != null) {
            manager.setPostPublishStateListener(new PostPublishStateListener() {
                @Override
                public void uploadSuccess(List mediaUrlList) {
                    // Upload success sets the bar to 99, not 100, and drops the cached value, so a
                    // later full bind starts the bar at 0.
                    upload_progress.setProgress(99);
                    if (item != null) {
                        AlbumUtils.publishingProgressMap.remove(item.getDraftId());
                    }
                }

                @Override
                public void uploadFailed(String msg) {
                    // Failure drops the cached value but leaves the bar where it was.
                    if (item != null) {
                        AlbumUtils.publishingProgressMap.remove(item.getDraftId());
                    }
                }

                @Override
                public void uploadProgress(int progress) {
                    if (item != null) {
                        // Progress is cached before it is shown, so a rebind of this draft can
                        // restore it.
                        AlbumUtils.publishingProgressMap.put(item.getDraftId(), progress);
                    }
                    if (upload_progress != null) {
                        upload_progress.setProgress(progress);
                    }
                }
            });
        }
    }
}
