package com.dallatia.eagleee.base.view.progressview;

/**
 * A screen that shows a loading indicator while its content loads.
 */
public interface IProgressView {

    /**
     * Shows the indicator; hideProgressView removes it again.
     */
    void showProgressView();

    void hideProgressView();
}
