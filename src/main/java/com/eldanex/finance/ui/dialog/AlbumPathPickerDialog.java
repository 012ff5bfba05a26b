/*
 * Lets the user pick a photo folder from a full-screen dialog. On creation it queries MediaStore
 * for JPEG and PNG images. It collapses the results into one entry per parent directory, with an
 * image count and a preview path for each, and loads them into a vertical list. Picking an entry
 * reports the folder path through OnPathSelectedListener and closes the dialog. The same listener
 * is told when the dialog is shown. The listener is optional, and every callback checks it for
 * null.
 */
package com.eldanex.finance.ui.dialog;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.AlbumPathPreviewAdapter;
import com.eldanex.finance.base.BaseDialog;
import com.eldanex.finance.bean.AlbumPreviewItem;
import com.eldanex.finance.databinding.DialogAlbumpreviewPathBinding;
import com.eldanex.lib_base.util.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

public class AlbumPathPickerDialog extends BaseDialog {
    private final Context context;
    /**
     * Set in onCreate. setupViews and loadAlbums both read it, so neither may run before
     * inflation.
     */
    private DialogAlbumpreviewPathBinding binding;
    private AlbumPathPreviewAdapter adapter;
    private OnPathSelectedListener listener;

    public AlbumPathPickerDialog(@NonNull Context context) {
        super(context, R.style.DialogWithShadowTopIn);
        this.context = context;
    }

    /**
     * Walks the directory listing from the end and returns the absolute path of the first
     * image-named file it finds. That is the last image in whatever order listFiles returns. It
     * gives null when there is no image or when listFiles returns null, for example when the path
     * is not a readable directory.
     */
    private String findLastImagePath(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = files.length - 1; i >= 0; i--) {
                File child = files[i];
                if (isImageFile(child.getName())) {
                    return child.getAbsolutePath();
                }
            }
        }
        return null;
    }

    /**
     * Counts image-named files directly inside the folder, without recursing. An unreadable folder
     * counts as 0.
     */
    private int countImages(File file) {
        int imageCount = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                if (isImageFile(child.getName())) {
                    imageCount++;
                }
            }
        }
        return imageCount;
    }



    /**
     * The query sorts by DATE_MODIFIED ascending and is read from the last row backwards, so
     * folders appear newest first. Example: rows a/1.jpg, b/2.png, a/3.jpg in that order yield a
     * then b. a/3.jpg is read first and adds a, b/2.png adds b, and a/1.jpg is skipped by the set.
     * The method returns null if the cursor is null or has no rows, and a list otherwise.
     */
    private ArrayList<AlbumPreviewItem> queryAlbums() {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = context.getContentResolver();
        //只查询jpg和png的图片
        Cursor mCursor = mContentResolver.query(mImageUri, new String[]{
                        MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpg", "image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
        ArrayList<AlbumPreviewItem> list = null;
        if (mCursor != null) {
            if (mCursor.moveToLast()) {
                HashSet<String> set = new HashSet<>();
                list = new ArrayList<>();
                do {
                    String path = mCursor.getString(0);
                    File parentFile = new File(path).getParentFile();
                    // A stored path with no parent directory throws NullPointerException here.
                    // This ends the whole query, and the cursor is left open.
                    Objects.requireNonNull(parentFile);
                    String pathName = parentFile.getAbsolutePath();
                    // The set keeps each folder to one entry. Counting and the preview lookup list
                    // the directory from disk, not from the cursor.
                    if (!set.contains(pathName)) {
                        int imageCount = countImages(parentFile);
                        String lastImagePath = findLastImagePath(parentFile);
                        AlbumPreviewItem albumPreviewItem = new AlbumPreviewItem(pathName, imageCount, lastImagePath);
                        list.add(albumPreviewItem);
                        set.add(pathName);
                    }
                } while (mCursor.moveToPrevious());
            }
            mCursor.close();
        }

        return list;
    }

    private void loadAlbums() {
        ArrayList<AlbumPreviewItem> albumPreviewItems = queryAlbums();
        // May pass null when no images matched. The adapter then receives no items.
        adapter.setList(albumPreviewItems);
    }

    private void setupViews() {
        binding.rlTitle.setOnClickListener(this::onCloseClick);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new AlbumPathPreviewAdapter(context);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onAlbumClick);
    }

    private void onCloseClick(View view) {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * The listener gets the folder's absolute path. The dialog closes even when no listener is
     * set.
     */
    private void onAlbumClick(BaseQuickAdapter adapter, View view, int position) {
        AlbumPreviewItem albumPreviewItem = (AlbumPreviewItem)adapter.getData().get(position);
        if (listener != null) {
            listener.onPathSelected(albumPreviewItem.pathName);
        }
        dismiss();
    }

    @Override
    public void onContentSet() {
        // Fills the screen and anchors the window to the bottom of the display.
        setWindowLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
    }


    /**
     * The check is a case-sensitive suffix test, so "IMG.JPG" does not count. countImages and
     * findLastImagePath therefore only see lowercase extensions, even though the query already
     * filtered by MIME type.
     */
    public boolean isImageFile(String filePath) {
        return filePath.endsWith(".jpg") || filePath.endsWith(".jpeg") || filePath.endsWith(".png");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogAlbumpreviewPathBinding.inflate(AppContext.getLayoutInflater());
        // Must run before loadAlbums, because it creates the adapter that loadAlbums fills.
        setupViews();
        setContentView(binding.getRoot());
        loadAlbums();
    }

    public void setListener(OnPathSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // onPreviewShown fires after the base show returns, on every show, not only the first.
        super.show();
        if (listener != null) {
            listener.onPreviewShown();
        }
    }

    public interface OnPathSelectedListener {
        void onPathSelected(String path);
        void onPreviewShown();
    }

}
