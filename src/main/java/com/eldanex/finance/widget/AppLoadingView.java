/*
 * Overlays a loading, an error and an empty state on top of whatever this layout holds in XML, and
 * switches among them by changing their visibility. onFinishInflate inflates the three state
 * layouts, adds them as children 0, 1 and 2, and then binds their inner views, so every other
 * method depends on inflation having finished. A tap on the error area switches back to loading
 * and calls the LoadingHandler. A tap on the empty state's action text calls the EmptyHandler. The
 * loading and error children can be swapped out later, which relies on their fixed child indexes.
 */
package com.eldanex.finance.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.eldanex.finance.R;

/**
 * Intro: 全局loading view
 */
public class AppLoadingView extends FrameLayout {
    protected TextView loadingText;
    protected View errorContainer;
    private View loadingView;
    private View errorView;
    private View emptyView;
    private ImageView emptyImage;
    /**
     * Null until setLoadingHandler is called; taps on the error area do nothing while it is null.
     */
    private LoadingHandler loadingHandler;
    private EmptyHandler emptyHandler;
    public Context context;
    public TextView emptyText, emptyHandleText;

    public AppLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Looks up ids across this whole view, so it must run after the three state layouts have been
     * added; if two children share an id, the first match found is used.
     */
    private void bindViews(View view) {
        loadingText = view.findViewById(R.id.loading_text);
        errorContainer = view.findViewById(R.id.rl_error);
        emptyImage = view.findViewById(R.id.iv_empty);
        emptyHandleText = view.findViewById(R.id.tv_empty_handle);
        emptyText = view.findViewById(R.id.tv_empty);
        errorContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility switches to loading before the handler runs, so the handler can
                // immediately call showError or showContent again.
                if (loadingHandler != null) {
                    showLoading();
                    loadingHandler.handle();
                }
            }
        });
        emptyHandleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emptyHandler != null) {
                    emptyHandler.handle();
                }
            }
        });
    }

    public void setMessage(String message) {
        loadingText.setText(message);
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
    }

    /**
     * Same effect as setMessage followed by showLoading.
     */
    public void showLoadingWithMessage(String message) {
        loadingText.setText(message);
        loadingView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
    }

    /**
     * Leaves the empty view's visibility as it was, so an empty state shown earlier stays visible
     * alongside the error view.
     */
    public void showError() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }

    /**
     * hideAll, showContent and hide all end here; every state view is turned off, so the XML
     * content shows.
     */
    public void hideAll() {
        setEmptyVisible(false);
    }

    public void showContent() {
        hideAll();
    }

    public void hide() {
        hideAll();
    }

    public void showEmpty() {
        setEmptyVisible(true);
    }

    /**
     * Loading and error are hidden in both cases; only the empty view follows the flag.
     */
    public void setEmptyVisible(boolean isVisible) {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        if (isVisible) {
            emptyView.setVisibility(VISIBLE);
        } else {
            emptyView.setVisibility(GONE);
        }

    }

    /**
     * Shows the action text and the image together; setEmptyHandleString and setEmptyImg do the
     * same halves separately.
     */
    public void showEmptyHandle(String text, @DrawableRes int resId) {
        emptyHandleText.setVisibility(VISIBLE);
        emptyHandleText.setText(text);
        emptyImage.setVisibility(VISIBLE);
        emptyImage.setImageResource(resId);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated with a null root, so the root layout attributes in these XML files are dropped
        // and each state gets FrameLayout's default match-parent params when added.
        loadingView = inflate(context, R.layout.app_loading_layout, null);
        errorView = inflate(context, R.layout.app_error_layout, null);
        emptyView = inflate(context, R.layout.app_empty_layout, null);
        // This order fixes the indexes (0 loading, 1 error, 2 empty) that setLoadingView and
        // setLoadingErrorView replace by position.
        addView(loadingView);
        addView(errorView);
        addView(emptyView);
        // Loading starts visible, so the loading state shows until a state method runs.
        errorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        bindViews(this);
    }

    public void setEmptyHandleString(String handleString) {
        emptyHandleText.setVisibility(VISIBLE);
        emptyHandleText.setText(handleString);
    }

    public void setEmptyHandler(EmptyHandler handler) {
        emptyHandler = handler;
    }

    public void setEmptyImg(@DrawableRes int img) {
        emptyImage.setVisibility(VISIBLE);
        emptyImage.setImageResource(img);
    }

    /**
     * Unlike setEmptyText, also forces the text to be visible.
     */
    public void setEmptyString(String emptyString) {
        emptyText.setVisibility(VISIBLE);
        emptyText.setText(emptyString);
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    /**
     * Replaces child 1. The new view's click runs the handler before switching to loading, which
     * is the reverse of the order used by the built-in error container.
     */
    public void setLoadingErrorView(View view) {
        removeViewAt(1);
        errorView = view;
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingHandler != null) {
                    loadingHandler.handle();
                    showLoading();
                }
            }
        });
        addView(view, 1);
    }

    public void setLoadingHandler(LoadingHandler handler) {
        loadingHandler = handler;
    }

    /**
     * Replaces child 0 and makes the new view the one that showLoading and the hide methods
     * toggle.
     */
    public void setLoadingView(View view) {
        removeViewAt(0);
        loadingView = view;
        addView(view, 0);
    }

    public interface EmptyHandler {
        void handle();
    }

    public interface LoadingHandler {
        void handle();
    }
}
