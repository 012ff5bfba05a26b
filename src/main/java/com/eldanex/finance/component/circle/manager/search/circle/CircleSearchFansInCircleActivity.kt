/*
 * Searches for fans inside one circle, whose id comes from the "circlesId" intent extra written by
 * startActivity. A search starts from the keyboard search action, the search button or the loading
 * view's retry, and every path runs doSearchFans, which checks the text, shows loading, gives the
 * keyword to the adapter and asks the view model. Results come back through searchFansListLD and
 * failures through errorLD, and each switches the loading view's state. Tapping a row opens that
 * fan's page with the row's peopleId and onLine together with this screen's circlesId.
 */
package com.eldanex.finance.component.circle.manager.search.circle

import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import com.eldanex.finance.R
import com.eldanex.finance.component.circle.manager.fans.page.CircleFansPageActivity
import com.eldanex.finance.databinding.ActivityCircleFansSearchBinding
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.editGetFocus
import com.eldanex.module_common.utils.extension.KeyboardUtil
import com.eldanex.module_common.utils.extension.verticalList
import android.os.Bundle

/**
 * @Description: 圈子管理-粉丝管理-圈内搜索
 */
class CircleSearchFansInCircleActivity :
    BaseFrameActivity<ActivityCircleFansSearchBinding, CircleSearchFansInCircleVM>() {

    companion object {
        /**
         * The extra key here must match the key read in initOnCreate.
         */
        fun startActivity(context: Context, circlesId: Long) {
            val intent = Intent(context, CircleSearchFansInCircleActivity::class.java)
            intent.putExtra("circlesId", circlesId)
            context.startActivity(intent)
        }
    }

    override val mViewModel: CircleSearchFansInCircleVM by viewModels()
    /**
     * Stays 0 when the intent carries no "circlesId" extra.
     */
    private var circlesId: Long = 0
    private lateinit var mAdapter: CircleFansSearchAdapter

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initOnCreate(savedInstanceState: Bundle?) {
        super.initOnCreate(savedInstanceState)
        intent?.let {
            circlesId = it.getLongExtra("circlesId", 0)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.loadingView.setEmptyImg(R.drawable.icon_empty_search)
        binding.loadingView.setEmptyString(resources.getString(R.string.search_empty))
        // Shows the empty list as content instead of the empty state until the first search
        // finishes.
        binding.loadingView.showContent()
        // Retry reruns the search with whatever text the input box holds at that moment.
        binding.loadingView.setLoadingHandler {
            doSearchFans()
        }
        binding.recyclerView.verticalList(mActivity)
        mAdapter = CircleFansSearchAdapter(mActivity).apply {
            setOnItemClickListener { _, _, position ->
                data[position].run {
                    CircleFansPageActivity.startActivity(
                        mActivity,
                        peopleId,
                        circlesId,
                        onLine
                    )
                }
            }
        }
        binding.recyclerView.adapter = mAdapter

        //搜索输入框键盘回车监听
        binding.etSearchContent.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearchFans()
                // Returning true consumes the search action, and every other action returns false
                // so the default handling still runs.
                return@setOnEditorActionListener true
            }
            false
        }

        binding.etSearchContent.editGetFocus()
        KeyboardUtil.showKeyboard(this)

        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnSearch.setOnClickListener {
            doSearchFans()
        }
    }

    private fun doSearchFans() {
        val keyWordStr = binding.etSearchContent.text.toString()
        // Only a zero-length input is rejected, so input made only of spaces still gets searched.
        if (keyWordStr.isEmpty()) {
            ToastUtil.showToast("昵称不能为空")
            return
        }
        binding.loadingView.showLoading()
        // The keyword is set before the request, so rows bound from its response highlight this
        // same keyword.
        mAdapter.setKeyWord(keyWordStr)
        mViewModel.doSearchFans(circlesId, keyWordStr)
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.searchFansListLD.observe(this) {
            // The previous result list is not cleared here; the empty view is shown over it.
            if (it.isNullOrEmpty()) {
                binding.loadingView.showEmpty()
            } else {
                mAdapter.setList(it)
                binding.loadingView.showContent()
            }
        }

        // Any error shows the error view, and its retry leads back to doSearchFans.
        mViewModel.errorLD.observe(this) {
            binding.loadingView.showError()
        }
    }
}
