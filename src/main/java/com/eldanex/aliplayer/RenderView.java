package com.eldanex.aliplayer;

import android.view.Surface;
import android.view.View;

/**
 * A view that the player draws its frames on, and that reports its surface's life.
 */
public interface RenderView {
    View getView();

    void setRenderCallback(RenderCallback callback);

    interface RenderCallback {
        void onSurfaceAvailable(Surface surface);

        void onSurfaceSizeChanged(int width, int height);

        void onSurfaceDestroyed();
    }
}
