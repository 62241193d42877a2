package com.dallatia.eagleee.bisns.main.explore;

/**
 * The explore page is not in this code; its listener type is what the author feed keeps for a host
 * activity that implements it.
 */
public class ExploreFragment {

    /**
     * It declares no methods; implementing it only marks the type.
     */
    public interface ExploreListener {
    }
}
