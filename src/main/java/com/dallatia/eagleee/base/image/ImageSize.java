package com.dallatia.eagleee.base.image;

/**
 * The size an image is shown at: width and height in dp, and the scale that turns them into the
 * pixels asked of the image server.
 */
public class ImageSize {

    /**
     * 152 x 168 dp at scale 1.5 asks the server for 228 x 252 pixels, and 152 x 208 for 228 x 312.
     */
    public static final ImageSize RECTANGLE_152_168 = new ImageSize(152, 168, 1.5f);
    public static final ImageSize RECTANGLE_152_208 = new ImageSize(152, 208, 1.5f);

    public final int width;
    public final int height;
    public final float scale;

    public ImageSize(int width, int height, float scale) {
        this.width = width;
        this.height = height;
        this.scale = scale;
    }
}
