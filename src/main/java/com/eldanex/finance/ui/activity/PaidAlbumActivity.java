/*
 * Hosts one paid-album fragment, chosen from the "type" extra, in fragment_container: the video or
 * audio fragment for their types, or PaidAlbumFragment for anything else.
 */
package com.eldanex.finance.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.eldanex.finance.R;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.component.audio.album.paid.PaidAudioAlbumFragment;
import com.eldanex.finance.component.video.album.paid.PaidVideoAlbumFragment;
import com.eldanex.finance.databinding.ActivityPaidAlbumBinding;
import com.eldanex.finance.ui.fragment.PaidAlbumFragment;

public class PaidAlbumActivity extends FinanceBaseActivity<ActivityPaidAlbumBinding> {

    /**
     * Values for the "type" extra. A missing extra reads as TYPE_ALL, and any value other than
     * TYPE_VIDEO or TYPE_AUDIO shows PaidAlbumFragment.
     */
    public static int TYPE_ALL = 1;
    public static int TYPE_VIDEO = 2;
    public static int TYPE_AUDIO = 3;

    public static void start(Context context, int type) {
        Intent starter = new Intent(context, PaidAlbumActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        super.initView();
        int type = getIntent().getIntExtra("type", TYPE_ALL);
        Fragment fragment;
        if (type == TYPE_VIDEO) {
            fragment = PaidVideoAlbumFragment.Companion.getInstance(TYPE_VIDEO);
        } else if (type == TYPE_AUDIO) {
            fragment = PaidAudioAlbumFragment.Companion.getInstance(TYPE_AUDIO);
        } else {
            fragment = new PaidAlbumFragment();
        }
        // Fragments that report lazy loading enabled get setUserVisibleHint(true) before the
        // commit. Other fragments are committed without it.
        if (fragment instanceof FinanceBaseFragment && ((FinanceBaseFragment) fragment).isLazyLoadEnabled()) {
            fragment.setUserVisibleHint(true);
        }
        // replace removes any fragment already in the container before adding the new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
