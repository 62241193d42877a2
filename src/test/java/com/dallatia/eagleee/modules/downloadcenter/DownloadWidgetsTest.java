/*
 * Exercises three download-center widgets inside a plain Robolectric activity: the offline size
 * picker, the rename dialog and the mobile-data confirm dialog. Each test builds a task with only
 * a file name, drives the view with clicks or typed text, and reads the result from a listener or
 * from shared preferences.
 */
package com.dallatia.eagleee.modules.downloadcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.downloadcenter.download.entity.DownloadTask;
import com.dallatia.eagleee.modules.downloadcenter.view.listener.OnOfflineDownloadListener;
import com.dallatia.eagleee.modules.downloadcenter.view.widget.OfflineDownloadView;
import com.dallatia.eagleee.modules.downloadcenter.view.widget.TaskDataConfirmDialog;
import com.dallatia.eagleee.modules.downloadcenter.view.widget.TaskRenameDialog;
import com.velvirio.core.storage.sp.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadWidgetsTest {

    /**
     * JUnit creates a new test instance for each test method, so every test gets a fresh activity.
     */
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

    private DownloadTask task(String fileName) {
        DownloadTask task = new DownloadTask();
        task.fileName = fileName;
        return task;
    }

    @Test
    public void offlineViewDownloadsThePickedSize() {
        OfflineDownloadView view = new OfflineDownloadView(mActivity, null);
        int[] picked = new int[1];
        view.setOnDownloadListener(new OnOfflineDownloadListener() {
            public void onClickDownload(int targetSize) {
                picked[0] = targetSize;
            }

            public void onClickCancel() {
            }
        });
        // Two taps on plus lead to a picked size of 80, and plus is then disabled, so no larger
        // size can be chosen here.
        view.findViewById(R.id.iv_download_size_plus).performClick();
        view.findViewById(R.id.iv_download_size_plus).performClick();
        view.findViewById(R.id.btn_download).performClick();
        assertEquals(80, picked[0]);
        assertFalse(view.findViewById(R.id.iv_download_size_plus).isEnabled());
    }

    @Test
    public void renameKeepsTheSuffix() {
        String[] renamed = new String[1];
        TaskRenameDialog dialog = new TaskRenameDialog(mActivity, task("report.mp4"));
        dialog.setOnDownloadTaskRenameCallback((newName, t) -> renamed[0] = newName);
        dialog.show();
        EditText edit = dialog.findViewById(R.id.et_rename);
        assertEquals(5, edit.getSelectionStart());
        // Only the base name is typed; confirming must add the original .mp4 suffix back.
        edit.setText("final");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("final.mp4", renamed[0]);
    }

    @Test
    public void renameOpensForAFileWithOnlyASuffix() {
        // A name that is only a suffix leaves an empty base name. The dialog must still open, with
        // the selection at 0.
        TaskRenameDialog dialog = new TaskRenameDialog(mActivity, task(".mp4"));
        dialog.show();
        assertEquals(0, ((EditText) dialog.findViewById(R.id.et_rename)).getSelectionStart());
    }

    @Test
    public void neverAskTurnsDataConfirmOff() {
        TaskDataConfirmDialog dialog = new TaskDataConfirmDialog(mActivity, task("a.mp4"));
        dialog.show();
        // Tapping the row must select the never-ask icon and store false under need_data_confirm
        // in download_center. The true passed below is only the default for a missing key.
        dialog.findViewById(R.id.rl_not_ask).performClick();
        assertTrue(dialog.findViewById(R.id.iv_data_confirm_never_ask).isSelected());
        assertFalse(SPManager.getBooleanValue("download_center", "need_data_confirm", true));
    }
}
