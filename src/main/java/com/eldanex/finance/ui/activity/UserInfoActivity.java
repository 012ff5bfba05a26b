/*
 * Lets the signed-in user edit a nickname and avatar. loadData first fills the form from the
 * locally cached user record, then asks the server for a fresh one and overwrites both the cache
 * and the form. Tapping the icon opens an image picker with a square crop. The cropped file is
 * shown at once; on an io thread it is read into a bitmap, JPEG-encoded, Base64-encoded and
 * uploaded, and the returned URL is kept in avatarUrl. Saving from the title bar checks the
 * trimmed nickname length, then posts it together with avatarUrl if one is set.
 */
package com.eldanex.finance.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.InputFilter;
import android.util.Base64;
import android.view.View;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.LoadingSubscriber;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.NewUserInfo;
import com.eldanex.finance.bean.SimpleNewUserInfo;
import com.eldanex.finance.databinding.ActivityUserInfoBinding;
import com.eldanex.finance.network.glide.ImageLoader;
import com.eldanex.finance.utils.ImageEngineProvider;
import com.eldanex.finance.utils.LengthInputFilter;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.eldanex.module_common.utils.extension.CollectionExtKt;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;

public class UserInfoActivity extends FinanceBaseActivity<ActivityUserInfoBinding> {
    /**
     * Assigned only when an avatar upload succeeds, so it stays null until then. While it is null
     * or empty, submitUserInfo leaves the "face" key out and sends only the nickname.
     */
    private String avatarUrl;
    /**
     * The nickname bounds are inclusive and are measured with StringExtKt.calculateCharLength on the
     * trimmed text, not with String.length().
     */
    static final int MAX_NICKNAME_LENGTH = 20;
    static final int MIN_NICKNAME_LENGTH = 4;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Shows the cached record right away. The server refresh started below may later replace
        // these values.
        NewUserInfo userInfo = UserUtils.getUserInfo();
        if (userInfo != null) {
            binding.nicknameInput.setText(userInfo.nickname);
            // Puts the cursor after the last character of the prefilled nickname.
            binding.nicknameInput.setSelection(userInfo.nickname.length());
            binding.guaguaIdText.setText(userInfo.ggId);
            ImageLoader.loadImage(activity, userInfo.face, binding.userIcon, R.drawable.img_loading_header);
        }

        loadUserInfo();

    }

    private void loadUserInfo() {
        HashMap<String, Object> map = RequestParams.getBaseParams();
        ApiClient.getUserInfo(map, new LoadingSubscriber<SimpleNewUserInfo>(activity, false) {

            @Override
            public void onSuccess(SimpleNewUserInfo userInfo) {
                if (userInfo != null) {
                    // The fresh record is written to the cache before the views are updated, so
                    // other screens that read the cache see the same values.
                    UserUtils.saveUserInfo(userInfo);
                    binding.nicknameInput.setText(userInfo.nickname);
                    binding.nicknameInput.setSelection(userInfo.nickname.length());
                    binding.guaguaIdText.setText(userInfo.ggId);
                    ImageLoader.loadImage(activity, userInfo.face, binding.userIcon, R.drawable.img_loading_header);
                }
            }
        }, this);

    }

    @Override
    protected void initView() {
        super.initView();
        // Caps input at MAX_NICKNAME_LENGTH while typing. The minimum can only be checked at save
        // time, in validateAndSave.
        binding.nicknameInput.setFilters(new InputFilter[] { new LengthInputFilter(MAX_NICKNAME_LENGTH) });
        binding.titleLayout.setRightLayoutClickListener(v -> {
            validateAndSave(v);
        });
        binding.userIcon.setOnClickListener(this);
    }


    private void validateAndSave(View v) {
        // Both bounds are inclusive. A trimmed nickname measuring 3 is rejected, 4 through 20 are
        // accepted, and 21 is rejected. Surrounding spaces do not count toward the length.
        if (StringExtKt.calculateCharLength(binding.nicknameInput.getText().toString().trim()) < MIN_NICKNAME_LENGTH || StringExtKt.calculateCharLength(binding.nicknameInput.getText().toString().trim()) > MAX_NICKNAME_LENGTH) {
            ToastUtil.showToast(R.string.text_nickname_illegal);
            return;
        }

        submitUserInfo();

    }


    private void submitUserInfo() {
        // The value is trimmed again here, so the text that is sent and cached matches the text
        // that was validated.
        final String nickname = binding.nicknameInput.getText().toString().trim();

        HashMap<String, Object> map = RequestParams.getBaseParams();
        if (StringExtKt.isNotNullOrEmpty(avatarUrl)) {
            map.put("face", avatarUrl);
        }
        map.put("nickname", nickname);
        ApiClient.modifyUserInfo(map, new LoadingSubscriber<Object>(activity, true) {

            @Override
            public void onSuccess(Object o) {
                // Only the nickname is written back to the cache on success; the avatar URL is not
                // stored locally here.
                UserUtils.saveNickname(nickname);
                ToastUtil.showToast(R.string.text_modify_success);
                finish();
            }
        }, this);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code used when opening the gallery
        if (resultCode == RESULT_OK && requestCode == 188) {
            // Only the first selected item is used, matching the single-selection picker set up in
            // onClick.
            List<LocalMedia> pictureList = PictureSelector.obtainMultipleResult(data);
            if (CollectionExtKt.isNotNullOrEmpty(pictureList)) {
                final LocalMedia localMedia = pictureList.get(0);
                if (localMedia != null) {
                    String path = localMedia.getPath();
                    String compressPath = localMedia.getCompressPath();
                    String cutPath = localMedia.getCutPath();
                    LogUtils.logInfo("path=" + path + "|compressPath=" + compressPath + "|cutPath=" + cutPath);

                    // The crop path is used because the picker is opened with cropping enabled.
                    // The local preview is shown at once and does not wait for the upload to
                    // finish.
                    uploadAvatar(cutPath);
                    ImageLoader.loadLocalImage(activity, cutPath, binding.userIcon);
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int vId = v.getId();
        if (vId == R.id.iv_user_icon) {
            // Opens the gallery for images only, with GIFs excluded and the camera allowed.
            // Exactly one image must be picked, and it is cropped to a 1:1 frame of 640 by 640
            // with rotation off, then compressed. The result comes back through onActivityResult
            // under request code 188.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(ImageEngineProvider.getEngine())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(1)
                    .isPreviewImage(true)
                    .isGif(false)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .isEnableCrop(true)
                    .isCompress(true)
                    .minimumCompressSize(100)
                    .cropImageWideHigh(640, 640)
                    .withAspectRatio(1, 1)
                    .rotateEnabled(false)
                    .forResult(188);
        }
    }

    private void uploadAvatar(String path) {
        // The source emits the path once. The map step does the bitmap decoding and Base64 work on
        // Schedulers.io(), and onNext runs on the main thread, where it starts the network upload.
        Observable.<String>create(emitter -> {
                    emitter.onNext(path);
                })
                .map(imagePath -> encodeImageToBase64(imagePath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String uploadString) {
                        HashMap<String, Object> params = RequestParams.getBaseParams();
                        params.put("fileString", uploadString);
                        // The file name is the current time in milliseconds followed by a fixed
                        // suffix, so uploads made at different moments get different names.
                        params.put("fileName", System.currentTimeMillis() + "savephoto.jpg");
                        ApiClient.uploadImage(params, new RxSubscriber<String>(activity) {
                            @Override
                            public void handleError(Throwable e) {
                                super.handleError(e);
                                // A failed network upload shows the same message as a failed
                                // encoding in onError.
                                ToastUtil.showToast("上传头像失败请重试");
                            }

                            @Override
                            public void onSuccess(String url) {
                                // This is the only assignment to avatarUrl. A save made before
                                // this callback runs sends the previous URL, or no "face" key at
                                // all.
                                avatarUrl = url;
                            }
                        }, activity);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any exception thrown while decoding or encoding in the map step ends up
                        // here.
                        LogUtils.logInfo("encode avatar failed: " + e);
                        ToastUtil.showToast("上传头像失败请重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private String encodeImageToBase64(String path) throws Exception {
        // This call runs inside the map step of uploadAvatar, which subscribes on Schedulers.io(),
        // so the load and its get() happen off the main thread. Any exception it throws reaches
        // the Observer's onError.
        final Bitmap bitmap = (Bitmap) Glide.G(activity).v().r(path).q(DiskCacheStrategy.NONE).G0(true).y1().get();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 applies the least JPEG compression. The picker has already limited the image
        // to 640 by 640.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageByte = baos.toByteArray();
        // NO_WRAP leaves out line breaks, so the whole image becomes a single unbroken string for
        // the "fileString" field.
        byte[] encode = Base64.encode(imageByte, Base64.NO_WRAP);

        String encodeString = new String(encode);

        return encodeString;
    }


}
