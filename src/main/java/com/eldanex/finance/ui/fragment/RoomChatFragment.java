/*
 * Builds the chat panel of a live room, with a public and a private chat list behind a two-button
 * switch and a banner that announces new messages. It also shows an ad banner, a custom product
 * image entry and a lecture circle entry. initView reads roomId, starts both chat lists, creates
 * the MessageBanner, then requests the custom product and the open-account info. When the
 * open-account request finishes it triggers the ad-config request, so the banner can hold both the
 * event ad and the open-account ad. The host feeds the fragment through addMessage, onNewMessage,
 * updatePublicNotice and onSpeakerChanged, and event-bus events update the celebration dialog's
 * tasks.
 */
package com.eldanex.finance.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.banneradapter.RoomAdAdapter;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.CelebrationFlowerWS;
import com.eldanex.finance.bean.CircleBean;
import com.eldanex.finance.bean.CustomProduct;
import com.eldanex.finance.bean.MessageBean;
import com.eldanex.finance.bean.RoomAdConfig;
import com.eldanex.finance.bean.RoomEventConfig;
import com.eldanex.finance.bean.RoomOpenAccount;
import com.eldanex.finance.bean.WSBean;
import com.eldanex.finance.databinding.FragmentRoomChatBinding;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.helper.DialogUtils;
import com.eldanex.finance.liveroom.MessageBanner;
import com.eldanex.finance.liveroom.RoomManager;
import com.eldanex.finance.present.MicInfo;
import com.bumptech.glide.Glide;
import com.eldanex.finance.room.chatmsg.RoomChatAdapter;
import com.eldanex.finance.room.chatmsg.chatbase.ChatMessage;
import com.eldanex.finance.ui.activity.CircleDetailActivity;
import com.eldanex.finance.ui.activity.RoomActivity;
import com.eldanex.finance.ui.activity.WebViewActivity;
import com.eldanex.finance.ui.dialog.CelebrationDialog;
import com.eldanex.finance.ui.dialog.LectureCircleDialog;
import com.eldanex.finance.utils.GsonUtil;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.lib_widget.banner.BannerAdapter;
import com.eldanex.lib_widget.banner.OnBannerItemClickListener;
import com.eldanex.module_common.utils.extension.ViewUtil;
import com.eldanex.module_common.utils.extension.CollectionExtKt;
import com.eldanex.lib_base.keyboard.KeyboardUtils;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class RoomChatFragment extends FinanceBaseFragment<FragmentRoomChatBinding> {

  /**
   * Created lazily by ensurePresenter from the binding's new-message view. onNewMessage drops
   * messages while it is null, and onDestroyView releases and nulls it, so a later ensurePresenter
   * builds a fresh one.
   */
  private MessageBanner messagePresenter;
  private ModeListener modeListener;
  private int roomId;
  private boolean privateMode;
  /**
   * Set only when a non-empty list arrives. The circle-container click reads it, and
   * onSpeakerChanged empties and nulls it.
   */
  private List<CircleBean> circleList;
  /**
   * Kept so that a speaker change can dispose a circle request that is still running before its
   * result makes the container visible.
   */
  private RxSubscriber<List<CircleBean>> circleRequest;
  /**
   * Filled by loadOpenAccount and read by loadAdConfigs, which starts only after the open-account
   * request has ended.
   */
  private RoomOpenAccount openAccount;
  /**
   * Built on the first event-ad click and reused after that. handleEvent forwards task updates to
   * it only while it exists.
   */
  private CelebrationDialog eventDialog;
  /**
   * Set only once the product image is ready, at the same moment the entry is shown and its click
   * listener is wired.
   */
  private CustomProduct customProduct;
  @SuppressLint("ClickableViewAccessibility")
  View.OnTouchListener touchListener = (View v, MotionEvent event) -> hideKeyboardOnTouch(v, event);

  @Override
  protected boolean isEventBusEnabled() {
    return true;
  }

  public static RoomChatFragment newInstance(int roomId) {
    RoomChatFragment fragment = new RoomChatFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("roomId", roomId);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * A null or empty response leaves both the container's visibility and circleList unchanged.
   */
  private void loadCircleList(long managerId) {
    HashMap<String, Object> map = RequestParams.getBaseParams();
    map.put("managerId", managerId);
    circleRequest = new RxSubscriber<List<CircleBean>>(context) {
      @Override
      public void onSuccess(List<CircleBean> response) {
        if (CollectionExtKt.isNotNullOrEmpty(response)) {
          ViewUtil.visible(binding.clCircleContainer);
          circleList = response;
        }
      }
    };
    ApiClient.loadCircleBeanList(map, circleRequest, this);
  }

  /**
   * Adds the event ad first when the config has a positive eventId, then the open-account ad when
   * openAccount.exist passes isEqualsOne. For example, eventId 0 with a passing exist gives one
   * type-1 item, and neither gives an empty list, so the banner is hidden.
   */
  private void loadAdConfigs() {
    HashMap<String, Object> map = RequestParams.getBaseParams();
    map.put("roomId", roomId);
    ApiClient.loadRoomEventConfig(map, new RxSubscriber<RoomEventConfig>(AppContext.getContext()) {
      @Override
      public void onSuccess(RoomEventConfig config) {
        List<RoomAdConfig<?>> adConfigList = new ArrayList<>();
        if (config != null && config.eventId > 0) {
          ((RoomActivity) getHostActivity()).eventId = config.eventId;
          RoomAdConfig<Integer> eventAd = new RoomAdConfig<>();
          eventAd.adImg = config.img;
          eventAd.param = config.eventId;
          eventAd.adType = 2;
          adConfigList.add(eventAd);
        }
        if (openAccount != null && StringExtKt.isEqualsOne(openAccount.exist)) {
          RoomAdConfig<String> openAccountAd = new RoomAdConfig<>();
          openAccountAd.adImg = openAccount.img;
          openAccountAd.param = openAccount.url;
          openAccountAd.adType = 1;
          adConfigList.add(openAccountAd);
        }
        showAds(adConfigList);
      }
    }, this);
  }

  /**
   * adType 1 carries a URL String that opens in WebViewActivity, and adType 2 carries the event id
   * Integer. The casts rely on loadAdConfigs pairing each type with its param, and any other type
   * is ignored.
   */
  private void onAdClicked(int currentPosition, RoomAdConfig adConfig) {
    if (adConfig.adType == 1) {
      Intent intent = new Intent(context, WebViewActivity.class);
      intent.putExtra(WebViewActivity.EXTRA_URL, (String) adConfig.param);
      startActivity(intent);
    } else if (adConfig.adType == 2) {
      // The event data and listener are set only when the dialog is created, so later clicks
      // reshow it with the first event id.
      if (eventDialog == null) {
        eventDialog = new CelebrationDialog(context);
        eventDialog.setEventData((Integer) adConfig.param, roomId);
        eventDialog.setTaskListener(new CelebrationDialog.TaskActionListener() {
          @Override public void onShareTask() {
            ((RoomActivity) getHostActivity()).loadShareUrl();
          }

          // Switches the host activity to its page 1.
          @Override public void onRoomTask() {
            ((RoomActivity) getHostActivity()).setCurrentPage(1);
          }
        });
      }
      eventDialog.show();
    }
  }

  /**
   * Hides the keyboard on finger down and returns false, so the touch still reaches the view's own
   * handling such as scrolling.
   */
  private boolean hideKeyboardOnTouch(View v, MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      KeyboardUtils.hideCurrentKeyboard(getHostActivity());
    }
    return false;
  }

  /**
   * The entry is considered only when both the product URL and the image are non-blank.
   */
  private void loadCustomProduct() {
    HashMap<String, Object> map = RequestParams.getBaseParams();
    map.put("roomId", roomId);
    ApiClient.loadCustomProduct(map, new RxSubscriber<CustomProduct>(context) {
      @Override
      public void onSuccess(final CustomProduct product) {
        if (product != null && !StringUtils.isNullOrBlankString(product.productUrl) && !StringUtils.isNullOrBlankString(
          product.productImg)) {
          // preload the image first, only show the entry once it is ready
          Glide.with(context).load(product.productImg).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop()
            .listener(new RequestListener<Drawable>() {
              // Returning false lets Glide handle the failure normally, and the entry stays
              // hidden.
              @Override public boolean onLoadFailed(@Nullable GlideException glideException, Object model,
                Target<Drawable> target, boolean isFirstResource) {
                return false;
              }

              // After the preload succeeds, the same image is loaded into the view with the same
              // cache strategy and transform, and only then is the entry shown and made clickable.
              // Returning false lets the preload target receive the resource as usual.
              @Override public boolean onResourceReady(Drawable resource, Object model,
                Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                // Skips the view update when the binding is null.
                if (binding != null) {
                  Glide.with(context)
                    .load(product.productImg)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .into(binding.ivCustomerProduct);
                  ViewUtil.visible(binding.ivCustomerProduct);
                  binding.ivCustomerProduct.setOnClickListener(RoomChatFragment.this);
                  customProduct = product;
                }
                return false;
              }
            }).preload();
        }
      }
    }, this);
  }

  /**
   * A null or empty list hides the banner. Otherwise a new adapter replaces the banner's current
   * one, and clicks are routed to onAdClicked.
   */
  private void showAds(List<RoomAdConfig<?>> adConfigs) {
    if(CollectionExtKt.isNotNullOrEmpty(adConfigs)) {
      ViewUtil.visible(binding.adBanner);
      BannerAdapter adAdapter = new RoomAdAdapter(context, adConfigs);
      binding.adBanner.setBannerAdapter(adAdapter);
      adAdapter.setItemClickListener(
        (OnBannerItemClickListener<RoomAdConfig>) (currentPosition, data) -> onAdClicked(currentPosition, data));
    }else {
      ViewUtil.gone(binding.adBanner);
    }
  }

  public void onNewMessage(MessageBean msg) {
    if (messagePresenter != null) {
      messagePresenter.enqueue(msg);
    }
  }

  /**
   * loadAdConfigs is chained to finish rather than onSuccess, so the ad request starts only after
   * this request has ended and openAccount is already set when it is read. super.finish runs
   * first.
   */
  public void loadOpenAccount() {
    HashMap<String, Object> map = RequestParams.getBaseParams();
    map.put("roomId", roomId);
    ApiClient.loadRoomOpenAccount(map, new RxSubscriber<RoomOpenAccount>(context) {
      @Override
      public void finish() {
        super.finish();
        loadAdConfigs();
      }

      @Override
      public void onSuccess(RoomOpenAccount response) {
        openAccount = response;
      }
    }, this);
  }

  /**
   * Releases the presenter but keeps the reference, unlike onDestroyView, so later onNewMessage
   * calls still enqueue to it.
   */
  public void clearMessages() {
    if (messagePresenter != null) {
      messagePresenter.release();
    }
  }

  public void ensurePresenter() {
    if (messagePresenter == null) {
      messagePresenter = new MessageBanner(binding.newMessageView);
    }
  }

  /**
   * Ignored while the binding is null.
   */
  public void setTipsEnabled(boolean flag) {
    if (binding != null) {
      binding.chatPublic.setIsShowNewsTips(flag);
    }
  }

  public void setNoticeVisible(boolean flag) {
    if (flag) {
      ViewUtil.visible(binding.viewContainer);
    } else {
      ViewUtil.gone(binding.viewContainer);
    }
  }

  public void setModeListener(ModeListener listener) {
    modeListener = listener;
  }

  /**
   * The red point shows only when receivedNew is true and private mode is off. For example, (true,
   * private) hides it, and (true, public) shows it.
   */
  public void updatePublicNotice(boolean receivedNew) {
    if (!receivedNew || privateMode) {
      if (binding != null) {
        ViewUtil.gone(binding.redPointView);
      }
    } else {
      if (binding != null) {
        ViewUtil.visible(binding.redPointView);
      }
    }
  }

  /**
   * pri selects the private list, otherwise the public list. The message is dropped while the
   * binding is null.
   */
  public void addMessage(boolean pri, ChatMessage cm) {
    if (binding != null) {
      if (pri) {
        binding.chatPrivate.addMessage(cm);
      } else {
        binding.chatPublic.addMessage(cm);
      }
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override protected void initView() {
    // roomId is read before super.initView and before the requests that put it in their params.
    privateMode = false;
    if (getArguments() != null) {
      this.roomId = getArguments().getInt("roomId");
    }
    super.initView();
    binding.chatContainer.setOnTouchListener(touchListener);
    binding.chatPublic.setOnTouchListener(touchListener);
    binding.chatPublic.setIsShowNewsTips(true);
    binding.chatPrivate.setOnTouchListener(touchListener);
    RoomChatAdapter priAdp = new RoomChatAdapter(null, context);
    RoomChatAdapter pubAdp = new RoomChatAdapter(null, context);
    // Each list gets its own adapter and is started with the same batch interval.
    binding.chatPublic.setChatAdapter(pubAdp).setBatchInterval(50).start();
    binding.chatPrivate.setChatAdapter(priAdp).setBatchInterval(50).start();
    ensurePresenter();
    loadCustomProduct();
    loadOpenAccount();
    binding.tvSwitchPrivate.setOnClickListener(this);
    binding.tvSwitchPublic.setOnClickListener(this);
    binding.clCircleContainer.setOnClickListener(this);
  }

  /**
   * Highlights the chosen tab, shows its layout and hides the other. The flag is stored before the
   * listener is told, so updatePublicNotice already sees the new mode. The listener is notified on
   * every call, even when the mode does not change.
   */
  public void setPrivateMode(boolean flag) {
    if (flag) {
      binding.tvSwitchPrivate.setBackgroundResource(R.drawable.back_private_mode_select);
      binding.tvSwitchPrivate.setTextColor(ContextCompat.getColor(context,
        R.color.common_select_red));
      binding.tvSwitchPublic.setBackgroundResource(R.drawable.back_public_mode_normal);
      binding.tvSwitchPublic.setTextColor(ContextCompat.getColor(context,
        R.color.color_888888));
      ViewUtil.visible(binding.privateModeLayout);
      ViewUtil.gone(binding.publicModeLayout);
    } else {
      binding.tvSwitchPrivate.setBackgroundResource(R.drawable.back_private_mode_normal);
      binding.tvSwitchPrivate.setTextColor(ContextCompat.getColor(context,
        R.color.color_888888));
      binding.tvSwitchPublic.setBackgroundResource(R.drawable.back_public_mode_select);
      binding.tvSwitchPublic.setTextColor(ContextCompat.getColor(context,
        R.color.common_select_red));
      ViewUtil.visible(binding.publicModeLayout);
      ViewUtil.gone(binding.privateModeLayout);
    }
    privateMode = flag;
    if (modeListener != null) {
      modeListener.onModeChanged(flag);
    }
  }

  @Override public boolean isLazyLoadEnabled() {
    return false;
  }

  public void onPageVisible() {

  }

  /**
   * A managerId of 0 loads the circles of RoomManager's hidden speaker, or does nothing if there
   * is none. Any other id cancels a pending request, hides the container and empties the list.
   */
  public void onSpeakerChanged(long managerId) {
    if (managerId == 0) {
      MicInfo info = RoomManager.getInstance().getHiddenSpeaker();
      if (info != null) {
        loadCircleList(info.m_i64SpeakUserID);
      }
    } else {
      if (circleRequest != null) {
        circleRequest.dispose();
        circleRequest = null;
      }
      ViewUtil.gone(binding.clCircleContainer);
      if (circleList != null) {
        circleList.clear();
        circleList = null;
      }
    }
  }

  @Override public void onClick(View v) {
    super.onClick(v);
    int id = v.getId();
    if (R.id.iv_customer_product == id) {
      if (customProduct != null) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_URL, customProduct.productUrl);
        context.startActivity(intent);
      }
    } else if (R.id.tv_switch_public == id) {
      setPrivateMode(false);
    } else if (R.id.tv_switch_private == id) {
      // Entering private mode also hides the public red point.
      setPrivateMode(true);
      updatePublicNotice(false);
    } else if (R.id.cl_circle_container == id) {
      // With exactly one circle, its detail page opens directly. With two or more, a dialog lists
      // them. With none, nothing happens.
      if (CollectionExtKt.isNotNullOrEmpty(circleList)) {
        if(circleList.size() == 1){
          CircleDetailActivity.start(context, circleList.get(0).id);
        }else {
          LectureCircleDialog dialog = new LectureCircleDialog(context);
          dialog.setCircles(circleList);
          dialog.show();
        }
      }
    }
  }

  @Override public void onDestroyView() {
    // The chat lists, the banner and the event dialog are released before the base class tears the view down,
    // while the binding is still usable.
    binding.chatPrivate.releaseChat();
    binding.chatPublic.releaseChat();
    if (messagePresenter != null) {
      messagePresenter.release();
      messagePresenter = null;
    }
    // The dialog is refreshed, then dismissed through DialogUtils.
    if (eventDialog != null) {
      eventDialog.refresh();
      DialogUtils.dismissDialog(eventDialog);
    }
    super.onDestroyView();
  }

  @Override protected void handleEvent(CodedValue result) {
    super.handleEvent(result);
    // 33: websocket message, 1606: celebration flower task update
    if (result.code == 33) {
      // For code 33 the value is assumed to be a WSBean. A null parse result or a missing dialog
      // skips the update.
      WSBean wsBean = (WSBean) result.value;
      if (wsBean.type == 1606) {
        CelebrationFlowerWS ws = (CelebrationFlowerWS) GsonUtil.fromJsonSafe(wsBean.content, CelebrationFlowerWS.class);
        if (ws != null && eventDialog != null) {
          eventDialog.finishTask(ws.taskType);
        }
      }
    }
  }

  /**
   * Called from setPrivateMode with the new mode after it has been stored.
   */
  public interface ModeListener {
    void onModeChanged(boolean privateMode);
  }
}
