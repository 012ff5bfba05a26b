/*
 * Shows advertisements in a fixed-size, centered dialog that touches outside do not cancel.
 * Tapping a banner page hands that entry's act_type to a web command parser, whose navigation
 * actions run against the hosting Activity. All view setup runs from init, so it relies on binding
 * being ready when the constructor body runs.
 */
package com.eldanex.finance.component.main.main.ad

import android.app.Activity
import android.content.Context

import com.eldanex.finance.R
import com.eldanex.finance.component.main.entry.AdvertisementEntry
import com.eldanex.finance.databinding.DialogAdvertisementBinding
import com.eldanex.module_common.ui.dialog.BaseDialog
import com.eldanex.module_common.utils.extension.getResDimenPx

import kotlin.LazyThreadSafetyMode

import com.eldanex.finance.navigation.NavActionHandler
import com.eldanex.finance.navigation.WebCmdParser

class AdvertisementDialog(
    private val mContext: Context,
    private val list: MutableList<AdvertisementEntry>
) : BaseDialog<DialogAdvertisementBinding>(mContext, 0) {

    /**
     * Built on the first ad click, and the cast needs the dialog's context to be an Activity,
     * otherwise it fails at that point.
     */
    private val mCmdParser by lazy(LazyThreadSafetyMode.NONE) {
        WebCmdParser().apply {
            setActions(NavActionHandler(mContext as Activity))
        }
    }

    init {
        setGravity(android.view.Gravity.CENTER)
        setWidth(getResDimenPx(R.dimen.dp_270))
        setHeight(getResDimenPx(R.dimen.dp_460))
        setAnimations(R.style.bottomWindowAnim)
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun initView() {
        // Starting at zero means the first close click always gets through, because its interval
        // is the whole current time.
        var lastClick = 0L
        binding.ivClose.setOnClickListener {
            // ignore clicks that come within 1.5 s of the previous one
            val interval = System.currentTimeMillis() - lastClick
            // This is stamped before the check, so ignored clicks also restart the window: with
            // taps at 0, 1000 and 2000 ms, the second and third are both ignored.
            lastClick = System.currentTimeMillis()
            if (interval < 1500L) {
                return@setOnClickListener
            }
            dismiss()
        }
        val adapter = AdImagesAdapter(context, list)
        binding.banner.setBannerAdapter(adapter)
        // The listener is attached after the adapter is handed to the banner, which is fine
        // because pages read it only when clicked.
        adapter.setBannerListener { _, infoEntry ->
            mCmdParser.handleCommand(infoEntry.act_type)
        }
    }

    override fun initViewBinding(): DialogAdvertisementBinding {
        return DialogAdvertisementBinding.inflate(layoutInflater)
    }
}
