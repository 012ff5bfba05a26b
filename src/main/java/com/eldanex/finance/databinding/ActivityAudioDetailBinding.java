package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.lib_widget.CircularProgress;
import com.eldanex.lib_widget.Line;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

/**
 * Holds direct references to the views of the activity_audio_detail layout. Every public field is
 * non-null once an instance exists. Only bind calls the private constructor, and bind throws
 * before construction if any lookup fails.
 */
public final class ActivityAudioDetailBinding implements ViewBinding {
    /**
     * The root is private and exposed only through getRoot, which returns the same view instance
     * that was passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout b;

    @NonNull
    public final ConstraintLayout c;

    @NonNull
    public final ConstraintLayout d;

    @NonNull
    public final RoundedImageView e;

    @NonNull
    public final ImageView f;

    @NonNull
    public final RoundedImageView g;

    @NonNull
    public final TextView h;

    @NonNull
    public final ImageView i;

    @NonNull
    public final RoundedImageView j;

    @NonNull
    public final ImageView k;

    @NonNull
    public final RoundedImageView l;

    @NonNull
    public final ImageView m;

    @NonNull
    public final ImageView n;

    @NonNull
    public final ImageView o;

    @NonNull
    public final TextView p;

    @NonNull
    public final Line q;

    @NonNull
    public final LinearLayout r;

    @NonNull
    public final LinearLayout s;

    @NonNull
    public final AppLoadingView t;

    @NonNull
    public final NestedScrollView u;

    @NonNull
    public final CircularProgress v;

    @NonNull
    public final RecyclerView w;

    @NonNull
    public final SeekBar x;

    @NonNull
    public final View y;

    @NonNull
    public final TextView z;

    @NonNull
    public final RelativeLayout A;

    @NonNull
    public final TextView B;

    @NonNull
    public final TextView C;

    @NonNull
    public final TextView D;

    @NonNull
    public final TextView E;

    @NonNull
    public final TextView F;

    @NonNull
    public final TextView G;

    @NonNull
    public final TextView H;

    @NonNull
    public final TextView I;

    @NonNull
    public final TextView J;

    @NonNull
    public final TextView K;

    @NonNull
    public final TextView L;

    @NonNull
    public final TextView M;

    /**
     * The arguments arrive in the order bind looks them up. The constructor only stores them and
     * checks nothing, so the non-null guarantee rests entirely on bind.
     */
    private ActivityAudioDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout b, @NonNull ConstraintLayout c,
            @NonNull ConstraintLayout d, @NonNull RoundedImageView e,
            @NonNull ImageView f, @NonNull RoundedImageView g,
            @NonNull TextView h, @NonNull ImageView i,
            @NonNull RoundedImageView j, @NonNull ImageView k,
            @NonNull RoundedImageView l, @NonNull ImageView m,
            @NonNull ImageView n, @NonNull ImageView o,
            @NonNull TextView p, @NonNull Line q,
            @NonNull LinearLayout r, @NonNull LinearLayout s,
            @NonNull AppLoadingView t, @NonNull NestedScrollView u,
            @NonNull CircularProgress v, @NonNull RecyclerView w,
            @NonNull SeekBar x, @NonNull View y,
            @NonNull TextView z, @NonNull RelativeLayout A,
            @NonNull TextView B, @NonNull TextView C,
            @NonNull TextView D, @NonNull TextView E,
            @NonNull TextView F, @NonNull TextView G,
            @NonNull TextView H, @NonNull TextView I,
            @NonNull TextView J, @NonNull TextView K,
            @NonNull TextView L, @NonNull TextView M) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        this.A = A;
        this.B = B;
        this.C = C;
        this.D = D;
        this.E = E;
        this.F = F;
        this.G = G;
        this.H = H;
        this.I = I;
        this.J = J;
        this.K = K;
        this.L = L;
        this.M = M;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. Without a parent the inflater has no ViewGroup to build layout
     * params from, so the root's layout_ attributes are not applied until the caller adds it to a
     * container.
     */
    @NonNull
    public static ActivityAudioDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or the addView call throws
     * NullPointerException.
     */
    @NonNull
    public static ActivityAudioDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the parent can still supply layout params while inflate returns
        // the layout root itself. Passing true would make inflate return the parent, and bind
        // would then search the wrong root.
        View root = inflater.inflate(R.layout.activity_audio_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every required view under rootView, which must itself be a ConstraintLayout. A view
     * whose class does not match its field type fails with ClassCastException, not with the
     * missing-view error.
     */
    @NonNull
    public static ActivityAudioDetailBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id that failed, and the
        // error message reports that id. Checks run in field order, so only the first missing id
        // is reported even when several are absent.
        int id;
        // Any failed lookup breaks out of this block and skips the return. Code after the block
        // runs only on a failure.
        missingId: {
            id = R.id.back_btn;
            LinearLayout b = (LinearLayout) rootView.findViewById(id);
            if (b == null) {
                break missingId;
            }

            id = R.id.cl_album_info;
            ConstraintLayout c = (ConstraintLayout) rootView.findViewById(id);
            if (c == null) {
                break missingId;
            }

            id = R.id.cl_container;
            ConstraintLayout d = (ConstraintLayout) rootView.findViewById(id);
            if (d == null) {
                break missingId;
            }

            id = R.id.iv_ad;
            RoundedImageView e = (RoundedImageView) rootView.findViewById(id);
            if (e == null) {
                break missingId;
            }

            id = R.id.iv_album_cover;
            ImageView f = (ImageView) rootView.findViewById(id);
            if (f == null) {
                break missingId;
            }

            id = R.id.iv_audio;
            RoundedImageView g = (RoundedImageView) rootView.findViewById(id);
            if (g == null) {
                break missingId;
            }

            // The id has an iv prefix, but the view is cast to TextView, so the layout element
            // must be a TextView or a subclass.
            id = R.id.iv_audio_collection;
            TextView h = (TextView) rootView.findViewById(id);
            if (h == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView i = (ImageView) rootView.findViewById(id);
            if (i == null) {
                break missingId;
            }

            id = R.id.iv_lecturer_face;
            RoundedImageView j = (RoundedImageView) rootView.findViewById(id);
            if (j == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView k = (ImageView) rootView.findViewById(id);
            if (k == null) {
                break missingId;
            }

            id = R.id.iv_player_album;
            RoundedImageView l = (RoundedImageView) rootView.findViewById(id);
            if (l == null) {
                break missingId;
            }

            id = R.id.iv_player_state;
            ImageView m = (ImageView) rootView.findViewById(id);
            if (m == null) {
                break missingId;
            }

            id = R.id.iv_pre;
            ImageView n = (ImageView) rootView.findViewById(id);
            if (n == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView o = (ImageView) rootView.findViewById(id);
            if (o == null) {
                break missingId;
            }

            // Looked up under iv_show_list, yet the view must be a TextView or a subclass.
            id = R.id.iv_show_list;
            TextView p = (TextView) rootView.findViewById(id);
            if (p == null) {
                break missingId;
            }

            id = R.id.line;
            Line q = (Line) rootView.findViewById(id);
            if (q == null) {
                break missingId;
            }

            id = R.id.ll_live_status;
            LinearLayout r = (LinearLayout) rootView.findViewById(id);
            if (r == null) {
                break missingId;
            }

            id = R.id.ll_share;
            LinearLayout s = (LinearLayout) rootView.findViewById(id);
            if (s == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            AppLoadingView t = (AppLoadingView) rootView.findViewById(id);
            if (t == null) {
                break missingId;
            }

            id = R.id.nest_scroll;
            NestedScrollView u = (NestedScrollView) rootView.findViewById(id);
            if (u == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            CircularProgress v = (CircularProgress) rootView.findViewById(id);
            if (v == null) {
                break missingId;
            }

            id = R.id.rv_content;
            RecyclerView w = (RecyclerView) rootView.findViewById(id);
            if (w == null) {
                break missingId;
            }

            id = R.id.sb_audio_player;
            SeekBar x = (SeekBar) rootView.findViewById(id);
            if (x == null) {
                break missingId;
            }

            // No cast here, so any View type is accepted for this id.
            id = R.id.status_bar;
            View y = rootView.findViewById(id);
            if (y == null) {
                break missingId;
            }

            id = R.id.title;
            TextView z = (TextView) rootView.findViewById(id);
            if (z == null) {
                break missingId;
            }

            id = R.id.title_bar;
            RelativeLayout A = (RelativeLayout) rootView.findViewById(id);
            if (A == null) {
                break missingId;
            }

            id = R.id.tv_album_name;
            TextView B = (TextView) rootView.findViewById(id);
            if (B == null) {
                break missingId;
            }

            id = R.id.tv_album_sub_count;
            TextView C = (TextView) rootView.findViewById(id);
            if (C == null) {
                break missingId;
            }

            id = R.id.tv_attention;
            TextView D = (TextView) rootView.findViewById(id);
            if (D == null) {
                break missingId;
            }

            id = R.id.tv_audio_album_sub;
            TextView E = (TextView) rootView.findViewById(id);
            if (E == null) {
                break missingId;
            }

            id = R.id.tv_audio_play_count;
            TextView F = (TextView) rootView.findViewById(id);
            if (F == null) {
                break missingId;
            }

            id = R.id.tv_audio_update_time;
            TextView G = (TextView) rootView.findViewById(id);
            if (G == null) {
                break missingId;
            }

            id = R.id.tv_lecturer_name;
            TextView H = (TextView) rootView.findViewById(id);
            if (H == null) {
                break missingId;
            }

            id = R.id.tv_lecturer_tag;
            TextView I = (TextView) rootView.findViewById(id);
            if (I == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView J = (TextView) rootView.findViewById(id);
            if (J == null) {
                break missingId;
            }

            id = R.id.tv_sub_count;
            TextView K = (TextView) rootView.findViewById(id);
            if (K == null) {
                break missingId;
            }

            id = R.id.tv_time_now;
            TextView L = (TextView) rootView.findViewById(id);
            if (L == null) {
                break missingId;
            }

            id = R.id.tv_time_total;
            TextView M = (TextView) rootView.findViewById(id);
            if (M == null) {
                break missingId;
            }

            // The root cast runs only after every child lookup has succeeded. It throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ActivityAudioDetailBinding((ConstraintLayout) rootView, b,
                    c, d, e, f, g,
                    h, i, j, k, l,
                    m, n, o, p, q, r,
                    s, t, u, v, w,
                    x, y, z, A, B,
                    C, D, E, F,
                    G, H, I, J, K,
                    L, M);
        }
        // This String shares its name with the block label, which Java allows because labels and
        // variables live in separate namespaces. getResourceName throws
        // Resources.NotFoundException if the id has no entry in rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the full resource name in package:type/entry form, so the missing
        // id can be traced back to the layout file.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
