/*
 * A small popup of per-task commands that closes itself and forwards the chosen command and its
 * task to an OnDownloadTaskMoreCmdClickListener. It offers delete and, for some tasks, rename. The
 * constructor stores the context and task before building the content, because initContentView
 * reads both to inflate the layout and to size the window. The listener is read only when an item
 * is clicked, so it can be set after construction.
 */
package com.dallatia.eagleee.modules.downloadcenter.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.view.countdownview.Utils;
import com.dallatia.eagleee.modules.downloadcenter.download.entity.DownloadTask;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;

public class TaskCmdPopupWindow extends PopupWindow {

    public Context context;

    public DownloadTask task;

    public OnDownloadTaskMoreCmdClickListener listener;

    public TaskCmdPopupWindow(Context context, DownloadTask task) {
        super(context);
        this.context = context;
        this.task = task;

        initContentView();

        configureFocus();

    }

    public final void configureFocus() {
        setOutsideTouchable(true);

        // A focusable popup takes input focus while it is shown, so key events such as back go to
        // it instead of to the window beneath.
        setFocusable(true);

        setTouchable(true);
    }


    public final void initContentView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        View contentView = layoutInflater.inflate(R.layout.popup_downloadtask_more_cmd, null);

        TextView renameItem = contentView.findViewById(R.id.tv_download_task_cmd_rename);

        TextView deleteItem = contentView.findViewById(R.id.tv_download_task_cmd_delete);

        deleteItem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Closes first and then notifies, so the popup is already gone when the listener
                // acts; with no listener set, the click only closes the popup.
                dismiss();
                if (null != listener) {
                    listener.onClickDelete(task);
                }
            }
        });

        renameItem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (null != listener) {
                    listener.onClickRename(task);
                }
            }
        });

        // renaming is only offered for tasks in state 5
        if (task.getTaskState() != 5) {
            renameItem.setVisibility(View.GONE);
            // One row at 43dp when rename is hidden, two rows at 85dp when both items show; the
            // width stays 90dp in both cases.
            setHeight(Utils.dp2px(context, 43.0F));
        } else {
            setHeight(Utils.dp2px(context, 85.0F));
        }

        setWidth(Utils.dp2px(context, 90.0F));

        setBackgroundDrawable(null);

        setContentView(contentView);
    }

    public void setOnDownloadTaskMoreCmdClickListener(OnDownloadTaskMoreCmdClickListener listener) {
        this.listener = listener;
    }
}
