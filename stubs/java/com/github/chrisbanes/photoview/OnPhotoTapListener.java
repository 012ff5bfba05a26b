/*
 * Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), written from the app's callers:
 * told where a tap landed on the photo, as fractions of its width and height.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
