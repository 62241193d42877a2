/*
 * Shows a comment list using the list, refresh and view-model logic of BaseCommentFragment, with
 * its own layout binding. When the view model has a non-empty top id, initView queues a scroll to
 * the first comment row. scrollToComment and scrollToCommentDirectly step past a header row when
 * the adapter has one. onListLoad puts a count row at the top of the view model's list when the
 * count header is enabled and the change's mOperate is 1. uploadComment and uploadCommentInsert
 * send through the view model and may then show a prompt leading to the notification settings.
 */
package com.dallatia.eagleee.modules.comment.cmt;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.widget.customDialog.CustomDialogV2;
import com.dallatia.eagleee.component.notify.permission.NotifyPermissionManager;
import com.dallatia.eagleee.databinding.CommentFragmentBinding;
import com.dallatia.eagleee.modules.comment.base.BaseCommentFragment;
import com.dallatia.eagleee.modules.comment.bean.CommentFeedBean;
import com.dallatia.eagleee.modules.newsfeed.bean.NewsFeedChange;
import com.dallatia.eagleee.modules.stats.NewStatsManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.transbyte.stats.common.ReportEventData;

import java.util.List;

public class CommentFragment extends BaseCommentFragment {
    public static final String TAG = "CommentFragment";

    public CommentFragmentBinding binding;

    /**
     * The count goes under newsCommentNum, which is not the key CommentBlackFragment uses.
     * show_count_item is stored alongside the other plain values. The listener and the reply class
     * are set through setters rather than through the Bundle.
     */
    public static CommentFragment generateInstance(String docId, int newsCommentNum,
                                                   String track,
                                                   String commentId,
                                                   String comment,
                                                   Class<?> cls,
                                                   boolean showCountItem, CommentListener listener) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("newsId", docId);
        bundle.putString("track", track);
        bundle.putInt("newsCommentNum", newsCommentNum);
        bundle.putString("commentId", commentId);
        bundle.putString("comment", comment);
        bundle.putBoolean("show_count_item", showCountItem);
        fragment.setArguments(bundle);
        if (listener != null) {
            fragment.setCommentListener(listener);
        }
        fragment.setReplyClass(cls);
        return fragment;
    }

    /**
     * Same as the full factory, with showCountItem fixed to true.
     */
    public static CommentFragment generateInstance(String docId, int newsCommentNum,
                                                   String track,
                                                   String commentId,
                                                   String comment,
                                                   Class<?> cls,
                                                   CommentListener listener) {
        return generateInstance(docId, newsCommentNum, track, commentId, comment, cls, true, listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The other methods read binding, so they need onCreateView to have run first.
        binding = CommentFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initView() {
        super.initView();
        // View.post runs the scroll later on the main thread rather than inside initView. With an
        // empty or null top id the list stays at its opening position.
        if(!TextUtils.isEmpty(mViewModel.getTopId())){
            getRecyclerView().post(this::scrollToComment);
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }


    public void scrollToComment() {
        // Returns early when no view was ever created. This covers the case where the method is
        // called before onCreateView.
        if (binding == null) {
            return;
        }
        // With a header layout, position 0 is the header and the first comment row is 1. Without a
        // header, the first comment row is 0.
        if (mAdapter.hasHeaderLayout()) {
            getRecyclerView().smoothScrollToPosition(1);
        } else {
            getRecyclerView().smoothScrollToPosition(0);
        }
    }

    public boolean isCmtListOnTop() {
        // canScrollVertically(-1) is false when the list cannot move up any further. So this
        // returns true exactly when the first row is fully in view.
        return !getRecyclerView().canScrollVertically(-1);
    }

    /**
     * Same targets as scrollToComment, but it jumps without the smooth animation.
     */
    public void scrollToCommentDirectly() {
        if (binding == null) {
            return;
        }
        if (mAdapter.hasHeaderLayout()) {
            getRecyclerView().scrollToPosition(1);
        } else {
            getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }


    @Override
    public void onListLoad(NewsFeedChange change) {
        // Runs only when isShowCommentHeader is set and mOperate is 1. The new row goes to index 0
        // of the view model's list, in place. It shows above the loaded comments only if
        // getCommentReplyList returns the list the adapter draws and that list accepts add. extra
        // takes the count as it stands at this moment. Example: a count of 12 gives a
        // COMMENT_COUNT_ITEM row with extra 12.
        if (isShowCommentHeader && change.mOperate == 1) {
            CommentFeedBean commentFeedBean = new CommentFeedBean();
            commentFeedBean.itemType = CommentFeedBean.ItemType.COMMENT_COUNT_ITEM;
            commentFeedBean.extra = mViewModel.getCommentCount();
            List<CommentFeedBean> list = mViewModel.getCommentReplyList();
            list.add(0, commentFeedBean);
        }
    }

    /**
     * Hands the bean to the view model first. When markFlag(8) returns true, it shows a dialog
     * offering the notification settings and logs its impression. Each button closes the dialog
     * and logs its own event.
     */
    public void uploadComment(CommentFeedBean commentInfo) {
        mViewModel.uploadComment(commentInfo);

        if (NotifyPermissionManager.getInstance().markFlag(8)) {
            (new CustomDialogV2.Builder())
                    .title(getString(R.string.notify_dialog_title_comment))
                    .message(getString(R.string.notify_dialog_desc_comment))
                    .negative(getString(R.string.common_dialog_later), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            NewStatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                                    .setEvent("app_custom_dialog_cancel_comment")
                                    .setSourceBean(mFragmentSourceBean)
                                    .build());
                        }
                    })
                    .positive(getString(R.string.common_dialog_sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The ok path opens the settings page from NotifyPermissionManager,
                            // then logs the ok event.
                            startActivity(NotifyPermissionManager.getNotificationSettingIntent());
                            NewStatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                                    .setEvent("app_custom_dialog_ok_comment")
                                    .setSourceBean(mFragmentSourceBean)
                                    .build());
                        }
                    })
                    .show(getChildFragmentManager());

            NewStatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                    .setEvent("app_custom_dialog_imp_comment")
                    .setSourceBean(mFragmentSourceBean)
                    .build());
        }
    }

    /**
     * Sends a new comment through the view model, passing null as the first and last arguments. It
     * then runs the same prompt and events as uploadComment, so a change to one should be made in
     * both.
     */
    public void uploadCommentInsert(String content, String isAnonymous,
                                    int commentPosition, String authorId) {
        mViewModel.uploadCommentInsert(null, content, isAnonymous, commentPosition, authorId, null);

        if (NotifyPermissionManager.getInstance().markFlag(8)) {
            (new CustomDialogV2.Builder())
                    .title(getString(R.string.notify_dialog_title_comment))
                    .message(getString(R.string.notify_dialog_desc_comment))
                    .negative(getString(R.string.common_dialog_later), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            NewStatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                                    .setEvent("app_custom_dialog_cancel_comment")
                                    .setSourceBean(mFragmentSourceBean)
                                    .build());
                        }
                    })
                    .positive(getString(R.string.common_dialog_sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(NotifyPermissionManager.getNotificationSettingIntent());
                            NewStatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                                    .setEvent("app_custom_dialog_ok_comment")
                                    .setSourceBean(mFragmentSourceBean)
                                    .build());
                        }
                    })
                    .show(getChildFragmentManager());

            // Logged right after show, before any button is pressed.
            NewStatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                    .setEvent("app_custom_dialog_imp_comment")
                    .setSourceBean(mFragmentSourceBean)
                    .build());
        }
    }
}
