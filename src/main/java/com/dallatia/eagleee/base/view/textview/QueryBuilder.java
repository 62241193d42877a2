package com.dallatia.eagleee.base.view.textview;

/**
 * Builds the query string of a Google Fonts provider request, e.g.
 * "name=Roboto&weight=700&italic=1.0&width=100.0".
 */
public class QueryBuilder {

    private final String mFamilyName;
    private float mWidth = Constants.WIDTH_DEFAULT;
    private int mWeight = Constants.WEIGHT_DEFAULT;
    private float mItalic = Constants.ITALIC_DEFAULT;

    public QueryBuilder(String familyName) {
        mFamilyName = familyName;
    }

    public QueryBuilder withWidth(float width) {
        mWidth = width;
        return this;
    }

    public QueryBuilder withWeight(int weight) {
        mWeight = weight;
        return this;
    }

    public QueryBuilder withItalic(float italic) {
        mItalic = italic;
        return this;
    }

    public String build() {
        return "name=" + mFamilyName + "&weight=" + mWeight + "&italic=" + mItalic + "&width=" + mWidth;
    }
}
