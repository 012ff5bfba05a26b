/*
 * Bottom dialog in a live room where the user picks a gift, a count and a recipient, then sends
 * the gift over the room connection. RoomGiftManager reports gift lists through giftListener,
 * which merges RoomLoader's package gifts into RoomManager's tabbed map, cuts each tab into
 * eight-gift pages in the shared GiftPage.giftPageList, and builds one GiftRecyclerView per page
 * for the view pager. The count comes from the radio group or from a keypad that builds digits in
 * `count`. The recipient comes from the user panel, or from the active speaker when the dialog is
 * shown. sendGift checks login, network, recipient and count, asks for confirmation, then sends a
 * package gift or a paid gift.
 */
package com.eldanex.finance.component.live.room.gift

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.eldanex.finance.R
import com.eldanex.finance.bean.GiftPage
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.common.adapter.QuickPageAdapter
import com.eldanex.finance.common.dialog.DialogHelper
import com.eldanex.finance.component.common.FinanceDialog
import com.eldanex.finance.component.login.LoginActivity
import com.eldanex.finance.component.user.recharge.RechargeCoinActivity
import com.eldanex.finance.databinding.GiftViewBinding
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.finance.liveroom.RoomLoader
import com.eldanex.finance.liveroom.RoomManager
import com.eldanex.finance.room.bean.Gift
import com.eldanex.finance.room.bean.RoomUser
import com.eldanex.finance.io.PackedDateUtil
import com.eldanex.module_common.http.launchHttpOnMain
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.ui.dialog.BaseDialog
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.AnimationListenerBridge
import com.eldanex.module_common.utils.extension.NetworkUtil
import com.eldanex.module_common.utils.extension.getResString
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.setDrawablesWithIntrinsicBounds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class RoomGiftDialog(private val mContext: Context) : BaseDialog<GiftViewBinding>(mContext), View.OnClickListener {

    /**
     * Set only through setReceiveGiftUser, from a user-panel row or from the active speaker in
     * showGiftDialog; sendGift needs it non-null and present in the room's user list.
     */
    internal var receiveGiftUser: RoomUser? = null
    /**
     * Gifts with this typeId go through the equip-level check in sendGift.
     */
    private val NOBILITY_GRADE_TYPE_ID = 6005
    /**
     * Counts empty gift-list replies and is never reset: replies 1 to 3 each trigger a new
     * request, and the fourth empty reply stops the retries.
     */
    private var retryNum = 0
    /**
     * Set to the first gift of the first page whenever the grids are rebuilt, then replaced by
     * each tap in a grid.
     */
    private var selectedGift: Gift? = null
    /**
     * Holds one GiftRecyclerView per entry of GiftPage.giftPageList, in the same order, so an
     * index into one matches the other.
     */
    private val viewPagerViews = ArrayList<View>()
    /**
     * Held as text. "0" marks that the custom option was picked with no confirmed number, and
     * sendGift rejects it.
     */
    private var giftCount = "10"
    private var mGiftManager: RoomGiftManager? = null
    /**
     * Stays true until initGiftViewPager first runs. While it is true, showGiftDialog re-requests
     * the list and onGetGiftFinish is allowed to build the pager.
     */
    var isRequestGiftFail = true

    private val giftListener = object : GiftListener {

        override fun onGetGiftFinish(giftMap: LinkedHashMap<String, ArrayList<Gift>>) {
            // An empty reply never builds anything; it only schedules another request while fewer
            // than three retries have been made.
            if (giftMap.size == 0) {
                if (retryNum == 0) {
                    isRequestGiftFail = true
                }
                if (retryNum < 3) {
                    // mGiftManager is assigned in initView before any request, so it is set by the
                    // time a reply arrives.
                    mGiftManager!!.sendGiftList()
                }
                retryNum += 1
                return
            }
            // Once the pager has been built, later non-empty replies are ignored, so a second list
            // does not rebuild pages the user may be browsing.
            if (!isRequestGiftFail) {
                return
            }
            loadGiftFinish()
        }

        // Also called directly from initView. It resets the package map to an empty map rather
        // than null, so a later loadGiftFinish merges nothing, and it draws the pager from the
        // cached room tabs alone.
        override fun onGetPackageGiftFail() {
            val giftMap = RoomManager.getInstance().giftsByTab
            RoomLoader.getInstance().giftMap = LinkedHashMap()
            if (giftMap != null && giftMap.size > 0) {
                initGiftViewPager(giftMap)
            }
        }

        override fun onGetPackageGiftFinish(giftMap: LinkedHashMap<String, ArrayList<Gift>>) {
            // Stored before merging because loadGiftFinish reads the package map back from
            // RoomLoader.
            RoomLoader.getInstance().giftMap = giftMap
            initPageGift(giftMap)
            loadGiftFinish()
        }

        private fun loadGiftFinish() {
            val giftMap = RoomManager.getInstance().giftsByTab
            // Nothing is drawn when the room's own tabs are empty, even if package gifts exist.
            if (giftMap != null && giftMap.size > 0 && RoomLoader.getInstance().giftMap != null) {
                // putAll changes RoomManager's map in place. A LinkedHashMap appends new keys at
                // the end and keeps an existing key's position, so package tabs with new names
                // come after the room tabs.
                giftMap.putAll(RoomLoader.getInstance().giftMap)
                initGiftViewPager(giftMap)
            }
        }

        // Rebuilds GiftPage.giftPageList from scratch. The result is at most six tabs of pages, with
        // eight gifts on each page.
        private fun initGiftViewPager(giftMap: LinkedHashMap<String, ArrayList<Gift>>) {
            isRequestGiftFail = false
            binding.initText.visibility = View.GONE
            // The list is shared and static. createGridView and showGiftDialog read it, so it must
            // be fully rebuilt before initViewPager runs.
            GiftPage.giftPageList.clear()

            var partIndex = 0
            for ((key, giftList) in giftMap) {
                // These two keys are skipped without using up one of the six tab slots.
                if (key == "代金券" || key == "其它") {
                    continue
                }
                // Tabs past the sixth are still iterated but contribute no pages.
                if (partIndex >= 6) {
                    continue
                }
                val tempList = ArrayList<Gift>()
                for (gift in giftList) {
                    // A giftType 1 gift is kept only while giftNum is above zero, and sendGift
                    // sends such gifts with sendPackageGift. Every other gift is kept.
                    if (gift.giftType == 1) {
                        if (gift.giftNum > 0) {
                            tempList.add(gift)
                        }
                    } else {
                        tempList.add(gift)
                    }
                }
                val giftPartSize = tempList.size
                // This is ceiling division. For example, 19 gifts give 19/8 = 2 plus 1 for the
                // remainder, so 3 pages holding gifts 0–7, 8–15 and 16–18.
                val pageCount = (giftPartSize / 8) + if (giftPartSize % 8 == 0) 0 else 1
                for (index in 0 until pageCount) {
                    val page = GiftPage()
                    page.group = partIndex
                    page.page = index
                    page.groupPageSize = pageCount
                    // The last page takes whatever remains, from 1 to 8 gifts, so subList never
                    // runs past the end.
                    if (index + 1 >= pageCount) {
                        page.giftList.addAll(tempList.subList(index * 8, tempList.size))
                    } else {
                        page.giftList.addAll(tempList.subList(index * 8, index * 8 + 8))
                    }
                    GiftPage.giftPageList.add(page)
                }
                // A tab with no gifts still gets one empty page with groupPageSize 0, so it keeps
                // a slot in the pager.
                if (pageCount == 0) {
                    val page = GiftPage()
                    page.group = partIndex
                    page.page = 0
                    page.groupPageSize = pageCount
                    GiftPage.giftPageList.add(page)
                }
                partIndex++
            }
            initViewPager()
        }
    }

    fun initPageGift(packageGiftMap: LinkedHashMap<String, java.util.ArrayList<Gift>>?) {
        if (packageGiftMap != null && packageGiftMap.size > 0) {
            for ((key, value) in packageGiftMap) {
                if (value.size > 0) {
                    val size = value.size
                    for (i in 0 until size) {
                        val giftNum = value.get(i).giftNum
                    }
                }
            }
        }
    }

    /**
     * Reuses and clears viewPagerViews, so the grids and their indexes always mirror the current
     * GiftPage.giftPageList.
     */
    private fun createGridView(): ArrayList<View> {
        viewPagerViews.clear()
        for (index in 0 until GiftPage.giftPageList.size) {
            val page = GiftPage.giftPageList[index]
            if (page.giftList.size > 0) {
                for (i in 0 until page.giftList.size) {
                    // Only the first gift of the first page starts selected. If that page is
                    // empty, no gift is marked and selectedGift keeps its earlier value.
                    if (index == 0 && i == 0) {
                        page.giftList[i].isSelected = true
                        selectedGift = page.giftList[i]
                    } else {
                        page.giftList[i].isSelected = false
                    }
                }
            }
            val giftRecyclerView = GiftRecyclerView(mContext)
            // Four columns, so a full page of eight gifts shows as two rows.
            giftRecyclerView.layoutManager = GridLayoutManager(mContext, 4)
            giftRecyclerView.setGiftPage(page)
            // Compares the callback's index with each grid's page and clears every grid whose page
            // differs, so only one gift stays marked across all pages.
            giftRecyclerView.setItemSelected { gift: Gift, index: Int ->
                viewPagerViews.forEach {
                    val gridView = it as GiftRecyclerView
                    if (gridView.page != index) {
                        gridView.clearSelection()
                    }
                }

                selectedGift = gift
                // Choosing a gift also closes the open recipient panel.
                if (binding.llUsers.visibility == View.VISIBLE) {
                    hideSelectNum(binding.llUsers)
                }
            }
            viewPagerViews.add(giftRecyclerView)
        }
        return viewPagerViews
    }

    /**
     * Synchronized on the dialog, so two rebuilds of the recipient rows cannot interleave.
     */
    @Synchronized
    private fun getUsers() {
        val userList = RoomManager.getInstance().refreshAndGetUsers()

        if (userList.isNotNullOrEmpty()) {

            // Old rows are removed first so that repeated opens do not stack duplicate rows.
            binding.llContainer.removeAllViews()

            userList.forEachIndexed { index, user ->
                val userContainer = AppUtil.inflate(R.layout.item_choose_user)
                val nameTv = userContainer.findViewById<TextView>(R.id.tv_name)
                val uidTv = userContainer.findViewById<TextView>(R.id.tv_id)
                // Highlighting follows each user's isSelected flag as it is at build time.
                if (user.isSelected) {
                    nameTv.setTextColor(Color.parseColor("#F34A57"))
                    uidTv.setTextColor(Color.parseColor("#F34A57"))
                } else {
                    nameTv.setTextColor(Color.parseColor("#999999"))
                    uidTv.setTextColor(Color.parseColor("#999999"))
                }

                nameTv.text = user.name
                uidTv.text = user.uid.toString()
                // A tap sets the recipient, closes the panel and clears isSelected on every other
                // user in the list.
                userContainer.setOnClickListener {
                    setReceiveGiftUser(user)
                    if (binding.llUsers.visibility == View.VISIBLE) {
                        hideSelectNum(binding.llUsers)
                    }
                    for (i in 0 until userList.size) {
                        val user = userList[i]
                        if (index != i) {
                            user.isSelected = false
                        }
                    }
                }
                binding.llContainer.addView(userContainer)
            }
        }
    }

    /**
     * The view is disabled during the animation to block repeat taps. When the animation ends, the
     * arrow icon is restored, the panel is hidden and its rows are removed, so showSelectNum
     * rebuilds them on the next open.
     */
    private fun hideSelectNum(view: View) {
        view.isEnabled = false
        val hiddenAnimation = AnimationUtils.loadAnimation(AppUtil.getAppContext(), R.anim.gift_select_count_pop_enter)
        hiddenAnimation.duration = 200
        val listener = AnimationListenerBridge()
        listener.onAnimationEnd {
            binding.btnChooseUser.setDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_users_open, 0)
            view.isEnabled = true
            view.visibility = View.GONE
            binding.llContainer.removeAllViews()
        }
        hiddenAnimation.setAnimationListener(listener)
        view.startAnimation(hiddenAnimation)
        // startNow starts the animation's clock at once instead of on the next draw.
        hiddenAnimation.startNow()
    }

    /**
     * Runs from the init block, so it sets up listeners, the default count and the first gift load
     * while the dialog is being constructed.
     */
    private fun initView() {
        setCanceledOnTouchOutside(true)
        binding.tvTag1.setOnClickListener(tagClick)
        binding.tvTag2.setOnClickListener(tagClick)
        binding.tvTag3.setOnClickListener(tagClick)
        binding.tvTag4.setOnClickListener(tagClick)
        binding.tvTag5.setOnClickListener(tagClick)
        binding.tvTag6.setOnClickListener(tagClick)
        binding.tvTag7.setOnClickListener(tagClick)
        binding.tvTag8.setOnClickListener(tagClick)
        binding.tvTag9.setOnClickListener(tagClick)
        binding.tvTag0.setOnClickListener(tagClick)
        binding.tvTagDel.setOnClickListener(tagClick)
        binding.tvTagConfirm.setOnClickListener(tagClick)
        // Checking the 10 button matches giftCount's initial "10".
        binding.rgContainer.check(R.id.rb_10)
        // Any change of count first closes the recipient panel. Each preset restores the custom
        // button's label and grey colour, in case a custom number was shown on it.
        binding.rgContainer.setOnCheckedChangeListener { _, checkedId ->
            if (binding.llUsers.visibility == View.VISIBLE) {
                hideSelectNum(binding.llUsers)
            }
            when (checkedId) {
                R.id.rb_10 -> {
                    giftCount = "10"
                    binding.rbOthers.text = "其他"
                    binding.rbOthers.setTextColor(Color.parseColor("#999999"))
                }

                R.id.rb_99 -> {
                    giftCount = "99"
                    binding.rbOthers.text = "其他"
                    binding.rbOthers.setTextColor(Color.parseColor("#999999"))
                }

                R.id.rb_188 -> {
                    giftCount = "188"
                    binding.rbOthers.text = "其他"
                    binding.rbOthers.setTextColor(Color.parseColor("#999999"))
                }

                R.id.rb_521 -> {
                    giftCount = "521"
                    binding.rbOthers.text = "其他"
                    binding.rbOthers.setTextColor(Color.parseColor("#999999"))
                }

                R.id.rb_999 -> {
                    giftCount = "999"
                    binding.rbOthers.text = "其他"
                    binding.rbOthers.setTextColor(Color.parseColor("#999999"))
                }

                // The custom option unchecks itself so that tapping it again fires another change,
                // and it swaps the gift grid for the keypad. The real count is set later by the
                // keypad's confirm key.
                R.id.rb_others -> {
                    giftCount = "0"
                    binding.rbOthers.isChecked = false
                    if (binding.llSetCount.visibility == View.GONE) {
                        binding.llSetCount.visibility = View.VISIBLE
                    }
                    if (binding.llGift.visibility == View.VISIBLE) {
                        binding.llGift.visibility = View.GONE
                    }
                }
            }
        }
        binding.rechargeBtn.setOnClickListener(this)
        binding.btnChooseUser.setOnClickListener(this)
        binding.btnSendGift.setOnClickListener(this)

        // Created before any listener call, because onGetGiftFinish calls mGiftManager on an empty
        // reply.
        mGiftManager = RoomGiftManager()
        mGiftManager?.setGiftListener(giftListener)
        // Draws the pager at once from cached room tabs, with the package map reset to empty.
        giftListener.onGetPackageGiftFail()
        // With an empty cache the list is requested. Otherwise the cache goes through
        // onGetGiftFinish, which returns early if the call above has already built the pager.
        if (RoomManager.getInstance().giftsByTab.size == 0) {
            mGiftManager?.sendGiftList()
        } else {
            giftListener.onGetGiftFinish(RoomManager.getInstance().giftsByTab)
        }
        // The balance is fetched only for a logged-in user. sendGift reads it from RoomLoader.
        if (UserSateManager.isLogin()) {
            sendMyMoneyRequest()
        }
    }

    private fun initViewPager() {
        // A new adapter is made on every rebuild, built from the freshly created grid list.
        binding.vpGift.adapter = QuickPageAdapter(createGridView())
        binding.vpGift.offscreenPageLimit = 2
        binding.faceIndexView.bindViewPager(binding.vpGift)
    }

    /**
     * Checks run in a fixed order, and each failure shows a toast and stops: login, network,
     * recipient chosen, recipient is not the user, recipient still in the room, gift chosen, count
     * chosen, equip level.
     */
    private fun sendGift() {
        // A user who is not logged in gets the login dialog, and the gift dialog closes.
        if (!UserSateManager.isLogin()) {
            DialogHelper.showLoginDialog(mContext)
            dismiss()
            return
        }

        if (!NetworkUtil.isNetworkConnect()) {
            ToastUtil.showToast(R.string.network_unreachable)
            return
        }

        if (receiveGiftUser == null) {
            ToastUtil.showToast("请选择要赠送礼物的对象")
            return
        }

        // Compared as strings, because userID is matched against the uid's text form.
        if (UserSateManager.userID == receiveGiftUser!!.uid.toString()) {
            ToastUtil.showToast("不能赠送给自己!")
            return
        }

        // Relies on RoomUser equality against a freshly refreshed user list.
        if (!RoomManager.getInstance().refreshAndGetUsers().contains(receiveGiftUser)) {
            ToastUtil.showToast("该用户不在房间!")
            return
        }

        binding.btnSendGift.visibility = View.VISIBLE
        val gift = selectedGift
        if (gift != null) {
            val countStr = giftCount
            // "0" is left by the custom option when no count was confirmed, or when confirm was
            // pressed with empty input.
            if (countStr == "0") {
                ToastUtil.showToast("请选择赠送礼物数量")
                return
            }
            // Returns silently, with no toast, if the current user is not in the room's list.
            val currentUser = RoomManager.getInstance().findUserByUid(RoomManager.getInstance().currentUser.uid) ?: return
            val equipLevel = PackedDateUtil.getEquipId(currentUser.m_i64EquipState)
            // Gift 9913 needs equipLevel 7 or more; any other gift of this type needs equipLevel
            // above 0. For example, level 3 with 9913 gets the first message, while level 3 with
            // another gift passes.
            if (gift.typeId == NOBILITY_GRADE_TYPE_ID) {
                val errorMessage = when {
                    gift.baseGoodId.toInt() == 9913 && equipLevel < 7 -> {
                        getResString(R.string.hint_for_recharge_toupdateto_nobility2)
                    }
                    equipLevel <= 0 -> {
                        getResString(R.string.hint_for_recharge_toupdateto_nobility)
                    }
                    else -> {
                        null
                    }
                }

                // run is inline, so this return leaves sendGift without opening the confirmation.
                errorMessage?.run {
                    ToastUtil.showToast(this)
                    return
                }
            }
            val message = "你将送给【" + receiveGiftUser?.name + "】" + giftCount + "个" + gift.name
            FinanceDialog.Builder(mContext).setIsHaveTitle(false).setMessage(message)
                .setNegativeButton("取消")
                .setPositiveButton("确定") { _, _ ->
                    val giftCount = countStr.toInt()
                    val giftId = gift.giftId.toInt()
                    val baseGoodId = gift.baseGoodId.toInt()
                    // For a giftType 1 gift, the stock must cover the count. For example, with
                    // giftNum 5 and count 10 the user gets the not-enough toast, and with giftNum
                    // 0 the no-gift toast.
                    if (gift.giftType == 1) {
                        if (gift.giftNum >= giftCount) {
                            RoomManager.getInstance().getRoomConnection().sendPackageGift(receiveGiftUser!!.uid, giftId, baseGoodId, giftCount)
                        } else if (gift.giftNum > 0) {
                            ToastUtil.showToast(R.string.no_enough_package_gift)
                        } else {
                            ToastUtil.showToast(R.string.no_package_gift)
                        }
                    } else {
                        // Price times count is compared with the cached balance. For example,
                        // price 2, count 99 and balance 150 give 198 > 150, so the recharge dialog
                        // asks for 48.
                        if (RoomLoader.getInstance().balance <= 0 ||
                            RoomLoader.getInstance().balance < gift.giftPrice * giftCount) {
                            val needCoinsFor = (gift.giftPrice * giftCount - RoomLoader.getInstance().balance).toDouble()
                            RoomLoader.getInstance().showRechargeDialog(needCoinsFor)
                        } else {
                            RoomManager.getInstance().getRoomConnection().sendPaidGift(receiveGiftUser!!.uid, giftId, baseGoodId, giftCount)
                        }
                    }
                }.show()
        }
    }

    /**
     * Keypad for a custom count. Each key's tag holds the text it appends to `count`, and the
     * number is capped at four digits.
     */
    private val tagClick = View.OnClickListener {
        var length = count.length
        val text = it.tag as String
        when (it.id) {
            R.id.tv_tag_1, R.id.tv_tag_2, R.id.tv_tag_3, R.id.tv_tag_4, R.id.tv_tag_5, R.id.tv_tag_6, R.id.tv_tag_7, R.id.tv_tag_8, R.id.tv_tag_9 -> {
                // With four digits already entered, the next digit replaces the input with 9999.
                // For example, "1234" followed by 5 becomes "9999".
                if (length >= 4) {
                    count.setLength(0)
                    count.append("9999")
                    binding.txtSendCount.setText(count.toString())
                    ToastUtil.showToast("最多可以送9999个")
                    return@OnClickListener
                } else
                    count.append(text)
            }
            R.id.tv_tag_0 -> {
                // A zero on empty input is ignored, so the number never starts with 0.
                if (length > 0) {
                    if (length >= 4) {
                        count.setLength(0)
                        count.append("9999")
                        binding.txtSendCount.setText(count.toString())
                        ToastUtil.showToast("最多可以送9999个")
                        return@OnClickListener
                    } else
                        count.append(text)
                }
            }

            // Removes the last digit; does nothing on empty input.
            R.id.tv_tag_del -> if (length > 0) count.deleteCharAt(--length)

            R.id.tv_tag_confirm -> {
                if (binding.llSetCount.visibility == View.VISIBLE) {
                    binding.llSetCount.visibility = View.GONE
                }
                if (binding.llGift.visibility == View.GONE) {
                    binding.llGift.visibility = View.VISIBLE
                }
                // Confirming with empty input stores "0", which sendGift rejects. Any other input
                // is shown as the custom button's label in dark text.
                giftCount = if (TextUtils.isEmpty(count.toString())) "0" else count.toString()
                binding.rbOthers.text = giftCount
                binding.rbOthers.setTextColor(Color.parseColor("#333333"))
                // The buffer and display are cleared after confirming, so the next custom entry
                // starts empty.
                count.setLength(0)
                binding.txtSendCount.setText("")
            }
        }

        // After every key except confirm, the display shows the current buffer.
        if (it.id != R.id.tv_tag_confirm)
            binding.txtSendCount.setText(count.toString())
    }

    /**
     * Passing null leaves both the recipient and the button text unchanged.
     */
    private fun setReceiveGiftUser(receiveGiftUser: RoomUser?) {
        this.receiveGiftUser = receiveGiftUser
        if (this.receiveGiftUser != null) {
            binding.btnChooseUser.text = this.receiveGiftUser!!.name
        }
    }

    /**
     * The panel becomes visible at once, but its rows are built by getUsers only after the open
     * animation ends.
     */
    private fun showSelectNum(view: View) {
        view.isEnabled = false
        val animation = AnimationUtils.loadAnimation(AppUtil.getAppContext(), R.anim.gift_select_count_pop_exit)
        val listener = AnimationListenerBridge()
        listener.onAnimationEnd {
            binding.btnChooseUser.setDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_users_close, 0)
            view.isEnabled = true
            getUsers()
        }
        animation.setAnimationListener(listener)
        view.visibility = View.VISIBLE
        view.startAnimation(animation)
        animation.startNow()
    }

    /**
     * Puts the gift grid back in place of the keypad, closes the user panel and clears keypad
     * input, so the next show starts on the grid. giftCount is not reset.
     */
    override fun dismiss() {
        if (binding.llSetCount.visibility == View.VISIBLE) {
            binding.llSetCount.visibility = View.GONE
        }
        if (binding.llGift.visibility == View.GONE) {
            binding.llGift.visibility = View.VISIBLE
        }
        if (binding.llUsers.visibility == View.VISIBLE) {
            hideSelectNum(binding.llUsers)
        }
        binding.txtSendCount.setText("")
        count.setLength(0)
        super.dismiss()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The same button opens and closes the recipient panel, depending on whether it is
            // currently visible.
            R.id.btnChooseUser -> {
                if (binding.llUsers.visibility == View.GONE) {
                    showSelectNum(binding.llUsers)
                } else {
                    hideSelectNum(binding.llUsers)
                }
            }
            // Recharge opens login first if the user is not logged in.
            R.id.recharge_btn -> {
                if (!UserSateManager.isLogin()) {
                    mContext.startActivity(Intent(mContext, LoginActivity::class.java))
                    return
                }

                RechargeCoinActivity.startActivity(mContext)
            }
            R.id.btnSendGift -> sendGift()
        }
    }

    override fun initViewBinding(): GiftViewBinding {
        return GiftViewBinding.inflate(layoutInflater)
    }

    fun onDestroy() {

    }

    /**
     * Back first closes the keypad and restores the grid, then closes the user panel, and only
     * then falls through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (binding.llSetCount.visibility == View.VISIBLE || binding.llGift.visibility == View.GONE) {
                binding.llSetCount.visibility = View.GONE
                binding.llGift.visibility = View.VISIBLE
                return true
            }
            if (binding.llUsers.visibility == View.VISIBLE) {
                hideSelectNum(binding.llUsers)
                return true
            }
            return super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 移除背包内容礼物
     */
    fun reMoveViewPageGift(gift: Gift?) {
        (viewPagerViews[GiftPage.giftPageList.size - 1] as GiftRecyclerView).removeGift(gift)
    }

    /**
     * Shows the waiting view, then on the main dispatcher fetches the coin count. A non-null
     * result is stored as RoomLoader's balance, which sendGift checks, and is shown in place of
     * the waiting view.
     */
    fun sendMyMoneyRequest() {
        binding.guaguabiValue.visibility = View.GONE
        binding.guaguabiWaiting.visibility = View.VISIBLE
        launchHttpOnMain(CoroutineScope(Dispatchers.Main), {
            val result = ApRepository.getUserCoin(BaseParamKt.paramsMap)
            result?.run {
                RoomLoader.getInstance().balance = this.coins.toInt()
                binding.guaguabiValue.visibility = View.VISIBLE
                binding.guaguabiWaiting.visibility = View.GONE
                binding.guaguabiValue.text = this.coins.toString()
            }
        })
    }

    fun showGiftDialog() {
        // Tries the request again if the pager has never been built.
        if (isRequestGiftFail) {
            mGiftManager?.sendGiftList()
        }
        //在Dialog显示前设置窗口类型
        val attributes = window!!.attributes
        attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
        window!!.attributes = attributes
        super.show()

        // The active speaker becomes the default recipient. If the speaker is not in the room's
        // user list, a bare RoomUser is made with the uid as its name.
        var user: RoomUser? = null
        val currentSpeaker = RoomManager.getInstance().getActiveSpeaker()
        if (currentSpeaker != null) {
            user = RoomManager.getInstance().findUserByUid(currentSpeaker.m_i64SpeakUserID)
            if (user == null) {
                user = RoomUser()
                user.uid = currentSpeaker.m_i64SpeakUserID
                user.name = user.uid.toString()
            }
            setReceiveGiftUser(user)
        }

        binding.giftLayout.visibility = View.VISIBLE

        // Only when the pager is on its first page and package gifts exist does it jump to the
        // last page, provided that page has gifts; package tabs are merged after the room tabs.
        if (binding.vpGift.currentItem == 0) {
            if (RoomLoader.getInstance().giftMap != null && RoomLoader.getInstance().giftMap.size > 0) {
                val count = GiftPage.giftPageList.size - 1
                if (count >= 0) {
                    val gifts = GiftPage.giftPageList[count].giftList
                    if (gifts != null && gifts.size > 0) {
                        binding.vpGift.currentItem = count
                    }
                }
            }
        }
    }

    /**
     * Digits typed on the keypad. Cleared on confirm and on dismiss, and never longer than four
     * characters.
     */
    private val count = StringBuilder()

    // 放在所有属性初始化之后，initView 会用到上面的监听器和计数
    init {
        gravity = Gravity.CENTER
        setAnimations(R.style.bottomWindowAnim)
        initView()
    }
}
