/*
 * Screen that lists a circle's groups, passed in by the caller, and lets the user either tap one
 * to open the user-selection screen for it or create a new group. A new group name entered in the
 * dialog goes through CircleMoveGroupVM.addGroup, and the result comes back through addGroupLD. On
 * success the group is put at the top of the shared list and the adapter is refreshed. The
 * observer uses mAdapter, so initViews must have set it before any result arrives.
 */
package com.eldanex.finance.component.circle.manager.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import com.eldanex.finance.R
import com.eldanex.finance.component.circle.manager.fans.list.entry.GroupType
import com.eldanex.finance.component.circle.manager.group.select.CircleMoveGroupSelectUserActivity
import com.eldanex.finance.component.common.FinanceDialog
import com.eldanex.finance.databinding.ActivityCircleSelectGroupBinding
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.editGetFocus
import com.eldanex.module_common.utils.extension.KeyboardUtil
import com.eldanex.module_common.utils.extension.verticalList
import java.io.Serializable

class CircleMoveGroupActivity : BaseFrameActivity<ActivityCircleSelectGroupBinding, CircleMoveGroupVM>() {

    override val mViewModel: CircleMoveGroupVM by viewModels()

    /**
     * Stays null when the intent has no "groupType" extra; then the adapter gets null and new
     * groups are not kept in any list.
     */
    private var mGroupTypeList: MutableList<GroupType>? = null

    private lateinit var mAdapter: CircleSelectGroupAdapter

    private var circlesId = 0L

    companion object {
        /**
         * The list is sent as a Serializable extra, so the runtime list object must be
         * serializable; initOnCreate reads both extras back under the same keys.
         */
        fun startActivity(context: Context, groupType: List<GroupType>?, circlesId: Long) {
            val intent = Intent(context, CircleMoveGroupActivity::class.java)
            intent.putExtra("groupType", groupType as Serializable?)
            intent.putExtra("circlesId", circlesId)
            context.startActivity(intent)
        }
    }

    fun addGroup(groupName: String) {
        mViewModel.addGroup(circlesId, groupName)
    }

    private fun showNewGroupDialog() {
        // A standalone EditText that serves as the dialog body; its text is read when the positive
        // button is tapped.
        val newGroupEditext =
            View.inflate(AppUtil.getAppContext(), R.layout.dialog_new_group_edittext, null) as EditText
        FinanceDialog.Builder(mActivity)
            .setIsHaveTitle(false)
            .setIsAutoDis(false)
            .setMessage("添加分组")
            .setView(newGroupEditext)
            .setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton("添加") { dialog, _ ->
                val groupName = newGroupEditext.text.toString()
                // Neither button closes the dialog by itself here, so an empty name shows a toast
                // and leaves the dialog open for another try.
                if (groupName.isEmpty()) {
                    ToastUtil.showToast("新建组名不能为空")
                } else {
                    addGroup(groupName)
                    dialog.dismiss()
                }
            }
            .setCancelable(false)
            .show()

        // Focus the input and open the keyboard once the dialog is shown
        newGroupEditext.postDelayed({
            newGroupEditext.editGetFocus()
            KeyboardUtil.showKeyboard(this)
        }, 200L)
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.addGroupLD.observe(this) {
            when (it) {
                is HttpResult.Success -> {
                    // Built locally from the response so the list updates without a reload; a new
                    // group starts with zero members.
                    val groupType = GroupType()
                    groupType.groupName = it.data.groupName
                    groupType.id = it.data.groupId
                    groupType.groupNum = 0
                    // Index 0 puts the newest group first; the list object is the same one taken
                    // from the intent.
                    mGroupTypeList?.add(0, groupType)
                    mAdapter.setList(mGroupTypeList)
                }
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
            }
        }
    }

    override fun initOnCreate(savedInstanceState: Bundle?) {
        super.initOnCreate(savedInstanceState)
        if (intent != null) {
            // A missing extra gives null, and a missing id gives 0.
            mGroupTypeList = intent.getSerializableExtra("groupType") as MutableList<GroupType>?
            circlesId = intent.getLongExtra("circlesId", 0)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.recyclerView.verticalList(mActivity)
        mAdapter = CircleSelectGroupAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val item = data[position]
                // Passes the circle id plus the tapped group's id and name to the next screen.
                CircleMoveGroupSelectUserActivity.startActivity(mActivity, circlesId, item.id, item.groupName)
            }
        }
        binding.recyclerView.adapter = mAdapter
        binding.titleBar.setTitleString("选择一个分组")
        mAdapter.setList(mGroupTypeList)
        // No loading happens here because the data came with the intent, so content is shown at
        // once.
        binding.stateView.showContent()
        binding.addGroupButton.setOnClickListener {
            showNewGroupDialog()
        }
    }

}
