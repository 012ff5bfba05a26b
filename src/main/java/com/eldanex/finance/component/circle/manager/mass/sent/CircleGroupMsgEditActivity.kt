/*
 * Lets the user write a mass message of text plus up to three images for a set of Long ids passed
 * in by Intent, and sends it through CircleGroupMsgEditVM. initOnCreate reads the circle id and
 * the id set from the Intent. initViews wires the send button, the input counter, the image strip
 * and the image picker. Images picked come back through onActivityResult into fileString, which
 * setAddImgState mirrors into the adapter and the add button. Sending shows a progress dialog that
 * initObserve dismisses when sentResultLD reports back. It then either shows an error dialog or
 * posts an event and returns to CircleDetailActivity.
 */
package com.eldanex.finance.component.circle.manager.mass.sent

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldanex.finance.R
import com.eldanex.finance.component.circle.detail.CircleDetailActivity
import com.eldanex.finance.component.common.FinanceDialog
import com.eldanex.finance.databinding.ActivityGroupMsgEditBinding
import com.eldanex.finance.utils.PictureImageEngineProvider
import com.eldanex.finance.widget.RecycleViewDivider
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.TextWatcherBridge
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.module_common.utils.extension.getResDrawable
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import org.greenrobot.eventbus.EventBus

class CircleGroupMsgEditActivity : BaseFrameActivity<ActivityGroupMsgEditBinding, CircleGroupMsgEditVM>() {

    override val mViewModel: CircleGroupMsgEditVM by viewModels()

    //最大文件数
    private val maxFileSize = 3
    //用于显示List集合的Adapter
    private lateinit var mAdapter : GroupMsgImgAdapter

    //文件路径集合
    private val fileString : MutableList<String> = ArrayList()

    /**
     * Circle id read from the Intent. It is 0 when the extra is absent. doSuccess reuses it to
     * reopen that circle's detail screen.
     */
    private var circlesId = 0L
    /**
     * Filled only in initOnCreate. Its size is shown on the send button and its contents are
     * joined into the id string passed to sentGroupMessage.
     */
    private val mLongHashSet = HashSet<Long>()
    /**
     * Both dialogs are built lazily on first show and reused on later shows; onDestroy dismisses
     * whichever ones exist.
     */
    private var mErrorDialog: FinanceDialog? = null
    private var mProgressDialog: ProgressDialog? = null

    companion object{
        /**
         * The set is put into the Intent as a Serializable extra. initOnCreate reads it back with
         * getSerializableExtra under the same "longHashSet" key.
         */
        fun startActivity(context: Context, circlesId: Long, longHashSet: java.util.HashSet<Long>) {
            context.startActivity(Intent(context, CircleGroupMsgEditActivity::class.java).apply {
                putExtra("circlesId", circlesId)
                putExtra("longHashSet", longHashSet)
            })
        }
    }

    private fun diaMissErrorDialog(){
        mErrorDialog?.dismiss()
    }

    private fun disMissProgressBarDialog(){
        mProgressDialog?.dismiss()
    }

    private fun doSuccess(){
        // Posts an Event carrying 50 on the default EventBus before the circle screen is brought
        // forward.
        EventBus.getDefault().post(Event<Any>(50))
        ToastUtil.showToast("发送成功")
        mActivity.startActivity(Intent().apply {
            // With CLEAR_TOP plus SINGLE_TOP, when CircleDetailActivity is already in the task,
            // the activities above it, this one included, are finished. The existing instance then
            // receives the Intent instead of a new one being created.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            setClass(mActivity, CircleDetailActivity::class.java)
            putExtra("circleId", circlesId)
        })
    }

    /**
     * 根据照片的集合的大小控制照片添加按钮的状态显示 当 Size 集合里的数量大于等于我们要上传的最大个数
     * 则不显示添加 Element 否则显示
     */
    private fun setAddImgState(){
        // The adapter is refreshed first so that the list and the add button both match
        // fileString. For example, 2 paths keep the button visible and 3 paths hide it.
        mAdapter.setList(fileString)
        if (fileString.size >= maxFileSize) {
            ViewUtil.gone(binding.ivAddPicture)
        } else {
            ViewUtil.visible(binding.ivAddPicture)
        }
    }

    private fun showErrorDialog(){
        if (mErrorDialog == null){
            mErrorDialog = FinanceDialog.Builder(mActivity)
                .setMessage("消息发送失败, 请重新发送")
                .setNegativeButton("知道了").build()
        }
        mErrorDialog?.show()
    }

    private fun showProgressBarDialog(){
        if (mProgressDialog == null){
            mProgressDialog = ProgressDialog(mActivity).apply {
                setCancelable(false)
                setMessage("正在发送中.....")
                setProgressStyle(ProgressDialog.STYLE_SPINNER)
            }
        }
        mProgressDialog?.show()
    }

    private fun sentGroupMsg(){
        val contentMsg = binding.etContent.text.toString()
        // A message needs at least one image or some text. Otherwise only a toast appears, with no
        // dialog and no request.
        if (fileString.size == 0 && contentMsg.isEmpty()){
            ToastUtil.showToast("请选择图片或者编辑文字")
            return
        }
        // The dialog is not cancelable, so it stays up until sentResultLD delivers a result and
        // initObserve dismisses it.
        showProgressBarDialog()
        // Every id is followed by a comma, so ids 12 and 7 become "12,7,". The order follows
        // HashSet iteration, not the order in the Intent.
        val builder = StringBuilder()
        for (item in mLongHashSet) {
            builder.append(item).append(",")
        }
        mViewModel.sentGroupMessage(circlesId, builder, contentMsg, fileString)
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initObserve() {
        super.initObserve()
        // The progress dialog is dismissed for every result first. A Failure then shows its reason
        // as a toast and opens the reusable error dialog; a Success runs doSuccess.
        mViewModel.sentResultLD.observe(this){
            disMissProgressBarDialog()
            when (it) {
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                    showErrorDialog()
                }
                is HttpResult.Success -> {
                    doSuccess()
                }
            }
        }
    }

    override fun initOnCreate(savedInstanceState: Bundle?) {
        super.initOnCreate(savedInstanceState)
        intent?.let {
            circlesId = it.getLongExtra("circlesId", 0)
            // A missing extra gives null, which leaves mLongHashSet empty and the send button
            // count at 0.
            val longHashSet = it.getSerializableExtra("longHashSet") as HashSet<Long>?
            longHashSet?.let {l->
                mLongHashSet.addAll(l)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()
        binding.titleLayout.setRightLayoutClickListener {
            sentGroupMsg()
        }
        // The count is taken from mLongHashSet when initViews runs and is not refreshed
        // afterwards.
        binding.titleLayout.setRightText("发送 (${mLongHashSet.size})")
        val bridge = TextWatcherBridge()
        bridge.afterTextChanged {
            // The toast fires on every text change while the length is 200 or more. Typing the
            // 200th character shows it, and the counter reads 200/200.
            if (it.length >= 200){
                ToastUtil.showToast("已达到最大输入字数")
            }
            binding.tvInputCount.text = "${it.length}/200"
        }
        binding.etContent.addTextChangedListener(bridge)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(mActivity,RecyclerView.HORIZONTAL,false)
            addItemDecoration(
                RecycleViewDivider(
                    mActivity,
                    RecycleViewDivider.HORIZONTAL,
                    getResDrawable(R.drawable.recycle_divider_40px)!!
                )
            )
        }
        mAdapter = GroupMsgImgAdapter(mActivity).apply {
            addChildClickViewIds(R.id.iv_delete)
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.iv_delete -> {//删除
                        // position is used as an index into fileString, the list last handed to
                        // the adapter by setAddImgState. Calling setAddImgState afterwards redraws
                        // the strip and shows the add button again once fewer than 3 paths remain.
                        fileString.removeAt(position)
                        setAddImgState()
                    }
                }
            }
        }
        binding.recyclerView.apply {
            adapter = mAdapter
        }
        binding.ivAddPicture.setOnClickListener {
            //获取 fileString 的数量 因为这里的数量实时在变
            val size = fileString.size
            //判断当前项目需要多少张照片 拿要上传照片的最大数量 - 选择照片的大小就可以得到当前需要选择的照片的个数
            val selectNum = this.maxFileSize - size
            //判断个数 如果大于等于我们规定的最大数量
            if (size >= this.maxFileSize) {
                // This branch is reached when the add button is tapped with 3 paths already held;
                // below that, maxSelectNum limits the picker to the remaining slots.
                ToastUtil.showToast("最多上传3张照片")
            } else {
                //打开选择器
                PictureSelector.create(this) //打开相册
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(PictureImageEngineProvider.getEngine()) //设置选择的最大数量
                    .maxSelectNum(selectNum)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE) //是否预览图片
                    .isPreviewImage(true)
                    //多选是否可以选择动图
                    .isGif(false)
                    //是否打开相机模式
                    .isCamera(true)
                    //是否启动动画效果
                    .isZoomAnim(true)
                    //是否打开压缩
                    .isCompress(true)
                    //图片压缩的最小值
                    .minimumCompressSize(100)
                    //具体查看回调 onActivityResult()方法
                    .forResult(188)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //回调处理返回结果
        if (requestCode == 188 && resultCode == RESULT_OK && data != null) {
            //获得选择的图片信息 媒体信息
            val result = PictureSelector.obtainMultipleResult(data)
            //重新处理list数据结构
            if (result.isNotNullOrEmpty()) {
                // Each picked item contributes its compressed path, since compression is switched
                // on in the picker. The batch is appended after the existing paths. Because the
                // picker allowed only 3 minus the current count, 1 existing path plus up to 2
                // picked keeps the total at 3.
                val datas: MutableList<String> = ArrayList()
                for (media in result) {
                    //获取LocalMedia中的压缩图片路径
                    val path = media!!.compressPath
                    datas.add(path)
                }
                fileString.addAll(datas)
                setAddImgState()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing both dialogs here keeps neither window showing once the activity is
        // destroyed.
        disMissProgressBarDialog()
        diaMissErrorDialog()
    }
}
