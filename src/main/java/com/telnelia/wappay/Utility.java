package com.telnelia.wappay;

/** The object the pay page's scripts reach as "Utility"; it belongs to the page's activity. */
public class Utility {

    final ViewUrlActivity activity;

    public Utility(ViewUrlActivity activity) {
        this.activity = activity;
    }
}
