/*
 * Button callbacks for FunctionDialog. Each one runs just before the dialog dismisses.
 */
package com.dallatia.eagleee.base.view.functiondialog;

public interface FunctionDialogListener {

    void positive();

    void negative();
}
