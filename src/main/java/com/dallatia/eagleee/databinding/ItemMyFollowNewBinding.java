/*
 * Binds one followed-author row: the head portrait layout, the name and the description.
 */
package com.dallatia.eagleee.databinding;

import android.view.View;
import android.widget.TextView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.bisns.view.UserHeadPortraitLayout;

public final class ItemMyFollowNewBinding {
    public final UserHeadPortraitLayout authorImage;
    public final TextView authorName;
    public final TextView authorDesc;

    /**
     * Only the three children are kept; the row view itself is not stored.
     */
    private ItemMyFollowNewBinding(View rootView) {
        authorImage = rootView.findViewById(R.id.author_image);
        authorName = rootView.findViewById(R.id.author_name);
        authorDesc = rootView.findViewById(R.id.author_desc);
    }

    public static ItemMyFollowNewBinding bind(View view) {
        return new ItemMyFollowNewBinding(view);
    }
}
