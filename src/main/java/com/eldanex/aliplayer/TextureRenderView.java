/*
 * Adapts a TextureView to the RenderView contract. At construction the view registers itself as
 * its own SurfaceTexture listener. It then wraps each new SurfaceTexture in a Surface and forwards
 * availability, size changes and destruction to whichever RenderCallback is set. The wrapped
 * Surface is kept in a field so it can be released when the texture goes away.
 */
package com.eldanex.aliplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

public class TextureRenderView extends TextureView implements RenderView, TextureView.SurfaceTextureListener {

    private RenderCallback renderCallback;
    /**
     * Holds the Surface built from the current SurfaceTexture, so the destroy callback can release
     * the same object that was handed out.
     */
    private Surface surface;

    public TextureRenderView(Context context) {
        super(context);
        initView(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors route here, so the listener is registered whether the view is created
     * from code or inflated from XML.
     */
    private void initView(Context context) {
        setSurfaceTextureListener(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setRenderCallback(RenderCallback callback) {
        renderCallback = callback;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A new Surface wrapper is built for each texture and replaces the previous reference.
        this.surface = new Surface(surface);
        if (renderCallback != null) {
            renderCallback.onSurfaceAvailable(this.surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (renderCallback != null) {
            renderCallback.onSurfaceSizeChanged(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The wrapper is released before the callback hears of destruction, so the callback must
        // not render to or reuse that Surface afterwards.
        this.surface.release();

        if (renderCallback != null) {
            renderCallback.onSurfaceDestroyed();
        }
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
