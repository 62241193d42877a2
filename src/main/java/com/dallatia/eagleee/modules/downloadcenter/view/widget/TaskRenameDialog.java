/*
 * A dialog for renaming a download task's file. The user edits the name without its suffix, and on
 * confirm the original suffix is appended again before the new name and the task go to the
 * OnDownloadTaskRenameCallback. bindViews, run from onCreate, disables confirm, adds a text
 * watcher that enables it only for non-empty text, and then fills in the current name.
 * updateConfirmState keeps the enabled flag and the alpha of 0.5 or 1.0 in step.
 */
package com.dallatia.eagleee.modules.downloadcenter.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.downloadcenter.download.entity.DownloadTask;
import com.dallatia.eagleee.modules.downloadcenter.download.utils.FileUtils;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;

public class TaskRenameDialog extends Dialog {

    public DownloadTask task;

    public TextView confirmButton;

    public TextView cancelButton;

    public EditText nameEditText;

    public OnDownloadTaskRenameCallback callback;

    public TaskRenameDialog(Context context, DownloadTask task) {
        super(context, R.style.MyDialog);
        this.task = task;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_task_rename);
        setCanceledOnTouchOutside(true);

        bindViews();
    }

    public final void updateConfirmState(boolean enable) {
        confirmButton.setEnabled(enable);

        if (enable) {
            confirmButton.setAlpha(1.0f);
        } else {
            confirmButton.setAlpha(0.5f);
        }
    }

    public final void bindViews() {
        nameEditText = findViewById(R.id.et_rename);

        confirmButton = findViewById(R.id.tv_confirm);
        // Starts disabled so that an empty field can never be confirmed before the watcher has
        // run.
        updateConfirmState(false);

        confirmButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (callback != null) {
                    // The suffix comes from the task's current file name, not from the typed text:
                    // editing "report" to "summary" sends "summary" followed by whatever
                    // getFileSuffix returns for the old name.
                    callback.onDownloadTaskRename(nameEditText.getEditableText().toString() +
                            FileUtils.getFileSuffix(task.getFileName()), task);
                }
            }
        });

        cancelButton = findViewById(R.id.tv_cancel);

        cancelButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                cancel();
            }
        });

        // Added before the setText below, so filling in the current name already runs
        // afterTextChanged and enables confirm when that name is non-empty; with the order
        // reversed, confirm would stay disabled until the user typed.
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty only checks for null or zero length, so a name made only of
                // spaces still enables confirm.
                if (TextUtils.isEmpty(s.toString())) {
                    updateConfirmState(false);
                } else {
                    updateConfirmState(true);
                }
            }
        });

        // Shows only the stem of the current name; the suffix is added back on confirm.
        nameEditText.setText(FileUtils.getFileNameWithoutSuffix(task.getFileName()));

        // Places the cursor before the last character. For example, "report" (length 6) puts it at
        // 5; an empty name puts it at 0.
        nameEditText.setSelection(Math.max(0, nameEditText.getEditableText().toString().length() - 1));
    }

    public void setOnDownloadTaskRenameCallback(OnDownloadTaskRenameCallback callback) {
        this.callback = callback;
    }

}
