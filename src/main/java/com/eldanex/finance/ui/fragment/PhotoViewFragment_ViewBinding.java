/*
 * Looks up a ProgressBar and a PhotoView in a fragment's layout, stores them in its fields and
 * clears those fields once on unbind; a second unbind throws IllegalStateException.
 */
package com.eldanex.finance.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanex.finance.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewFragment_ViewBinding implements Unbinder {
    private PhotoViewFragment target;

    @UiThread
    public PhotoViewFragment_ViewBinding(PhotoViewFragment target, View source) {
        this.target = target;

        // Either lookup throws IllegalStateException, naming the field, if the id is missing or
        // the view has another class.
        target.mLoadingDialog = Utils.findRequiredViewAsType(source, R.id.loading_dialog, "field 'mLoadingDialog'", ProgressBar.class);
        target.mImgBig = Utils.findRequiredViewAsType(source, R.id.img_big, "field 'mImgBig'", PhotoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingDialog = null;
        target.mImgBig = null;
    }
}
