/*
 * Lets the user search the fans of a circle within a group, tick results and return the ticked
 * people ids to the caller. A HashSet of ids comes in with the intent, grows and shrinks as rows
 * are clicked, and pre-ticks each new result list. It is sent back with RESULT_OK on finish.
 * Searches start from the keyboard search action or the search button and go through the view
 * model, whose list and error LiveData drive the loading view.
 */
package com.eldanex.finance.component.circle.manager.search.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels

import com.eldanex.finance.R
import com.eldanex.finance.databinding.ActivityCircleFansSearchBinding
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.KeyboardUtil
import com.eldanex.module_common.utils.extension.editGetFocus
import com.eldanex.module_common.utils.extension.getResString
import com.eldanex.module_common.utils.extension.verticalList

/**
 *
 * desc : 搜索粉丝吧
 */
class CircleSearchFansInGroupActivity : BaseFrameActivity<ActivityCircleFansSearchBinding, CircleSearchFansInGroupVM>() {

    private var circlesId: Long = 0
    private var groupId: Long = 0
    override val mViewModel: CircleSearchFansInGroupVM by viewModels()
    private lateinit var mAdapter: CircleFansSearchInGroupAdapter
    /**
     * Holds the selected peopleIds across searches, so ticks survive a new keyword and are all
     * returned in finish.
     */
    private val mLongHashSet = HashSet<Long>()

    companion object {
        // The caller must handle the result under requestCode, and a null longHashSet means
        // nothing starts selected.
        fun startActivity(context: Activity, circlesId: Long, groupId: Long, longHashSet: HashSet<Long>? = null, requestCode: Int) {
            val intent = Intent(context, CircleSearchFansInGroupActivity::class.java)
            intent.putExtra("circlesId", circlesId)
            intent.putExtra("groupId", groupId)
            if (longHashSet != null) {
                intent.putExtra("longHashSet", longHashSet)
            }
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initOnCreate(savedInstanceState: Bundle?) {
        super.initOnCreate(savedInstanceState)
        if (intent != null) {
            circlesId = intent.getLongExtra("circlesId", 0)
            groupId = intent.getLongExtra("groupId", 0)
            // A missing extra yields null and leaves the set empty, while missing circlesId or
            // groupId extras fall back to 0.
            val longHashSet = intent.getSerializableExtra("longHashSet") as HashSet<Long>?
            if (longHashSet != null) {
                mLongHashSet.addAll(longHashSet)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.loadingView.setEmptyImg(R.drawable.icon_empty_search)
        binding.loadingView.setEmptyString(getResString(R.string.search_empty))
        binding.loadingView.showContent()
        binding.loadingView.setLoadingHandler { doSearchFans() }
        binding.recyclerView.verticalList(mActivity)
        mAdapter = CircleFansSearchInGroupAdapter(mActivity);
        // Toggles the row's flag, keeps mLongHashSet in step with it, then rebinds only that row.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.data[position]
            item.isSelect = !item.isSelect
            if (item.isSelect) {
                mLongHashSet.add(item.peopleId)
            } else {
                mLongHashSet.remove(item.peopleId)
            }
            mAdapter.notifyItemChanged(position)
        }
        binding.recyclerView.adapter = mAdapter
        binding.etSearchContent.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearchFans()
                true
            } else {
                false
            }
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

    override fun initObserve() {
        super.initObserve()
        mViewModel.searchFansListLD.observe(this) {
            // A null or empty list shows the empty state and leaves the previous rows in the
            // adapter.
            if (it.isNullOrEmpty()) {
                binding.loadingView.showEmpty()
            } else {
                // This only sets flags to true: with the set {7} and results with ids 5 and 7, the
                // row with id 7 is ticked and the row with id 5 keeps the flag it arrived with.
                for (i in mLongHashSet) {
                    for (j in it) {
                        if (j.peopleId == i) {
                            j.isSelect = true
                        }
                    }
                }
                mAdapter.setList(it)
                binding.loadingView.showContent()
            }
        }
        mViewModel.errorLD.observe(this) {
            binding.loadingView.showError()
        }
    }

    private fun doSearchFans() {
        val keyWords = binding.etSearchContent.text.toString()
        // Empty input only shows a toast, and any non-empty text, spaces included, goes to the
        // view model.
        if (keyWords.isEmpty()) {
            ToastUtil.showToast("昵称不能为空")
        } else {
            binding.loadingView.showLoading()
            // The keyword is stored on the adapter before the request, so rows bound from the
            // reply highlight it.
            mAdapter.setKeyWord(keyWords)
            mViewModel.doSearchFans(circlesId, groupId, keyWords)
        }
    }

    /**
     * Every exit that goes through finish, the back button included, returns the current selection
     * with RESULT_OK.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra("longHashSet", mLongHashSet)
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

}
