/*
 * A download panel that also serves as an empty-state view. The user picks a target size in three
 * steps, then starts or cancels an offline download. The constructor inflates the layout into this
 * FrameLayout, resolves the child views and then attaches the click handlers. The handlers turn
 * the shared sizeIndex into a size through mapIndexToSize and report clicks to an
 * OnOfflineDownloadListener that is set later. showPreDownloadView and showDownloadingView switch
 * between the size picker and the progress display, updateDownloadedSize fills in progress, and
 * showEmptyView and hideEmptyView show or hide the whole panel.
 */
package com.dallatia.eagleee.modules.downloadcenter.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.view.emptyview.IEmptyView;
import com.dallatia.eagleee.modules.downloadcenter.view.listener.OnOfflineDownloadListener;

public class OfflineDownloadView extends FrameLayout implements IEmptyView {
    public TextView targetSizeText, downloadButton, cancelButton;

    public ImageView plusButton, minusButton, closeButton;
    //目标大小
    public int sizeIndex = 1;

    public TextView downloadedSizeText;
    public TextView totalSizeText;
    public TextView articleText;
    public TextView readTimeText;

    public TextView alertText;

    public LinearLayout progressLayout;

    public View contentView;
    /**
     * Read only when a button is clicked, so it may be set after construction; while it is null,
     * clicks still update the view but notify nobody.
     */
    public OnOfflineDownloadListener downloadListener;

    public OfflineDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With a non-null root, View.inflate attaches the layout to this view and returns the
        // root, so contentView is this FrameLayout itself.
        contentView = View.inflate(context, R.layout.offline_news_empty_layout, this);

        findViews();

        // Must run after findViews, because the handlers are attached to the fields it fills; in
        // the other order the first setOnClickListener would be called on a null field.
        bindClickListeners();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setOnDownloadListener(OnOfflineDownloadListener listener) {
        downloadListener = listener;
    }

    public final void bindClickListeners() {
        // Steps sizeIndex up by one and re-enables minus; on reaching 2, plus is disabled and
        // dimmed to alpha 80 of 255. For example, from 1 the index becomes 2, plus is disabled and
        // the text shows 80.
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sizeIndex != 2) {
                    sizeIndex++;
                    minusButton.setEnabled(true);
                    minusButton.setAlpha(255);
                }

                if (sizeIndex >= 2) {
                    plusButton.setEnabled(false);
                    plusButton.setAlpha(80);
                }
                targetSizeText.setText(String.valueOf(mapIndexToSize(sizeIndex)));
            }
        });

        // Mirror of the plus handler with the lower bound 0: from 1 the index becomes 0, plus is
        // re-enabled, minus is disabled and dimmed, and the text shows 30.
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sizeIndex != 0) {
                    sizeIndex--;
                    plusButton.setEnabled(true);
                    plusButton.setAlpha(255);
                }

                if (sizeIndex <= 0) {
                    minusButton.setEnabled(false);
                    minusButton.setAlpha(80);
                }
                targetSizeText.setText(String.valueOf(mapIndexToSize(sizeIndex)));
            }
        });

        // Sends the size currently shown in targetSizeText, then writes "/ " plus that size into
        // totalSizeText as the denominator of the progress display; index 2 sends 80 and shows "/
        // 80".
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadListener != null) {
                    downloadListener.onClickDownload(mapIndexToSize(sizeIndex));
                }

                totalSizeText.setText("0");
                totalSizeText.setText("/ " + String.valueOf(mapIndexToSize(sizeIndex)));
            }
        });

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadListener != null) {
                    downloadListener.onClickCancel();
                }
            }
        });

        // The close icon reports the same onClickCancel as the cancel button, so the listener
        // cannot tell the two apart.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadListener != null) {
                    downloadListener.onClickCancel();
                }
            }
        });
    }

    public final void findViews() {

        targetSizeText = contentView.findViewById(R.id.tv_download_target_size);

        plusButton = contentView.findViewById(R.id.iv_download_size_plus);

        minusButton = contentView.findViewById(R.id.iv_download_size_minus);

        downloadButton = contentView.findViewById(R.id.btn_download);

        closeButton = contentView.findViewById(R.id.iv_close);

        cancelButton = contentView.findViewById(R.id.btn_cancel);

        downloadedSizeText = contentView.findViewById(R.id.tv_downloading_success_size);

        progressLayout = contentView.findViewById(R.id.layout_downloading_progress);

        totalSizeText = contentView.findViewById(R.id.tv_downloading_total_size);

        articleText = contentView.findViewById(R.id.tv_download_article);

        readTimeText = contentView.findViewById(R.id.tv_donwload_read_time);

        alertText = contentView.findViewById(R.id.tv_donwloading_alert);

        // Sets the initial size text before any click; with sizeIndex at 1 this is 50.
        targetSizeText.setText(String.valueOf(mapIndexToSize(sizeIndex)));
    }

    /**
     * Maps 0 to 30, 1 to 50 and 2 to 80; any other index falls back to 50, the same as 1.
     */
    public final int mapIndexToSize(int index) {
        int targetSize;
        switch (index) {
            case 1:
                targetSize = 50;
                break;
            case 2:
                targetSize = 80;
                break;
            case 0:
                targetSize = 30;
                break;
            default:
                targetSize = 50;
                break;
        }
        return targetSize;
    }

    @Override
    public void showEmptyButtonView(CharSequence buttonNameString) {

    }

    @Override
    public void hideButtonInEmptyView() {

    }

    @Override
    public void showButtonInEmptyView() {

    }

    @Override
    public void replaceIconInEmptyView(int resId) {

    }

    @Override
    public void setOnEmptyViewClickListener(OnEmptyViewClickListener onEmptyViewClickListener) {

    }

    @Override
    public void setOnEmptyViewNetworkListener(OnEmptyViewNetworkListener onEmptyViewNetworkListener) {

    }

    @Override
    public void showEmptyView() {
        // Changes only the visibility of the whole panel; which group of child views is shown is
        // left to showPreDownloadView or showDownloadingView.
        setVisibility(VISIBLE);
    }

    @Override
    public void showEmptyTextView(CharSequence text) {

    }

    @Override
    public void hideEmptyView() {
        setVisibility(GONE);
    }

    @Override
    public void showNetworkSettingView() {

    }

    /**
     * Shows the size picker and hides the progress views, and resets the downloaded count to 0 so
     * a later download starts from zero. The close button is not touched here;
     * setCloseBtnVisibility controls it separately.
     */
    public void showPreDownloadView() {
        targetSizeText.setVisibility(VISIBLE);
        plusButton.setVisibility(VISIBLE);
        minusButton.setVisibility(VISIBLE);
        downloadButton.setVisibility(VISIBLE);
        articleText.setVisibility(VISIBLE);
        cancelButton.setVisibility(GONE);
        downloadedSizeText.setVisibility(GONE);
        progressLayout.setVisibility(GONE);
        totalSizeText.setVisibility(GONE);
        alertText.setVisibility(GONE);

        downloadedSizeText.setText("0");
    }

    /**
     * Inverse of showPreDownloadView over the same ten views. The downloaded text is not reset
     * here, so it shows whatever showPreDownloadView or updateDownloadedSize last wrote.
     */
    public void showDownloadingView() {
        targetSizeText.setVisibility(GONE);
        plusButton.setVisibility(GONE);
        minusButton.setVisibility(GONE);
        downloadButton.setVisibility(GONE);
        articleText.setVisibility(GONE);
        cancelButton.setVisibility(VISIBLE);
        downloadedSizeText.setVisibility(VISIBLE);
        progressLayout.setVisibility(VISIBLE);
        totalSizeText.setVisibility(VISIBLE);
        alertText.setVisibility(VISIBLE);
    }

    /**
     * Writes the bare number; the total beside it is set separately, as "/ size", by the download
     * click.
     */
    public void updateDownloadedSize(int size) {
        downloadedSizeText.setText(String.valueOf(size));
    }

    public void setCloseBtnVisibility(boolean visible) {
        if (visible) {
            closeButton.setVisibility(VISIBLE);
        } else {
            closeButton.setVisibility(GONE);
        }
    }
}
