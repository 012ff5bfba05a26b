/*
 * Builds the mixed list for an audio tab of a class screen from one ClassAudioEntry and binds each
 * row by its item type. setDate rebuilds mData in a fixed order (daily listening, recommended
 * albums, paid albums, ranking, lecturers) and hands it to the base adapter. convert then
 * dispatches on itemType to helpers that either inflate child views into a row container or attach
 * a nested horizontal adapter. When both lists of a pair (hot area and wonderful first, popularity
 * and subscription) are present, both are kept in fields and a single row shows one of them. The
 * public check methods copy the other list into that row and refresh it.
 */
package com.eldanex.finance.component.main.classes.audio

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.finance.component.audio.album.info.AudioAlbumInfoActivity
import com.eldanex.finance.component.audio.album.list.AudioAlbumListActivity
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.common.HotLecturerAdapter
import com.eldanex.finance.component.common.adapter.TitleDataIme
import com.eldanex.finance.component.main.classes.audio.entry.AudioAlbumRecommendEntry
import com.eldanex.finance.component.main.classes.audio.entry.AudioRankEntry
import com.eldanex.finance.component.main.classes.audio.entry.ClassAudioEntry
import com.eldanex.finance.component.main.classes.audio.entry.TitleAudioEntry
import com.eldanex.finance.component.main.classes.video.entry.TitleAlbumEntry
import com.eldanex.finance.component.main.home.recommend.PaidAlbumAdapter
import com.eldanex.finance.component.main.home.recommend.entry.HotLecturerListEntry
import com.eldanex.finance.component.main.home.recommend.entry.PaidAlbumEntry
import com.eldanex.finance.component.main.home.recommend.entry.PaidAlbumInfoEntry
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.finance.viewtype.entry.Space30Entry
import com.eldanex.finance.viewtype.entry.TitleEntry
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.getResDimenPx
import com.eldanex.module_common.utils.extension.getResString
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.parseCountNumber

/**
 * Description: 课堂-音频适配
 */
class ClassAudioAdapter(private val mContext: Context) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null), TitleDataIme {
    /**
     * Id of the checked tab in the type 2 album header. It is written on each bind and by that tab
     * listener, and read by the "more" click handler to pick which album list to open.
     */
    private var checkedId = 0
    /**
     * Text sizes resolved once to pixels at construction. The type 2 header applies them with
     * COMPLEX_UNIT_PX, using sp25/sp19 in care mode and sp18/sp14 otherwise.
     */
    private val sp14: Int = getResDimenPx(R.dimen.sp_14)
    private val sp18: Int = getResDimenPx(R.dimen.sp_18)
    private val sp19: Int = getResDimenPx(R.dimen.sp_19)
    private val sp25: Int = getResDimenPx(R.dimen.sp_25)
    /**
     * Horizontal and vertical padding, in pixels, set on each inflated three-album row in
     * setAudioAlbumRecommend.
     */
    private val dp20: Int = getResDimenPx(R.dimen.dp_20)
    private val dp10: Int = getResDimenPx(R.dimen.dp_10)
    /**
     * Working list rebuilt by setDate and searched by the check methods. Its indexes are passed to
     * notifyItemChanged, so the adapter data must keep the same order.
     */
    private val mData: MutableList<MultiItemEntity> = ArrayList()
    // 火爆专区
    private val mHotArea: MutableList<AudioAlbumEntry> = ArrayList()
    // 精彩抢鲜
    private val mWonderfulFirst: MutableList<AudioAlbumEntry> = ArrayList()
    // 人气榜
    private val mPopularity: MutableList<AudioAlbumEntry> = ArrayList()
    // 订阅榜
    private val mSubscription: MutableList<AudioAlbumEntry> = ArrayList()
    /**
     * Scratch list for the paid-album row, overwritten each time a type 61 row binds.
     */
    private val mPaid: MutableList<PaidAlbumInfoEntry> = ArrayList()

    /**
     * Maps item types to layouts. Types 25 and 23 share one container layout, and 5 and 61 share
     * one list layout; convert tells them apart by type. Type 60 has no branch in convert, so its
     * layout is shown exactly as inflated.
     */
    init {
        addItemType(0, R.layout.item_title_layout)
        addItemType(9, R.layout.item_hot_spot_broadcast)
        addItemType(2, R.layout.item_title_album_layout)
        addItemType(25, R.layout.item_change_parent)
        addItemType(3, R.layout.item_title_rank_layout)
        addItemType(23, R.layout.item_change_parent)
        addItemType(5, R.layout.item_list_layout)
        addItemType(60, R.layout.item_space_layout_30)
        addItemType(61, R.layout.item_list_layout)
    }

    /**
     * 音频-人气榜和订阅榜
     */
    private fun loadRankAudio(rqlist: List<AudioAlbumEntry>?, sublist: List<AudioAlbumEntry>?) {
        // Three cases. If both lists pass, a switchable header and one rank row showing popularity
        // are added, with subscription kept aside. If one list passes, a plain title and that
        // list's row are added. If neither passes, nothing is added.
        if (rqlist.isNotNullOrEmpty() && sublist.isNotNullOrEmpty()) {
            // 如果人气榜和订阅榜都不为空，显示人气榜
            mData.add(TitleAudioEntry())
            // Clearing before refilling keeps entries from an earlier setDate call out of the
            // field; without it, repeated loads would pile up.
            if (mPopularity.size > 0) {
                mPopularity.clear()
            }
            mPopularity.addAll(rqlist!!)
            for (album in mPopularity) {
                // The label is sent to StatisticsAgent.businessType3 when a rank line is tapped.
                // Only the both-lists path sets it; the single-list paths pass the input lists
                // through with whatever label they already carry.
                album.classifyTitle = "课堂-音频-人气榜-某个专辑"
            }
            mData.add(AudioRankEntry(mPopularity))

            if (mSubscription.size > 0) {
                mSubscription.clear()
            }
            // Subscription data is stored but not added to mData here; checkSubscription later
            // copies it into the shown rank row.
            mSubscription.addAll(sublist!!)
            for (album in mSubscription) {
                album.classifyTitle = "课堂-音频-订阅榜-某个专辑"
            }
        } else if (rqlist.isNotNullOrEmpty()) {
            // The !! is covered by the isNotNullOrEmpty check on the same list just above.
            mData.add(TitleEntry(getResString(R.string.text_popularity)))
            mData.add(AudioRankEntry(rqlist!!))
        } else if (sublist.isNotNullOrEmpty()) {
            mData.add(TitleEntry(getResString(R.string.text_subscription)))
            mData.add(AudioRankEntry(sublist!!))
        }
    }

    /**
     * 音频-火爆专区和精彩抢鲜任意一个或者都不显示
     */
    private fun loadRecommendAlbum(hotaudio: List<AudioAlbumEntry>?, jingcai: List<AudioAlbumEntry>?) {
        // Same three-way choice as loadRankAudio, for the hot area and wonderful first lists. Both
        // present gives the tabbed header (TitleAlbumEntry) and one row of hot area albums. One
        // present gives a TitleEntry with a "more" action of kind MORE_AUDIO_ALBUM. Neither adds
        // nothing.
        if (hotaudio.isNotNullOrEmpty() && jingcai.isNotNullOrEmpty()) {
            mData.add(TitleAlbumEntry())
            if (mHotArea.size > 0) {
                mHotArea.clear()
            }
            mHotArea.addAll(hotaudio!!)
            for (album in mHotArea) {
                album.classifyTitle = "课堂-音频-火爆专区"
            }
            mData.add(AudioAlbumRecommendEntry(mHotArea))

            if (mWonderfulFirst.size > 0) {
                mWonderfulFirst.clear()
            }
            // Wonderful first albums wait here until checkWonderfulFirst copies them into the
            // shared recommend row.
            mWonderfulFirst.addAll(jingcai!!)
            for (album in mWonderfulFirst) {
                album.classifyTitle = "课堂-音频-精彩抢鲜"
            }
        } else if (hotaudio.isNotNullOrEmpty()) {
            mData.add(TitleEntry(getResString(R.string.text_hot_area), 0, getResString(R.string.text_more), TitleEntry.MORE_AUDIO_ALBUM))
            mData.add(AudioAlbumRecommendEntry(hotaudio!!))
        } else if (jingcai.isNotNullOrEmpty()) {
            mData.add(TitleEntry(getResString(R.string.text_wonderful_first), 0, getResString(R.string.text_more), TitleEntry.MORE_AUDIO_ALBUM))
            mData.add(AudioAlbumRecommendEntry(jingcai!!))
        }
    }

    /**
     * 填充音频专辑数据：
     * 火爆专区/精彩抢鲜
     * Note:每行3个
     */
    private fun setAudioAlbumRecommend(helper: BaseViewHolder, item: MultiItemEntity) {
        // Lays out albums in up to two rows of three. One row view is inflated per row, and each
        // album goes into the slot given by its index mod 3.
        val entry = item as AudioAlbumRecommendEntry
        val llContainer = helper.getView<LinearLayout>(R.id.ll_container)
        // Without this, rebinding a recycled holder would stack new rows under the old ones.
        llContainer.removeAllViews()

        var row = 1
        // More than three albums means two rows, and anything past the sixth album is never shown.
        // Example: 7 albums give rows of indices 0-2 and 3-5, and index 6 is skipped.
        if (entry.mAudioAlbums.size > 3) {
            row = 2
        }
        for (j in 0 until row) {
            val view = AppUtil.inflate(R.layout.item_audio_album_recommend)
            val size = entry.mAudioAlbums.size
            // Each row starts at index j*3. i is incremented on read, so (i - 1) % 3 is the slot
            // of the album just read. Example: j = 1 with 5 albums: i=3 fills slot 0, i=4 fills
            // slot 1, then the loop ends at size and the third slot stays as the layout defines
            // it.
            var i = j * 3
            while (i < size) {
                val album = entry.mAudioAlbums[i++]

                // Slot 0 uses the unsuffixed ids, slot 1 the _01 ids and slot 2 the _02 ids. Each
                // slot is made visible only when an album fills it.
                when ((i - 1) % 3) {
                    1 -> {
                        var itemContainer: ConstraintLayout = view.findViewById(R.id.cl_container_01)
                        itemContainer.visibility = View.VISIBLE
                        itemContainer.setOnClickListener {
                            AudioAlbumInfoActivity.startActivity(mContext, album.id)
                            StatisticsAgent.businessType3(album.classifyTitle, album.id)
                        }
                        var ivAlbumCover: ImageView = view.findViewById(R.id.iv_album_cover_01)
                        var tvAlbumTitle: TextView = view.findViewById(R.id.tv_album_title_01)
                        var tvAlbumViews: TextView = view.findViewById(R.id.tv_album_views_01)
                        var tvPaddTip: TextView = view.findViewById(R.id.tv_paid_tip_01)

                        GlideImageLoader.loadImage(mContext, album.pic, ivAlbumCover, R.drawable.img_loading_album)
                        tvAlbumTitle.text = album.title
                        // albumType 2 shows the paid tip instead of the play count; any other type
                        // shows playNum formatted by parseCountNumber.
                        if (album.albumType == 2) {
                            tvAlbumViews.visibility = View.GONE
                            tvPaddTip.visibility = View.VISIBLE
                        } else {
                            tvPaddTip.visibility = View.GONE
                            tvAlbumViews.visibility = View.VISIBLE
                            tvAlbumViews.text = album.playNum.parseCountNumber()
                        }
                    }
                    2 -> {
                        var itemContainer: ConstraintLayout = view.findViewById(R.id.cl_container_02)
                        itemContainer.visibility = View.VISIBLE
                        itemContainer.setOnClickListener {
                            AudioAlbumInfoActivity.startActivity(mContext, album.id)
                            StatisticsAgent.businessType3(album.classifyTitle, album.id)
                        }
                        var ivAlbumCover: ImageView = view.findViewById(R.id.iv_album_cover_02)
                        var tvAlbumTitle: TextView = view.findViewById(R.id.tv_album_title_02)
                        var tvAlbumViews: TextView = view.findViewById(R.id.tv_album_views_02)
                        var tvPaddTip: TextView = view.findViewById(R.id.tv_paid_tip_02)

                        GlideImageLoader.loadImage(mContext, album.pic, ivAlbumCover, R.drawable.img_loading_album)
                        tvAlbumTitle.text = album.title
                        if (album.albumType == 2) {
                            tvAlbumViews.visibility = View.GONE
                            tvPaddTip.visibility = View.VISIBLE
                        } else {
                            tvPaddTip.visibility = View.GONE
                            tvAlbumViews.visibility = View.VISIBLE
                            tvAlbumViews.text = album.playNum.parseCountNumber()
                        }
                        // 第三个填完，本行结束
                        break
                    }
                    0 -> {
                        var itemContainer: ConstraintLayout = view.findViewById(R.id.cl_container)
                        itemContainer.visibility = View.VISIBLE
                        itemContainer.setOnClickListener {
                            AudioAlbumInfoActivity.startActivity(mContext, album.id)
                            StatisticsAgent.businessType3(album.classifyTitle, album.id)
                        }
                        var ivAlbumCover: ImageView = view.findViewById(R.id.iv_album_cover)
                        var tvAlbumTitle: TextView = view.findViewById(R.id.tv_album_title)
                        var tvAlbumViews: TextView = view.findViewById(R.id.tv_album_views)
                        var tvPaddTip: TextView = view.findViewById(R.id.tv_paid_tip)

                        GlideImageLoader.loadImage(mContext, album.pic, ivAlbumCover, R.drawable.img_loading_album)
                        tvAlbumTitle.text = album.title
                        if (album.albumType == 2) {
                            tvPaddTip.visibility = View.VISIBLE
                            tvAlbumViews.visibility = View.GONE
                        } else {
                            tvPaddTip.visibility = View.GONE
                            tvAlbumViews.visibility = View.VISIBLE
                            tvAlbumViews.text = album.playNum.parseCountNumber()
                        }
                    }
                }
            }
            // Padding is set on every row, so spacing is the same whether one or two rows are
            // added.
            view.setPadding(dp20, dp10, dp20, dp10)
            llContainer.addView(view)
        }
    }

    /**
     * Suppressed because the count text is built by concatenating a number with fixed suffixes.
     */
    @SuppressLint("SetTextI18n")
    private fun setAudioRankData(helper: BaseViewHolder, item: MultiItemEntity) {
        // Builds one line per album in list order with no cap on count, so the row grows with the
        // list.
        val entry = item as AudioRankEntry
        val llContainer = helper.getView<LinearLayout>(R.id.ll_container)
        llContainer.removeAllViews()

        val size = entry.mAudioAlbums.size
        var i = 0
        while (i < size) {
            // i is incremented on read, so after this line it is the 1-based rank shown in tvRank,
            // and i - 1 is the zero-based position used for styling.
            val album = entry.mAudioAlbums[i++]
            val entryView = AppUtil.inflate(R.layout.item_audio_rank)
            var tvRank: TextView = entryView.findViewById(R.id.tv_rank)
            var tvName: TextView = entryView.findViewById(R.id.tv_name)
            var tvViews: TextView = entryView.findViewById(R.id.tv_views)

            tvRank.text = i.toString()
            tvName.text = album.title
            // A play count of exactly 0 switches to the subscription count with a "subscribe"
            // suffix; any other value shows the play count with a "play" suffix.
            tvViews.text = if (album.playNum == 0L) "${album.subNum.parseCountNumber()}订阅" else "${album.playNum.parseCountNumber()}播放"
            // The top three ranks get white text on yellow, blue and sauce round backgrounds, in
            // that order. From the fourth on, the rank is grey on a transparent background and the
            // name lighter.
            when (i - 1) {
                0 -> {
                    tvRank.setTextColor(getResColor(R.color.color_white))
                    tvName.setTextColor(getResColor(R.color.color_252525))
                    tvRank.setBackgroundResource(R.drawable.bg_round_yellow)
                }
                1 -> {
                    tvRank.setTextColor(getResColor(R.color.color_white))
                    tvName.setTextColor(getResColor(R.color.color_252525))
                    tvRank.setBackgroundResource(R.drawable.bg_round_blue)
                }
                2 -> {
                    tvRank.setTextColor(getResColor(R.color.color_white))
                    tvName.setTextColor(getResColor(R.color.color_252525))
                    tvRank.setBackgroundResource(R.drawable.bg_round_sauce)
                }
                else -> {
                    tvRank.setTextColor(getResColor(R.color.color_BBBBBB))
                    tvName.setTextColor(getResColor(R.color.color_585858))
                    tvRank.setBackgroundColor(getResColor(R.color.color_transparent))
                }
            }

            // Tapping a line opens the album detail and reports the album's classifyTitle and id,
            // the same as a tile in the album grid.
            entryView.setOnClickListener {
                AudioAlbumInfoActivity.startActivity(mContext, album.id)
                StatisticsAgent.businessType3(album.classifyTitle, album.id)
            }
            llContainer.addView(entryView)
        }
    }

    /**
     * 填充热门名师数据
     */
    private fun setHorizontalListData(helper: BaseViewHolder, item: MultiItemEntity) {
        // A new horizontal layout manager and adapter are set on every bind, so the nested list
        // always reflects the current entry's lecturers. The label string is handed to
        // HotLecturerAdapter.
        val entry: HotLecturerListEntry = item as HotLecturerListEntry
        val rvList = helper.getView<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        rvList.adapter = HotLecturerAdapter(mContext, entry.lecturer, "课堂-音频-人气名师")
    }

    /**
     * 填充付费专辑数据
     */
    private fun setPaidAlbum(helper: BaseViewHolder, item: MultiItemEntity) {
        val entry = item as PaidAlbumEntry
        val rvList = helper.getView<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)

        // mPaid is cleared and refilled on every bind, and each row's adapter gets its own copy.
        if (mPaid.size > 0) {
            mPaid.clear()
        }
        // Each paid album gets viewType 63 before it reaches PaidAlbumAdapter. This changes the
        // entries held by the PaidAlbumEntry itself.
        for (entry1 in entry.mPaidAlbumInfos) {
            entry1.viewType = 63
        }
        mPaid.addAll(entry.mPaidAlbumInfos)
        rvList.adapter = PaidAlbumAdapter(mContext, mPaid.toMutableList())
    }

    /**
     * 检查 火爆专区数据
     */
    fun checkHotAreaData() {
        // Finds the first row of type 25, replaces its album list with mHotArea and refreshes that
        // position; if no such row exists, nothing happens. mHotArea is filled only by the
        // both-lists path of loadRecommendAlbum.
        if (mData.size > 0) {
            for (i in 0 until mData.size) {
                if (mData[i].itemType == 25) {
                    val entry = mData[i] as AudioAlbumRecommendEntry
                    entry.mAudioAlbums.clear()
                    entry.mAudioAlbums.addAll(mHotArea)
                    notifyItemChanged(i)
                    break
                }
            }
        }
    }

    /**
     * 检查 精彩抢鲜数据
     */
    fun checkWonderfulFirst() {
        // Same search as checkHotAreaData, so both methods write into the same type 25 row;
        // whichever ran last decides which list it shows.
        if (mData.size > 0) {
            for (i in 0 until mData.size) {
                if (mData[i].itemType == 25) {
                    val entry = mData[i] as AudioAlbumRecommendEntry
                    entry.mAudioAlbums.clear()
                    entry.mAudioAlbums.addAll(mWonderfulFirst)
                    notifyItemChanged(i)
                    break
                }
            }
        }
    }

    /**
     * 检查人气榜数据
     */
    fun checkPopularity() {
        // Finds the first type 23 rank row, fills it with mPopularity and refreshes that position.
        // checkSubscription targets the same row.
        if (mData.size > 0) {
            for (i in 0 until mData.size) {
                if (mData[i].itemType == 23) {
                    val entry = mData[i] as AudioRankEntry
                    entry.mAudioAlbums.clear()
                    entry.mAudioAlbums.addAll(mPopularity)
                    notifyItemChanged(i)
                    break
                }
            }
        }
    }

    /**
     * 检查订阅榜数据
     */
    fun checkSubscription() {
        // The loop breaks at the first match, so only one rank row is ever updated, even if more
        // exist.
        if (mData.size > 0) {
            for (i in 0 until mData.size) {
                if (mData[i].itemType == 23) {
                    val entry = mData[i] as AudioRankEntry
                    entry.mAudioAlbums.clear()
                    entry.mAudioAlbums.addAll(mSubscription)
                    notifyItemChanged(i)
                    break
                }
            }
        }
    }

    /**
     * Rebuilds the whole list on each call. Sections without data are left out entirely, and the
     * order of the steps below is the order of rows on screen.
     */
    fun setDate(classAudioEntry: ClassAudioEntry) {
        if (mData.size > 0) {
            mData.clear()
        }
        if (classAudioEntry.dailylistening.isNotNullOrEmpty()) {
            mData.add(TitleEntry(getResString(R.string.text_daily_listen), 0, getResString(R.string.play_all), TitleEntry.TYPE_PLAY_ALL))
            for (audio in classAudioEntry.dailylistening!!) {
                // Sets viewType to 9, the same number init registers for the broadcast item layout
                // and convert binds with the title only.
                audio.viewType = 9
            }
            mData.addAll(classAudioEntry.dailylistening!!)
        }

        loadRecommendAlbum(classAudioEntry.hotaudio, classAudioEntry.jingcai)

        if (classAudioEntry.payAlbum.isNotNullOrEmpty()) {
            // The paid section title carries a "more" action of kind MORE_PAID_ALBUM.
            mData.add(TitleEntry(getResString(R.string.text_title_14), 0, "更多", TitleEntry.MORE_PAID_ALBUM))
            mData.add(PaidAlbumEntry(classAudioEntry.payAlbum!!))
        }

        loadRankAudio(classAudioEntry.rqlist, classAudioEntry.sublist)

        // The bottom spacer is added only together with the lecturer section, so a screen without
        // lecturers ends without it.
        if (classAudioEntry.hotlecturer.isNotNullOrEmpty()) {
            mData.add(TitleEntry(getResString(R.string.text_popular_teacher)))
            mData.add(HotLecturerListEntry(classAudioEntry.hotlecturer!!))
            // 底部增加空余部分
            mData.add(Space30Entry())
        }
        // Replaces the base adapter's data with the rebuilt list.
        setList(mData)
    }

    /**
     * Dispatches on itemType. The casts inside the branches assume each type comes only from the
     * matching entry class; a mismatch fails with ClassCastException at bind.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            0 -> {
                setTitleData(holder, item)
            }
            9 -> {
                val entry = item as AudioInfoEntry
                holder.setText(R.id.tv_title, entry.title)
            }
            25 -> {
                setAudioAlbumRecommend(holder, item)
            }
            3 -> {
                val rgTab = holder.getView<RadioGroup>(R.id.rg_tab)
                val rbPopularity = holder.getView<RadioButton>(R.id.rb_popularity)
                val rbSubscription = holder.getView<RadioButton>(R.id.rb_subscription)
                //重置，系统会保存状态
                (rgTab.getChildAt(0) as RadioButton).isChecked = true
                // setTextSize(Float) takes sp units here, so the raw numbers 25/18 and 19/14 are
                // used. The type 2 header gets the same sizes in pixels from dimen resources
                // instead.
                val sp25_18: Float = if (AppUtil.isOpenCareModel()) 25f else 18f
                val sp19_14: Float = if (AppUtil.isOpenCareModel()) 19f else 14f
                // The listener only restyles the tabs: the checked one large and bold, the other
                // small and normal. It does not call checkPopularity or checkSubscription.
                rgTab.setOnCheckedChangeListener { group, checkedId ->
                    //如果RadioButton选择改变，还原原样
                    if (checkedId == rbPopularity.id) {
                        rbPopularity.setTextSize(sp25_18)
                        rbPopularity.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    } else {
                        rbPopularity.setTextSize(sp19_14)
                        rbPopularity.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                    if (checkedId == rbSubscription.id) {
                        rbSubscription.setTextSize(sp25_18)
                        rbSubscription.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    } else {
                        rbSubscription.setTextSize(sp19_14)
                        rbSubscription.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
            }
            23 -> {
                setAudioRankData(holder, item)
            }
            5 -> {
                setHorizontalListData(holder, item)
            }
            61 -> {
                setPaidAlbum(holder, item)
            }
            2 -> {
                val rgContainer = holder.getView<RadioGroup>(R.id.rg_container)
                val rbHot = holder.getView<RadioButton>(R.id.rb_hot_area)
                val rbWonderful = holder.getView<RadioButton>(R.id.rb_wonderful_first)
                //重置，系统会保存状态
                (rgContainer.getChildAt(0) as RadioButton).isChecked = true
                // Keeps the shared checkedId in step with the reset, so after a rebind the "more"
                // link opens the hot area list.
                checkedId = rgContainer.getChildAt(0).id
                val sp25_18: Int = if (AppUtil.isOpenCareModel()) sp25 else sp18
                val sp19_14: Int = if (AppUtil.isOpenCareModel()) sp19 else sp14
                // The lambda's checkedId parameter shadows the field, so the field is written
                // through this@ClassAudioAdapter.
                rgContainer.setOnCheckedChangeListener { group, checkedId ->
                    this@ClassAudioAdapter.checkedId = checkedId
                    //如果RadioButton选择改变，还原原样
                    if (checkedId == rbHot.id) {
                        rbHot.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp25_18.toFloat())
                        rbHot.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    } else {
                        rbHot.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp19_14.toFloat())
                        rbHot.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                    if (checkedId == rbWonderful.id) {
                        rbWonderful.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp25_18.toFloat())
                        rbWonderful.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    } else {
                        rbWonderful.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp19_14.toFloat())
                        rbWonderful.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
                val tvMore = holder.getView<View>(R.id.tv_more)
                // Opens the album list with 0 for the hot area tab and 1 for wonderful first; any
                // other stored id does nothing. checkedId is one field for the whole adapter, so
                // the last bound or tapped header decides.
                tvMore.setOnClickListener {
                    when (checkedId) {
                        rbHot.id -> {
                            AudioAlbumListActivity.startActivity(mContext, 0)
                        }
                        rbWonderful.id -> {
                            AudioAlbumListActivity.startActivity(mContext, 1)
                        }
                    }
                }
            }
        }
    }
}
