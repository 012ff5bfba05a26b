/*
 * Opens a screen showing one paid-album list, chosen by an integer passed in the launching Intent
 * under the key "type". startActivity writes that value, and initViews reads it back. Type 1 maps
 * to the combined list fragment, 2 to the video fragment and 3 to the audio fragment. Any other
 * value gets the combined list.
 */
package com.eldanex.finance.component.common.album

import android.content.Context
import android.content.Intent

import com.eldanex.finance.R
import com.eldanex.finance.component.audio.album.paid.PaidAudioAlbumFragment
import com.eldanex.finance.component.video.album.paid.PaidVideoAlbumFragment
import com.eldanex.finance.databinding.ActivityPaidAlbumBinding
import com.eldanex.module_common.ui.BaseBindingActivity
import com.eldanex.module_common.ui.BaseFragment

class PaidAlbumListActivity : BaseBindingActivity<ActivityPaidAlbumBinding>() {

    companion object {
        const val HOME_PAID_ALBUM = 1
        const val VIDEO_PAID_ALBUM = 2
        const val AUDIO_PAID_ALBUM = 3

        fun startActivity(context: Context, type: Int) {
            val intent = Intent(context, PaidAlbumListActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun initViews() {
        super.initViews()
        // A missing extra falls back to HOME_PAID_ALBUM.
        val type = intent.getIntExtra("type", HOME_PAID_ALBUM)
        val fragment: BaseFragment = when (type) {
            HOME_PAID_ALBUM -> PaidAlbumListFragment()
            VIDEO_PAID_ALBUM -> PaidVideoAlbumFragment.getInstance(VIDEO_PAID_ALBUM)
            AUDIO_PAID_ALBUM -> PaidAudioAlbumFragment.getInstance(AUDIO_PAID_ALBUM)
            else -> PaidAlbumListFragment()
        }
        // Fragments that report lazy loading get userVisibleHint set to true before the commit, so
        // the hint is already set when the fragment attaches.
        if (fragment.isLazyLoad())
            fragment.userVisibleHint = true
        // replace removes whatever fragment already sits in fragment_container, so a recreated
        // activity ends with one fragment rather than two stacked.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }
}
