/*
 * Drops down a list of hashtag suggestions while a tag is typed. showKeySelf first makes the typed
 * keyword the only row. setAssociateTagList then merges fetched suggestions only while that first
 * row still matches the keyword they were fetched for, and it refreshes the row's heat through a
 * partial-bind payload. showCacheTags instead shows tags saved as JSON in shared preferences. A
 * click hands any row with a non-empty suggestion to the listener, and the content is made
 * INVISIBLE, not dismissed, when there is nothing to show.
 */
package com.dallatia.eagleee.bisns.post.submit.tag;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.entity.post.CacheTagsWrapper;
import com.dallatia.eagleee.entity.post.HashTag;
import com.dallatia.eagleee.modules.base.adapter.OnNoDoubleItemClickListener;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.core.util.Check;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AssociateTagListPopWindow extends PopupWindow {

    /**
     * Raw adapter type whose rows are HashTag, hence the casts where items are read back.
     */
    public BaseQuickAdapter adapter;

    public AssociateTagListener listener;
    /**
     * Filled at most once from preferences. It stays null when nothing is stored, so loadCacheTags
     * tries again on the next call.
     */
    protected List<HashTag> mCacheTags;

    public AssociateTagListPopWindow(Context context) {
        this(context, null);
    }

    public AssociateTagListPopWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssociateTagListPopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor ends here. The content is inflated with no parent and fills the
     * width.
     */
    public AssociateTagListPopWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_post_associate_tags, null);
        setContentView(contentView);
        setOutsideTouchable(false);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        RecyclerView rvTags = contentView.findViewById(R.id.rv_tags);
        rvTags.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new BaseQuickAdapter<HashTag, BaseViewHolder>(R.layout.item_post_associate_tag) {
            @Override
            public void convert(BaseViewHolder helper, HashTag item) {
                bindTag(helper, item);
            }

            public void bindTag(BaseViewHolder helper, HashTag item) {
                TextView tvTagName = helper.getView(R.id.tv_tag_name);
                // An empty suggestion gives a blank label instead of the prefixed format.
                if (TextUtils.isEmpty(item.suggestion)) {
                    tvTagName.setText("");
                } else {
                    tvTagName.setText(String.format(getContext().getResources().getString(R.string.tag_name_with_prefix), String.valueOf(item.suggestion)));
                }
                TextView tvUsedNum = helper.getView(R.id.tv_used_num);
                // Heat picks the count text. 0 hides it, 1 or less (negatives included) uses the
                // single form, 2 the two form, 3 to 10 the three-ten form, and above 10 the many
                // form. For example, heat 7 formats "7" with tag_hot_degree_three_ten.
                if (item.heat == 0) {
                    tvUsedNum.setVisibility(View.GONE);
                    tvUsedNum.setText("");
                } else {
                    tvUsedNum.setVisibility(View.VISIBLE);
                    String tagHotFormat;
                    if (item.heat <= 1) {
                        tagHotFormat = getContext().getResources().getString(R.string.tag_hot_degree_single);
                    } else if (item.heat == 2) {
                        tagHotFormat = getContext().getResources().getString(R.string.tag_hot_degree_two);
                    } else if (item.heat > 2 && item.heat <= 10) {
                        tagHotFormat = getContext().getResources().getString(R.string.tag_hot_degree_three_ten);
                    } else {
                        tagHotFormat = getContext().getResources().getString(R.string.tag_hot_degree_many);
                    }
                    tvUsedNum.setText(String.format(tagHotFormat, String.valueOf(item.heat)));
                }
            }

            @Override
            public void convert(BaseViewHolder helper, HashTag item, List payloads) {
                updateHeat(helper, item, payloads);
            }

            // Only HeatChangePayload entries redraw the count, by the same heat rules as bindTag,
            // and the tag name is left as it was.
            public void updateHeat(BaseViewHolder helper, HashTag item, List payloads) {
                for (Object payload : payloads) {
                    if (payload instanceof HeatChangePayload) {
                        TextView tvUsedNum = helper.getView(R.id.tv_used_num);
                        if (item.heat == 0) {
                            tvUsedNum.setVisibility(View.GONE);
                            tvUsedNum.setText("");
                        } else {
                            tvUsedNum.setVisibility(View.VISIBLE);
                            String tagHotFormat;
                            if (item.heat <= 1) {
                                tagHotFormat = getContext().getResources().getString(R.string.tag_hot_degree_single);
                            } else if (item.heat == 2) {
                                tagHotFormat = getContext().getResources().getString(R.string.tag_hot_degree_two);
                            } else if (item.heat > 2 && item.heat <= 10) {
                                tagHotFormat = getContext().getResources().getString(R.string.tag_hot_degree_three_ten);
                            } else {
                                tagHotFormat = getContext().getResources().getString(R.string.tag_hot_degree_many);
                            }
                            tvUsedNum.setText(String.format(tagHotFormat, String.valueOf(item.heat)));
                        }
                    }
                }
            }
        };
        rvTags.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnNoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // Reads the row from this popup's own adapter by position. Rows with an empty
                    // suggestion, such as a blank keyword row, never reach the listener.
                    HashTag item = (HashTag) AssociateTagListPopWindow.this.adapter.getData().get(position);
                    if (TextUtils.isEmpty(item.suggestion)) {
                        return;
                    }
                    listener.onTagSelected(item);
                }
            }
        });
    }

    public final void loadCacheTags() {
        if (mCacheTags == null) {
            // An empty stored string skips parsing. If the parsed wrapper has no tagList,
            // mCacheTags stays null.
            String cacheJs = SPManager.getStringValue("sp_post", "post_cache_tags", "");
            if (!TextUtils.isEmpty(cacheJs)) {
                CacheTagsWrapper wrapper = JSON.parseObject(cacheJs, CacheTagsWrapper.class);
                mCacheTags = wrapper.tagList;
            }
        }
    }

    public void showCacheTags() {
        loadCacheTags();
        // With no cached tags the content is hidden and the current list is left unchanged.
        if (Check.noData(mCacheTags)) {
            checkAndInVisibleContent();
            return;
        }
        if (adapter != null) adapter.setList(mCacheTags);
    }

    /**
     * Replaces the whole list with one row marked isKeySelf, which setAssociateTagList later
     * compares against. An empty keyword still leaves that one blank row but hides the content.
     */
    public void showKeySelf(String keyword) {
        List<HashTag> keySelfList = new ArrayList<>();
        HashTag item = new HashTag();
        item.suggestion = keyword;
        item.isKeySelf = true;
        keySelfList.add(item);
        if (adapter != null) adapter.setList(keySelfList);
        if (TextUtils.isEmpty(keyword)) {
            checkAndInVisibleContent();
        }
    }

    /**
     * Checks the content view's visibility, not whether the popup itself is showing.
     */
    public boolean isContentVisible() {
        return getContentView().getVisibility() == View.VISIBLE;
    }

    public void checkAndInVisibleContent() {
        if (isContentVisible()) {
            getContentView().setVisibility(View.INVISIBLE);
        }
    }

    public void checkAndVisibleContent() {
        if (!isContentVisible()) {
            getContentView().setVisibility(View.VISIBLE);
        }
    }

    public void clearData() {
        if (adapter != null) adapter.setList(null);
    }

    /**
     * Drops results when there is no adapter, no results, no current rows, or when row 0 no longer
     * equals the keyword. For example, results fetched for "cat" that arrive after the keyword row
     * became "cats" are ignored.
     */
    public void setAssociateTagList(String keyword, List<HashTag> tagList) {
        if (adapter == null) {
            return;
        }
        if (Check.noData(tagList)) {
            return;
        }
        List<HashTag> oldTags = adapter.getData();
        if (Check.noData(oldTags)) {
            return;
        }
        HashTag oldKeyWord = oldTags.get(0);
        if (!TextUtils.equals(keyword, oldKeyWord.suggestion)) {
            return;
        }
        // Makes the content visible again if an earlier empty state hid it.
        checkAndVisibleContent();
        Iterator<HashTag> iterator = tagList.iterator();
        // With a keyword, the first suggestion equal to it passes its heat to row 0 and is removed
        // from tagList, so the keyword is not listed twice. The rest are then appended, and
        // tagList itself is changed in place.
        if (!TextUtils.isEmpty(keyword)) {
            while (iterator.hasNext()) {
                HashTag item = iterator.next();
                if (TextUtils.equals(oldKeyWord.suggestion, item.suggestion)) {
                    oldKeyWord.heat = item.heat;
                    adapter.notifyItemChanged(0, new HeatChangePayload());
                    iterator.remove();
                    break;
                }
            }
            adapter.addData(tagList);
        } else {
            // With an empty keyword, rows with blank suggestions are removed, and the remaining
            // list replaces everything, including the blank keyword row.
            while (iterator.hasNext()) {
                HashTag item = iterator.next();
                if (TextUtils.isEmpty(item.suggestion)) {
                    iterator.remove();
                }
            }
            adapter.setList(tagList);
        }
    }

    public void setListener(AssociateTagListener listener) {
        this.listener = listener;
    }

    /**
     * Carries no data. Its class alone tells updateHeat to redraw only the count.
     */
    public static class HeatChangePayload {

    }

    public interface AssociateTagListener {
        void onTagSelected(HashTag item);
    }
}
