// Stands in for Google Mobile Ads' VideoController (play-services-ads, not served).
package com.google.android.gms.ads;

public class VideoController {

    public void play() {
    }

    public void pause() {
    }
}
