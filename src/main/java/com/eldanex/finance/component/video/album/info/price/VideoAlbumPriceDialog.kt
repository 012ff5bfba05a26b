/*
 * Shows an album's price options in a bottom sheet and starts payment for the one the user picks.
 * Each time the dialog starts, initPrice loads the options, stores licenceId and hands the list to
 * setPriceDate, which preselects one entry. The entries' own isSelected flags hold the choice: the
 * item click handler keeps at most one set, and getPayType reads it. getPayType then asks the
 * server for a pay type and opens either the in-app payment screen or a web page that gets the
 * selection as cookies.
 */
package com.eldanex.finance.component.video.album.info.price

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.common.album.pay.AlbumPayActivity
import com.eldanex.finance.component.web.WebPageActivity
import com.eldanex.finance.component.web.WebPageConfig
import com.eldanex.finance.component.web.cookie.CookieMap
import com.eldanex.finance.databinding.DialogAlbumPriceBinding
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.finance.room.chatmsg.chatbase.ChatDecoration
import com.eldanex.module_common.http.launchHttpOnMain
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.ui.dialog.bottom.BaseBottomSheetDialogFragment
import com.eldanex.module_common.utils.extension.dp2px
import com.eldanex.module_common.utils.extension.encodeStr
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty

/**
 * The album travels in the arguments, so the dialog that Android recreates (on a rotation, say)
 * shows and sells the same album; it takes its context from its screen.
 */
class VideoAlbumPriceDialog() : BaseBottomSheetDialogFragment<DialogAlbumPriceBinding>() {

    /**
     * Stores the values under the same keys the getters below read back.
     */
    constructor(mContext: Context, albumId: Long, sysId: Int, albumName: String) : this() {
        arguments = Bundle().apply {
            putLong("albumId", albumId)
            putInt("sysId", sysId)
            putString("albumName", albumName)
        }
    }

    /**
     * The getters are read on every access, so each one throws if used while the fragment is
     * detached or has no arguments.
     */
    private val mContext: Context get() = requireContext()
    private val albumId: Long get() = requireArguments().getLong("albumId")
    private val sysId: Int get() = requireArguments().getInt("sysId")
    private val albumName: String get() = requireArguments().getString("albumName", "")

    /**
     * Stays 0 until a price response with at least one version arrives, and only then can an entry
     * be selected, so a pay request always carries the loaded value.
     */
    private var licenceId = 0

    private var mAdapter: VideoAlbumPriceAdapter? = null

    /**
     * If no entry is selected (the list is empty or loading failed), this shows a toast and sends
     * no request.
     */
    private fun getPayType() {
        var itemselected: VideoAlbumPriceEntry? = null
        for (entry in mAdapter!!.data) {
            if (entry.isSelected) {
                itemselected = entry
                break
            }
        }

        if (itemselected == null) {
            ToastUtil.showToast("请选择一个服务周期")
            return
        }
        // Captured as a non-null val so the request lambda can use it after the suspension.
        val selected = itemselected!!

        launchHttpOnMain(lifecycleScope, {
            val paramsMap = BaseParamKt.paramsMap
            paramsMap["licenceId"] = licenceId
            paramsMap["serviceProdID"] = albumId
            paramsMap["sysId"] = sysId
            val payList = ApRepository.videoAlbumPayType(paramsMap)
            // A null or empty pay list leaves the dialog open with no feedback.
            if (payList.isNotNullOrEmpty()) {
                val item = payList!![0]
                // 1 内购 其他h5
                if (item.payModel == 1) {
                    AlbumPayActivity.startActivity(requireContext(), albumId, 1)
                } else {
                    val cookieMap = hashMapOf<String, String>()
                    cookieMap["licence_id"] = licenceId.toString() + ""
                    cookieMap["album_id"] = albumId.toString() + ""
                    // The amount is the discounted price, not the list price.
                    cookieMap["amount"] = selected.discountPrice.toString()
                    cookieMap["priceid"] = selected.id.toString() + ""
                    cookieMap["album_name"] = albumName.encodeStr()
                    cookieMap["service_days"] = selected.serviceDays.toString()
                    val webConfig = WebPageConfig(item.payUrl)
                    webConfig.cookieMap = CookieMap(cookieMap)
                    WebPageActivity.startActivity(requireContext(), webConfig)

                }
                // Dismisses after either route has started.
                dismiss()

            }
        }, {
            // On failure the dialog stays open with the server message.
            ToastUtil.showToast(it.msg)
        })

    }

    private fun initPrice() {
        launchHttpOnMain(lifecycleScope, {
            val paramsMap = BaseParamKt.paramsMap
            paramsMap["serviceProdID"] = albumId
            paramsMap["sysId"] = sysId
            val videoAlbumPriceEntryList = ApRepository.videoAlbumPriceList(paramsMap)
            //初始化licenceId;
            if (videoAlbumPriceEntryList.versinPrices.isNotNullOrEmpty()) {
                // Only the first version's price list is used; licenceId comes from the response
                // wrapper.
                val item = videoAlbumPriceEntryList.versinPrices!![0]

                licenceId = videoAlbumPriceEntryList.licenceId
                if (item.priceList.isNotNullOrEmpty()) {
                    setPriceDate(item.priceList)
                }
                // Content is shown even when that version has no prices, leaving an empty list.
                binding.loadingView.showContent()
            } else {
                binding.loadingView.showError()
            }

        }, {
            binding.loadingView.showError()
        })

    }

    private fun setPriceDate(priceDate: MutableList<VideoAlbumPriceEntry>?) {
        if (priceDate == null || priceDate.isEmpty()) {
            return
        }
        // Preselects the second option when there are at least two (three options → index 1) and
        // otherwise the only one.
        if (priceDate.size >= 2) {
            priceDate[1].isSelected = true
        } else {
            priceDate[0].isSelected = true
        }

        // If the adapter is not yet set, the list is silently dropped.
        mAdapter?.setList(priceDate)


    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(view: View) {
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.btnPay.setOnClickListener {
            getPayType()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.addItemDecoration(ChatDecoration(dp2px(10)))
        val adapter = VideoAlbumPriceAdapter()

        // Tapping an unselected row clears the first selected entry and marks the tapped one;
        // tapping the selected row does nothing.
        adapter.setOnItemClickListener { _, _, position ->

            val item = adapter.data[position]
            if (!item.isSelected) {
                for (entry in adapter.data) {
                    if (entry.isSelected) {
                        entry.isSelected = false
                        break
                    }
                }
                item.isSelected = true
                // A full refresh redraws both the old and the new row.
                adapter.notifyDataSetChanged()
            }
        }
        mAdapter = adapter

        binding.recyclerView.adapter = mAdapter

        // Retry from the error state runs the same load again.
        binding.loadingView.setLoadingHandler {
            initPrice()
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloading on every start replaces the list, so any earlier choice resets to the default
        // selection.
        initPrice()
    }


    override fun initViewBinding() = DialogAlbumPriceBinding.inflate(layoutInflater)
}
