/*
 * Callback receiving a string id when a dialog is cancelled.
 */
package com.dallatia.eagleee.base.dialog.task;

/**
 * Description: Dialog取消时的回调
 */
public interface DialogCancelListener {
    void onCancel(String id);
}
