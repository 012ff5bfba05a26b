/*
 * Builds and sends a group message from a circle to a fixed set of recipient ids, made of optional
 * text plus up to three gallery images. Recipients and the circle id come from the launch intent.
 * Pressing send posts the text first, if any. Its success then starts an image chain. Each round
 * encodes the head of imagePaths on an io thread, uploads it, sends the returned link as an image
 * message and removes that path, repeating until the queue is empty. The chain then broadcasts an
 * event and returns to the circle detail page. A failed request hides the spinner and shows a
 * retry dialog, with the unsent images still queued.
 */
package com.eldanex.finance.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.GroupMsgImgAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.databinding.ActivityGroupMsgEditBinding;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.helper.DialogUtils;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.finance.utils.ImageEngineProvider;
import com.eldanex.finance.widget.RecycleViewDivider;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.eldanex.module_common.utils.extension.ViewUtil;
import com.eldanex.module_common.utils.extension.CollectionExtKt;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 圈子群发消息编辑页面
 */
public class CircleGroupMsgEditActivity extends FinanceBaseActivity<ActivityGroupMsgEditBinding> implements OnItemClickListener, OnItemChildClickListener {

    /**
     * Appended to the current length to form the counter text, e.g. 57 typed characters shows
     * "57/200".
     */
    final String countSuffix = "/200";
    /**
     * Caps how many paths imagePaths holds. It hides the add button at the cap, rejects further
     * adds, and limits the picker to the slots still free.
     */
    final int maxImageCount = 3;
    /**
     * Ordered send queue and the adapter's backing list. Index 0 is always the next image to
     * upload, and it is removed only after its image message succeeds.
     */
    private final List<String> imagePaths = new ArrayList<>();
    /**
     * Recipient ids, filled once from the launch intent. They are sent with every text and image
     * message, and their count appears on the send button.
     */
    private final HashSet<Long> selectedUserIds = new HashSet<>();
    private GroupMsgImgAdapter imageAdapter;
    /**
     * Read from the "circlesId" extra, so it is 0 when that extra is absent.
     */
    private long circleId;
    private ProgressDialog progressDialog;
    private MessageDialog tipDialog;

    /**
     * Posts the typed text as chatType 1 to the same endpoint sendImageMessage uses with chatType
     * 2. On success it hands off to the image chain or, with no images, finishes.
     */
    private void sendTextMessage(String content) {
        showProgressDialog();
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("circlesId", circleId);
        // Each id is followed by a comma, e.g. ids 5 and 9 give "5,9," in HashSet iteration order.
        // The builder itself is put in the map.
        StringBuilder ids = new StringBuilder();
        for (Long value : selectedUserIds) {
            ids.append(value).append(",");
        }
        params.put("userIds", ids);
        params.put("content", content);
        params.put("chatType", 1);
        ApiClient.requestCircleCount(params, new RxSubscriber<Object>(activity, true) {
            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                dismissProgressDialog();
                showSendFailedDialog();
            }

            @Override
            public void onSuccess(Object o) {
                // Clearing the editor before the images go out means that after an image failure,
                // pressing send again sends only the remaining images and not the text.
                binding.contentEdit.setText("");
                if (imagePaths.size() > 0) {
                    sendImages();
                } else {
                    openCircleDetail();
                }
            }
        }, this);
    }

    /**
     * Keeps the adapter and the add button in step with imagePaths, e.g. 3 paths hide the button
     * and 2 show it. Call it after every change to the list.
     */
    private void refreshImageList() {
        imageAdapter.setList(imagePaths);
        if (imagePaths.size() >= maxImageCount) {
            ViewUtil.gone(binding.addPictureImage);
        } else {
            ViewUtil.visible(binding.addPictureImage);
        }
    }

    /**
     * The dialog is built once and reused. The isShowing check keeps repeated failures from
     * stacking copies.
     */
    private void showSendFailedDialog() {
        if (tipDialog == null) {
            tipDialog = new MessageDialog.Builder(activity).setMessage("消息发送失败, 请重新发送").setCancelButton("知道了", (dialog, which) -> {

            }).create();
        }
        if (!tipDialog.isShowing()) {
            DialogUtils.showDialog(activity, tipDialog);
        }
    }

    /**
     * Created once and shared by the text step and every image round. It is non-cancelable so send
     * cannot be pressed again mid-chain, and the shown code dismisses it only on failures and in
     * onDestroy.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("正在发送中.....");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * The extra keys here must match those read in setupWindowFeatures.
     */
    public static void start(Context context, long circleId, HashSet<Long> longHashSet) {
        Intent intent = new Intent(context, CircleGroupMsgEditActivity.class);
        intent.putExtra("circlesId", circleId);
        intent.putExtra("longHashSet", longHashSet);
        context.startActivity(intent);
    }

    // Uploads the first pending image as Base64 JPEG, then sends it as an image message
    private void sendImages() {
        showProgressDialog();
        // Bitmap decoding and Base64 encoding run on the io scheduler. The result arrives on the
        // main thread, where the upload request and the UI calls are made.
        Observable.create(this::emitFirstImagePath)
            .map(s -> {
                Bitmap bitmap = BitmapFactory.decodeFile(s);
                // The decoded dimensions become a suffix later appended to the uploaded link, e.g.
                // a 1080x720 photo gives "?size=1080x720".
                String sizeParam = "?size=" + bitmap.getWidth() + "x" + bitmap.getHeight();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);//参数100表示不压缩
                byte[] bytes = baos.toByteArray();
                // NO_WRAP keeps the encoded JPEG on a single line with no inserted line breaks.
                byte[] encode = Base64.encode(bytes, Base64.NO_WRAP);
                String string = new String(encode);
                return new EncodedImage(string, sizeParam);
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<EncodedImage>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                }

                @Override
                public void onNext(@NonNull EncodedImage encodedImage) {
                    HashMap<String, Object> params = RequestParams.getBaseParams();
                    params.put("fileString", encodedImage.base64Data);
                    params.put("fileName", "savephoto.jpg");
                    ApiClient.loadStringResult(params, new RxSubscriber<String>(activity) {
                        @Override
                        public void handleError(Throwable e) {
                            super.handleError(e);
                            dismissProgressDialog();
                            showSendFailedDialog();
                        }

                        @Override
                        public void onSuccess(String uri) {
                            // The message content is the returned link plus the size suffix, e.g.
                            // link + "?size=1080x720".
                            sendImageMessage(uri + encodedImage.sizeParam);
                        }
                    }, activity);
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    dismissProgressDialog();
                    showSendFailedDialog();
                }

                @Override
                public void onComplete() {
                }
            });
    }

    private void dismissTipDialog() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Ends a successful send by posting CodedValue 50 on the default EventBus and showing a toast.
     * If a CircleDetailActivity is already in the task, CLEAR_TOP with SINGLE_TOP removes the
     * activities above it, this page included, and delivers the intent to that instance.
     */
    private void openCircleDetail() {
        CodedValue<Integer> codedValue = new CodedValue<>(50);
        EventBus.getDefault().post(codedValue);
        ToastUtil.showToast("发送成功");
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(activity, CircleDetailActivity.class);
        intent.putExtra("circleId", circleId);
        activity.startActivity(intent);
    }

    /**
     * Rejects a send with neither images nor non-blank text. Otherwise non-empty text goes first
     * and the images follow from its success callback, or the image chain starts directly.
     */
    private void onSendClick(View v) {
        String content = binding.contentEdit.getText().toString();
        if (imagePaths.size() == 0 && StringUtils.isNullOrBlankString(content)) {
            ToastUtil.showToast("请选择图片或者编辑文字");
            return;
        }
        if (StringExtKt.isNotNullOrEmpty(content)) {
            sendTextMessage(content);
            return;
        }
        sendImages();
    }

    /**
     * Emits only the head path, so each sendImages call handles exactly one image.
     */
    private void emitFirstImagePath(ObservableEmitter<String> e) throws Exception {
        String s = imagePaths.get(0);
        e.onNext(s);
    }

    /**
     * Sends one uploaded image link as chatType 2. On success it pops the head of the queue and
     * either starts the next round or finishes, so images go out one at a time in list order.
     */
    private void sendImageMessage(String uri) {
        showProgressDialog();
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("circlesId", circleId);
        StringBuilder ids = new StringBuilder();
        for (Long value : selectedUserIds) {
            ids.append(value).append(",");
        }
        params.put("userIds", ids);
        params.put("content", uri);
        params.put("chatType", 2);
        ApiClient.requestCircleCount(params, new RxSubscriber<Object>(activity, true) {
            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                dismissProgressDialog();
                showSendFailedDialog();
            }

            @Override
            public void onSuccess(Object o) {
                imagePaths.remove(0);
                if (imagePaths.size() > 0) {
                    sendImages();
                } else {
                    openCircleDetail();
                }
            }
        }, this);
    }

    @Override
    protected void setupWindowFeatures(@Nullable Bundle savedInstanceState) {
        super.setupWindowFeatures(savedInstanceState);
        if (getIntent() != null) {
            circleId = getIntent().getLongExtra("circlesId", 0);
            // The cast trusts the extra written by start. A missing extra yields null, leaving the
            // recipient set empty.
            HashSet<Long> longArrayValue = (HashSet<Long>) getIntent().getSerializableExtra("longHashSet");
            if (longArrayValue != null) {
                selectedUserIds.addAll(longArrayValue);
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        binding.titleLayout.setRightLayoutClickListener(v -> onSendClick(v));
        int size = selectedUserIds.size();
        binding.titleLayout.setRightText("发送 (" + size + ")");
        binding.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only warns and does not truncate. The toast repeats on every edit while the
                // length is at or above 200.
                if (s.length() >= 200) {
                    ToastUtil.showToast("已达到最大输入字数");
                }
                binding.inputCountText.setText(StringExtKt.formatString("%d" + countSuffix, s.length()));
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, R.drawable.recycle_divider_40px));
        imageAdapter = new GroupMsgImgAdapter(activity);
        // Registers the delete icon so its taps reach onItemChildClick with the row position.
        imageAdapter.addChildClickViewIds(R.id.iv_delete);
        imageAdapter.setOnItemChildClickListener(this);
        binding.recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(this);
        binding.addPictureImage.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results are handled, and a cancelled or empty pick leaves the queue
        // unchanged.
        if (PictureConfig.CHOOSE_REQUEST == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (CollectionExtKt.isNotNullOrEmpty(selectList)) {
                List<String> strings = new ArrayList<>();
                for (LocalMedia localMedia : selectList) {
                    // The compressed copy is used because the picker is opened with compression
                    // on. These paths are what sendImages later decodes.
                    String compressPath = localMedia.getCompressPath();
                    strings.add(compressPath);
                }
                imagePaths.addAll(strings);
                refreshImageList();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_addPicture) {
            int size = imagePaths.size();
            // Picker size is limited to the remaining slots, e.g. with 1 image queued at most 2
            // more can be picked.
            if (size >= maxImageCount) {
                ToastUtil.showToast("最多上传3张照片");
                return;
            }
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngineProvider.getEngine())
                .maxSelectNum(maxImageCount - size)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isGif(false)
                .isCamera(true)
                .isZoomAnim(true)
                .isCompress(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing both dialogs on destroy keeps them from outliving their activity window.
        dismissProgressDialog();
        dismissTipDialog();
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The adapter shows the same list, so the row position indexes imagePaths directly.
        if (view.getId() == R.id.iv_delete) {
            imagePaths.remove(position);
            refreshImageList();
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

    }

    /**
     * Carries the Base64 JPEG and its size suffix from the io-thread map step to the main-thread
     * subscriber.
     */
    public static class EncodedImage {
        public String base64Data;
        public String sizeParam;

        public EncodedImage(String base64Data, String sizeParam) {
            this.base64Data = base64Data;
            this.sizeParam = sizeParam;
        }
    }
}
