package com.velrodor.investmentadviser.model;

import java.io.Serializable;

/** The pictures a page hands to ImagePagerActivity ("maximg"): their addresses and the one to show first. */
public class ImageExtra implements Serializable {
    private String[] urls;
    private String index;

    public ImageExtra(String[] urls, String index) {
        this.urls = urls;
        this.index = index;
    }

    public String[] getUrls() {
        return urls;
    }

    public String getIndex() {
        return index;
    }
}
