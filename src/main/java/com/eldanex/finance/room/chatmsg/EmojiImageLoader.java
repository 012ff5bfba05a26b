/*
 * Lets a remote image be embedded in a TextView's text before it has loaded. load returns an empty
 * DelegatingDrawable right away and starts LoadTask, which fetches a bitmap through Glide in the
 * background. On the main thread the task sizes the image to the configured height while keeping
 * its aspect ratio, plugs it into the placeholder and re-sets the view's text so the span is laid
 * out again.
 */
package com.eldanex.finance.room.chatmsg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class EmojiImageLoader
{

    private Context context;
    private TextView textView;
    /**
     * Target display height in pixels.
     */
    private int size;

    public EmojiImageLoader(TextView textView, Context context, int size)
    {
        this.textView = textView;
        this.context = context;
        this.size = size;
    }

    public Drawable load(String url)
    {
        // Starts with empty bounds, so it takes no space in the text until loading completes.
        DelegatingDrawable drawable = new DelegatingDrawable();

        new LoadTask(context, url, drawable).execute(textView);
        return drawable;
    }

    public class LoadTask extends AsyncTask<TextView, Void, Bitmap>
    {

        private Context context;
        private String url;
        private DelegatingDrawable target;
        private TextView view;

        public LoadTask(Context context, String url, DelegatingDrawable target)
        {
            this.context = context;
            this.url = url;
            this.target = target;
        }

        @Override
        protected Bitmap doInBackground(TextView... textViews)
        {
            this.view = textViews[0];
            try
            {
                // get() blocks this background thread; the request size is three times size, e.g.
                // 60 by 60 for size 20.
                return Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .submit(size * 3, size * 3)
                        .get();
            }
            catch (Exception e)
            {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                // A failed fetch leaves bitmap null; the resulting exception is swallowed and the
                // placeholder stays empty.
                if (view != null)
                {
                    // Example: a 120x60 bitmap gives rate 2.0, so with size 20 both drawables get
                    // bounds 40 by 20.
                    float rate = bitmap.getWidth() * 1.0f / bitmap.getHeight();
                    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    drawable.setBounds(0, 0, (int) (size * rate), size);
                    target.setBounds(0, 0, (int) (size * rate), size);
                    target.drawable = drawable;
                    target.invalidateSelf();
                    // 重新设置文本以刷新显示
                    view.setText(view.getText());
                }
            }
            catch (Exception e)
            {
            }
        }

    }

}
