package com.velrodor.investmentadviser.util.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads a picture from its address into a view. */
public class ImageLoader {
    public static void display(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
