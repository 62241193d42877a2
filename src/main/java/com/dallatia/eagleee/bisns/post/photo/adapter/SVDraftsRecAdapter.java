/*
 * Binds saved drafts into rows with a cover, a caption, a time, a photo or video label and an
 * optional selection icon. In selection mode (isOption) the icon is shown, and a row tap toggles
 * the draft's isChecked and calls clickItem. Outside that mode a row tap calls skipPostSubmit.
 * setIsOption and setIsSelectAll change the mode or every check mark and then rebind all rows. The
 * check state lives on each entity, so it follows the draft when rows are reused.
 */
package com.dallatia.eagleee.bisns.post.photo.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.bisns.message.utils.MsgTimeUtils;
import com.dallatia.eagleee.bisns.message.utils.glide.GlideImageUtil;
import com.dallatia.eagleee.bisns.post.photo.db.SVDraftsEntity;
import com.dallatia.eagleee.bisns.post.tag.TagHelper;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.velvirio.core.app.AppModule;

import java.util.List;

public class SVDraftsRecAdapter extends BaseQuickAdapter<SVDraftsEntity, BaseViewHolder> {

    /**
     * Selection mode flag, read both when a row is bound and when it is tapped.
     */
    public boolean isOption = false;
    public DraftsClickListener draftsClickListener;
    /**
     * Last value passed to setIsSelectAll.
     */
    public boolean isSelectAll = false;


    /**
     * clickItem is called after a toggle in selection mode, and skipPostSubmit is called for a tap
     * outside it.
     */
    public interface DraftsClickListener {

        void clickItem(SVDraftsEntity draftsEntity);

        void skipPostSubmit(SVDraftsEntity draftsEntity);

    }

    public void setDraftsClickListener(DraftsClickListener draftsClickListener) {
        this.draftsClickListener = draftsClickListener;
    }

    public SVDraftsRecAdapter(List<SVDraftsEntity> data) {
        super(R.layout.sv_adapter_drafts_item_layout, data);
    }

    public void setIsOption(boolean isOption) {
        this.isOption = isOption;
        // Every row is rebound so each one shows or hides its check icon.
        notifyDataSetChanged();
    }

    public void setIsSelectAll(boolean isSelectAll) {
        this.isSelectAll = isSelectAll;
        // Every draft takes the select-all state, then every row is rebound to show it.
        for (SVDraftsEntity draft : getData()) {
            draft.isChecked = isSelectAll;
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, SVDraftsEntity draft) {
        ShapeableImageView iv_cover = helper.getView(R.id.iv_cover);

        final ImageView imgChecked = helper.getView(R.id.iv_select);
        ImageView imgVideoFlag = helper.getView(R.id.iv_video_flag);
        TextView tvFileName = helper.getView(R.id.tv_file_name);
        if (draft == null) {
            return;
        }
        // Without content the row shows the generic post label with its movement method cleared;
        // otherwise the content is shown through the tag spannable.
        if (TextUtils.isEmpty(draft.getContent())) {
            helper.setText(R.id.tv_file_name, AppModule.provideAppContext().getResources().getString(R.string.post));
            tvFileName.setMovementMethod(null);
        } else {
            helper.setText(R.id.tv_file_name, TagHelper.getTagSpannableString(draft.getContent()));
        }

        imgChecked.setVisibility(isOption ? View.VISIBLE : View.GONE);
        if (isOption) {
            // The icon follows the draft's own check mark, which select-all sets on every draft.
            if (draft.isChecked) {
                imgChecked.setBackgroundResource(R.drawable.sv_drafts_item_select_icon);
            } else {
                imgChecked.setBackgroundResource(R.drawable.sv_drafts_item_unselect_icon);
            }
        }
        helper.setText(R.id.tv_time, MsgTimeUtils.getInstance().getSVDraftsTimeStr(draft.getTime()));
        GlideImageUtil.withParams(getContext(), draft.getMediaCover(), iv_cover)
                .setDefaultPic(R.drawable.common_img_default_radius_16_bg)
                .build();

        if (draft.isVideo()) {
            imgVideoFlag.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_file_des, getContext().getResources().getString(R.string.post_tab_videos));
        } else {
            helper.setText(R.id.tv_file_des, getContext().getResources().getString(R.string.post_tab_photos));
            imgVideoFlag.setVisibility(View.GONE);
        }

        // Only the last row hides its bottom line; with 5 drafts, the row at position 4 hides it.
        helper.setVisible(R.id.bottom_line, helper.getAbsoluteAdapterPosition() != getData().size() - 1);

        // A new listener is set on every bind. It reads the mode when tapped, so the tap follows
        // the current mode even if the row was bound under another one.
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                if (getIsOption(SVDraftsRecAdapter.this)) {
                    // The toggle updates the entity and the icon directly without a rebind, and
                    // then the listener is told.
                    draft.isChecked = !draft.isChecked;
                    if (draft.isChecked) {
                        imgChecked.setBackgroundResource(R.drawable.sv_drafts_item_select_icon);
                    } else {
                        imgChecked.setBackgroundResource(R.drawable.sv_drafts_item_unselect_icon);
                    }
                    if (getDraftsClickListener(SVDraftsRecAdapter.this) != null) {
                        getDraftsClickListener(SVDraftsRecAdapter.this).clickItem(draft);
                    }
                } else {
                    if (getDraftsClickListener(SVDraftsRecAdapter.this) != null) {
                        getDraftsClickListener(SVDraftsRecAdapter.this).skipPostSubmit(draft);
                    }
                }
            }
        });
    }

    /**
     * Static accessors that return the given adapter's current fields, used from the click
     * listener.
     */
    public static boolean getIsOption(SVDraftsRecAdapter adapter) {
        return adapter.isOption;
    }

    public static DraftsClickListener getDraftsClickListener(SVDraftsRecAdapter adapter) {
        return adapter.draftsClickListener;
    }
}
