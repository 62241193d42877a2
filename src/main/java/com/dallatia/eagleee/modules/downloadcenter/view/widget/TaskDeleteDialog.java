/*
 * A yes/no dialog for deleting one download task. Delete dismisses the dialog and passes the task
 * to the OnDownloadTaskDeleteCallback, while cancel and outside touches only close it. Buttons are
 * bound in onCreate, and the callback is read when a button is clicked, so it may be set before or
 * after show.
 */
package com.dallatia.eagleee.modules.downloadcenter.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.downloadcenter.download.entity.DownloadTask;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;

public class TaskDeleteDialog extends Dialog {

    public DownloadTask task;

    public OnDownloadTaskDeleteCallback callback;

    public TaskDeleteDialog(Context context, DownloadTask task) {
        super(context, R.style.MyDialog);
        this.task = task;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_task_delete);
        setCanceledOnTouchOutside(true);

        bindButtons();
    }

    public final void bindButtons() {
        TextView deleteButton = findViewById(R.id.tv_delete);

        TextView cancelButton = findViewById(R.id.tv_cancel);

        deleteButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onDownloadTaskDelete(task);
                }
            }
        });

        cancelButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Uses cancel rather than dismiss, so an OnCancelListener registered on the dialog
                // also fires, just as it does for an outside touch.
                TaskDeleteDialog.this.cancel();
            }
        });
    }

    public void setOnDownloadTaskDeleteCallback(OnDownloadTaskDeleteCallback callback) {
        this.callback = callback;
    }

}
