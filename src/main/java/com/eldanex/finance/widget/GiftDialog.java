/*
 * Shows a bottom sheet in which a room member picks a gift, a count and a recipient, then sends
 * the gift over the room connection. Gift lists come from RoomManager's per-tab cache, merged with
 * local package gifts kept in RoomLoader.giftMap. The GiftListener callbacks turn them into
 * eight-gift pages in the static GiftPage.giftPageList, and setupViewPager shows one grid per
 * page. The count comes from preset radio buttons or a keypad panel of up to four digits; the
 * recipient comes from a user list or from the active speaker when the sheet is shown. sendGift
 * checks the recipient, login, nobility level and network, and after confirmation checks package
 * stock or coin balance before sending.
 */
package com.eldanex.finance.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.ViewPageAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.BaseDialog;
import com.eldanex.finance.bean.CoinBean;
import com.eldanex.finance.bean.GiftPage;
import com.eldanex.finance.databinding.GiftViewBinding;
import com.eldanex.finance.liveroom.RoomLoader;
import com.eldanex.finance.liveroom.RoomManager;
import com.eldanex.finance.present.MicInfo;
import com.eldanex.finance.io.PackedDateUtil;
import com.eldanex.finance.room.bean.Gift;
import com.eldanex.finance.room.bean.RoomUser;
import com.eldanex.finance.room.gift.GiftManager;
import com.eldanex.finance.ui.activity.LoginActivity;
import com.eldanex.finance.ui.activity.RechargeOrderActivity;
import com.eldanex.finance.ui.activity.RoomActivity;
import com.eldanex.finance.utils.DialogUtils;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.NetworkUtil;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener for button clicks, grid item selection and dismissal; setupView must
 * run before setContentView because it creates the binding that every other method uses.
 */
public class GiftDialog extends BaseDialog implements View.OnClickListener, GiftRecyclerView.OnItemSelectedListener, DialogInterface.OnDismissListener {
    public static final String TAG = "GiftDialog";

    /**
     * Gift typeId value that sendGift treats as a nobility gift, which requires an equip level.
     */
    public static final int NOBILITY_TYPE_ID = 6005;
    private GiftViewBinding binding;
    private RoomActivity roomActivity;
    private Animation animation;
    /**
     * Holds one GiftRecyclerView per entry of GiftPage.giftPageList, in the same order;
     * createPages rebuilds it, so an index into one list matches the other.
     */
    ArrayList<View> pageViews;
    /**
     * Set to the first gift of page 0 when pages are built and to whatever the user taps
     * afterwards; sendGift does nothing while it is null.
     */
    private Gift selectedGift = null;
    /**
     * Count as a decimal string; it starts at "10" to match the rb_10 radio checked in setupView,
     * and "0" means Others was chosen but no keypad value was confirmed.
     */
    private String selectedCount = "10";
    private RoomUser selectedUser;
    private GiftManager giftManager;
    /**
     * True until buildGiftPages runs; onGiftList ignores non-empty lists while it is false, and
     * showGiftDialog reloads while it is true.
     */
    public boolean needsLoad = true;
    /**
     * Counts empty gift responses and is never reset, so only the first three empty responses in
     * this dialog's life trigger another loadGifts.
     */
    private int retryCount = 0;

    public GiftDialog(Activity activity) {
        super(activity, R.style.DialogWithShadow);
        // Throws ClassCastException unless the host is a RoomActivity.
        roomActivity = (RoomActivity) activity;
        // Instance field initializers such as giftListener and keypadListener have already run at
        // this point, so setupView can wire them; the binding that setupView creates must exist
        // before setContentView.
        View view = setupView();
        setContentView(view);
        setOnDismissListener(this);
        setCanceledOnTouchOutside(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The coin balance is only fetched for logged-in users.
        if (UserUtils.isLoggedIn()) {
            loadCoins();//业务加载金币
        }
    }

    /**
     * Receives gift data from GiftManager; every path that shows gifts ends in buildGiftPages.
     */
    private GiftManager.GiftListener giftListener = new GiftManager.GiftListener() {

        @Override
        public void onGiftStart() {

            LinkedHashMap<String, ArrayList<Gift>> remoteGifts = RoomManager.getInstance().getGiftsByTab();
            // Local package gifts are dropped here, so pages built by this call hold only the
            // cached remote tabs until onGiftUpdated supplies a new map.
            RoomLoader.getInstance().giftMap = new LinkedHashMap<>();
            if (remoteGifts != null && remoteGifts.size() > 0) {
                buildGiftPages(remoteGifts);
            }
        }

        @Override
        public void onGiftList(LinkedHashMap<String, ArrayList<Gift>> remoteGifts) {
            // On an empty response, the first one marks pages as needing a load, and loadGifts is
            // retried while retryCount is 0, 1 or 2, so at most three retries follow.
            if (remoteGifts == null || remoteGifts.size() == 0) {
                if (retryCount == 0)
                    needsLoad = true;
                if (retryCount < 3) {
                    giftManager.loadGifts();
                }
                retryCount++;
            } else {
                // If pages were already built, for example by onGiftStart from the same cache,
                // this list is ignored.
                if (!needsLoad) {
                    return;
                }
                mergeAndBuild();
            }
        }

        @Override
        public void onGiftUpdated(LinkedHashMap<String, ArrayList<Gift>> localGifts) {
            // Stored before merging because mergeAndBuild reads the local map back from
            // RoomLoader; unlike onGiftList, this path rebuilds regardless of needsLoad.
            RoomLoader.getInstance().giftMap = localGifts;
            countGifts(localGifts);
            mergeAndBuild();
        }

        private void mergeAndBuild() {
            LinkedHashMap<String, ArrayList<Gift>> remoteGifts = RoomManager.getInstance().getGiftsByTab();
            // Nothing is built unless the remote cache is non-empty.
            if (remoteGifts != null && remoteGifts.size() > 0 && RoomLoader.getInstance().giftMap != null) {
                // LinkedHashMap.putAll replaces a remote tab's list when the local map has the
                // same key, keeping that tab's position, and appends new tabs at the end; the map
                // object returned by getGiftsByTab is modified by this call.
                remoteGifts.putAll(RoomLoader.getInstance().giftMap);
                buildGiftPages(remoteGifts);
            }
        }

        private void buildGiftPages(LinkedHashMap<String, ArrayList<Gift>> remoteGifts) {
            needsLoad = false;
            binding.initText.setVisibility(View.GONE);
            // GiftPage.giftPageList is a shared static list, so it is emptied before refilling.
            GiftPage.giftPageList.clear();
            Iterator<Map.Entry<String, ArrayList<Gift>>> iterator = remoteGifts.entrySet().iterator();
            int groupPage = 0;
            // At most six groups are built; skipped tabs do not count toward the six because
            // groupPage only advances after a tab is kept.
            while (iterator.hasNext() && groupPage < 6) {
                Map.Entry<String, ArrayList<Gift>> entry = iterator.next();
                String tab = entry.getKey();
                // Tabs with these two names never get pages.
                if (tab.equals("代金券") || tab.equals("其它")) {
                    continue;
                }
                ArrayList<Gift> gifts = entry.getValue();
                ArrayList<Gift> filterGifts = new ArrayList<>();
                for (int i = 0; i < gifts.size(); i++) {
                    Gift gift = gifts.get(i);
                    // Package gifts (giftType 1) are shown only while the user holds at least one;
                    // other gifts are always kept.
                    if (gift.giftType == 1) {//包裹
                        if (gift.giftNum > 0) {
                            filterGifts.add(gift);
                        }
                    } else {
                        filterGifts.add(gift);
                    }
                }
                // Ceiling of size / 8: 19 gifts give 2 + 1 = 3 pages, 16 give 2, and 0 give 0.
                int page = filterGifts.size() / 8 + (filterGifts.size() % 8 == 0 ? 0 : 1);
                for (int i = 0; i < page; i++) {
                    GiftPage giftPage = new GiftPage();
                    giftPage.group = groupPage;
                    giftPage.page = i;
                    giftPage.groupPageSize = page;
                    // The last page takes the remainder: with 19 gifts, the pages hold items 0-7,
                    // 8-15 and 16-18.
                    if (i + 1 >= page) {
                        giftPage.giftList.addAll(filterGifts.subList(i * 8, filterGifts.size()));
                    } else {
                        giftPage.giftList.addAll(filterGifts.subList(i * 8, i * 8 + 8));
                    }
                    GiftPage.giftPageList.add(giftPage);
                }
                // An empty tab still gets one empty page so it stays in the pager; its
                // groupPageSize of 0 gives it no indicator dots.
                if (page == 0) {
                    GiftPage giftPage = new GiftPage();
                    giftPage.group = groupPage;
                    giftPage.page = 0;
                    giftPage.groupPageSize = page;
                    GiftPage.giftPageList.add(giftPage);
                }
                groupPage++;
            }
            setupViewPager();
        }
    };

    /**
     * Validates in this order: recipient chosen, not self, still online, logged in, gift chosen,
     * count not "0", sender found, nobility level, network; a non-cancelable confirmation dialog
     * then performs the actual send.
     */
    private void sendGift() {
        if (selectedUser == null) {
            ToastUtil.showToast("请选择要赠送礼物的对象");
            return;
        }
        // The uid is compared as a string, so UserUtils.getUid must return the decimal form of the
        // uid.
        if (UserUtils.getUid().equals("" + selectedUser.uid)) {
            ToastUtil.showToast("不能赠送给自己!");
            return;
        }
        List<RoomUser> onlineUserList = RoomManager.getInstance().refreshAndGetUsers();
        // Membership is checked with List.contains, so it relies on RoomUser.equals against a
        // freshly refreshed list.
        if (!onlineUserList.contains(selectedUser)) {
            ToastUtil.showToast("该用户不在房间!");
            return;
        }
        binding.sendGiftButton.setVisibility(View.VISIBLE);
        // A logged-out user gets the login prompt, and the gift dialog closes.
        if (!UserUtils.isLoggedIn()) {
            DialogUtils.showLoginPrompt(this.getContext());
            this.dismiss();
            return;
        }
        // With no gift selected, the method returns without any message.
        if (selectedGift != null) {
            String count = selectedCount;
            // "0" is the value choosing Others leaves until a keypad value is confirmed.
            if (count.equals("0")) {
                ToastUtil.showToast("请选择赠送礼物数量");
                return;
            }
            // The sender is looked up in the room list; if absent, nothing is sent and no message
            // is shown.
            RoomUser user = RoomManager.getInstance().findUserByUid(RoomManager.getInstance().currentUser.uid);
            if (user == null) return;
            // Equip level unpacked from the sender's packed state, used by the nobility check
            // below.
            long equipId = PackedDateUtil.getEquipId(user.m_i64EquipState);
            Gift gift = selectedGift;
            // For nobility gifts, baseGoodId 9913 needs equipId of at least 7, and any other nobility
            // gift needs equipId above 0. This parseInt runs outside the try below, so a non-numeric
            // baseGoodId throws here.
            if (gift.typeId == NOBILITY_TYPE_ID) {
                String hint = null;
                if (Integer.parseInt(gift.baseGoodId) == 9913 && equipId < 7) {
                    hint = roomActivity.getResources().getString(R.string.hint_for_recharge_toupdateto_nobility2);
                } else if (equipId <= 0) {//尚且不是贵族
                    hint = roomActivity.getResources().getString(R.string.hint_for_recharge_toupdateto_nobility);
                }
                if (hint != null) {
                    ToastUtil.showToast(hint);
                    return;
                }
            }
            if (NetworkUtil.isNetworkAvailable(roomActivity)) {
                String message = "你将送给【" + selectedUser.name + "】" + selectedCount + "个" + gift.name;
                // count and gift were copied into locals above, so the confirm handler uses the
                // values from the moment this dialog opened.
                com.eldanex.finance.helper.DialogUtils.createConfirmDialog(roomActivity, message,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Any parse failure of count, giftId or baseGoodId is caught below
                                // and only logged.
                                try {
                                    int num = Integer.parseInt(count);
                                    int giftId = Integer.parseInt(gift.giftId);
                                    int giftTypeId = Integer.parseInt(gift.baseGoodId);
                                    if (gift.giftType == 1) { //背包礼物
                                        int giftCount = gift.giftNum;
                                        // Package gifts spend held stock rather than coins:
                                        // holding 5 and sending 10 shows the not-enough toast, and
                                        // holding 0 shows the no-package toast.
                                        if (giftCount >= num) {
                                            RoomManager.getInstance().getRoomConnection().sendPackageGift(selectedUser.uid, giftId, giftTypeId, num);
                                        } else {
                                            if (giftCount > 0) {
                                                ToastUtil.showToast(R.string.no_enough_package_gift);
                                            } else {
                                                ToastUtil.showToast(R.string.no_package_gift);
                                            }
                                        }
                                    } else {
                                        // Coins must cover price times count: with price 2, count
                                        // 10 and balance 15, the cost is 20, so the recharge
                                        // dialog opens with a shortfall of 5. A zero balance
                                        // always leads to recharge, even when the total is 0.
                                        if (RoomLoader.getInstance().balance > 0 && RoomLoader.getInstance().balance >= gift.giftPrice * num) {
                                            RoomManager.getInstance().getRoomConnection().sendPaidGift(selectedUser.uid, giftId, giftTypeId, num);
                                        } else {
                                            double neededRecharge = gift.giftPrice * num - RoomLoader.getInstance().balance;
                                            RoomLoader.getInstance().showRechargeDialog(neededRecharge);
                                        }
                                    }
                                } catch (Exception e) {
                                    LogUtils.logInfoTagged(TAG, e.toString());
                                }
                            }
                        }).setCancelable(false).show();
            } else {
                ToastUtil.showToast(R.string.network_unreachable);
            }
        }
    }

    /**
     * Hides the coin value behind a waiting indicator; only a successful non-null loadCoins result
     * swaps them back.
     */
    private void showCoinLoading() {
        binding.guaguabiValue.setVisibility(View.GONE);
        binding.guaguabiWaiting.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the recipient list: the view is made visible, animated, and disabled until the
     * animation ends, when the button icon flips and refreshUserList builds the rows.
     */
    private void showUserList(final View view) {
        view.setEnabled(false);
        Animation animation = AnimationUtils.loadAnimation(FinanceApp.getAppContext(), R.anim.gift_select_count_pop_exit);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.chooseUserButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_users_close, 0);
                view.setEnabled(true);
                refreshUserList();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Made visible before startAnimation, since a GONE view draws no animation.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
        animation.startNow();
    }

    /**
     * Rebuilds the dot row for the group that contains the page at position: one dot per page in
     * that group, with the dot at giftPage.page highlighted. For a 3-page group viewed at its
     * second page, dots 0-2 are drawn with dot 1 selected. Positions past the end of the list are
     * ignored.
     */
    private void showPageIndicator(int position) {
        if (position >= GiftPage.giftPageList.size())
            return;
        GiftPage giftPage = GiftPage.giftPageList.get(position);
        binding.faceIndexView.removeAllViews();
        for (int i = 0; i < giftPage.groupPageSize; i++) {
            ImageView imageView = new ImageView(roomActivity);
            int width = (int) FinanceApp.getAppContext().getResources().getDimension(R.dimen.face_select_index_width);
            int margin = (int) FinanceApp.getAppContext().getResources().getDimension(R.dimen.face_select_index_margin);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            params.setMargins(margin, margin, margin, margin);
            imageView.setLayoutParams(params);
            if (giftPage.page == i) {
                imageView.setBackgroundResource(R.drawable.room_index_selected);
            } else {
                imageView.setBackgroundResource(R.drawable.room_index_no_selected);
            }

            binding.faceIndexView.addView(imageView, i);
        }
    }

    /**
     * Builds one four-column GiftRecyclerView per GiftPage, so a full page of 8 gifts shows as 2
     * rows.
     */
    private ArrayList<View> createPages() {
        pageViews = new ArrayList<View>();
        for (int i = 0; i < GiftPage.giftPageList.size(); i++) {
            GiftPage giftPage = GiftPage.giftPageList.get(i);
            if (GiftPage.giftPageList.get(i).giftList.size() > 0) {
                for (int j = 0; j < giftPage.giftList.size(); j++) {
                    // Resets selection across all pages: only the first gift of page 0 stays
                    // selected and becomes selectedGift. If page 0 is empty, no gift is marked and
                    // selectedGift keeps its earlier value.
                    if (i == 0 && j == 0) {
                        Gift gift = GiftPage.giftPageList.get(i).giftList.get(j);
                        gift.isSelected = true;
                        selectedGift = gift;
                    } else {
                        GiftPage.giftPageList.get(i).giftList.get(j).isSelected = false;
                    }

                }
            }

            GiftRecyclerView recyclerView = new GiftRecyclerView(roomActivity);
            recyclerView.setLayoutManager(new GridLayoutManager(roomActivity, 4));
            recyclerView.setGiftPage(giftPage);
            // The dialog receives taps on grid items through onItemSelected.
            recyclerView.setItemSelected(this);
            pageViews.add(recyclerView);
        }
        return pageViews;
    }


    /**
     * Rebuilds recipient rows from RoomManager's visible users; with a null or empty list, the
     * container is left untouched.
     */
    private synchronized void refreshUserList() {
        List<RoomUser> users = RoomManager.getInstance().getVisibleUsers();
        if (CollectionExtKt.isNotNullOrEmpty(users)) {
            binding.llContainer.removeAllViews();
            for (int i = 0; i < users.size(); i++) {
                RoomUser user = users.get(i);
                View v = View.inflate(roomActivity, R.layout.item_choose_user, null);
                TextView tvName = v.findViewById(R.id.tv_name);
                TextView tvId = v.findViewById(R.id.tv_id);
                // Each row is highlighted according to that user's isSelected flag.
                if (user.isSelected) {
                    tvName.setTextColor(Color.parseColor("#F34A57"));
                    tvId.setTextColor(Color.parseColor("#F34A57"));
                } else {
                    tvName.setTextColor(Color.parseColor("#999999"));
                    tvId.setTextColor(Color.parseColor("#999999"));
                }
                tvName.setText(user.name);
                tvId.setText(String.valueOf(user.uid));
                // Copy of the index for the click handler, which needs an effectively final
                // variable.
                int finalI = i;
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectUser(user);
                        if (binding.llUsers.getVisibility() == View.VISIBLE)
                            hideUserList(binding.llUsers);
                        // Clears isSelected on every user in this list except the clicked one.
                        for (int j = 0; j < users.size(); j++) {
                            RoomUser roomUser = users.get(j);
                            if (j != finalI) {
                                roomUser.isSelected = false;
                            }
                        }
                    }
                });
                binding.llContainer.addView(v);
            }
        }
    }

    /**
     * 隐藏选择对象的界面
     */
    private void hideUserList(final View view) {
        // Disabled during the 200 ms animation; the list is only set to GONE and its rows removed
        // when the animation ends, so it stays VISIBLE while closing.
        view.setEnabled(false);
        Animation animation = AnimationUtils.loadAnimation(FinanceApp.getAppContext(), R.anim.gift_select_count_pop_enter);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.chooseUserButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_users_open, 0);
                view.setEnabled(true);
                view.setVisibility(View.GONE);
                binding.llContainer.removeAllViews();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
        animation.startNow();
    }

    /**
     * Digits typed on the keypad panel, at most four; cleared on confirm and on dismiss.
     */
    private StringBuilder countInput = new StringBuilder();

    /**
     * Handles the count keypad. Digits append the button's tag text; a fifth digit instead sets
     * the value to 9999 with a toast, so 1234 followed by 5 gives 9999. Zero is ignored when
     * nothing is typed, which prevents a leading zero. Delete drops the last digit. Confirm closes
     * the keypad, restores the gift panel and stores the text as selectedCount.
     */
    private View.OnClickListener keypadListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int len = countInput.length();
            String label = (String) v.getTag();
            int id = v.getId();
            if (id == R.id.tv_tag_1 || id == R.id.tv_tag_2 || id == R.id.tv_tag_3
                    || id == R.id.tv_tag_4 || id == R.id.tv_tag_5 || id == R.id.tv_tag_6
                    || id == R.id.tv_tag_7 || id == R.id.tv_tag_8 || id == R.id.tv_tag_9) {
                // The 9999 branches update the display themselves and return early, skipping the
                // refresh at the end.
                if (len >= 4) {
                    countInput.setLength(0);
                    countInput.append("9999");
                    binding.giftCountView.setText(countInput.toString());
                    ToastUtil.showToast("最多可以送9999个");
                    return;
                }
                countInput.append(label);
            } else if (id == R.id.tv_tag_0) {
                if (len > 0) {
                    if (len >= 4) {
                        countInput.setLength(0);
                        countInput.append("9999");
                        binding.giftCountView.setText(countInput.toString());
                        ToastUtil.showToast("最多可以送9999个");
                        return;
                    }
                    countInput.append(label);
                }
            } else if (id == R.id.tv_tag_del) {
                if (len > 0)
                    countInput.deleteCharAt(len - 1);
            } else if (id == R.id.tv_tag_confirm) {
                if (binding.llSetCount.getVisibility() == View.VISIBLE) {
                    binding.llSetCount.setVisibility(View.GONE);
                }
                if (binding.llGift.getVisibility() == View.GONE) {
                    binding.llGift.setVisibility(View.VISIBLE);
                }
                // Empty input becomes "0", which sendGift rejects.
                selectedCount = TextUtils.isEmpty(countInput.toString()) ? "0" : countInput.toString();
                binding.rbOthers.setText(selectedCount);
                binding.rbOthers.setTextColor(Color.parseColor("#333333"));
                countInput.setLength(0);
                binding.giftCountView.setText("");
            }
            // Confirm has already cleared the display; every other key mirrors countInput into it.
            if (v.getId() != R.id.tv_tag_confirm) {
                binding.giftCountView.setText(countInput.toString());
            }
        }
    };

    /**
     * Inflates the layout, wires the keypad, count radios and buttons, then starts gift loading.
     */
    private View setupView() {
        binding = GiftViewBinding.inflate(inflater);
        binding.tag1.setOnClickListener(keypadListener);
        binding.tag2.setOnClickListener(keypadListener);
        binding.tag3.setOnClickListener(keypadListener);
        binding.tag4.setOnClickListener(keypadListener);
        binding.tag5.setOnClickListener(keypadListener);
        binding.tag6.setOnClickListener(keypadListener);
        binding.tag7.setOnClickListener(keypadListener);
        binding.tag8.setOnClickListener(keypadListener);
        binding.tag9.setOnClickListener(keypadListener);
        binding.tag0.setOnClickListener(keypadListener);
        binding.tagDelete.setOnClickListener(keypadListener);
        binding.tagConfirm.setOnClickListener(keypadListener);

        // Checked before the listener is attached, so no callback runs and selectedCount keeps its
        // initial "10".
        binding.rgContainer.check(R.id.rb_10);
        binding.rgContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any count change closes an open recipient list.
                if (binding.llUsers.getVisibility() == View.VISIBLE) {
                    hideUserList(binding.llUsers);
                }
                // Each preset sets the count and restores the Others button's label and grey
                // color, replacing any confirmed keypad value shown there.
                if (i == R.id.rb_10) {
                    selectedCount = "10";
                    binding.rbOthers.setText("其他");
                    binding.rbOthers.setTextColor(Color.parseColor("#999999"));
                } else if (i == R.id.rb_99) {
                    selectedCount = "99";
                    binding.rbOthers.setText("其他");
                    binding.rbOthers.setTextColor(Color.parseColor("#999999"));
                } else if (i == R.id.rb_188) {
                    selectedCount = "188";
                    binding.rbOthers.setText("其他");
                    binding.rbOthers.setTextColor(Color.parseColor("#999999"));
                } else if (i == R.id.rb_521) {
                    selectedCount = "521";
                    binding.rbOthers.setText("其他");
                    binding.rbOthers.setTextColor(Color.parseColor("#999999"));
                } else if (i == R.id.rb_999) {
                    selectedCount = "999";
                    binding.rbOthers.setText("其他");
                    binding.rbOthers.setTextColor(Color.parseColor("#999999"));
                } else if (i == R.id.rb_others) {
                    selectedCount = "0";
                    binding.rbOthers.setChecked(false);
                    if (binding.llSetCount.getVisibility() == View.GONE) {
                        binding.llSetCount.setVisibility(View.VISIBLE);
                    }
                    if (binding.llGift.getVisibility() == View.VISIBLE) {
                        binding.llGift.setVisibility(View.GONE);
                    }
                }
            }
        });
        //充值
        binding.rechargeButton.setOnClickListener(this);
        //选择赠送对象
        binding.chooseUserButton.setOnClickListener(this);
        //赠送
        binding.sendGiftButton.setOnClickListener(this);

        giftManager = new GiftManager();

        giftManager.setListener(giftListener);
        // onGiftStart first builds pages from any cached remote tabs. With an empty cache, a load
        // is requested; otherwise onGiftList receives the same cache and, because buildGiftPages
        // has already cleared needsLoad, returns without rebuilding.
        if (giftListener != null)
            giftListener.onGiftStart();
        if (RoomManager.getInstance().getGiftsByTab().size() == 0)
            giftManager.loadGifts();
        else
            giftListener.onGiftList(RoomManager.getInstance().getGiftsByTab());


        return binding.getRoot();
    }

    /**
     * Replaces the pager adapter with freshly built pages and shows the indicator for page 0.
     */
    private void setupViewPager() {
        ViewPageAdapter adapter = new ViewPageAdapter(createPages());
        binding.giftPager.setAdapter(adapter);
        binding.giftPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showPageIndicator(position);
            }
        });
        // Keeps two pages on each side of the current page attached.
        binding.giftPager.setOffscreenPageLimit(2);

        showPageIndicator(0);

    }

    /**
     * Drops the activity reference; sendGift, createPages, refreshUserList and the recharge button
     * all use roomActivity and expect it to be non-null.
     */
    public void clearActivity() {
        if (roomActivity != null) {
            roomActivity = null;
        }
    }

    /**
     * Passes an updated gift to the grid of the last page in GiftPage.giftPageList; pageViews
     * shares its indexes, and at least one page must exist once pageViews is set.
     */
    public void notifyGiftUpdated(Gift gift) {
        int pos = GiftPage.giftPageList.size() - 1;
        if (pageViews != null) {
            GiftRecyclerView view = (GiftRecyclerView) pageViews.get(pos);
            if (view != null) {
                view.updateGift(gift);
            }
        }
    }

    /**
     * Shows the waiting indicator, then fetches the coin count; a non-null result is stored as
     * RoomLoader's balance, which sendGift checks, and is also displayed.
     */
    public void loadCoins() {
        showCoinLoading();
        ApiClient.loadCoinBean(RequestParams.buildParams(), new RxSubscriber<CoinBean>(roomActivity) {
            @Override
            public void onSuccess(CoinBean coin) {
                if (coin != null) {
                    RoomLoader.getInstance().balance = coin.coins;
                    binding.guaguabiValue.setVisibility(View.VISIBLE);
                    binding.guaguabiWaiting.setVisibility(View.GONE);
                    binding.guaguabiValue.setText(String.valueOf(coin.coins));
                }
            }
        }, roomActivity);
    }

    /**
     * A null user clears the recipient but leaves the button text unchanged.
     */
    public void selectUser(RoomUser user) {
        this.selectedUser = user;
        if (user != null) {
            binding.chooseUserButton.setText(user.name);
        }
    }

    /**
     * Reloads gifts if no pages were built, shows the dialog as a sub-window, preselects the
     * active speaker as recipient and, when local package gifts exist, may jump to the last page.
     */
    public void showGiftDialog() {
        if (needsLoad) {
            giftManager.loadGifts();
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Set before super.show() so the window is added with this type.
        params.type = WindowManager.LayoutParams.FIRST_SUB_WINDOW;
        getWindow().setAttributes(params);
        super.show();

        //赠送给上麦者
        MicInfo activeMic = RoomManager.getInstance().getActiveSpeaker();
        if (activeMic != null) {
            RoomUser activeSpeaker = RoomManager.getInstance().findUserByUid(activeMic.m_i64SpeakUserID);
            // A speaker missing from the room list gets a placeholder user whose name is the uid
            // text.
            if (activeSpeaker == null) {
                activeSpeaker = new RoomUser();
                activeSpeaker.uid = activeMic.m_i64SpeakUserID;
                activeSpeaker.name = String.valueOf(activeSpeaker.uid);
            }
            selectUser(activeSpeaker);
        }
        binding.countPanel.setVisibility(View.VISIBLE);

        // Only while the pager is on its first page and RoomLoader holds local gifts does it move
        // to the last page, and only if that page has gifts.
        if (binding.giftPager.getCurrentItem() == 0) {
            if (RoomLoader.getInstance().giftMap != null && RoomLoader.getInstance().giftMap.size() > 0) {
                int pos = GiftPage.giftPageList.size() - 1;
                if (pos >= 0) {
                    ArrayList<Gift> gifts = GiftPage.giftPageList.get(pos).giftList;
                    if (gifts != null && gifts.size() > 0)
                        binding.giftPager.setCurrentItem(pos);
                }
            }
        }
    }

    /**
     * Clears selection on every grid whose page differs from the reported page, records the tapped
     * gift and closes an open recipient list.
     */
    @Override
    public void onItemSelected(Gift gift, int page) {
        for (int i = 0; i < pageViews.size(); i++) {
            GiftRecyclerView giftRecyclerView = (GiftRecyclerView) pageViews.get(i);
            if (giftRecyclerView.getPage() != page)
                giftRecyclerView.clearSelection();
        }
        selectedGift = gift;
        if (binding.llUsers.getVisibility() == View.VISIBLE) {
            hideUserList(binding.llUsers);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onContentSet() {
        // Anchors the dialog to the bottom at full width, with height wrapping the content.
        setWindowLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    /**
     * Toggles the recipient list by its visibility, sends the gift, or opens recharge; a
     * logged-out user is sent to LoginActivity instead. The recharge result comes back to
     * RoomActivity under request code 2300.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.btnChooseUser == id) {
            if (binding.llUsers.getVisibility() == View.GONE) {
                showUserList(binding.llUsers);
            } else {
                hideUserList(binding.llUsers);
            }
        } else if (R.id.btnSendGift == id) {
            //赠送礼物
            sendGift();
        } else if (R.id.recharge_btn == id) {
            //充值
            if (!UserUtils.isLoggedIn()) {
                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                return;
            }
            Intent intent = new Intent(roomActivity, RechargeOrderActivity.class);
            roomActivity.startActivityForResult(intent,2300);
        }
    }

    /**
     * Resets transient UI so the next show starts on the gift panel with an empty keypad;
     * selectedCount and selectedUser are kept.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (binding.llSetCount.getVisibility() == View.VISIBLE) {
            binding.llSetCount.setVisibility(View.GONE);
        }
        if (binding.llGift.getVisibility() == View.GONE) {
            binding.llGift.setVisibility(View.VISIBLE);
        }
        if (binding.llUsers.getVisibility() == View.VISIBLE) {
            hideUserList(binding.llUsers);
        }
        binding.giftCountView.setText("");
        countInput.setLength(0);
    }

    /**
     * Back first leaves the keypad panel, then closes an open recipient list; only when neither
     * applies does the default Dialog handling run. Each case acts on ACTION_DOWN and consumes the
     * key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //在键盘界面则返回到送礼界面
            if (binding.llSetCount.getVisibility() == View.VISIBLE || binding.llGift.getVisibility() == View.GONE) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    binding.llSetCount.setVisibility(View.GONE);
                    binding.llGift.setVisibility(View.VISIBLE);
                    return true;
                }

            } else {
                if (binding.llUsers.getVisibility() == View.VISIBLE) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        hideUserList(binding.llUsers);
                        return true;
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void countGifts(LinkedHashMap<String, ArrayList<Gift>> localGifts) {

        if (localGifts != null && localGifts.size() > 0) {
            Iterator<Map.Entry<String, ArrayList<Gift>>> iterator = localGifts.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ArrayList<Gift>> entry = iterator.next();
                ArrayList<Gift> localGiftArray = entry.getValue();
                if (localGiftArray != null && localGiftArray.size() > 0) {
                    for (int i = 0; i < localGiftArray.size(); i++) {
                        Gift localGift = localGiftArray.get(i);
                        int count = localGift.giftNum;
                    }
                }
            }

        }
    }
}
