/*
 * View that plays a GIF from a GifDecoder and slides it horizontally. The image enters from
 * screenWidth and moves left until it reaches baseOffset. After the decoder requests a pause, it
 * keeps moving left off screen for 600 ms, after which the ticker is removed and the end listener
 * is called. Redraws are driven by FrameTicker through the shared FrameDispatcher, and onDraw
 * advances decoder frames by their delay. The decode mode decides, in onDecodeResult, when the
 * ticker starts. setScreenWidth should come before sizing, because baseOffset is computed from
 * screenWidth.
 */
package com.eldanex.lib.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * 播放gif动画类
 **/
public class GifView extends View implements GifCallback {
    public static final int MODE_WAIT_FINISH = 0;
    public static final int MODE_SYNC_DECODER = 1;
    public static final int MODE_COVER = 2;

    /**
     * Picks when animation starts once decoding reports progress. It can be changed only while no
     * decoder exists.
     */
    public enum DecodeMode {
        WAIT_FINISH(MODE_WAIT_FINISH),
        SYNC_DECODER(MODE_SYNC_DECODER),
        COVER(MODE_COVER);
        final int nativeInt;

        DecodeMode(int ni) {
            nativeInt = ni;
        }
    }

    /**
     * Runs on the dispatcher thread, so it only posts invalidations. While the cover is shown it
     * does nothing. After a pause request, it keeps redrawing for RESUME_DELAY_MS so that the exit
     * slide is visible, then unregisters itself and notifies playEndListener.
     */
    private class FrameTicker implements FrameListener {
        @Override
        public void onFrame() {
            if (coverShown) {
                return;
            }
            postInvalidate();
            if (paused) {
                long now = System.currentTimeMillis();
                if (now - pauseStartTime < RESUME_DELAY_MS) {
                    return;
                }
                unregisterFrameTicker();
                if (playEndListener != null)
                    playEndListener.onPlayEnd();
            }
        }
    }

    public interface OnGifPlayEndListener {
        void onPlayEnd();
    }

    private static final int SCROLL_STEP = 100; // 每次滚动的步长
    private static final int RESUME_DELAY_MS = 600; // 请求暂停后继续播放的时长（毫秒）

    private GifDecoder decoder = null;
    private Bitmap currentFrame = null;
    private boolean coverShown = false;
    private int loopCount = 0;
    /**
     * -1 means no fixed size. setFixedSize sets fixedWidth, fixedHeight and drawRect together, so
     * onDraw can test either fixedWidth or drawRect to decide whether to scale.
     */
    private int fixedWidth = -1;
    private int fixedHeight = -1;
    private Rect drawRect = null;
    private FrameTicker frameTicker;
    private DecodeMode decodeMode = DecodeMode.SYNC_DECODER;
    private long lastFrameTime = 0;
    private OnGifPlayEndListener playEndListener;

    boolean paused = false;

    /**
     * drawOffset grows by SCROLL_STEP on each playing draw and scrollOffset grows on each paused
     * draw. Together they drive the entry and exit slides.
     */
    int drawOffset = 0;
    int scrollOffset = 0;
    float baseOffset = 50;
    long pauseStartTime = 0;
    int screenWidth;

    Context context;

    private void initFrameTicker() {
        frameTicker = new FrameTicker();
    }

    private void invalidateFrame() {
        postInvalidate();
    }

    private void startDecoder(InputStream is, PlayMode pm) {
        // Any earlier decoder is freed before it is replaced.
        if (decoder != null) {
            decoder.free();
            decoder = null;
        }
        decoder = new GifDecoder(is, this);
        decoder.setPlayMode(pm);
        decoder.start();
    }

    private void startDecoderFromBytes(byte data[], PlayMode pm) {
        if (decoder != null) {
            decoder.free();
            decoder = null;
        }
        decoder = new GifDecoder(data, this);
        decoder.setPlayMode(pm);
        decoder.start();
    }


    private void registerFrameTicker() {

        FrameDispatcher.getInstance().addCallback(frameTicker);
    }

    private void unregisterFrameTicker() {
        // Clearing paused here means the next registration starts in normal playing mode.
        paused = false;
        FrameDispatcher.getInstance().removeCallback(frameTicker);
    }

    /**
     * Called by the decoder. It switches onDraw to the exit slide and starts the 600 ms window
     * that FrameTicker measures.
     */
    public void onPauseRequested() {
        paused = true;
        pauseStartTime = System.currentTimeMillis();
    }

    public void onDecodeResult(boolean header, int frames) {
        // A failed header or a decoder already freed by detach is ignored.
        if (!header || decoder == null)
            return;

        // The branches treat frames 1 as the first frame being ready and -1 as decoding having
        // finished. SYNC_DECODER animates while decoding continues. WAIT_FINISH waits for -1 and
        // animates only when there is more than one frame. COVER first shows the cover image and
        // then behaves like WAIT_FINISH.
        switch (decodeMode) {
            case SYNC_DECODER:
                if (frames == 1) {
                    currentFrame = decoder.getCoverImage();
                    invalidateFrame();
                } else if (frames == -1) {
                    invalidateFrame();
                } else {
                    registerFrameTicker();
                }
                break;

            case WAIT_FINISH:
                if (frames == -1) {
                    if (decoder.getFrameCount() > 1) {
                        registerFrameTicker();
                    } else {
                        invalidateFrame();
                    }
                }
                break;

            case COVER:
                if (frames == 1) {
                    currentFrame = decoder.getCoverImage();
                    invalidateFrame();
                } else if (frames == -1) {
                    if (decoder.getFrameCount() > 1) {
                        registerFrameTicker();
                    } else {
                        invalidateFrame();
                    }
                }
                break;
        }
    }

    public GifView(Context context) {
        super(context);
        initFrameTicker();
        this.context = context;
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFrameTicker();
        this.context = context;
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFrameTicker();
        this.context = context;
    }

    /**
     * 从资源文件中解mgif图片出并播放。
     */
    public void playFromResource(int resId, PlayMode pm) {
        InputStream is = getResources().openRawResource(resId);
        startDecoder(is, pm);
    }

    /**
     * 从stream中解mgif图片出并播放。
     */
    public void playFromStream(InputStream is, PlayMode pm) {
        startDecoder(is, pm);
    }


    /**
     * 从bytes中解mgif图片出并播放。
     */
    public void playFromBytes(byte data[], PlayMode pm) {
        startDecoderFromBytes(data, pm);
    }

    /**
     * Centers the picture horizontally. For example, screenWidth 1080 and width 600 give
     * baseOffset 240. A size that is not positive still updates baseOffset but leaves the scaling
     * rect unset.
     */
    public void setFixedSize(int pictureWidth, int pictureHeight) {
        float width = (screenWidth - pictureWidth) / 2f;
        baseOffset = width;
        if (pictureWidth > 0 && pictureHeight > 0) {
            fixedWidth = pictureWidth;
            fixedHeight = pictureHeight;

            drawRect = new Rect();
            drawRect.left = 0;
            drawRect.top = 0;
            drawRect.right = pictureWidth;
            drawRect.bottom = pictureHeight;
        }
    }

    /**
     * 清除Cover状态
     */
    public void clearCover() {
        // Only the flag is reset. FrameTicker resumes posting invalidations on its next tick.
        if (coverShown) {
            coverShown = false;
            return;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // decoder is set to null before it is freed, so a later onDraw or onDecodeResult sees null
        // and returns.
        unregisterFrameTicker();

        GifDecoder g = decoder;
        decoder = null;
        if (g != null)
            g.free();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (decoder == null)
            return;

        int sc = canvas.getSaveCount();
        canvas.save(); // Save the current matrix and clip
        if (!paused) {
            GifFrame frame = decoder.getCurrentFrame();
            if (frame == null) {
                return;
            }
            long now = System.currentTimeMillis();
            // A frame advances only after its delay has passed. With a 100 ms delay and 20 ms
            // ticks, it changes about every fifth draw.
            if (now - lastFrameTime >= frame.delay) {
                frame = decoder.next();
                lastFrameTime = now;
            }
            currentFrame = frame.image;
            if (currentFrame == null)
                currentFrame = decoder.getCoverImage();
            if (currentFrame == null)
                return;
            // With screenWidth 1080 and baseOffset 240, the image is drawn at 1080, 980, 880 and
            // so on. At the tenth draw 1080 - 900 = 180 is clamped, so the image stays at 240.
            float left = screenWidth - drawOffset;
            if (left <= baseOffset) {
                left = baseOffset;
            }
            canvas.translate(left, getPaddingTop());
            drawOffset += SCROLL_STEP;
            if (fixedWidth == -1) {
                canvas.drawBitmap(currentFrame, 0, 0, null);
            } else {
                canvas.drawBitmap(currentFrame, null, drawRect, null);
            }
        } else {
            // The exit slide starts from baseOffset and moves SCROLL_STEP further left each paused
            // draw. For example, 240 - 100 gives 140 on the first paused draw.
            scrollOffset += SCROLL_STEP;
            canvas.translate(baseOffset - scrollOffset, getPaddingTop());
            if (currentFrame != null) {
                if (drawRect == null) {
                    canvas.drawBitmap(currentFrame, 0, 0, null);
                } else {
                    canvas.drawBitmap(currentFrame, null, drawRect, null);
                }
            }
        }
        canvas.restoreToCount(sc);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Setup the view's dimensions
        final int pleft = getPaddingLeft();
        final int pright = getPaddingRight();
        final int ptop = getPaddingTop();
        final int pbottom = getPaddingBottom();
        final int widthPadding = pleft + pright;
        final int heightPadding = ptop + pbottom;

        // Without a decoder, the content is measured as 1 by 1 pixel plus padding.
        final int framew = decoder == null ? 1 : decoder.width;
        final int frameh = decoder == null ? 1 : decoder.height;
        final int measuredFrameWidth = framew + widthPadding;
        final int measuredFrameHeight = frameh + heightPadding;

        // View dimensions from the frame size
        final int minw = Math.max(measuredFrameWidth, this.getSuggestedMinimumWidth());
        final int minh = Math.max(measuredFrameHeight, this.getSuggestedMinimumHeight());

        final int measuredWidth = resolveSize(minw, widthMeasureSpec);
        int measuredHeight = resolveSize(minh, heightMeasureSpec);

        // When the width is not AT_MOST and the decoder reports a width, the height follows the
        // GIF's aspect ratio and the content is scaled to fit. For example, a 200x100 GIF in a
        // 1000 px content width gets a height of 500, and setFixedSize(1000, 500) is called.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.AT_MOST) {
            if (decoder != null) {
                if (decoder.width > 0) {
                    measuredHeight = decoder.height * (measuredWidth - pleft - pright) / decoder.width;
                    setFixedSize(measuredWidth - pleft - pright, measuredHeight);

                    measuredHeight = measuredHeight + ptop + pbottom;
                }
            }
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * 强制转为封面状态
     */
    public void showCover() {
        // Setting coverShown stops FrameTicker from invalidating until clearCover is called.
        if (decoder == null)
            return;

        coverShown = true;
        currentFrame = decoder.getCoverImage();
        invalidate();
    }

    public void setGifImage(int id) {
        playFromResource(id, PlayMode.CONTINUOUS);
    }

    public void setGifImageType(DecodeMode type) {
        // The mode change is ignored once a decoder exists.
        if (decoder == null) {
            decodeMode = type;
        }
    }

    public void setOnGifPlayEndListener(OnGifPlayEndListener listener) {
        this.playEndListener = listener;
    }

    /**
     * screenWidth defaults to 0, and both baseOffset and the entry start position in onDraw are
     * computed from it.
     */
    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }


}
