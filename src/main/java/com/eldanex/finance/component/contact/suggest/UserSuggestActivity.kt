/*
 * Collects a feedback report on one screen: a single category chosen from four toggle labels, a
 * free-text question, an optional contact field and up to three photos. initViews registers the
 * toggle labels in a map and routes clicks to onClick. Category taps go through setOnClickState,
 * which sets suggestionsType. Photos picked with PictureSelector come back in onActivityResult and
 * are appended to photoList, which backs the horizontal thumbnail list. On submit, doUpload passes
 * everything to the view model's feedBack, and initObserve waits on feedStateLd to close the
 * progress dialog and, on success, finish the screen.
 */
package com.eldanex.finance.component.contact.suggest

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.databinding.ActivitySuggestionsBinding
import com.eldanex.finance.utils.PictureImageEngineProvider
import com.eldanex.finance.widget.RecycleViewDivider
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.getResDrawable
import com.eldanex.module_common.utils.extension.TextWatcherBridge
import com.eldanex.module_common.utils.extension.ViewUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import java.io.File

class UserSuggestActivity : BaseFrameActivity<ActivitySuggestionsBinding, UserSuggestViewModel>(),
    View.OnClickListener {

    /**
     * Created in initViews and then used with !! in the delete handler, so it must not be touched
     * before initViews has run.
     */
    private var mAdapter: MyAdapter? = null

    /**
     * Created on the first upload and reused by later ones; the feedStateLd observer dismisses it.
     */
    private var mProgressDialog: ProgressDialog? = null

    override val mViewModel: UserSuggestViewModel by viewModels()

    // 视频直播
    val TYPE_LIVE = "视频直播"

    // 图文观点
    val TYPE_VIEWPOINT = "图文观点"

    // 元宝充值
    val TYPE_CHARGE = "元宝充值"

    // 其他
    val TYPE_OTHERS = "其他"

    /**
     * Cap on attached photos. The picker is asked only for the free slots, so with one photo held,
     * maxSelectNum gets 3 - 1 = 2.
     */
    private val maxLeft = 3

    /**
     * An empty value means no category is selected, and submit refuses to send in that state.
     */
    private var suggestionsType = ""

    /**
     * Compressed image paths in display order. A position reported by the adapter is also the
     * index into this list, because the adapter is always filled from it.
     */
    private val photoList: ArrayList<String> = arrayListOf()

    /**
     * Maps each category label's view id to its TextView. setOnClickState walks this map to
     * restyle every label on each tap.
     */
    private val mTextViewHashMap: HashMap<Int, TextView> = hashMapOf()

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, UserSuggestActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The dialog cannot be cancelled, so it stays up until feedStateLd emits. The text fields are
     * read at the moment of the call, not when the request finishes.
     */
    private fun doUpload() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(mActivity).apply {
                setCancelable(false)
                setMessage("正在上传中.....")
                setProgressStyle(ProgressDialog.STYLE_SPINNER)
            }
        }
        mProgressDialog?.show()
        mViewModel.feedBack(
            photoList,
            suggestionsType,
            binding.etContent.text.toString(),
            binding.etContact.text.toString()
        )
    }

    /**
     * Single-select toggle where a non-null tag marks the selected label. Example: live is
     * selected and charge is tapped. The live entry takes the outer else branch, so its tag is
     * cleared and it turns white. The charge entry has a null tag, so suggestionsType becomes
     * TYPE_CHARGE and its tag is set. Tapping charge again clears its tag and empties
     * suggestionsType.
     */
    private fun setOnClickState(id: Int) {
        mTextViewHashMap?.run {
            entries.forEach { entry ->
                val key = entry.key
                val value = entry.value
                val tag = value.tag
                if (id == key) {
                    if (tag != null) {
                        value.setBackgroundResource(R.drawable.bg_conner_white_shape)
                        value.setTextColor(getResColor(R.color.color_888888))
                        value.setTag(null)
                        suggestionsType = ""
                    } else {
                        // Any id other than the three listed falls to TYPE_OTHERS, which is how
                        // the tv_others label gets its value.
                        when (id) {
                            R.id.tv_live -> suggestionsType = TYPE_LIVE
                            R.id.tv_viewpoint -> suggestionsType = TYPE_VIEWPOINT
                            R.id.tv_charge -> suggestionsType = TYPE_CHARGE
                            else -> suggestionsType = TYPE_OTHERS
                        }
                        value.setBackgroundResource(R.drawable.bg_conner_red_shape)
                        value.setTextColor(getResColor(R.color.color_white))
                        value.setTag(suggestionsType)
                    }
                } else {
                    value.setTag(null)
                    value.setBackgroundResource(R.drawable.bg_conner_white_shape)
                    value.setTextColor(getResColor(R.color.color_888888))
                }
            }

        }
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initObserve() {
        super.initObserve()
        // The dialog is closed for both outcomes. Only true shows the toast and closes the screen;
        // false leaves the screen and its input in place.
        mViewModel.feedStateLd.observe(this) {
            mProgressDialog?.run {
                if (isShowing) {
                    dismiss()
                }
            }
            if (it) {
                ToastUtil.showToast("反馈成功,我们将尽快联系您!")
                finish()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()
        mTextViewHashMap?.clear()
        mTextViewHashMap?.put(R.id.tv_live, binding.tvLive)
        mTextViewHashMap?.put(R.id.tv_viewpoint, binding.tvViewpoint)
        mTextViewHashMap?.put(R.id.tv_charge, binding.tvCharge)
        mTextViewHashMap?.put(R.id.tv_others, binding.tvOthers)

        // Turning off change animations keeps setList rebinds from cross-fading the thumbnails.
        if (binding.recyclerView.itemAnimator is SimpleItemAnimator) {
            (binding.recyclerView.itemAnimator as SimpleItemAnimator).apply {
                supportsChangeAnimations = false
            }
        }
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.layoutManager =
            LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.addItemDecoration(
            RecycleViewDivider(
                mActivity,
                RecycleViewDivider.HORIZONTAL,
                getResDrawable(R.drawable.recycle_divider_empty)!!
            )
        )
        mAdapter = MyAdapter(mActivity)
        mAdapter!!.addChildClickViewIds(R.id.iv_delete)
        mAdapter!!.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_delete -> {
                    // After a removal the count is below the cap, so the add button is always
                    // shown again, and the list is hidden once it is empty.
                    photoList?.removeAt(position)
                    mAdapter!!.setList(photoList)
                    ViewUtil.visible(binding.ivAddPicture)
                    if (photoList?.size == 0) {
                        ViewUtil.gone(binding.recyclerView)
                    }
                }
            }

        }
        binding.recyclerView.adapter = mAdapter

        // Runs after every edit. At 1000 or more characters it shows a toast, for example with
        // "1000/1000" displayed, but this listener does not cut the text.
        binding.etContent.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged {
                if (it.length >= 1000) {
                    ToastUtil.showToast("已达到最大输入字数")
                }
                binding.tvCount.text = "${it.length}/1000"
            }
        })
        binding.tvOthers.setOnClickListener(this)
        binding.tvLive.setOnClickListener(this)
        binding.tvCharge.setOnClickListener(this)
        binding.tvViewpoint.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        binding.ivAddPicture.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_submit -> {
                // Category is checked before content, and content must not be blank after
                // trimming. Contact and photos are optional.
                if (TextUtils.isEmpty(suggestionsType)) {
                    ToastUtil.showToast("请选择问题分类")
                    return
                }
                if (binding.etContent.text.toString().trim().isEmpty()) {
                    ToastUtil.showToast("请输入您的问题")
                    return
                }
                doUpload()
            }
            R.id.iv_addPicture -> {
                val photoSize = photoList.size
                // With three photos already attached, a tap only shows the toast and the gallery
                // is not opened.
                if (photoSize >= maxLeft) {
                    ToastUtil.showToast("最多上传$maxLeft"+ "张照片")
                    return
                }
                // Compression is enabled here, which is why the result handler reads compressPath.
                PictureSelector.create(this@UserSuggestActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(PictureImageEngineProvider.getEngine())
                    .maxSelectNum(maxLeft - photoSize)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isPreviewImage(true)
                    .isGif(false)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .isCompress(true)
                    .minimumCompressSize(100)
                    .forResult(188)
            }
            R.id.tv_others -> {
                setOnClickState(view.id)
            }
            R.id.tv_live -> {
                setOnClickState(view.id)
            }
            R.id.tv_viewpoint -> {
                setOnClickState(view.id)
            }
            R.id.tv_charge -> {
                setOnClickState(view.id)
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // New picks are appended to the photos already held rather than replacing them.
        if (PictureConfig.CHOOSE_REQUEST == requestCode && resultCode == Activity.RESULT_OK) {
            data?.let {
                val localMedia = PictureSelector.obtainMultipleResult(data)
                if (localMedia.isNotEmpty()) {
                    val suggestLists: ArrayList<String> = arrayListOf()
                    localMedia.forEach {
                        suggestLists.add(it.compressPath)
                    }
                    photoList.addAll(suggestLists)
                    mAdapter?.setList(photoList)
                }
            }

        }
        // Runs after every result, including a cancelled one. The literal 3 has the same value as
        // maxLeft.
        if (photoList.size >= 3) binding.ivAddPicture.visibility = View.GONE
        if (photoList.size > 0) binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Binds each file path to an ImageView with Glide. A thumbnail at 0.33 of full size loads
     * first, and the same placeholder covers both loading and load errors.
     */
    private inner class MyAdapter(private val mContext: Context) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo_select) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val view = holder.getView<ImageView>(R.id.iv_select)
            Glide.with(mContext)
                .load(Uri.fromFile(File(item)))
                .placeholder(R.drawable.icon_default_head)
                .error(R.drawable.icon_default_head)
                .centerCrop().thumbnail(0.33f)
                .into(view)
        }

    }
}
