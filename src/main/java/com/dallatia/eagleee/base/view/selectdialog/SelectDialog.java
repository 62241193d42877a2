/*
 * Shows a centered, non-cancelable dialog with a title, a vertical list of string choices and a
 * cancel button, and reports the result through SelectDialogListener. The caller builds it with
 * the three-argument constructor, may call setDefaultName and setListener, and then shows it.
 * onCreate applies the style, onViewCreated builds the list through SelectDialogAdapter, and
 * onStart sizes the window. Title, cancel text, items and default name are kept across recreation
 * in the saved-state bundle, but the listener is not, so a rebuilt dialog only dismisses on a tap
 * until setListener is called again.
 */
package com.dallatia.eagleee.base.view.selectdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.support.BaseDialogFragment;
import com.dallatia.eagleee.base.view.countdownview.Utils;
import com.dallatia.eagleee.base.widget.WrapLinearLayoutManager;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectDialog extends BaseDialogFragment {

    public static final String TAG = "SelectDialog";

    public String title;
    public String cancelText;
    public List<String> items;


    /**
     * Called on a row tap or on the cancel button; when it is null, taps only dismiss the dialog.
     */
    public SelectDialogListener listener;
    public View contentView;

    public SelectDialogAdapter adapter;

    /**
     * Text of the row whose radio image is shown as selected; initView reads it once, so it must
     * be set before the view is created.
     */
    public String defaultName;

    /**
     * For Android to rebuild a showing dialog (rotation, restored process); onCreate takes the
     * title, cancel text, items and default row back from the saved state.
     */
    public SelectDialog() {
    }

    /**
     * The items list is kept by reference, and row clicks read from it by position, so it must
     * stay in step with the rows the adapter shows.
     */
    public SelectDialog(String title, String cancelText, List<String> items) {
        this.title = title;
        this.cancelText = cancelText;
        this.items = items;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-null only when the fragment is rebuilt, where the no-arg constructor left these
        // fields unset; the keys must match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            cancelText = savedInstanceState.getString("cancel_text");
            items = savedInstanceState.getStringArrayList("items");
            defaultName = savedInstanceState.getString("default_name");
        }
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyDialog);
        // Turns off the platform cancel path, so the dialog closes through a row, the cancel
        // button or an explicit dismiss.
        setCancelable(false);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("cancel_text", cancelText);
        // Copied into an ArrayList because putStringArrayList takes that type while the field is
        // only a List.
        outState.putStringArrayList("items", new ArrayList<>(items));
        outState.putString("default_name", defaultName);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's own size params are ignored; the window
        // width set in onStart decides the size.
        contentView = inflater.inflate(R.layout.select_dialog, null);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs here because the dialog and its window exist by onStart; the attributes are applied
        // again on every start.
        initDialogAttributes();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    public final void initView() {

        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new WrapLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter gets defaultName as it is at this moment; a later setDefaultName call does
        // not reach it.
        adapter = new SelectDialogAdapter(items, defaultName);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the dialog's own items list, not the adapter's data, then notifies the
                // listener and dismisses, so every row tap closes the dialog.
                String item = items.get(position);
                if (listener != null) {
                    listener.select(position, item);
                }
                dismiss();
            }
        });


        TextView mTvTitle = contentView.findViewById(R.id.tv_title);
        mTvTitle.setText(title);

        TextView mTvCancel = contentView.findViewById(R.id.tv_cancel);
        mTvCancel.setText(cancelText);
        mTvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.cancel();
                }
                dismiss();
            }
        });


    }

    /**
     * Takes effect only if called before the view is created, because initView passes the value to
     * the adapter once.
     */
    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;

    }

    /**
     * Works only after initView has assigned adapter; it redraws rows from the same list, for
     * example after items was changed in place.
     */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        return super.onCreateDialog(savedInstanceState);
    }
    public final void initDialogAttributes() {
        // Null before the dialog exists, in which case the window is left as it is.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.CENTER;
                // For example, 24dp at density 3 is 72px, so the margin is 144px and a 1080px-wide
                // screen gives a width of 936px.
                int marginSpace = Utils.dp2px(AppModule.provideAppContext(), 24) * 2;
                attributes.width = DeviceUtil.getScreenWidth() - marginSpace;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);
            }

        }
    }
    public void setListener(SelectDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onDialogBackPressed() {
        // Closes without calling listener.cancel, unlike the cancel button; returning true reports
        // the back press as handled.
        dismiss();
        return true;
    }

}
