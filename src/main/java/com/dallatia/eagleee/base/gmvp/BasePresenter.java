/*
 * Presenter contract: a model-proxy setter plus start and destroy hooks.
 */
package com.dallatia.eagleee.base.gmvp;

public interface BasePresenter {
    /**
     * @param proxy
     */
    void setModelProxy(ModelProxy proxy);

    void start();

    void destroy();
}
