/*
 * Shows the page returned by the recharge request in a web view. startActivity puts a domain URL,
 * a path URL and a parameter string into the intent, and initViews copies them into fields.
 * initData hands those fields to CMBWebViewVM, which posts the request. Two LiveData streams come
 * back from the view model: one drives the state layout and the other carries the HTML for the web
 * view.
 */
package com.eldanex.finance.component.user.recharge.cmb

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.eldanex.finance.databinding.ActivityCmbwebviewBinding
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity

class CMBWebViewActivity :
    BaseFrameActivity<ActivityCmbwebviewBinding, CMBWebViewVM>() {

    /**
     * These fields are filled from the intent extras in initViews and passed unchanged to the view
     * model. Each one stays null when its extra is absent.
     */
    private var url: String? = null
    private var param: String? = null
    private var domainUrl: String? = null


    companion object {
        /**
         * These extra keys are shared by startActivity and initViews, so the writer and the reader
         * use the same names.
         */
        const val BASEURL = "domainUrl"
        const val URL = "url"
        const val PARAM = "param"
        /**
         * Any of the three values may be null. putExtra stores the null, and getStringExtra then
         * returns null.
         */
        fun startActivity(
            context: Context,
            domainUrl: String?,
            url: String?,
            param: String?
        ) {
            val intent = Intent(context, CMBWebViewActivity::class.java)
            intent.putExtra(BASEURL, domainUrl)
            intent.putExtra(URL, url)
            intent.putExtra(PARAM, param)
            context.startActivity(intent)
        }
    }

    override val mViewModel: CMBWebViewVM by viewModels()


    private fun initData() {
        // This reads the fields, so they must already be copied from the intent before it runs.
        mViewModel.initData(domainUrl, url, param)
    }

    override fun initViews() {
        super.initViews()
        if (intent != null) {
            url = intent.getStringExtra(URL)
            param = intent.getStringExtra(PARAM)
            domainUrl = intent.getStringExtra(BASEURL)
        }
        // A retry from the state layout sends the same request again with the stored extras.
        binding.stateLayout.setLoadingHandler {
            initData()
        }
        binding.webView.setOnReceiveTitleListener {
            binding.titleBar.setTitleString(title)
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Each state emitted by the view model is mapped to the matching state layout view.
        mViewModel.stateViewLD.observe(this) { sle ->
            when (sle) {
                is StateLayoutEnum.LOADING -> {
                    binding.stateLayout.showLoading()
                }
                is StateLayoutEnum.HIDE -> {
                    binding.stateLayout.showContent()
                }
                is StateLayoutEnum.EMPTY -> {
                    binding.stateLayout.showEmpty()
                }
                is StateLayoutEnum.ERROR -> {
                    binding.stateLayout.showError()
                }
            }
        }
        mViewModel.cmbPayJsonStringLD.observe(this) {
            // The response is loaded as HTML with a null base URL, so relative links in it do not
            // resolve against domainUrl.
            binding.webView.loadDataWithBaseURL(null, it, "text/html", "utf-8", null)
        }
    }


    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initDataOnCreate() {
        super.initDataOnCreate()

        // This starts the first request once the activity is created, using the same path as the
        // retry handler.
        initData()
    }

}
