/*
 * A dialog that asks whether a download task should continue now or be skipped, with a never-ask
 * toggle. Views are bound in onCreate, which runs on the first show. Each button dismisses the
 * dialog before handing the task to the OnDownloadTaskDataConfirmCallback, if one is set. The
 * toggle writes straight to the DownloadCenter singleton, so its effect outlasts the dialog.
 */
package com.dallatia.eagleee.modules.downloadcenter.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.downloadcenter.download.DownloadCenter;
import com.dallatia.eagleee.modules.downloadcenter.download.entity.DownloadTask;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;

public class TaskDataConfirmDialog extends Dialog {

    public DownloadTask task;

    public OnDownloadTaskDataConfirmCallback callback;

    /**
     * Starts false for every new dialog instead of reading the stored setting from DownloadCenter.
     */
    public boolean neverAsk = false;

    public TaskDataConfirmDialog(Context context, DownloadTask task) {
        super(context, R.style.MyDialog);
        this.task = task;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_task_data_alert);
        // An outside touch closes the dialog without calling either callback.
        setCanceledOnTouchOutside(true);

        bindButtons();
    }

    public void setOnDownloadTaskDataConfirmCallback(OnDownloadTaskDataConfirmCallback callback) {
        this.callback = callback;
    }

    public final void bindButtons() {
        TextView okButton = findViewById(R.id.tv_continue);

        View neverAskLayout = findViewById(R.id.rl_not_ask);

        final ImageView neverAskSelectedButton = findViewById(R.id.iv_data_confirm_never_ask);
        TextView skipButton = findViewById(R.id.tv_later);

        okButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onDownloadTaskContinue(task);
                }
            }
        });

        neverAskLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Each tap flips the flag, the check mark and the stored setting together: the
                // first tap gives neverAsk true and needDataConfirm false, and a second tap
                // restores both. The setting is written at once, so it holds even if the dialog is
                // then closed by an outside touch without Continue or Later.
                neverAsk = !neverAsk;
                neverAskSelectedButton.setSelected(neverAsk);
                DownloadCenter.getInstance().setNeedDataConfirm(!neverAsk);
            }
        });

        skipButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onDownloadTaskSkip(task);
                }
            }
        });
    }
}
