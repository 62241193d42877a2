/*
 * Fluent builder: the family is set in the constructor, width, weight and italic can optionally be
 * changed, and build returns the query text.
 */
package com.dallatia.eagleee.base.view.textview;

/**
 * Builds the query string of a Google Fonts provider request, e.g.
 * "name=Roboto&weight=700&italic=1.0&width=100.0".
 */
public class QueryBuilder {

    private final String familyName;
    /**
     * Starts from the Constants defaults, so build always emits all four keys even if no
     * with-method was called.
     */
    private float width = Constants.WIDTH_DEFAULT;
    private int weight = Constants.WEIGHT_DEFAULT;
    private float italic = Constants.ITALIC_DEFAULT;

    public QueryBuilder(String familyName) {
        this.familyName = familyName;
    }

    public QueryBuilder withWidth(float width) {
        this.width = width;
        return this;
    }

    public QueryBuilder withWeight(int weight) {
        this.weight = weight;
        return this;
    }

    public QueryBuilder withItalic(float italic) {
        this.italic = italic;
        return this;
    }

    public String build() {
        // Floats go through Java string conversion, so 1f prints as 1.0. The family name is
        // inserted as given, without URL encoding.
        return "name=" + familyName + "&weight=" + weight + "&italic=" + italic + "&width=" + width;
    }
}
