/*
 * Supplies images for Html-rendered text in a TextView. getDrawable returns an empty placeholder
 * at once and starts an AsyncTask that fetches the source (resolved against an optional base URI),
 * decodes it, can re-encode it as JPEG, and works out a scale. When the task finishes, it points
 * the placeholder at the loaded drawable, resizes it, and resets the TextView's text so the layout
 * is redone. The task holds the placeholder, the getter, the view and its resources only weakly,
 * so it does not itself keep them alive.
 */
package com.eldanex.finance.room.chatmsg;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URL;

public class HtmlImageGetter implements Html.ImageGetter {

	/**
	 * When set, each image source is resolved against it, so relative paths in the HTML work. When
	 * null, each source has to be a full URI.
	 */
	private URI baseUri;
	private TextView textView;
	/**
	 * When true, loadDirect scales images to the view's width. The compressed path ignores this
	 * and always fits the width.
	 */
	private boolean fitWidth;
	private boolean compress = false;
	/**
	 * JPEG quality, from 0 to 100, used only while compress is true.
	 */
	private int compressQuality = 50;

	public HtmlImageGetter(TextView t) {
		this.textView = t;
		this.fitWidth = false;
	}

	/**
	 * Whether to compress the image or not.
	 * 
	 * @param compress
	 *            the image if true.
	 */
	public void setCompress(boolean compress) {
		// Resets the quality to 50 even if setCompressConfig set another value earlier.
		setCompressConfig(compress, 50);
	}

	/**
	 * Whether to compress the image or not.
	 * 
	 * @param compress
	 *            the image if true.
	 * @param quality
	 *            the quality of compressed image.
	 */
	public void setCompressConfig(boolean compress, int quality) {
		this.compress = compress;
		this.compressQuality = quality;
	}

	@Override
	public Drawable getDrawable(String source) {
		// Html needs a drawable right away, so an empty placeholder is returned now and filled in
		// later. The current fitWidth, compress and quality values are copied into the task, so
		// setter calls made after this point don't affect this load.
		DelegatingDrawable d = new DelegatingDrawable();

		new ImageLoadTask(d, this, textView, fitWidth, compress, compressQuality).execute(source);

		return d;
	}

	/**
	 * Leaves fitWidth at false. URI.create throws IllegalArgumentException for a malformed base
	 * string.
	 */
	public HtmlImageGetter(TextView t, String baseUriString) {
		this.textView = t;

		if (baseUriString != null) {
			baseUri = URI.create(baseUriString);
		}
	}

	public HtmlImageGetter(TextView t, String baseUriString, boolean fitWidth) {
		this.textView = t;
		this.fitWidth = fitWidth;

		if (baseUriString != null) {
			baseUri = URI.create(baseUriString);
		}
	}

	private static class ImageLoadTask extends AsyncTask<String, Void, Drawable> {

		/**
		 * Weak references, so a pending task does not keep these objects alive.
		 */
		private final WeakReference<DelegatingDrawable> placeholderRef;
		private final WeakReference<HtmlImageGetter> imageGetterRef;
		private final WeakReference<View> viewRef;
		private final WeakReference<Resources> resourcesRef;
		private String lastSource;
		/**
		 * Set during the background load and reused in onPostExecute, so the placeholder gets the
		 * same bounds as the loaded drawable.
		 */
		private float scale;
		private boolean fitWidth;
		private boolean compress = false;
		private int quality = 50;

		public ImageLoadTask(DelegatingDrawable placeholder, HtmlImageGetter imageGetter, View view, boolean fitWidth, boolean compress, int quality) {
			this.placeholderRef = new WeakReference<>(placeholder);
			this.imageGetterRef = new WeakReference<>(imageGetter);
			this.viewRef = new WeakReference<>(view);
			this.resourcesRef = new WeakReference<>(view.getResources());
			this.fitWidth = fitWidth;
			this.compress = compress;
			this.quality = quality;
		}

		private InputStream openStream(String source) throws IOException {
			HtmlImageGetter imageGetter = imageGetterRef.get();
			// Once the getter has been collected, there is no base URI left to resolve against, so
			// null is returned instead of a stream.
			if (imageGetter == null) {
				return null;
			}

			// Without a base, the source has to be a complete URI, or URI.create throws. Either
			// way the loaders catch the failure and return null.
			URI uri = imageGetter.baseUri != null
					? imageGetter.baseUri.resolve(source) : URI.create(source);
			URL url = uri.toURL();
			// If getContent does not yield a stream, the ClassCastException is caught by the
			// loaders, and the load also ends in null.
			return (InputStream) url.getContent();
		}

		private float bitmapScale(Bitmap bitmap) {
			View v = viewRef.get();

			if (v == null) {
				return 1f;
			} else {
				// Fits the width: a view 1080 pixels wide and a bitmap 540 pixels wide give 2.0,
				// which doubles both sides. Unlike drawableScale, this ignores fitWidth.
				return (float) v.getWidth() / bitmap.getWidth();
			}
		}

		private float drawableScale(Drawable drawable) {
			View v = viewRef.get();
			float scale = 1;
			if (fitWidth && v != null) {
				// Applies only with fitWidth and a live view. For example, a view width of 600
				// over an intrinsic width of 300 gives a scale of 2.
				scale = (float) v.getWidth() / (float) drawable.getIntrinsicWidth();
			}
			return scale;
		}

		@Override
		protected Drawable doInBackground(String... params) {
			lastSource = params[0];
			// If the resources have been collected, nothing loads and onPostExecute receives null,
			// which leaves the placeholder empty.
			if (resourcesRef.get() != null) {
				if (compress) {
					// compress picture
					return loadCompressed(resourcesRef.get(), lastSource);
				} else {
					// not compress
					return loadDirect(resourcesRef.get(), lastSource);
				}
			}
			return null;
		}

		public Drawable loadCompressed(Resources resources, String source) {
			try {
				InputStream is = openStream(source);
				// Decodes once, writes the bitmap out as JPEG at the set quality, then decodes
				// those bytes again. The first bitmap is recycled once its bytes are written.
				Bitmap temp = new BitmapDrawable(resources, is).getBitmap();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				temp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
				temp.recycle();
				is.close();

				Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
				baos.close();

				// the compressed image always fits the width of view
				scale = bitmapScale(bitmap);

				// create drawable
				Drawable drawable = new BitmapDrawable(resources, bitmap);
				// The bounds are the intrinsic size times the scale, so the image spans the view's
				// width.
				drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * scale),
						(int) (drawable.getIntrinsicHeight() * scale));
				return drawable;
			} catch (Exception e) {
				// Any failure while fetching, decoding or re-encoding becomes null, which
				// onPostExecute ignores.
				return null;
			}
		}

		public Drawable loadDirect(Resources resources, String source) {
			try {
				InputStream is = openStream(source);
				Drawable drawable = new BitmapDrawable(resources, is);
				// openStream returns null when the getter is gone, so the stream is closed only if
				// one exists.
				if (is != null) {
					is.close();
				}

				// the image should fit the width of view or not
				scale = drawableScale(drawable);

				drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * scale),
						(int) (drawable.getIntrinsicHeight() * scale));
				return drawable;
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(Drawable drawable) {
			// A failed load leaves the placeholder empty, at the bounds it started with.
			if (drawable == null) {
				return;
			}

			DelegatingDrawable placeholder = placeholderRef.get();

			if (placeholder == null) {
				return;
			}

			// resize placeholder
			placeholder.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * scale),
					(int) (drawable.getIntrinsicHeight() * scale));
			// Html keeps the placeholder, not the loaded drawable, so the placeholder is what has
			// to take the new size and hold the image.
			placeholder.drawable = drawable;

			HtmlImageGetter imageGetter = imageGetterRef.get();

			if (imageGetter == null) {
				return;
			}

			// update layout
			imageGetter.textView.invalidate();
			// Setting the text to itself makes the TextView lay out its spans again, so the
			// placeholder's new bounds take effect.
			imageGetter.textView.setText(imageGetter.textView.getText());
		}
	}
}
