/*
 * A centred confirm dialog with a title, an image, positive and negative buttons, and an optional
 * close icon, all configured through a Builder. A subclass must assign mDialogBuilder before the
 * view is created. onViewCreated first runs the initViewModel hook and then initView, which checks
 * the builder, fills the views and wires the buttons. Each button calls the matching listener
 * method and then dismisses, while the close icon and the back key only dismiss. onStart resizes
 * the window each time the dialog starts, to the screen width minus 40dp on each side.
 */
package com.dallatia.eagleee.base.view.functiondialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.support.BaseDialogFragment;
import com.dallatia.eagleee.base.view.countdownview.Utils;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.DeviceUtil;

/**
 * Abstract, so a concrete subclass supplies the builder and can override initViewModel or
 * initView.
 */
public abstract class FunctionDialog extends BaseDialogFragment {

    public static final String TAG = "FunctionDialog";

    public View rootView;

    /**
     * This is read with no null check in initView. If it is not set, Builder.getTitle dereferences
     * null and a NullPointerException is thrown.
     */
    protected FunctionDialog.Builder mDialogBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.MyDialog);
        setCancelable(true);
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the size attributes on its root are dropped,
        // and the window size comes from initDialogAttributes instead.
        rootView = inflater.inflate(R.layout.function_dialog, null);
        return rootView;
    }

    @Override
    public boolean onDialogBackPressed() {
        // Returning true tells the caller the back press is handled once the dialog is dismissed.
        dismiss();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists by onStart, so its attributes can be changed here, and they are
        // applied again on every start.
        initDialogAttributes();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hook runs first, so state that a subclass prepares in initViewModel is ready when
        // initView reads it.
        initViewModel();
        initView();
    }

    /**
     * 对Dialog的外观样式进行再处理一遍
     */
    public final void initDialogAttributes() {
        Dialog dialog = getDialog();

        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();

        if (window == null) {
            return;
        }

        WindowManager.LayoutParams params = window.getAttributes();

        //设置弹窗的位置在父布局的中间
        params.gravity = Gravity.CENTER;
        // 设置弹窗的宽度是 屏幕宽度减去左右各40dp
        params.width = DeviceUtil.getScreenWidth() - Utils.dp2px(AppModule.provideAppContext(), 40f) * 2;
        // 设置弹窗的高度自适应
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
    }

    public void initViewModel() {
    }

    public void initView() {

        // The checks run in order and the first missing value throws. AssertionError is an Error,
        // so catch (Exception) blocks do not catch it.
        if (TextUtils.isEmpty(Builder.getTitle(mDialogBuilder))) {
            throw new AssertionError("title cannot be null");
        }

        // A resource id of 0 or below fails this check, and 0 is the default when image was never
        // called.
        if (Builder.getImage(mDialogBuilder) <= 0) {
            throw new AssertionError("image cannot be null");
        }

        if (TextUtils.isEmpty(Builder.getPositive(mDialogBuilder))) {
            throw new AssertionError("positive cannot be null");
        }

        if (TextUtils.isEmpty(Builder.getNegative(mDialogBuilder))) {
            throw new AssertionError("negative cannot be null");
        }

        TextView tv_title = rootView.findViewById(R.id.tv_title);
        tv_title.setText(Builder.getTitle(mDialogBuilder));

        ImageView iv_image = rootView.findViewById(R.id.iv_image);
        iv_image.setImageResource(Builder.getImage(mDialogBuilder));

        TextView tv_positive = rootView.findViewById(R.id.tv_positive);
        tv_positive.setText(Builder.getPositive(mDialogBuilder));
        tv_positive.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The listener is optional. The dialog is dismissed after the callback whether or
                // not a listener is set.
                if (Builder.getListener(mDialogBuilder) != null) {
                    Builder.getListener(mDialogBuilder).positive();
                }
                dismiss();
            }
        });

        TextView tv_negative = rootView.findViewById(R.id.tv_negative);
        tv_negative.setText(Builder.getNegative(mDialogBuilder));
        tv_negative.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (Builder.getListener(mDialogBuilder) != null) {
                    Builder.getListener(mDialogBuilder).negative();
                }
                dismiss();
            }
        });

        ImageView iv_close = rootView.findViewById(R.id.iv_close);
        // The close icon dismisses without calling either listener method.
        iv_close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        // The boxed Boolean is unboxed here, so a null showCloseImage throws.
        if (Builder.getShowCloseImage(mDialogBuilder)) {
            iv_close.setVisibility(View.VISIBLE);
        } else {
            iv_close.setVisibility(View.GONE);
        }

        // Touch-outside cancelling comes from the builder, with a default of true.
        getDialog().setCanceledOnTouchOutside(Builder.isCanceledOnTouchOutside(mDialogBuilder));
    }


    /**
     * Holds the dialog settings. The fluent setters return the same instance for chaining, and the
     * static getters read from whichever builder they are given.
     */
    public static class Builder {
        /**
         * This is a boxed Boolean that defaults to true. It is assigned only through the primitive
         * setter, but the public field can still be set to null directly.
         */
        public Boolean showCloseImage = true;
        public int image;
        public String title;
        public String positive;
        public String negative;
        public boolean canceledOnTouchOutside = true;
        public FunctionDialogListener listener;

        public Builder() {
        }

        /*
         *  设置标题
         * */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /*
         * 设置图片
         * */
        public Builder image(int image) {
            this.image = image;
            return this;
        }

        /*
         * 设置是否显示关闭图片
         * */
        public Builder isShowCloseImage(boolean showCloseImage) {
            this.showCloseImage = showCloseImage;
            return this;
        }

        /*
        *  设置点击积极按钮文字
        * */
        public Builder positive(String positive) {
            this.positive = positive;
            return this;
        }

        /*
         *  设置点击消极按钮文字
         * */
        public Builder negative(String negative) {
            this.negative = negative;
            return this;
        }

        public Builder listener(FunctionDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public static Boolean getShowCloseImage(Builder builder) {
            return builder.showCloseImage;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static int getImage(Builder builder) {
            return builder.image;
        }

        public static String getNegative(Builder builder) {
            return builder.negative;
        }

        public static String getPositive(Builder builder) {
            return builder.positive;
        }

        public static FunctionDialogListener getListener(Builder builder) {
            return builder.listener;
        }

        public static boolean isCanceledOnTouchOutside(Builder builder) {
            return builder.canceledOnTouchOutside;
        }
    }
}
