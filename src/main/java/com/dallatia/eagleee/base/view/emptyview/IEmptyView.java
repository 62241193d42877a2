/*
 * A contract for empty-state views: set the tip text, the button text and the icon, toggle the
 * button and the whole view, show the network-settings entry, and register click callbacks for the
 * button and the network entry.
 */
package com.dallatia.eagleee.base.view.emptyview;

public interface IEmptyView {
    /**
     * 显示空View
     */
    void showEmptyTextView(CharSequence emptyTipContent);

    /**
     * 显示无网络设置按钮
     */
    void showNetworkSettingView();

    /**
     * 显示空View按钮
     */
    void showEmptyButtonView(CharSequence content);

    /**
     * 隐藏空View内的按钮
     */
    void hideButtonInEmptyView();

    /**
     * 显示空View内的按钮
     */
    void showButtonInEmptyView();

    /**
     * 隐藏空view
     */
    void hideEmptyView();


    /**
     * 显示空view
     */
    void showEmptyView();

    /**
     * 替换空view的图标
     *
     * @param drawableResId
     */
    void replaceIconInEmptyView(int drawableResId);

    /**
     * 空View点击监听接口
     */
    interface OnEmptyViewClickListener {
        /**
         * 点击按钮回调
         */
        void onClickEmptyView();
    }


    /**
     * 无网络页面点击事件监听接口
     */
    interface OnEmptyViewNetworkListener {
        /**
         * In the views shown, registering this listener replaces the default action of opening the
         * wireless settings screen.
         */
        void onClickNetwork();
    }

    /**
     * Stored as is. A null value leaves the button click with nothing to call.
     */
    void setOnEmptyViewClickListener(OnEmptyViewClickListener onEmptyViewClickListener);


    /**
     * Stored as is. Null brings back the implementation's default network action.
     */
    void setOnEmptyViewNetworkListener(OnEmptyViewNetworkListener onEmptyViewNetworkListener);
}
