/*
 * Shows the comment list inside a half-screen page. The page has a title built from the passed
 * comment count, plus a close button and a drag gesture that both leave through
 * CommentHalfScreenActivity.goBack. The list, the refresh layout and mViewModel belong to
 * BaseCommentFragment, which reaches this layout through getRecyclerView and getRefreshLayout.
 * Tapping the bottom bar, or opening with the input flag set, attaches a CommentDialog as a child
 * fragment. The dialog's send callback either posts a new comment or updates the bean it was
 * given. It then hands off to the view model and may show a prompt leading to the notification
 * settings.
 */
package com.dallatia.eagleee.modules.comment.cmt;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.widget.customDialog.CustomDialogV2;
import com.dallatia.eagleee.bisns.message.utils.HandlerHelper;
import com.dallatia.eagleee.component.notify.permission.NotifyPermissionManager;
import com.dallatia.eagleee.databinding.CommentBlackFragmentBinding;
import com.dallatia.eagleee.modules.comment.CommentHalfScreenActivity;
import com.dallatia.eagleee.modules.comment.base.BaseCommentFragment;
import com.dallatia.eagleee.modules.comment.bean.CommentFeedBean;
import com.dallatia.eagleee.modules.comment.input.CommentDialog;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.dallatia.eagleee.modules.stats.NewStatsManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.transbyte.stats.common.ReportEventData;

public class CommentBlackFragment extends BaseCommentFragment {
    public static final String TAG = "CommentBlackFragment";

    public CommentBlackFragmentBinding binding;
    public CommentDialog commentDialog;
    public boolean showInputOnOpen = false;

    /**
     * Plain values go into the argument Bundle. The listener and the reply class are passed to
     * setters instead of being stored there. The count is stored under news_feed_comment_number,
     * the key onViewCreated reads back. CommentFragment stores the same argument under a different
     * key.
     */
    public static CommentBlackFragment generateInstance(String docId, int newsCommentNum,
                                                        String track, boolean isShowInput, String commentId,
                                                        String comment,
                                                        Class<?> cls, CommentListener listener) {
        CommentBlackFragment fragment = new CommentBlackFragment();
        Bundle bundle = new Bundle();
        bundle.putString("newsId", docId);
        bundle.putString("commentId", commentId);
        bundle.putString("track", track);
        bundle.putString("comment", comment);
        bundle.putInt("news_feed_comment_number", newsCommentNum);
        bundle.putBoolean("CommentIsShowInput", isShowInput);
        fragment.setArguments(bundle);
        if (listener != null) {
            fragment.setCommentListener(listener);
        }
        fragment.setReplyClass(cls);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in a field because getRecyclerView, getRefreshLayout and bindClickListeners all
        // dereference it. Those calls need onCreateView to have run first.
        binding = CommentBlackFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments, the title keeps its layout text and the input box does not open.
        // Example: a count of 5 gives the title "5 " followed by the comments string.
        if (getArguments() != null) {
            int commentCount = getArguments().getInt("news_feed_comment_number", 0);
            showInputOnOpen = getArguments().getBoolean("CommentIsShowInput", false);
            setCommentTitle(commentCount + " " + getContext().getResources().getString(R.string.comments));
        }
        // Must come after onCreateView, since it sets listeners on views held by binding.
        bindClickListeners();

        // Opens the input box without a tap when the caller set CommentIsShowInput.
        if (showInputOnOpen) {
            // This runs 300 ms after view creation, not directly; the posted task holds this
            // fragment until it runs, and opens nothing once the page has closed.
            HandlerHelper.postDelay(this::showCommentBoxFromPost, 300);
        }

        //关闭fragment
        binding.draggableContainer.setDragListener(() -> {
            // The drag callback takes no arguments. Closing goes through the same host check as
            // the close button.
            closeHalfScreenActivity();
        });
    }

    /**
     * 关闭当前页面
     */
    private void closeHalfScreenActivity() {
        // getActivity is null once the fragment is detached, and instanceof is then false. So
        // neither a detached fragment nor a different host activity does anything here.
        FragmentActivity activity = getActivity();
        if (activity instanceof CommentHalfScreenActivity) {
            ((CommentHalfScreenActivity) activity).goBack();
        }
    }


    /**
     * 展示焦点放在输入框
     */
    private void showCommentBoxFromPost() {
        // getChildFragmentManager, used inside showCommentBox, throws when the fragment is not
        // attached. That is why this check must come before the call.
        if (isAdded()) {
            showCommentBox();
        }
    }


    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }


    @Override
    public RefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    public void setCommentTitle(String title) {
        // binding is null before onCreateView. A title set that early is dropped, not stored for
        // later.
        if (binding != null && binding.tvTitle != null) {
            binding.tvTitle.setText(title);
        }
    }

    /**
     * Called once per view from onViewCreated. Calling it again would only replace the same two
     * listeners.
     */
    public final void bindClickListeners() {
        binding.commentBoxLayout.llDetailBottomComment.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showCommentBox();
            }
        });

        // The close button repeats the host check of closeHalfScreenActivity inline. It behaves
        // the same with a null or foreign activity.
        binding.ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                FragmentActivity activity = getActivity();
                if (activity instanceof CommentHalfScreenActivity) {
                    ((CommentHalfScreenActivity) activity).goBack();
                }
            }
        });
    }


    /**
     * Looks up the dialog by the tag CommentDialog. A second call therefore shows the already
     * attached instance again instead of adding another one. Only when none is attached is a new
     * dialog built and added under the same tag. commitAllowingStateLoss lets this run from the
     * delayed post even after state has been saved. The cost is that the change is not kept if the
     * fragment is later restored.
     */
    public void showCommentBox() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The lookup overwrites the field. commentDialog can be null here until
        // createCommentDialog fills it in the else branch.
        commentDialog = (CommentDialog) fragmentManager.findFragmentByTag("CommentDialog");
        if (commentDialog != null && commentDialog.isAdded()) {
            transaction.show(commentDialog);
        } else {
            createCommentDialog();
            transaction.add(commentDialog, "CommentDialog");
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Builds a new dialog on every call and stores it in commentDialog. The send callback reads
     * that field at send time, so it closes whichever dialog the field holds then.
     */
    public final void createCommentDialog() {
        commentDialog = new CommentDialog.Builder()
                .loginTitle(getString(R.string.account_login_dialog_comment_title))
                .sourceBean(mFragmentSourceBean)
                .setDialog(true)
                .showKeyBoard(true)
                .sendCommentListener(new CommentDialog.SendCommentListener() {
                    //点击发送按钮时。
                    @Override
                    public void sendComment(String content, String newsId, String parentId, String isAnonymous, int commentPosition, CommentFeedBean commentFeedBean) {
                        // The dialog is hidden and dismissed before the upload starts. A null
                        // field skips this and still uploads.
                        if (commentDialog != null) {
                            commentDialog.hideProgressDialog(); //隐藏spring圈
                            commentDialog.dismiss();
                        }
                        // A null bean means a new comment, not an edit. The author id comes from
                        // the host activity, or stays empty outside CommentHalfScreenActivity.
                        if (commentFeedBean == null) {
                            String authorId = "";
                            if (getActivity() != null && getActivity() instanceof CommentHalfScreenActivity) {
                                authorId = ((CommentHalfScreenActivity) getActivity()).getAuthorId();
                            }
                            uploadCommentInsert(content, isAnonymous, commentPosition, authorId);
                        } else {
                            // With a bean present, that same object is changed in place with the
                            // new text and anonymous flag, then passed to uploadComment.
                            commentFeedBean.baseCommentInfo.commentContent = content;
                            // Only the exact string "1" maps to 1. Null, empty, "0" or any other
                            // text gives 0, so "true" also gives 0.
                            commentFeedBean.baseCommentInfo.isAnonymous = (!TextUtils.isEmpty(isAnonymous) && "1".equals(isAnonymous)) ? 1 : 0;
                            uploadComment(commentFeedBean);
                        }

                    }
                }).build();
    }

    /**
     * Hands the bean to the shared view model first. Then, when markFlag(8) returns true, it
     * builds a dialog whose buttons lead to the notification settings or close it, each logging
     * its own event.
     */
    public final void uploadComment(CommentFeedBean commentFeedBean) {
        mViewModel.uploadComment(commentFeedBean);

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

            // The impression event is logged as soon as show is called, whichever button the user
            // later presses.
            NewStatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                    .setEvent("app_custom_dialog_imp_comment")
                    .setSourceBean(mFragmentSourceBean)
                    .build());
        }
    }

    /**
     * Sends a new comment through the view model, passing null as the first and last arguments. It
     * then runs the same notification prompt as uploadComment.
     */
    public final void uploadCommentInsert(String content, String isAnonymous, int commentPosition, String authorId) {
        mViewModel.uploadCommentInsert(null, content, isAnonymous, commentPosition, authorId, null);

        // Same markFlag(8) gate, dialog and three events as in uploadComment. A change to one
        // prompt should be made in both methods.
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
