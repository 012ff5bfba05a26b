/*
 * Shows a list of audio content above a tabbed pager of audio categories, all driven by the view
 * model's LiveData. initViews builds the list adapter, wires pull-to-refresh and shows the loading
 * state. initData then asks the view model to load. initObserve maps state values onto the state
 * layout and passes each loaded or refreshed ClassAudioEntry to setData, which fills the list
 * adapter and, when categories exist, rebuilds the tab indicator and pager. Taps on rows or their
 * child views open player or album screens, or switch the adapter's sub-lists, depending on the
 * view type and view id hit.
 */
package com.eldanex.finance.component.main.classes.audio

import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.eldanex.finance.R
import com.eldanex.finance.component.audio.album.list.AudioAlbumListActivity
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.audio.play.AudioPlayActivity
import com.eldanex.finance.component.common.album.PaidAlbumListActivity
import com.eldanex.finance.component.main.classes.audio.entry.ClassAudioEntry
import com.eldanex.finance.component.main.classes.audio.entry.classy.ClassifyAudioEntry
import com.eldanex.finance.databinding.FragmentAudioBinding
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.finance.viewtype.entry.TitleEntry
import com.eldanex.finance.widget.indicator.ScaleTransitionPagerTitleView
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.getResDimenPx
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.verticalList
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 课堂 -> 音频
 */
class ClassAudioFragment : BaseFrameFragment<FragmentAudioBinding, ClassAudioVM>(),
    OnItemClickListener, OnItemChildClickListener {
    /**
     * Assigned only in initViews, so setData and both click callbacks depend on initViews having
     * run first; reading it earlier throws.
     */
    private lateinit var mAdapter: ClassAudioAdapter

    override val mViewModel: ClassAudioVM by viewModels()

    /**
     * Builds a fresh navigator on every call, so each data delivery replaces the tab strip rather
     * than patching it.
     */
    private fun initIndicator(types: MutableList<ClassifyAudioEntry>) {
        val navigator = CommonNavigator(mContext)
        navigator.apply {
            //设置tab的宽度是否自适应 tab不多的时候否则会挤到一起
            isAdjustMode = types.size <= 4
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = types.size

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        // MODE_EXACTLY draws the underline at the fixed lineWidth, regardless of
                        // how wide the title text is.
                        mode = LinePagerIndicator.MODE_EXACTLY
                        lineHeight = 6f
                        lineWidth = getResDimenPx(R.dimen.dp_8).toFloat()
                        roundRadius = getResDimenPx(R.dimen.dp_1).toFloat()

                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(2.0f)
                        setColors(getResColor(R.color.color_f15353))
                    }
                }

                override fun getTitleView(context: Context, position: Int): IPagerTitleView {

                    return ScaleTransitionPagerTitleView(context).apply {
                        text = types[position].name
                        // Care mode switches titles to 25 instead of 18.
                        if (AppUtil.isOpenCareModel()) {
                            setTextSize(25f)
                        } else {
                            setTextSize(18f)
                        }

                        // Normal and selected colors are equal, so the selected tab stands out
                        // only by scale; unselected titles shrink to 0.78 of full size.
                        normalColor = getResColor(R.color.color_black)
                        selectedColor = getResColor(R.color.color_black)
                        minScale = 0.78f
                        // Each title captures its own position, so tapping it jumps the pager
                        // straight to that category's page.
                        setOnClickListener {
                            binding.viewPager.currentItem = position
                        }
                    }
                }
            }
        }

        binding.indicator.navigator = navigator
        // Binding makes the indicator follow pager swipes; the title click listeners cover the
        // other direction.
        ViewPagerHelper.bind(binding.indicator, binding.viewPager)
    }

    private fun refreshData() {
        mViewModel.refreshData()
    }

    /**
     * The adapter always receives the whole entry. Tabs are rebuilt only when typeAudio exists and
     * its types list is non-empty; otherwise the pager keeps whatever tabs it already had.
     */
    private fun setData(it: ClassAudioEntry) {
        mAdapter.setDate(it)
        it.typeAudio?.run {
            val types = types
            if (types.isNotNullOrEmpty()) {
                setTabData(types!!, audios)
            }
        }
    }

    /**
     * The category list drives both the indicator and the pager, so both stay the same length and
     * tab positions match page positions. The audio list is forwarded only to the first page.
     */
    private fun setTabData(types: MutableList<ClassifyAudioEntry>, audioInfos: MutableList<AudioInfoEntry>?) {
        initIndicator(types)
        // Old page views are cleared before the new adapter is attached, so pages from the
        // previous data set are not left behind.
        binding.viewPager.removeAllViews()
        binding.viewPager.removeAllViewsInLayout()
        binding.viewPager.adapter = ClassAudioFragmentAdapter(childFragmentManager, types, audioInfos)
        binding.viewPager.currentItem = 0
        // Keeps every category page alive off screen; for example, 5 categories keep all 5 pages
        // instead of the default neighbours only.
        binding.viewPager.offscreenPageLimit = types.size
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initData() {
        super.initData()
        mViewModel.initData()
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.apply {
            // Translates each view model state into the matching state layout screen: loading,
            // content, empty or error.
            stateViewLD.observe(this@ClassAudioFragment) { sle ->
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

            // The first load turns on pull-to-refresh, so the user cannot refresh before initial
            // data has arrived.
            initDataLD.observe(this@ClassAudioFragment) { t ->
                setData(t)
                binding.refreshLayout.setEnableRefresh(true)
            }

            // A refresh result goes through the same setData path and then stops the refresh
            // spinner.
            refreshDataLD.observe(this@ClassAudioFragment) { t ->
                setData(t)
                binding.refreshLayout.finishRefresh()
            }

            // On failure the message is toasted and any running refresh animation is stopped, so
            // the spinner does not hang.
            errorLD.observe(this@ClassAudioFragment) {
                ToastUtil.showToast(it.msg)
                binding.refreshLayout.finishRefresh()
            }
        }

    }

    override fun initViews() {
        super.initViews()

        // Re-entering the loading state re-runs the full initial load, which acts as the retry
        // path.
        binding.stateLayout.setLoadingHandler {
            initData()
        }

        binding.refreshLayout.setOnRefreshListener { refreshData() }

        binding.rv.verticalList(mContext)
        mAdapter = ClassAudioAdapter(mContext)
        // Only these child view ids trigger onItemChildClick; taps on other child views are not
        // delivered to it.
        mAdapter.addChildClickViewIds(
            R.id.tv_play_all,
            R.id.tv_subtitle,

            R.id.rb_hot_area,
            R.id.rb_wonderful_first,
            R.id.rb_subscription,
            R.id.rb_popularity
        )
        mAdapter.setOnItemClickListener(this)
        mAdapter.setOnItemChildClickListener(this)
        binding.rv.isNestedScrollingEnabled = true
        binding.rv.adapter = mAdapter

        // Loading stays visible until stateViewLD reports a different state.
        binding.stateLayout.showLoading()
    }

    /**
     * Dispatches on the row's view type, then on the change type or view id within that row.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val itemViewType = adapter.getItemViewType(position)
        when (itemViewType) {
            0 -> {
                val entry = adapter.data[position] as TitleEntry
                // Play all gathers every type 9 row in list order and starts at the first one's
                // id. If there are none, the id stays 0 and the list is empty.
                if (TitleEntry.TYPE_PLAY_ALL == entry.changeType) {
                    var audioId = 0L
                    val arrayList = mAdapter.data
                    val entries = ArrayList<AudioInfoEntry>()
                    arrayList.forEach {
                        if (9 == it.itemType) {
                            val audioEntry = it as AudioInfoEntry
                            if (audioId == 0L) {
                                audioId = audioEntry.id
                            }
                            entries.add(audioEntry)
                        }
                    }
                    AudioPlayActivity.startActivity(mContext, audioId, entries)
                    StatisticsAgent.businessType2("课堂-音频-每日必听-播放全部")
                } else if (TitleEntry.MORE_AUDIO_ALBUM == entry.changeType) {
                    // Picks album list 0 when the row title equals the hot area string, and 1 for
                    // any other title.
                    if (entry.title == getString(R.string.text_hot_area)) {
                        AudioAlbumListActivity.startActivity(mContext, 0)
                    } else {
                        AudioAlbumListActivity.startActivity(mContext, 1)
                    }
                } else if (TitleEntry.MORE_PAID_ALBUM == entry.changeType) {
                    PaidAlbumListActivity.startActivity(mContext, PaidAlbumListActivity.AUDIO_PAID_ALBUM)
                }
            }

            // Rows of type 2 and 3 hold toggle buttons that switch which sub-list the adapter
            // shows.
            2 -> {
                if (view.id == R.id.rb_hot_area) {
                    mAdapter.checkHotAreaData()
                } else if (view.id == R.id.rb_wonderful_first) {
                    mAdapter.checkWonderfulFirst()
                }
            }

            3 -> {
                if (view.id == R.id.rb_popularity) {
                    mAdapter.checkPopularity()
                } else if (view.id == R.id.rb_subscription) {
                    mAdapter.checkSubscription()
                }
            }
        }
    }

    /**
     * Only type 9 rows react to a plain tap. Playback starts at the tapped audio, with every type
     * 9 row passed along as the playlist.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val itemViewType = adapter.getItemViewType(position)
        if (itemViewType == 9) {
            val audioInfoEntry = adapter.data[position] as AudioInfoEntry
            val datas = ArrayList<AudioInfoEntry>()
            mAdapter.data.forEach {
                if (it.itemType == 9) {
                    datas.add(it as AudioInfoEntry)
                }
            }
            AudioPlayActivity.startActivity(mContext, audioInfoEntry.id, datas)
            StatisticsAgent.businessType3("课堂-音频-每日必听-单条音频", audioInfoEntry.id)
        }
    }
}
