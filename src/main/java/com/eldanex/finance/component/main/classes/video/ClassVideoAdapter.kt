/*
 * Binds the rows of a video class page in a multi-type list: each item's type number picks a
 * layout in init and a binding method in convert. The row kinds are a banner, an official-video
 * section with a strip of album tabs, a tabbed album title with a "more" link, recommended albums
 * in rows of three, a horizontal paid-album list and plain titles. The official section keeps its
 * cover, intro, subscription and play views and its entry in fields, so the tab listener can
 * refill those same views through setOfficialVideo when another album tab is picked.
 * setVideoOfficial must assign those view fields before setOfficialVideo runs, because
 * setOfficialVideo dereferences the cover view with !!.
 */
package com.eldanex.finance.component.main.classes.video

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.common.adapter.TitleDataIme
import com.eldanex.finance.component.main.classes.video.entry.OfficialVideoEntry
import com.eldanex.finance.component.main.classes.video.entry.VideoAlbumOfficialEntry
import com.eldanex.finance.component.main.classes.video.entry.VideoAlbumRecommendEntry
import com.eldanex.finance.component.main.classes.video.entry.VideoBannerEntry
import com.eldanex.finance.component.main.home.recommend.PaidAlbumAdapter
import com.eldanex.finance.component.main.home.recommend.entry.PaidAlbumEntry
import com.eldanex.finance.component.main.home.recommend.entry.PaidAlbumInfoEntry
import com.eldanex.finance.component.video.album.info.VideoAlbumInfoActivity
import com.eldanex.finance.component.video.album.list.VideoAlbumListActivity
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.parseCountNumber
import com.eldanex.module_common.utils.extension.getResDimenPx
import com.eldanex.module_common.utils.extension.getScreenWidth
import com.eldanex.module_common.widget.banner.AppBanner

/**
 * Adapter over items typed as MultiItemEntity and created with no initial list; each item's type
 * must equal one of the numbers registered in init for its layout and binder to match.
 */
class ClassVideoAdapter(private val mContext: Context) :
	BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null), TitleDataIme {
	/**
	 * Text sizes and paddings in pixels, read once at construction; the sp sizes feed the
	 * album-title tabs and dp20 and dp10 pad each recommend row.
	 */
	private val sp14: Int = getResDimenPx(R.dimen.sp_14)
	private val sp18: Int = getResDimenPx(R.dimen.sp_18)
	private val sp19: Int = getResDimenPx(R.dimen.sp_19)
	private val sp25: Int = getResDimenPx(R.dimen.sp_25)
	private val dp20: Int = getResDimenPx(R.dimen.dp_20)
	private val dp10: Int = getResDimenPx(R.dimen.dp_10)
	/**
	 * Id of the last checked album-title tab; one field serves the whole adapter, so every bound
	 * title row reads and writes the same value.
	 */
	private var checkedId: Int = 0
	/**
	 * These views belong to the most recently bound official row; they stay null until
	 * setVideoOfficial binds an entry with at least one album.
	 */
	private var clipHorizontal: HorizontalScrollView? = null
	private var ivVideoCover: ImageView? = null
	/**
	 * The tab listener reads albums from this field when a tab is clicked, so it uses the latest
	 * bound entry rather than the list it was built from.
	 */
	private var officialVideoEntry: OfficialVideoEntry? = null
	private var tvVideoIntroduction: TextView? = null
	private var tvSubscription: TextView? = null
	private var ivVideoPlay: ImageView? = null
	/**
	 * One list reused for every paid-album bind; it is cleared and refilled each time before being
	 * handed to PaidAlbumAdapter.
	 */
	private var mPaid: MutableList<PaidAlbumInfoEntry>

	init {
		addItemType(14, R.layout.item_video_official_layout)
		addItemType(0, R.layout.item_title_layout)
		addItemType(2, R.layout.item_title_album_layout)
		addItemType(21, R.layout.item_change_parent)
		addItemType(16, R.layout.item_banner_video_layout)
		addItemType(60, R.layout.item_space_layout_30)
		addItemType(61, R.layout.item_list_layout)

		mPaid = ArrayList()

	}

	/**
	 * 推荐位
	 */
	private fun setBannerData(helper: BaseViewHolder, item: MultiItemEntity) {
		// The cast throws ClassCastException if an item of type 16 is some other class, so data
		// producers must pair the type with VideoBannerEntry.
		val videoBannerEntry = item as VideoBannerEntry
		val appBanner = helper.getView<AppBanner>(R.id.app_banner)
		appBanner
			.setBannerAdapter(VideoBannerAdapter(mContext, videoBannerEntry.mVideoBannerInfos))
	}

	private fun setOfficialVideo(videoAlbum: VideoAlbumOfficialEntry) {
		// A subscribed album shows the cancel text on the album-sub background; otherwise it shows
		// the subscribe text on the common selector.
		if (videoAlbum.subscriber) {
			tvSubscription?.text = mContext.resources.getString(R.string.text_free_cancel_sub)
			tvSubscription?.setBackgroundResource(R.drawable.back_audio_album_sub)
		} else {
			tvSubscription?.text = mContext.resources.getString(R.string.text_free_sub)
			tvSubscription?.setBackgroundResource(R.drawable.selector_app_common)
		}
		tvVideoIntroduction?.text = videoAlbum.albumDesc
		// The !! throws if the cover view was never assigned, while the other views use ?. and are
		// skipped silently when null.
		GlideImageLoader.loadImage(
			mContext,
			videoAlbum.videoPic,
			ivVideoCover!!,
			R.drawable.img_loading_video_detail
		)
		// Tagging these views with the album lets anything that reads the tags get the album now
		// shown.
		ivVideoPlay?.tag = videoAlbum
		tvVideoIntroduction?.tag = videoAlbum
		tvSubscription?.tag = videoAlbum
	}

	/**
	 * 付费专辑
	 */

	private fun setPaidAlbum(helper: BaseViewHolder, item: MultiItemEntity) {
		val paidAlbumEntry = item as PaidAlbumEntry
		val rvList = helper.getView<RecyclerView>(R.id.rv_list)
		// A new layout manager and adapter are set on every bind, because a reused holder may have
		// shown another paid entry.
		rvList.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
		mPaid.clear()
		for (paidAlbumInfoEntry in paidAlbumEntry.mPaidAlbumInfos) {
			// The type 62 is written onto the entry's own info objects before they are copied into
			// mPaid.
			paidAlbumInfoEntry.viewType = 62
		}
		mPaid.addAll(paidAlbumEntry.mPaidAlbumInfos)

		val paidAlbumAdapter = PaidAlbumAdapter(mContext, mPaid)

		rvList.adapter = paidAlbumAdapter
	}

	private fun setTitleAlbum(helper: BaseViewHolder, item: MultiItemEntity) {
		val rgContainer = helper.getView<RadioGroup>(R.id.rg_container)
		val rbHotArea = helper.getView<RadioButton>(R.id.rb_hot_area)
		val rbWonderfulFirst = helper.getView<RadioButton>(R.id.rb_wonderful_first)
		(rgContainer.getChildAt(0) as RadioButton).isChecked = true
		// The first tab is checked and recorded before the listener is attached, so this default
		// check does not run the listener.
		checkedId = rgContainer.getChildAt(0).id//默认

		// Care mode raises both sizes: the checked tab uses sp_25 instead of sp_18 and the
		// unchecked tab uses sp_19 instead of sp_14.
		val checkText = (if (AppUtil.isOpenCareModel()) sp25 else sp18).toFloat()
		val nonCheckText = (if (AppUtil.isOpenCareModel()) sp19 else sp14).toFloat()
		// On each change the checked tab is enlarged and bolded and the other is reset; an id
		// matching neither tab leaves both at normal size.
		rgContainer.setOnCheckedChangeListener { _, checkedId ->
			this.checkedId = checkedId
			if (checkedId == rbHotArea.id) {
				rbHotArea.setTextSize(TypedValue.COMPLEX_UNIT_PX, checkText)
				rbHotArea.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
			} else {
				rbHotArea.setTextSize(TypedValue.COMPLEX_UNIT_PX, nonCheckText)
				rbHotArea.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
			}
			if (checkedId == rbWonderfulFirst.id) {
				rbWonderfulFirst.setTextSize(TypedValue.COMPLEX_UNIT_PX, checkText)
				rbWonderfulFirst.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
			} else {
				rbWonderfulFirst.setTextSize(TypedValue.COMPLEX_UNIT_PX, nonCheckText)
				rbWonderfulFirst.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
			}
		}

		// "More" opens the album list with 0 for the hot-area tab and 1 for the other tab; if
		// checkedId matches neither, the click does nothing.
		helper.getView<View>(R.id.tv_more).setOnClickListener {
			if (checkedId == rbHotArea.id) {
				VideoAlbumListActivity.startActivity(mContext, 0)
			} else if (checkedId == rbWonderfulFirst.id) {
				VideoAlbumListActivity.startActivity(mContext, 1)
			}
		}
	}

	private fun setVideoAlbumRecommend(helper: BaseViewHolder, item: MultiItemEntity) {
		val videoAlbumRecommendEntry = item as VideoAlbumRecommendEntry
		val llContainer = helper.getView<LinearLayout>(R.id.ll_container)
		// Cleared first because a reused holder still carries the rows of its previous item.
		llContainer.removeAllViews()

		val size = videoAlbumRecommendEntry.mVideoAlbums.size
		// At most two rows are built: size 5 gives rows of albums 0-2 and 3-4, size 2 gives one
		// row, size 8 still gives two rows so only six albums appear, and size 0 adds one empty
		// row.
		val viewSize = if (size > 3) 2 else 1
		for (i in 0 until viewSize) {
			val view = AppUtil.inflate(R.layout.item_video_album_recommend)
			// Row i starts at album 3i, and j % 3 picks slot 0, 1 or 2, each with its own set of
			// view ids.
			for (j in 3 * i until size) {
				val videoAlbum = videoAlbumRecommendEntry.mVideoAlbums[j]
				when (j % 3) {
					0 -> {
						val clContainer =
							view.findViewById<ConstraintLayout>(R.id.cl_container)
						clContainer.visibility = View.VISIBLE
						// A click opens the album detail by albumId and logs classifyTitle with
						// albumId.
						clContainer.setOnClickListener {
							VideoAlbumInfoActivity.startActivity(mContext, videoAlbum.albumId)
							StatisticsAgent.businessType3(videoAlbum.classifyTitle, videoAlbum.albumId)
						}
						val ivAlbumCover =
							view.findViewById<ImageView>(R.id.iv_album_cover)
						val tvAlbumTitle =
							view.findViewById<TextView>(R.id.tv_album_title)
						val tvAlbumViews =
							view.findViewById<TextView>(R.id.tv_album_views)
						val tvPaidTip = view.findViewById<TextView>(R.id.tv_paid_tip)
						GlideImageLoader.loadImage(
							mContext,
							videoAlbum.albumPic,
							ivAlbumCover,
							R.drawable.img_loading_album
						)
						tvAlbumTitle.text = videoAlbum.albumName
						// Type 1 shows the paid tip in place of the view count; other types show
						// viewNum formatted by parseCountNumber.
						if (videoAlbum.type == 1) {
							tvAlbumViews.visibility = View.GONE
							tvPaidTip.visibility = View.VISIBLE
						} else {
							tvPaidTip.visibility = View.GONE
							tvAlbumViews.visibility = View.VISIBLE
							tvAlbumViews.text = videoAlbum.viewNum.parseCountNumber()
						}
					}
					1 -> {
						val clContainer =
							view.findViewById<ConstraintLayout>(R.id.cl_container_01)
						clContainer.visibility = View.VISIBLE
						clContainer.setOnClickListener {
							VideoAlbumInfoActivity.startActivity(mContext, videoAlbum.albumId)
							StatisticsAgent.businessType3(videoAlbum.classifyTitle, videoAlbum.albumId)
						}
						val ivAlbumCover =
							view.findViewById<ImageView>(R.id.iv_album_cover_01)
						val tvAlbumTitle =
							view.findViewById<TextView>(R.id.tv_album_title_01)
						val tvAlbumViews =
							view.findViewById<TextView>(R.id.tv_album_views_01)
						val tvPaidTip = view.findViewById<TextView>(R.id.tv_paid_tip_01)
						GlideImageLoader.loadImage(
							mContext,
							videoAlbum.albumPic,
							ivAlbumCover,
							R.drawable.img_loading_album
						)
						tvAlbumTitle.text = videoAlbum.albumName
						if (videoAlbum.type == 1) {
							tvAlbumViews.visibility = View.GONE
							tvPaidTip.visibility = View.VISIBLE
						} else {
							tvPaidTip.visibility = View.GONE
							tvAlbumViews.visibility = View.VISIBLE
							tvAlbumViews.text = videoAlbum.viewNum.parseCountNumber()
						}
					}
					2 -> {
						val clContainer =
							view.findViewById<ConstraintLayout>(R.id.cl_container_02)
						clContainer.visibility = View.VISIBLE
						clContainer.setOnClickListener {
							VideoAlbumInfoActivity.startActivity(mContext, videoAlbum.albumId)
							StatisticsAgent.businessType3(videoAlbum.classifyTitle, videoAlbum.albumId)
						}
						val ivAlbumCover =
							view.findViewById<ImageView>(R.id.iv_album_cover_02)
						val tvAlbumTitle =
							view.findViewById<TextView>(R.id.tv_album_title_02)
						val tvAlbumViews =
							view.findViewById<TextView>(R.id.tv_album_views_02)
						val tvPaidTip = view.findViewById<TextView>(R.id.tv_paid_tip_02)
						GlideImageLoader.loadImage(
							mContext,
							videoAlbum.albumPic,
							ivAlbumCover,
							R.drawable.img_loading_album
						)
						tvAlbumTitle.text = videoAlbum.albumName
						if (videoAlbum.type == 1) {
							tvAlbumViews.visibility = View.GONE
							tvPaidTip.visibility = View.VISIBLE
						} else {
							tvPaidTip.visibility = View.GONE
							tvAlbumViews.visibility = View.VISIBLE
							tvAlbumViews.text = videoAlbum.viewNum.parseCountNumber()
						}
						// a row holds three albums; stop after its last slot
						break
					}
				}
			}
			// Each row gets dp20 padding on the left and right and dp10 on the top and bottom.
			view.setPadding(dp20, dp10, dp20, dp10)
			llContainer.addView(view)
		}
	}

	private fun setVideoOfficial(helper: BaseViewHolder, item: MultiItemEntity) {
		officialVideoEntry =
			item as OfficialVideoEntry

		val videoAlbums = officialVideoEntry!!.mVideoAlbums
		// With an empty album list the tab strip is not rebuilt, and the getOrNull below returns
		// before the cover area is bound.
		if (videoAlbums.size > 0) {
			clipHorizontal =
				helper.getView<HorizontalScrollView>(R.id.clip_horizontal)
			// A HorizontalScrollView accepts only one direct child, so the old group must be
			// removed before the new one is added on a reused holder.
			clipHorizontal?.removeAllViews()
			val group = RadioGroup(mContext)
			group.clearCheck()
			group.orientation = LinearLayout.HORIZONTAL
			group.gravity = Gravity.CENTER_VERTICAL
			val lp = ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
			)
			clipHorizontal?.addView(group, lp)
			for ((i, videoAlbum) in videoAlbums.withIndex()) {
				val radio = RadioButton(mContext)
				//属性设定的位置不要搞错了
				val radioLp = RadioGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
				)
				// Margins are in pixels: 40 before the first tab and 10 between tabs.
				if (i == 0) {
					radioLp.setMargins(40, 0, 0, 0)
				} else {
					radioLp.setMargins(10, 0, 0, 0)
				}
				// The id is the album index, so the tabs carry ids 0 to n-1 inside the group.
				radio.id = i
				radio.text = videoAlbum.albumName
				// This setter takes the size in sp.
				radio.textSize = 14f
				radio.gravity = Gravity.CENTER
				radio.layoutParams = radioLp
				radio.setBackgroundResource(R.drawable.selector_indicator_back)
				radio.buttonDrawable = ColorDrawable(Color.TRANSPARENT)
				radio.setTextColor(ContextCompat.getColorStateList(mContext, R.color.selector_text_indicator))
				group.addView(radio)
			}
			// The first tab is checked before the listener is set, so no callback fires; its album
			// is bound directly at the end of the method.
			val radio = group.getChildAt(0)//默认
			(radio as RadioButton).isChecked = true
			clipHorizontal!!.smoothScrollTo(
				radio.getLeft() - (getScreenWidth() / 4.5).toInt(),
				0
			)
			// The listener finds the checked button, takes its child index as the album index into
			// the current officialVideoEntry, scrolls the tab into view and rebinds the cover
			// area.
			group.setOnCheckedChangeListener { group, _ ->
				val radioButton =
					group.findViewById<RadioButton>(group.checkedRadioButtonId)
				val index = group.indexOfChild(radioButton)
				// Scrolls so the tab's left edge sits about screenWidth / 4.5 from the start: on a
				// width of 1080 that offset is 240, so a tab at left 900 scrolls to 660.
				clipHorizontal?.smoothScrollTo(
					radioButton.left - (getScreenWidth() / 4.5).toInt(),
					0
				)
				val videoAlbum =
					officialVideoEntry!!.mVideoAlbums[index]
				setOfficialVideo(videoAlbum)
				StatisticsAgent.businessType3("课堂-视频-示例出品-专辑",videoAlbum.albumId)
			}
		}
		// The views are fetched and stored before the first setOfficialVideo call, which needs
		// ivVideoCover to be non-null.
		val videoAlbum = videoAlbums.getOrNull(0) ?: return
		ivVideoCover = helper.getView<ImageView>(R.id.iv_video_cover)
		tvVideoIntroduction = helper.getView<TextView>(R.id.tv_video_introduction)
		tvSubscription = helper.getView<TextView>(R.id.tv_subscription)
		ivVideoPlay = helper.getView<ImageView>(R.id.iv_video_play)
		setOfficialVideo(videoAlbum)
	}

	override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
		// Type 60 has a layout but no branch, so its view stays as inflated; type 0 is handled by
		// setTitleData from TitleDataIme.
		when (holder.itemViewType) {
			14 -> setVideoOfficial(holder, item)
			2 -> setTitleAlbum(holder, item)
			21 -> setVideoAlbumRecommend(holder, item)
			61 -> setPaidAlbum(holder, item)
			16 -> setBannerData(holder, item)
			0 -> setTitleData(holder, item)
		}
	}

}
