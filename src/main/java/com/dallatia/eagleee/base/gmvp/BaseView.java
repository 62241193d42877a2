/*
 * View contract that accepts its presenter, typed by parameter T.
 */
package com.dallatia.eagleee.base.gmvp;

public interface BaseView<T> {
    /**
     * @param presenter
     */
    void setPresenter(T presenter);
}
