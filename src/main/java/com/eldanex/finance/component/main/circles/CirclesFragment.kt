/*
 * Drives a circle index screen: a RecyclerView list built from a CircleIndexEntry (joined circles,
 * popular circles, newly popular circles) plus a three-tab indicator bound to a ViewPager.
 * initData and onRefresh put paging values into BaseParamKt.paramsMap and ask CirclesVM to load.
 * The LiveData observers then rebuild the list through handData, or patch only the joined-circles
 * row when myCircleListLD emits. mAdapter is lateinit and set in initViews, so the list observers
 * assume initViews has already run. isFirstLoad is cleared only when content is shown, and it
 * gates the joined-circle reloads in onResume and onVisible, which also drive the red dot on
 * MainActivity.
 */
package com.eldanex.finance.component.main.circles

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.annotation.DrawableRes
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.circle.detail.CircleDetailActivity
import com.eldanex.finance.component.circle.entry.CircleIndexEntry
import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.finance.component.circle.entry.CircleTabItemEntry
import com.eldanex.finance.component.circle.entry.MyJoinCircleEntry
import com.eldanex.finance.component.main.MainActivity
import com.eldanex.finance.databinding.FragmentCirclesBinding
import com.eldanex.finance.viewtype.entry.CircleEmptyEntry
import com.eldanex.finance.viewtype.entry.HorizontalListEntry
import com.eldanex.finance.viewtype.entry.TitleEntry
import com.eldanex.finance.widget.indicator.ScaleTransitionPagerTitleView
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.verticalList
import com.eldanex.lib_base.log.LogUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 研友圈Fragment
 */
class CirclesFragment : BaseFrameFragment<FragmentCirclesBinding, CirclesVM>() {
    /**
     * Assigned in initViews; handData and the myCircleListLD observer read it, so using it before
     * initViews throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: CirclesAdapter

    /**
     * Only read in the shown code, so both the first load and pull-to-refresh request page 1 with
     * 10 items.
     */
    private var pageNum = 1
    private val pageSize = 10
    /**
     * Cleared and rebuilt on every handData call, then handed to the adapter with setList.
     */
    private val mData = mutableListOf<MultiItemEntity>()

    /**
     * Refilled with the same three tabs on every handData call.
     */
    private val mTabBeans = mutableListOf<CircleTabItemEntry>()

    override fun isLazyLoad(): Boolean {
        return false
    }

    override val mViewModel: CirclesVM by viewModels()

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initData() {
        super.initData()
        // The same pageNum and pageSize pair is built in onRefresh; here it goes to initList,
        // whose result arrives on circleIndexLD.
        val paramsMap = BaseParamKt.paramsMap
        paramsMap["pageNum"] = pageNum
        paramsMap["pageSize"] = pageSize
        mViewModel.initList(paramsMap)
    }

    override fun initObserve() {
        super.initObserve()
        // HIDE is the only state that enables pull-to-refresh and clears isFirstLoad, so until
        // content has been shown once, onResume and onVisible skip the joined-circle request.
        mViewModel.stateViewLD.observe(this) {
            when (it) {
                is StateLayoutEnum.LOADING -> binding.stateLayout.showLoading()

                is StateLayoutEnum.HIDE -> {
                    binding.refreshLayout.setEnableRefresh(true)
                    isFirstLoad = false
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

        // The first load and a refresh both rebuild the whole list through handData; only the
        // refresh path also has to stop the refresh animation.
        mViewModel.circleIndexLD.observe(this) {
            handData(it)
        }
        mViewModel.refreshIndexLD.observe(this) {
            handData(it)
            binding.refreshLayout.finishRefresh() // 停止刷新动画
        }
        // Errors also stop the refresh animation, so a failed pull-to-refresh does not leave the
        // header spinning.
        mViewModel.errorLD.observe(this) {
            binding.refreshLayout.finishRefresh() // 停止刷新动画
            ToastUtil.showToast(it.msg)
        }

        // Updates only the joined-circles row instead of rebuilding the list; when the adapter is
        // still empty, nothing happens, and the red dot is not updated either.
        mViewModel.myCircleListLD.observe(this) {
            if (mAdapter.data.isNotNullOrEmpty()) {
                var isHasData = false
                for ((index, value) in mAdapter.data.withIndex()) {
                    val itemType = value.itemType
                    // Item type 83 is treated as the joined-circles HorizontalListEntry, and the
                    // cast depends on that match.
                    if (itemType == 83) {
                        isHasData = true
                        val horizontalListEntry = value as HorizontalListEntry<MyJoinCircleEntry>
                        horizontalListEntry.setNewList(it)
                        mAdapter.notifyItemChanged(index)
                        break
                    }
                }
                // Position 1 is the slot right after the title that handData puts at index 0,
                // holding either the horizontal list or CircleEmptyEntry. Example: the user leaves
                // their last circle, the list is found and the new data is empty, so row 1 becomes
                // CircleEmptyEntry; if only the placeholder was there and data arrives, it becomes
                // a HorizontalListEntry. Exceptions from setData are logged and not rethrown.
                try {
                    if (isHasData) {
                        if (!it.isNotNullOrEmpty()) {
                            mAdapter.setData(1, CircleEmptyEntry())
                        }
                    } else {
                        if (it.isNotNullOrEmpty()) {
                            mAdapter.setData(1, HorizontalListEntry(it))
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.printThrowable(e)
                }
                setMainRedPoint(it)
            }

        }
    }

    override fun initViews() {
        super.initViews()

        // Retrying from the state layout reruns the full first load.
        binding.stateLayout.setLoadingHandler {
            initData()
        }

        binding.titleBar.setRightLayoutClickListener {
            HowCreateCircleDialog(mContext).show()
        }

        binding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }

        binding.rv.verticalList(mContext)
        mAdapter = CirclesAdapter(mContext)
        // Only taps on tv_title are delivered; types 98 and 99 are the section titles handData
        // adds for the popular and newly popular lists, and each shows its own guide image.
        mAdapter.addChildClickViewIds(R.id.tv_title)
        //点击排行榜指导
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_title -> {
                    val itemViewType = (adapter as CirclesAdapter).getItemViewType(position)
                    when (itemViewType) {
                        98 -> {
                            showPop(view, R.drawable.img_circle_rank_guide_01)
                        }
                        99 -> {
                            showPop(view, R.drawable.img_circle_rank_guide_02)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
        //点击圈子条目进入圈子详情
        mAdapter.setOnItemClickListener { _, _, position ->
            val itemViewType = mAdapter.getItemViewType(position)
            // handData assigns types 92–94 to the first three popular entries and 95–97 to the
            // first three newly popular ones; only those rows open the detail screen with the
            // entry id, and taps on other rows are ignored.
            val entity = mAdapter.data[position]
            when (itemViewType) {
                92, 93, 94, 95, 96, 97 -> {
                    val entry = entity as CircleInfoEntry
                    CircleDetailActivity.startActivity(mContext, entry.id)
                }
                else -> {
                }
            }
        }

        binding.rv.adapter = mAdapter

        // Stays in loading until stateViewLD reports another state.
        binding.stateLayout.showLoading()
    }


    /**
     * Sends the same paging values as initData, but through refreshData, whose result arrives on
     * refreshIndexLD.
     */
    fun onRefresh() {
        val paramsMap = BaseParamKt.paramsMap
        paramsMap["pageNum"] = pageNum
        paramsMap["pageSize"] = pageSize
        mViewModel.refreshData(paramsMap)
    }

    override fun onResume() {
        super.onResume()
        // After the first content load, returning to the screen reloads joined circles; the result
        // lands in myCircleListLD.
        if (!isFirstLoad) {
            loadMyCircleDate()
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Same request as in onResume, so a single return to the screen can send it twice.
        if (!isFirstLoad) {
            loadMyCircleDate()
        }
    }


    private fun loadMyCircleDate() {
        mViewModel.getMyCircles()
    }

    //已加入的圈子中有 state 为 1 的，主页显示红点
    private fun setMainRedPoint(myJoinCircles: List<MyJoinCircleEntry>?) {
        // Example: states [0, 1] give true; null or an empty list gives false. The value is only
        // passed on when the host is MainActivity.
        val showRedPoint = myJoinCircles.isNotNullOrEmpty() && myJoinCircles!!.any { it.state == 1 }
        val activity = activity
        if (activity is MainActivity) {
            activity.setMainRedPoint(showRedPoint)
        }
    }

    /**
     * Builds rows in a fixed order: a title at 0, then the joined-circles row at 1 (list or empty
     * placeholder), then an optional popular title (98) with its items, then an optional newly
     * popular title (99) with its items; the tabs are then reset and the list replaced.
     */
    private fun handData(entry: CircleIndexEntry) {
        setMainRedPoint(entry.myCircles)
        mData.clear()
        //构建Adapter数据
        mData.add(TitleEntry(getString(R.string.text_title_15)))
        if (entry.myCircles.isNullOrEmpty()) {
            mData.add(CircleEmptyEntry())
        } else {
            mData.add(HorizontalListEntry(entry.myCircles!!))
        }

        val popular = entry.popular
        if (popular.isNotNullOrEmpty()) {
            mData.add(TitleEntry(getString(R.string.text_title_18), 98))
            // Only indexes 0–2 get special view types; return@forEachIndexed skips just that
            // element and the loop goes on. Example: with 5 items, items 0, 1 and 2 get 92, 93 and
            // 94, and items 3 and 4 keep the viewType they came with.
            popular?.forEachIndexed { index, _ ->
                when (index) {
                    0 -> {
                        popular[index].viewType = 92
                    }
                    1 -> {
                        popular[index].viewType = 93

                    }
                    2 -> {
                        popular[index].viewType = 94
                    }
                    else -> {
                        return@forEachIndexed
                    }
                }
            }
            mData.addAll(entry.popular!!)
        }

        val newPopular = entry.newPopular
        if (newPopular.isNotNullOrEmpty()) {
            mData.add(TitleEntry(getString(R.string.text_title_19), 99))
            // Same scheme as above, with 95, 96 and 97 for the first three newly popular entries.
            newPopular!!.forEachIndexed { index, _ ->
                when (index) {
                    0 -> {
                        newPopular[index].viewType = 95
                    }
                    1 -> {
                        newPopular[index].viewType = 96
                    }
                    2 -> {
                        newPopular[index].viewType = 97
                    }
                    else -> return@forEachIndexed
                }
            }
            mData.addAll(entry.newPopular!!)
        }
        // The fans list goes to the ViewPager adapter together with the tabs.
        setTabHeaderData(entry.fans)
        mAdapter.setList(mData)
    }


    /**
     * Each call builds a new indicator and sets a new adapter, so every load or refresh puts the
     * pager back on the first tab.
     */
    private fun setTabHeaderData(list: List<CircleInfoEntry>?) {
        mTabBeans.clear()
        mTabBeans.add(CircleTabItemEntry(0, "全部"))
        mTabBeans.add(CircleTabItemEntry(1, "股票"))
        mTabBeans.add(CircleTabItemEntry(2, "期货"))
        initIndicator(mTabBeans)

        // A limit equal to the tab count (3) keeps every page alive when switching tabs.
        binding.viewPager.offscreenPageLimit = mTabBeans.size
        binding.viewPager.currentItem = 0
        binding.viewPager.adapter = CircleFragmentAdapter(childFragmentManager, mTabBeans, list)
    }


    private fun initIndicator(tabBeans: List<CircleTabItemEntry>) {
        val commonNavigator = CommonNavigator(mContext)
        //平分tab，tab少的时候起作用
        commonNavigator.isAdjustMode = tabBeans.size <= 4
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabBeans.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = 6F
                indicator.lineWidth = UIUtil.dip2px(context, context.resources.getDimension(R.dimen.dp_8).toDouble()).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, context.resources.getDimension(R.dimen.dp_1).toDouble()).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(getResColor(R.color.color_f15353))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(context)
                titleView.text = tabBeans[index].name
                titleView.textSize = 18f
                titleView.normalColor = getResColor(R.color.color_black)
                titleView.selectedColor = getResColor(R.color.color_black)
                titleView.minScale = 0.78f
                // Tapping a title switches pages; the bind call below keeps the indicator in step
                // with swipes.
                titleView.setOnClickListener {
                    binding.viewPager.currentItem = index
                }
                return titleView
            }
        }
        binding.indicator.navigator = commonNavigator

        // 绑定 Indicator 与 ViewPager，实现联动
        ViewPagerHelper.bind(binding.indicator, binding.viewPager)
    }

    /**
     * A single popup is created on the first showPop call and reused afterwards.
     */
    private var mPopupWindow: PopupWindow? = null

    //展示引导的popup
    private fun showPop(tag: View, @DrawableRes resId: Int) {
        // Found either in newly inflated content or in the content of the existing popup, so the
        // image can be swapped on each call.
        var iv_rank_guide: ImageView? = null
        if (mPopupWindow == null) {
            val contentView = View.inflate(mContext, R.layout.pop_circle_rank, null)
            iv_rank_guide = contentView!!.findViewById(R.id.iv_rank_guide)
            mPopupWindow = PopupWindow().apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                isOutsideTouchable = true
                isFocusable = true
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setContentView(contentView)
            }
        } else {
            iv_rank_guide = mPopupWindow!!.contentView.findViewById(R.id.iv_rank_guide)
        }
        iv_rank_guide?.setImageResource(resId)

        ViewUtil.measureView(mPopupWindow!!.getContentView())

        // Example: an anchor 60 px tall with dp_15 at 45 px gives -15, so the popup's top sits 15
        // px above the anchor's bottom edge; it is aligned to the END side and shifted 10 px on x.
        val yOffset = -tag.measuredHeight + resources.getDimensionPixelSize(R.dimen.dp_15);
        PopupWindowCompat.showAsDropDown(mPopupWindow!!, tag, 10, yOffset, Gravity.END)
        if (iv_rank_guide != null) {
            // Each call posts its own 5000 ms callback, and a pending one dismisses whatever popup
            // is showing when it runs.
            iv_rank_guide.postDelayed({
                if (mPopupWindow != null && mPopupWindow!!.isShowing) {
                    mPopupWindow!!.dismiss()
                }
            }, 5000)
        }
    }
}
