/*
 * Collects a feedback form: one of four category chips, a content field with a 1000-character
 * counter, an optional contact field, and up to three images chosen with PictureSelector. Chosen
 * image paths build up in photoPaths. That list feeds the horizontal PhotoAdapter and decides
 * whether the add button shows, and deleting an item shrinks it and brings the button back. On
 * submit, onClick checks the category and the content, then submitSuggestion encodes the images on
 * an io thread and posts them with the form fields on the main thread. onSaveInstanceState and
 * onPostCreate carry the form across recreation, and onPostCreate uses photoAdapter, so initView
 * must have created it first.
 */
package com.eldanex.finance.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.databinding.ActivitySuggestionsBinding;
import com.eldanex.finance.utils.PictureImageEngineProvider;
import com.eldanex.finance.widget.RecycleViewDivider;
import com.eldanex.module_common.toast.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈
 */

public class SuggestionsActivity extends FinanceBaseActivity<ActivitySuggestionsBinding> {

    /**
     * Appended to the current length in the counter under the content field, e.g. 12 typed
     * characters show as 12/1000.
     */
    final String maxLengthSuffix = "/1000";
    /**
     * Category labels: the selected one is sent as f_type and saved under suggestionsType, and
     * onPostCreate compares the saved string against each of these to recolour a chip.
     */
    final String typeLive = "视频直播";
    final String typeViewpoint = "图文观点";
    final String typeCharge = "元宝充值";
    final String typeOthers = "其他";
    /**
     * Upper bound on attached images, used both to hide the add button and to cap how many the
     * picker may return.
     */
    private final int maxPhotos = 3;
    /**
     * 建议类型
     */
    private String suggestionsType = "";
    /**
     * 本地图片
     */
    private final ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * 相册适配器
     */
    private PhotoAdapter photoAdapter;
    /**
     * 建议分类
     */
    private final HashMap<Integer, TextView> typeViews = new HashMap<>();
    /**
     * Created on the first submit and reused for later ones; it is dismissed by the request's
     * finish hook or by onError.
     */
    private ProgressDialog progressDialog;

    /**
     * Shows a spinner that cannot be cancelled, turns photoPaths into one string on an io thread,
     * then sends the form from the main thread.
     */
    private void submitSuggestion() {

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("正在上传中.....");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.show();
        // emitPhotoPaths emits the list once and never completes, so each submit yields one
        // onNext; the map below runs on the io scheduler chosen by subscribeOn.
        Observable.create(this::emitPhotoPaths).map(paths -> {
            List<Bitmap> bitmaps = new ArrayList<>();

            // Every path is decoded to a full bitmap before any encoding starts, so all chosen
            // images are in memory together.
            for (int i = 0;i < paths.size();i++){
                Bitmap decodeFile = BitmapFactory.decodeFile(paths.get(i));
                bitmaps.add(decodeFile);
            }

            StringBuilder sb = new StringBuilder();
            for (Bitmap b : bitmaps) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Each bitmap becomes a quality-90 JPEG, then DEFAULT Base64 text, which wraps
                // long output with line breaks; a space follows each image as the separator.
                b.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                byte[] bytes = baos.toByteArray();
                byte[] encode = Base64.encode(bytes, Base64.DEFAULT);
                String encoded = new String(encode);
                sb.append(encoded + " ");
            }

            // Drops the trailing space, so two images give "A B" rather than "A B "; with no
            // images f_pics is sent as an empty string.
            if (bitmaps.size() > 0) {
                return sb.substring(0, sb.length() - 1);
            } else {
                return "";
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull String s) {
                // Runs on the main thread, so the EditText values can be read here; content and
                // contact are sent without trimming, although onClick trimmed content only to
                // check it.
                HashMap<String, Object> params = RequestParams.getBaseParams();
                params.put("f_type", suggestionsType);
                params.put("f_content", binding.etContent.getText().toString());
                params.put("f_contact", binding.etContact.getText().toString());
                params.put("f_pics", s);
                ApiClient.requestNetworkObject(params, new RxSubscriber<Object>(activity, true) {
                    @Override
                    public void finish() {
                        // This finish is the subscriber's own hook, not the activity's; it hides
                        // the spinner when the request ends.
                        super.finish();
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(Object respObject) {
                        ToastUtil.showToast("反馈成功,我们将尽快联系您!");
                        // Qualified because a bare finish() inside the subscriber would call the
                        // subscriber's hook, not close the screen.
                        SuggestionsActivity.this.finish();
                    }
                });
            }

            // Reached when the encoding step throws; the network request's own results go to the
            // RxSubscriber, not to this observer.
            @Override
            public void onError(@NonNull Throwable e) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtil.showToast("上传异常请稍后重试!");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Passes the live photoPaths list itself, not a copy, to the map step on the io thread.
     */
    private void emitPhotoPaths(ObservableEmitter<ArrayList<String>> e) throws Exception {
        e.onNext(photoPaths);
    }

    /**
     * Only iv_delete is registered as a child-click id, so position indexes photoPaths directly.
     */
    private void onPhotoChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        if (viewId == R.id.iv_delete) {
            // Any removal leaves fewer than maxPhotos images, so the add button is shown again,
            // and the list is hidden once it is empty.
            photoPaths.remove(position);
            photoAdapter.setList(photoPaths);
            if (binding.ivAddPicture.getVisibility() == View.GONE) {
                binding.ivAddPicture.setVisibility(View.VISIBLE);
            }
            if (photoPaths.size() == 0) {
                binding.recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Toggles over the four chips: clicking the selected chip clears it and empties
     * suggestionsType, while clicking another selects it and resets the rest. A chip's tag holds
     * the label while it is selected and is null otherwise.
     */
    private void selectSuggestionType(int id) {
        for (Map.Entry<Integer, TextView> entry : typeViews.entrySet()) {
            Integer typeID = entry.getKey();
            TextView textView = entry.getValue();
            Object tag = textView.getTag();

            // typeID unboxes here, so ids are compared by value.
            if (id == typeID) {
                if (tag != null) {
                    textView.setBackgroundResource(R.drawable.bg_conner_white_shape);
                    textView.setTextColor(getResources().getColor(R.color.color_888888));
                    textView.setTag(null);
                    suggestionsType = "";
                    continue;
                }

                if (id == R.id.tv_live) {
                    suggestionsType = typeLive;
                } else if (id == R.id.tv_viewpoint) {
                    suggestionsType = typeViewpoint;
                } else if (id == R.id.tv_charge) {
                    suggestionsType = typeCharge;
                } else {
                    // Only tv_others reaches this branch, because onClick passes just the four
                    // chip ids.
                    suggestionsType = typeOthers;
                }
                textView.setBackgroundResource(R.drawable.bg_conner_red_shape);
                textView.setTextColor(getResources().getColor(R.color.color_white));
                textView.setTag(suggestionsType);

            } else {
                textView.setTag(null);
                textView.setBackgroundResource(R.drawable.bg_conner_white_shape);
                textView.setTextColor(getResources().getColor(R.color.color_888888));
            }
        }
    }

    /**
     * No extras are set or read, so a fresh launch opens an empty form.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SuggestionsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Restores the keys that onSaveInstanceState writes; any key that was absent leaves its
        // field unchanged, except the category.
        if (savedInstanceState != null) {
            String stringExtra = savedInstanceState.getString("photoFile");
            ArrayList<String> list = savedInstanceState.getStringArrayList("photoList");

            if (!TextUtils.isEmpty(stringExtra)) {
                photoPaths.add(stringExtra);
            }
            if (list != null && list.size() > 0) {
                photoPaths.addAll(list);
            }
            photoAdapter.setList(photoPaths);
            // Same add-button rule as in onActivityResult: at three images or more the button is
            // hidden.
            if (photoPaths.size() >= maxPhotos) {
                binding.ivAddPicture.setVisibility(View.GONE);
            }

            String content = savedInstanceState.getString("content");
            if (!TextUtils.isEmpty(content)) {
                binding.etContent.setText(content);
            }

            String contact = savedInstanceState.getString("contact");
            if (!TextUtils.isEmpty(contact)) {
                binding.etContact.setText(contact);
            }

            // Becomes null when no category was saved; onClick uses TextUtils.isEmpty, which
            // treats null like an empty string.
            suggestionsType = savedInstanceState.getString("suggestionsType");
            if (typeLive.equals(suggestionsType)) {
                binding.tvLive.setBackgroundResource(R.drawable.bg_conner_red_shape);
                binding.tvLive.setTextColor(getResources().getColor(R.color.color_white));
            } else if (typeViewpoint.equals(suggestionsType)) {
                binding.tvViewpoint.setBackgroundResource(R.drawable.bg_conner_red_shape);
                binding.tvViewpoint.setTextColor(getResources().getColor(R.color.color_white));
            } else if (typeCharge.equals(suggestionsType)) {
                binding.tvCharge.setBackgroundResource(R.drawable.bg_conner_red_shape);
                binding.tvCharge.setTextColor(getResources().getColor(R.color.color_white));
            } else if (typeOthers.equals(suggestionsType)) {
                binding.tvOthers.setBackgroundResource(R.drawable.bg_conner_red_shape);
                binding.tvOthers.setTextColor(getResources().getColor(R.color.color_white));
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Cleared first so a repeated initView keeps no stale views; the keys are the view ids
        // that onClick passes to selectSuggestionType.
        typeViews.clear();
        typeViews.put(R.id.tv_live, binding.tvLive);
        typeViews.put(R.id.tv_viewpoint, binding.tvViewpoint);
        typeViews.put(R.id.tv_charge, binding.tvCharge);
        typeViews.put(R.id.tv_others, binding.tvOthers);

        // Turning off change animations stops thumbnails from flashing when setList rebinds them.
        if (binding.recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Leaves scrolling to the enclosing container rather than letting this horizontal list
        // join nested scrolling.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        RecycleViewDivider divider = new RecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL, R.drawable.recycle_divider_empty);
        binding.recyclerView.addItemDecoration(divider);


        photoAdapter = new PhotoAdapter(activity);
        // Registering iv_delete is what routes taps on the delete icon to onPhotoChildClick.
        photoAdapter.addChildClickViewIds(R.id.iv_delete);
        photoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onPhotoChildClick(adapter, view, position);
        });
        binding.recyclerView.setAdapter(photoAdapter);

        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Only warns once length reaches 1000; this listener does not shorten the text.
                if (s.length() >= 1000) {
                    ToastUtil.showToast("已达到最大输入字数");
                }

                binding.tvCount.setText(s.length() + maxLengthSuffix);
            }
        });

        binding.tvOthers.setOnClickListener(this);
        binding.tvLive.setOnClickListener(this);
        binding.tvCharge.setOnClickListener(this);
        binding.tvViewpoint.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
        binding.ivAddPicture.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // isCompress(true) in the picker means getCompressPath is what gets stored, so the upload
        // later reads the compressed files.
        if (PictureConfig.CHOOSE_REQUEST == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (CollectionExtKt.isNotNullOrEmpty(selectList)) {
                List<String> temps = new ArrayList<>();
                for (LocalMedia localMedia : selectList) {
                    temps.add(localMedia.getCompressPath());
                }
                photoPaths.addAll(temps);
                photoAdapter.setList(photoPaths);
            }
        }

        // Runs after every result, including cancelled or unrelated ones, so both visibilities
        // always match photoPaths.
        if (photoPaths.size() >= maxPhotos) {
            binding.ivAddPicture.setVisibility(View.GONE);
        }
        if (photoPaths.size() > 0) {
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The category is checked before the content, so when both are missing only the category
        // prompt appears.
        if (R.id.btn_submit == id) {
            if (TextUtils.isEmpty(suggestionsType)) {
                ToastUtil.showToast("请选择问题分类");
                return;
            }
            String content = binding.etContent.getText().toString().trim();
            if (content.length() == 0) {
                ToastUtil.showToast("请输入您的问题");
                return;
            }
            submitSuggestion();
        } else if (R.id.iv_addPicture == id) {
            // dif is the count already attached, and the picker is limited to the slots left, e.g.
            // one attached allows two more.
            int dif = photoPaths.size();
            if (dif >= maxPhotos) {
                ToastUtil.showToast("最多上传3张照片");
                return;
            }
            PictureSelector
                    .create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(PictureImageEngineProvider.INSTANCE.getEngine())
                    .maxSelectNum(maxPhotos - dif)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isPreviewImage(true)
                    .isGif(false)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .isCompress(true)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else if (R.id.tv_live == id || R.id.tv_viewpoint == id || R.id.tv_charge == id || R.id.tv_others == id) {
            selectSuggestionType(id);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // onPostCreate appends the saved paths back into photoPaths, which starts empty in the new
        // instance.
        if (photoPaths.size() > 0) {
            outState.putStringArrayList("photoList", photoPaths);
        }

        // Content and contact are trimmed before saving, so leading and trailing spaces are lost
        // on restore.
        String trim = binding.etContent.getText().toString().trim();
        if (!TextUtils.isEmpty(trim)) {
            outState.putString("content", trim);
        }

        String cotact = binding.etContact.getText().toString().trim();
        if (!TextUtils.isEmpty(cotact)) {
            outState.putString("contact", cotact);
        }

        if (!TextUtils.isEmpty(suggestionsType)) {
            outState.putString("suggestionsType", suggestionsType);
        }
    }

    /**
     * Binds each stored file path to a thumbnail, keeping the activity context for Glide.
     */
    private static class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private final Context context;

        public PhotoAdapter(Context context) {
            super(R.layout.item_photo_select);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // thumbnail(0.33f) shows a one-third-size load while the full image loads; the default
            // head icon covers both the loading and the failure states.
            ImageView ivPlay = helper.getView(R.id.iv_select);
            Glide.with(context)
                    .load(Uri.fromFile(new File(item)))
                    .placeholder(R.drawable.icon_default_head)
                    .error(R.drawable.icon_default_head)
                    .centerCrop()
                    .thumbnail(0.33f)
                    .into(ivPlay);
        }
    }
}
