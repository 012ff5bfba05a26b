/*
 * Image picker that shows a four-column grid of local images and returns the chosen paths. On
 * start it fills previewItems with up to 100 of the most recently modified jpg, jpeg and png
 * images from MediaStore. Choosing a folder in AlbumPathPickerDialog replaces that list with the
 * folder's image files. The same list holds the selection state: checkbox taps flip items up to
 * maxSelectCount, and a tap on an item opens a full view. "完成" returns the checked paths in list
 * order under "photos". The title's arrow icon switches while the folder dialog is open and
 * switches back when it is dismissed.
 */
package com.eldanex.finance.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.AlbumPreviewAdapter;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.AlbumPathPreviewItem;
import com.eldanex.finance.databinding.ActivityAlbumpreviewBinding;
import com.eldanex.finance.ui.dialog.AlbumPathPickerDialog;
import com.eldanex.finance.widget.GridSpacingItemDecoration;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.module_common.utils.extension.DensityUtilKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 页面介绍：相册选择界面
 */
public class AlbumPreviewActivity extends FinanceBaseActivity<ActivityAlbumpreviewBinding> implements AlbumPathPickerDialog.OnPathSelectedListener, DialogInterface.OnDismissListener {

    /**
     * Extra with the number of images that may still be picked; initView uses 3 when it is absent.
     */
    public static final String EXTRA_MAX_LEFT = "maxLeft";
    /**
     * Declared but not read in this class.
     */
    public static final String EXTRA_PATH = "path";

    private AlbumPreviewAdapter adapter;
    private final String placeholder = "";
    private AlbumPathPickerDialog folderDialog;
    private int maxSelectCount;
    /**
     * Backs the adapter and the selection state; adapter positions are used as indexes into it, so
     * it must match what was last passed to setList.
     */
    private final List<AlbumPathPreviewItem> previewItems = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        if (getIntent() != null) {
            maxSelectCount = getIntent().getIntExtra(EXTRA_MAX_LEFT, 3);
        }
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(4, DensityUtilKt.dp2px(2), false);
        binding.recyclerView.addItemDecoration(itemDecoration);
        adapter = new AlbumPreviewAdapter(activity);
        // Taps on the checkbox go to the child-click listener (toggle); taps elsewhere on a cell
        // go to the item-click listener (preview).
        adapter.addChildClickViewIds(R.id.cb_select);//CheckBox点击
        binding.recyclerView.setAdapter(adapter);//设置适配器
        adapter.setOnItemChildClickListener((clickedAdapter, view, position) -> toggleSelection(clickedAdapter, view, position));
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> openPreview(clickedAdapter, view, position));
        binding.tvTitleName.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        binding.tvPreview.setOnClickListener(this);
        binding.tvComplete.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        loadImages();
    }

    private void loadImages() {
        // Caps the gallery list at the 100 newest images.
        queryGalleryImages(100);
        adapter.setList(previewItems);
    }

    private void queryGalleryImages(int max) {
        try {
            Uri mUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver mContentResolver = getContentResolver();
            //只查询jpg、jpeg和png的图片
            String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE
                    + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";
            // One argument for each of the three OR'd MIME_TYPE conditions, in the same order.
            String[] selectionArgs = new String[]{"image/jpg", "image/jpeg", "image/png"};
            //按修改日期排列
            String orderBy = MediaStore.Images.Media.DATE_MODIFIED;
            Cursor cursor = mContentResolver.query(mUri, new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs, orderBy);
            if (cursor != null) {
                //按修改日期递增排列，从最后开始遍历
                if (cursor.moveToLast()) {
                    previewItems.clear();
                    // The row is added before the size is checked, so with max 100 and 250
                    // matching rows exactly the 100 newest are read.
                    do {
                        String path = cursor.getString(0);
                        AlbumPathPreviewItem imageItem = new AlbumPathPreviewItem(path, false);
                        previewItems.add(imageItem);
                    } while (previewItems.size() < max && cursor.moveToPrevious());
                }
                cursor.close();
            }
        } catch (Exception e){
            // Any failure is only logged; items added before it remain, and loadImages still hands
            // the list to the adapter.
            e.printStackTrace();
        }

    }

    /**
     * 点击打开图片预览界面
     */
    private void openPreview(BaseQuickAdapter<?, ?> clickedAdapter, View view, int position) {
        AlbumPathPreviewItem imageItem = (AlbumPathPreviewItem) clickedAdapter.getData().get(position);
        // Opens a single-image viewer at index 0, passing this class's simple name as the source
        // type.
        PhotoViewActivity.startWithFromType(activity, new String[]{imageItem.path}, 0, AlbumPreviewActivity.class.getSimpleName());
    }

    /**
     * 点击切换选择状态
     */
    private void toggleSelection(BaseQuickAdapter<?, ?> clickedAdapter, View view, int position) {
        if (view.getId() == R.id.cb_select) {
            if (previewItems.size() > 0) {
                // The limit is checked only when an item is being checked; unchecking is always
                // allowed.
                if (!previewItems.get(position).isChecked) {
                    int selectedNumber = 0;
                    for (int i = 0; i < previewItems.size(); i++) {
                        AlbumPathPreviewItem previewItem = previewItems.get(i);
                        if (previewItem.isChecked) {
                            selectedNumber++;
                        }
                    }
                    // E.g. with maxSelectCount 3 and three items already checked, a fourth tap
                    // unticks the box the user just ticked, shows the toast and leaves the item
                    // unchecked.
                    if (selectedNumber >= maxSelectCount) {
                        ((CheckBox)view).setChecked(false);
                        ToastUtil.showToast("您最多还能添加" + maxSelectCount + "张图片");
                        return;
                    }
                }
                // Flips the stored state and redraws only that cell so the checkbox follows the
                // list.
                previewItems.get(position).isChecked = !previewItems.get(position).isChecked;
                this.adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * The caller gets "photos" back in onActivityResult under the given request code.
     */
    public static void start(Activity context, int maxLeft, int requestCode) {
        Intent intent = new Intent(context, AlbumPreviewActivity.class);
        intent.putExtra(EXTRA_MAX_LEFT, maxLeft);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 选择文件夹回调
     */
    @Override
    public void onPathSelected(String path) {
        if (path != null) {
            scanFolder(path);
            // The last path segment becomes the title, e.g. "/sdcard/DCIM/Camera" shows "Camera".
            String folderName = path.substring(path.lastIndexOf(File.separator) + 1);
            binding.tvTitleName.setText(folderName);
            adapter.setList(previewItems);
        }
    }

    private void scanFolder(String folderPath) {
        String[] nameList = new File(folderPath).list();
        // File.list gives null when the path is not a readable directory; in that case, or for an
        // empty folder, the old list is kept but the title still changes.
        if (nameList == null || nameList.length == 0) {
            return;
        }
        previewItems.clear();
        // Walks File.list's order backwards and keeps every matching file with no cap; earlier
        // selections are lost because new items start unchecked.
        for (int i = nameList.length - 1; i >= 0; i--) {
            String name = nameList[i];
            if (isImageFile(name)) {
                AlbumPathPreviewItem albumPathPreviewItem = new AlbumPathPreviewItem(folderPath +
                        File.separator + name, false);
                previewItems.add(albumPathPreviewItem);
            }
        }
    }

    /**
     * The suffix match is case-sensitive, so names such as "IMG.JPG" are skipped.
     */
    public boolean isImageFile(String path) {
        return path.endsWith(".jpg")
                || path.endsWith(".jpeg")
                || path.endsWith(".png");
    }

    @Override
    public void onPreviewShown() {
        // Switches the title arrow to the close icon while the dialog is open; onDismiss switches
        // it back.
        binding.tvTitleName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_close_tag, 0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.tv_preview == id || R.id.tv_title_name == id) {
            // The dialog is built once, wired to this activity for path and dismiss callbacks, and
            // reused.
            if (folderDialog == null) {
                folderDialog = new AlbumPathPickerDialog(activity);
                folderDialog.setListener(this);
                folderDialog.setCanceledOnTouchOutside(true);
                folderDialog.setOnDismissListener(this);
            }
            folderDialog.show();
        } else if (R.id.tv_complete == id) {
            // With an empty list the button does nothing and the page stays open.
            if (previewItems.size() > 0) {
                List<Integer> selectedList = new ArrayList<>();
                for (int i = 0; i < previewItems.size(); i++) {
                    AlbumPathPreviewItem previewItem = previewItems.get(i);
                    if (previewItem.isChecked) {
                        selectedList.add(i);
                    }
                }
                String[] photos = null;
                if (selectedList.size() > 0) {
                    photos = new String[selectedList.size()];
                    for (int i = 0; i < selectedList.size(); i++) {
                        photos[i] = previewItems.get(selectedList.get(i)).path;
                    }
                }
                // With nothing checked the page closes without setting a result.
                if (photos != null) {
                    Intent intent = new Intent();
                    intent.putExtra("photos", photos);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        } else if (R.id.tv_cancel == id) {
            // A first press only closes an open folder dialog; a second press leaves the page.
            if (folderDialog != null && folderDialog.isShowing()) {
                folderDialog.dismiss();
                return;
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity.
        if (folderDialog != null && folderDialog.isShowing()) {
            folderDialog.dismiss();
            folderDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        binding.tvTitleName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_show_tag, 0);
    }
}
