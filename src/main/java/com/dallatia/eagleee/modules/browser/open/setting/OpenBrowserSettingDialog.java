package com.dallatia.eagleee.modules.browser.open.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.support.BaseDialogFragment;

/**
 * Asks the user to turn a permission on in the system settings; both buttons close it.
 */
public class OpenBrowserSettingDialog extends BaseDialogFragment {
    private OpenBrowserSettingDialogListener listener;
    private String title;
    private String desc;

    /**
     * The listener is not saved, so after recreation both buttons only close the dialog.
     */
    public OpenBrowserSettingDialog(OpenBrowserSettingDialogListener listener) {
        this.listener = listener;
    }

    /**
     * For Android to rebuild a showing dialog (rotation, restored process): the title and text
     * come back from the saved state, and with no listener both buttons only close it.
     */
    public OpenBrowserSettingDialog() {
    }

    /**
     * Call this before showing. The values are kept across recreation through onSaveInstanceState.
     */
    public void initData(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            desc = savedInstanceState.getString("desc");
        }
        // The style must be set in onCreate, before the dialog window is built.
        setStyle(STYLE_NO_FRAME, R.style.MyDialog);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("desc", desc);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.open_browser_setting_dialog, container, false);
        ((TextView) root.findViewById(R.id.tv_title)).setText(title);
        ((TextView) root.findViewById(R.id.tv_desc)).setText(desc);
        root.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so the listener sees it already
            // closing.
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
        root.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.submit();
            }
        });
        return root;
    }
}
