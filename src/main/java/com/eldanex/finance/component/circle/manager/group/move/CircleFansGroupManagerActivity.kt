/*
 * Lets a circle manager move a set of selected fans into an existing group or into a newly named
 * one. The starter passes the circle ID, the current group ID, the selected user IDs and a
 * fromType through the Intent. initOnCreate copies them into fields, initDataOnCreate requests the
 * group list, and the list observer ticks the current group before handing the list to the
 * adapter. Tapping an unchecked group, or confirming the new-group dialog, goes through moveGroup
 * to send the request. The groupFansLD observer then runs doMoveSuccess, which either returns to
 * the circle detail screen or posts an event and closes.
 */
package com.eldanex.finance.component.circle.manager.group.move

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.activity.viewModels
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.circle.detail.CircleDetailActivity
import com.eldanex.finance.component.circle.manager.fans.list.entry.GroupType
import com.eldanex.finance.component.common.FinanceDialog
import com.eldanex.finance.databinding.ActivityCircleFansGroupManagerBinding
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.KeyboardUtil
import com.eldanex.module_common.utils.extension.editGetFocus
import com.eldanex.module_common.utils.extension.verticalList
import org.greenrobot.eventbus.EventBus

/**
 * 圈子管理 粉丝列表 二次加入分组页
 *
 */
class CircleFansGroupManagerActivity :
    BaseFrameActivity<ActivityCircleFansGroupManagerBinding, CircleFansGroupManagerVM>() {
    override val mViewModel by viewModels<CircleFansGroupManagerVM>()
    private var circlesId = 0L // 圈子ID
    private var groupId: Long = 0 //分组ID
    /**
     * User IDs of the fans being moved; filled once from the Intent and joined into the uids
     * parameter by moveGroup.
     */
    private val mLongHashSet = HashSet<Long>()
    private lateinit var mAdapter: CircleFansGroupManagerAdapter

    /**
     * 0 makes a successful move open CircleDetailActivity; any other value posts event 56 and
     * finishes this screen.
     */
    private var fromType = 0

    /**
     * A groupId of -1 leaves the groupId key out, so the request carries only the name; this is
     * how the new-group dialog calls it.
     */
    fun moveGroup(groupName: String, groupId:Long) {
        val map = BaseParamKt.paramsMap
        map["circleId"] = circlesId
        map["groupName"] = groupName
        if(groupId != -1L){
            map["groupId"] = groupId
        }
        // Each ID is followed by a comma, so a set holding 5 and 9 becomes "5,9,", in HashSet
        // iteration order.
        val userStr = StringBuilder()
        for (value in mLongHashSet) {
            userStr.append(value).append(",")
        }
        map["uids"] = userStr
        mViewModel.groupFans(map)
    }


    override fun initViews() {
        super.initViews()
        binding.titleLayout.setTitleString("移动分组")
        binding.recyclerView.verticalList(mActivity)
        mAdapter = CircleFansGroupManagerAdapter()
        mAdapter.setOnItemClickListener { _, _, position ->
            val tempType: GroupType = mAdapter.data[position]
            // Tapping the already checked group, the one the fans are in now, does nothing.
            if (!tempType.isChecked) {
                // Groups with id 0 skip both size checks. For any other group of 180 members,
                // moving 25 fans gives 205, which is over 200, so the warning is shown and no
                // request is sent.
                if (tempType.id != 0.toLong() && tempType.groupNum > 200) {
                    showDialog("每组不可超过200人")
                    return@setOnItemClickListener
                }
                if (tempType.id != 0.toLong() && mLongHashSet.size + tempType.groupNum > 200) {
                    showDialog("每组不可超过200人")
                    return@setOnItemClickListener
                }
                moveGroup(tempType.groupName!!, tempType.id)
            }
        }
        binding.recyclerView.adapter = mAdapter
        binding.btnNewGroup.setOnClickListener {
            showNewGroupDialog()
        }
    }

    private fun showNewGroupDialog() {
        val editText = AppUtil.inflate(R.layout.dialog_new_group_edittext) as EditText
        FinanceDialog.Builder(mActivity)
            .setCancelable(false)
            .setIsHaveTitle(false)
            .setIsAutoDis(false)
            .setMessage("添加分组")
            .setView(editText)
            .setNegativeButton("取消"
            ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .setPositiveButton("添加"
            ) { dialog: DialogInterface, _: Int ->
                val newGroup = editText.text.toString()
                // An empty name only shows a toast, because dismiss is called only on the success
                // branch.
                if (newGroup.isEmpty()) {
                    ToastUtil.showToast("新建组名不能为空")
                } else {
                    moveGroup(newGroup, -1);
                    dialog.dismiss()
                }
            }
            .show()
        // Focus and the keyboard are requested 200 ms later, so the call comes after the dialog
        // has been shown.
        editText.postDelayed({
            editText.editGetFocus()
            KeyboardUtil.showKeyboard(this@CircleFansGroupManagerActivity)
        }, 200)
    }

    override fun initOnCreate(savedInstanceState:Bundle?) {
        super.initOnCreate(savedInstanceState)
        if (null != intent) {
            // Missing extras default to 0; the circlesId read here is what initDataOnCreate and
            // moveGroup send as circleId.
            circlesId = intent.getLongExtra("circlesId", 0)
            groupId = intent.getLongExtra("groupId", 0)
            fromType = intent.getIntExtra("fromType", 0)
            // The starter may pass a null set, in which case mLongHashSet stays empty.
            if (intent.getSerializableExtra("longHashSet") != null) {
                val hashSet = intent.getSerializableExtra("longHashSet") as HashSet<Long>
                mLongHashSet.addAll(hashSet)
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        //列表数据状态
        mViewModel.stateViewLD.observe(this) {
            when (it) {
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

        //分组列表，勾选当前所在分组
        mViewModel.initListLD.observe(this) {
            // Only the first group whose id equals groupId is checked; if none matches, no row
            // shows the mark.
            for (res in it) {
                if(res.id == groupId){
                    res.isChecked = true
                    break
                }
            }
            mAdapter.setList(it)
        }

        //移动分组结果
        mViewModel.groupFansLD.observe(this) {
            doMoveSuccess()
        }
    }

    private fun showDialog(msg: String) {
        FinanceDialog.Builder(mActivity)
            .setIsHaveTitle(false)
            .setMessage(msg)
            .setPositiveButton(
                "知道了"
            )
            .show()
    }

    override fun initDataOnCreate() {
        super.initDataOnCreate()
        val map = BaseParamKt.paramsMap
        map["circleId"] = circlesId
        map["pageNum"] = 0
        mViewModel.initList(map)
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    /**
     * Event 54 is posted on every successful move, whichever branch follows.
     */
    private fun doMoveSuccess() {
        EventBus.getDefault()
            .post(Event<Any>(54))
        ToastUtil.showToast("设置成功")
        if (fromType == 0) {
            val intent = Intent()
            // SINGLE_TOP with CLEAR_TOP brings an existing CircleDetailActivity in the task to the
            // front, removing the activities above it, instead of stacking a new copy.
            intent.flags =
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.setClass(mActivity, CircleDetailActivity::class.java)
            intent.putExtra("circleId", circlesId)
            mActivity.startActivity(intent)
        }else{
            EventBus.getDefault()
                .post(Event<Any>(56))
            finish()
        }
    }

    companion object {
        /**
         * The set goes in as a Serializable extra, and initOnCreate reads all four values back
         * under these same keys.
         */
        fun startActivity(
            context: Context,
            circlesId: Long,
            groupId: Long,
            longHashSet: HashSet<Long>?,
            fromType: Int
        ) {
            val intent = Intent(context, CircleFansGroupManagerActivity::class.java)
            intent.putExtra("circlesId", circlesId)
            intent.putExtra("groupId", groupId)
            intent.putExtra("longHashSet", longHashSet)
            intent.putExtra("fromType", fromType)
            context.startActivity(intent)
        }
    }
}
