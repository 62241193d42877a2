/*
 * Receives the select dialog's result: the tapped row's position and text, or a cancel.
 */
package com.dallatia.eagleee.base.view.selectdialog;

public interface SelectDialogListener {

    void select(int position, String item);

    void cancel();
}
