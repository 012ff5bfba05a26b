/*
 * Shows a paged feed of circle posts filtered by a showType taken from the fragment arguments,
 * with pull-to-refresh, load-more and handling for taps on parts of each post. loadData fetches
 * page 1 and replaces the list, and onLoadMore appends later pages; both send showType, enterType
 * 2, pageNum and pageSize. Tapping a post opens its detail for a result, and onActivityResult
 * writes the returned like state back to the remembered row. Taps on pictures, linked content or
 * private chat first pass through checkJoin, which asks the server about circle membership, offers
 * to join if needed, and reports the outcome through ActionCallback. Likes are toggled by a
 * request and then mirrored locally, and event code 53 reloads the feed.
 */
package com.eldanex.finance.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.TrendsAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.CircleLinkAudio;
import com.eldanex.finance.bean.CircleLinkAudioAlbum;
import com.eldanex.finance.bean.CircleLinkLive;
import com.eldanex.finance.bean.CircleLinkVideo;
import com.eldanex.finance.bean.CircleLinkVideoAlbum;
import com.eldanex.finance.bean.CircleTrends;
import com.eldanex.finance.bean.JoinBean;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.dispatch.RoomLauncher;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.helper.DialogUtils;
import com.eldanex.finance.helper.SocialHolder;
import com.eldanex.finance.ui.activity.AudioAlbumActivity;
import com.eldanex.finance.ui.activity.AudioDetailActivity;
import com.eldanex.finance.ui.activity.LecturerHomeActivity;
import com.eldanex.finance.ui.activity.PhotoViewActivity;
import com.eldanex.finance.ui.activity.VideoAlbumActivity;
import com.eldanex.finance.component.video.play.VideoPlayActivity;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.finance.ui.dialog.ShareDialog;
import com.eldanex.finance.utils.GsonUtil;
import com.eldanex.finance.utils.GsonListUtil;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_social.SocialHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldanex.module_common.utils.extension.CollectionExtKt;
import com.eldanex.module_common.utils.extension.StringExtKt;
import com.eldanex.finance.component.circle.chat.CircleChatActivity;
import com.eldanex.finance.component.circle.detail.CircleDetailActivity;
import com.eldanex.finance.component.circle.info.CircleTrendsDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewTrendsFragment extends FinanceBaseFragment<CommonListLayoutBinding> implements OnLoadMoreListener, OnRefreshListener, OnItemClickListener, OnItemChildClickListener {

  /**
   * A first page of 20 enables load-more; fewer leaves it off.
   */
  private static final int PAGE_SIZE = 20;
  private TrendsAdapter adapter;
  /**
   * Set from the "showType" argument in onAttach, which newInstance writes; it stays 0 when there
   * are no arguments.
   */
  private int showType;
  /**
   * 1-based page counter, reset in loadData and pre-incremented in onLoadMore; three load-mores
   * after a refresh ask for pages 2, 3 and 4.
   */
  private int pageNum = 1;
  private SocialHelper socialHelper;
  /**
   * Row of the last tapped post, kept for onActivityResult; -1 means no post has been tapped yet.
   */
  private int clickedPosition = -1;


  @Override
  protected void initView() {
    super.initView();
    binding.refreshLayout.setOnRefreshListener(this);
    binding.rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    RecyclerView.ItemAnimator animator = binding.rv.getItemAnimator();
    if (animator instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
    }
    adapter = new TrendsAdapter(context);
    // Only views registered here reach onItemChildClick, so a new clickable view in the item
    // layout must be added here and handled there.
    adapter.addChildClickViewIds(R.id.img_view_point_01, R.id.ll_share, R.id.ll_comment,
        R.id.ll_prise, R.id.cl_user_comment, R.id.img_view_point_01, R.id.img_view_point_02,
        R.id.iv_avatar, R.id.tv_lecturer_name,
        R.id.link_live, R.id.link_album, R.id.link_video, R.id.link_audio, R.id.tv_circle_name, R.id.fl_private_chat
    );
    binding.rv.setFocusableInTouchMode(true);
    binding.rv.setAdapter(adapter);
    adapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
    adapter.getLoadMoreModule().setOnLoadMoreListener(this);
    // Load-more stays off until loadData receives a full first page.
    adapter.getLoadMoreModule().setEnableLoadMore(false);
    adapter.setOnItemClickListener(this);
    adapter.setOnItemChildClickListener(this);
    binding.stateLayout.setEmptyString("暂无动态");
    binding.stateLayout.setEmptyImg(R.drawable.img_empty_circle_no_trends);
    // A retry from the state layout reruns the first-page load.
    binding.stateLayout.setLoadingHandler(this::loadData);
    binding.stateLayout.showLoading();
  }

  @Override
  protected void loadData() {
    super.loadData();
    pageNum = 1;
    HashMap<String, Object> map = RequestParams.getBaseParams();
    map.put("showType", showType);
    map.put("enterType", 2);
    map.put("pageNum", pageNum);
    map.put("pageSize", PAGE_SIZE);
    ApiClient.loadCircleTrendsListByRange(map, new RxSubscriber<List<CircleTrends>>(context) {
      @Override
      public void onSuccess(List<CircleTrends> data) {
        if (CollectionExtKt.isNotNullOrEmpty(data)) {
          // setList replaces what is shown, so a refresh drops the pages loaded before it.
          adapter.setList(data);
          // Switched off, then set by size: 20 posts enable load-more, and 12 keep it off.
          adapter.getLoadMoreModule().setEnableLoadMore(false);
          boolean canBeLoadMore = data.size() >= PAGE_SIZE;
          adapter.getLoadMoreModule().setEnableLoadMore(canBeLoadMore);
          binding.stateLayout.showContent();
        } else {
          // A null or empty first page shows the empty view.
          binding.stateLayout.setEmptyVisible(true);
        }
        // Any successful response, empty or not, marks the first load as done and enables
        // pull-to-refresh from then on.
        if (!needRefresh) {
          needRefresh = true;
          binding.refreshLayout.setEnableRefresh(true);
        }
      }

      @Override
      public void handleError(Throwable throwable) {
        super.handleError(throwable);
        // Only before any successful load does an error show the error view; a failed later
        // refresh keeps the list.
        if (!needRefresh) {
          binding.stateLayout.showError();
        }
      }

      @Override
      public void finish() {
        super.finish();
        // finishRefresh is called only after a load has succeeded.
        if (needRefresh) {
          binding.refreshLayout.finishRefresh();
        }
      }
    }, this);
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    loadData();
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Writes back the detail screen's like state for request 200. For example, isPrise true adds
    // one to dynamicGoodNum and sets haveLike to 1; a row must have been remembered by
    // onItemClick.
    if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null && clickedPosition != -1) {
      boolean isPrise = data.getBooleanExtra("isPrise", false);
      CircleTrends circleTrends = adapter.getData().get(clickedPosition);
      if (isPrise) {
        circleTrends.dynamicGoodNum += 1;
        circleTrends.haveLike = 1;
      } else {
        circleTrends.dynamicGoodNum -= 1;
        circleTrends.haveLike = 0;
      }
      adapter.notifyItemChanged(clickedPosition);
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (getArguments() != null) {
      Bundle bundle = getArguments();
      // showType is read here from the bundle written by newInstance.
      showType = bundle.getInt("showType");
    }
  }

  @Override
  public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
    int viewId = view.getId();
    // The post comes from this fragment's adapter field, which the adapter parameter shadows.
    CircleTrends item = this.adapter.getData().get(position);
    if (viewId == R.id.tv_circle_name) {
      CircleDetailActivity.Companion.startActivity(context, item.circlesId);
    } else if (viewId == R.id.tv_lecturer_name || viewId == R.id.iv_avatar) {
      // Only users whose role passes StringExtKt.isEqualsOne open a home page. All others get a toast
      // instead.
      if (StringExtKt.isEqualsOne(item.role)) {
        LecturerHomeActivity.launchByGgid(context, item.publicUserId, 0);
      } else {
        ToastUtil.showToast("此用户暂未开通牛人主页");
      }
    } else if (viewId == R.id.ll_share) {
      showShareDialog(item);
    } else if (viewId == R.id.ll_comment) {
      // The comment button and the user comment area open the same detail screen and differ only
      // in the last argument, 2 or 1.
      CircleTrendsDetailActivity.Companion.startActivity(context, item.dynamicId, 2);
    } else if (viewId == R.id.ll_prise) {
      // The row changes only after the server accepts the like request.
      toggleLike(item, position);
    } else if (viewId == R.id.cl_user_comment) {
      CircleTrendsDetailActivity.Companion.startActivity(context, item.dynamicId, 1);
    } else if (viewId == R.id.img_view_point_01 || viewId == R.id.img_view_point_02 || viewId == R.id.link_live || viewId == R.id.link_album || viewId == R.id.link_video || viewId == R.id.link_audio || viewId == R.id.fl_private_chat) {
      // These taps need circle membership: the action runs only when checkJoin ends in onSuccess,
      // and onCancel does nothing.
      checkJoin(item.shareTitle, item.circlesId, new ActionCallback() {
        @Override
        public void onSuccess() {
          // viewId is effectively final, so the callback can still branch on the tapped view after
          // the membership check returns.
          if (viewId == R.id.img_view_point_01) {
            // Both picture views parse dynamicPicUrls as a JSON list of strings; the first opens
            // the viewer at index 0 and the second at index 1.
            List<String> photoList = GsonListUtil.INSTANCE.jsonToList(item.dynamicPicUrls, String.class);
            if (StringExtKt.isNotNullOrEmpty(item.dynamicPicUrls) && CollectionExtKt.isNotNullOrEmpty(photoList)) {
              String[] pics = photoList.toArray(new String[photoList.size()]);
              PhotoViewActivity.start(context, pics, 0);
            }
          } else if (viewId == R.id.img_view_point_02) {
            List<String> photoList = GsonListUtil.INSTANCE.jsonToList(item.dynamicPicUrls, String.class);
            if (StringExtKt.isNotNullOrEmpty(item.dynamicPicUrls) && CollectionExtKt.isNotNullOrEmpty(photoList)) {
              String[] pics = photoList.toArray(new String[photoList.size()]);
              PhotoViewActivity.start(context, pics, 1);
            }
          } else if (viewId == R.id.link_live) {
            // A null parse result is skipped, so the tap then does nothing.
            CircleLinkLive circleLinkLive = GsonUtil.fromJsonSafe(item.dynamicUrlData, CircleLinkLive.class);
            if (circleLinkLive != null) {
              RoomLauncher.enterRoom(context, circleLinkLive.roomId);
            }
          } else if (viewId == R.id.link_album) {
            // dynamicUrlType chooses the album kind: 2 opens a video album, 4 opens an audio
            // album, and any other value does nothing.
            if (item.dynamicUrlType == 2) {//视频专辑
              CircleLinkVideoAlbum linkVideoAlbum = GsonUtil.fromJsonSafe(item.dynamicUrlData, CircleLinkVideoAlbum.class);
              if (linkVideoAlbum != null) {
                VideoAlbumActivity.start(context, linkVideoAlbum.albumId);
              }
            } else if (item.dynamicUrlType == 4) {
              CircleLinkAudioAlbum linkAudioAlbum = GsonUtil.fromJsonSafe(item.dynamicUrlData, CircleLinkAudioAlbum.class);
              if (linkAudioAlbum != null) {
                AudioAlbumActivity.start(context, linkAudioAlbum.id);
              }
            }
          } else if (viewId == R.id.link_video) {
            CircleLinkVideo circleLinkVideo = GsonUtil.fromJsonSafe(item.dynamicUrlData, CircleLinkVideo.class);
            if (circleLinkVideo != null) {
              VideoPlayActivity.Companion.startActivity(context, circleLinkVideo.vid);
            }
          } else if (viewId == R.id.link_audio) {
            CircleLinkAudio circleLinkAudio = GsonUtil.fromJsonSafe(item.dynamicUrlData, CircleLinkAudio.class);
            if (circleLinkAudio != null) {
              AudioDetailActivity.startWithSortType(context, circleLinkAudio.id, true);
            }
          } else {
            // The only remaining case is fl_private_chat, which opens a chat with the post's
            // author inside its circle.
            CircleChatActivity.Companion.startActivity(context, null, item.circlesId, item.publicUserId, item.publicUserName, 1);
          }
        }

        @Override
        public void onCancel() {
        }
      });
    }
  }

  @Override
  public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
    CircleTrends item = this.adapter.getData().get(position);
    // Remembered so the result from the detail screen can be written back to this row.
    clickedPosition = position;
    // Request code 200 must match the check in onActivityResult.
    startActivityForResult(new Intent(context, CircleTrendsDetailActivity.class).putExtra("dynamicId", item.dynamicId), 200);
  }


  @Override
  public void onLoadMore() {
    HashMap<String, Object> map = RequestParams.getBaseParams();
    map.put("showType", showType);
    map.put("enterType", 2);
    // Pre-increment; handleError undoes it so the next attempt asks for the same page.
    map.put("pageNum", ++pageNum);
    map.put("pageSize", PAGE_SIZE);
    ApiClient.loadCircleTrendsListByRange(map, new RxSubscriber<List<CircleTrends>>(context) {
      @Override
      public void onSuccess(List<CircleTrends> data) {
        if (CollectionExtKt.isNotNullOrEmpty(data)) {
          adapter.addData(data);
          // A full page of 20 keeps load-more open, while a short or empty page ends it.
          if (data.size() >= PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreComplete();
          } else {
            adapter.getLoadMoreModule().loadMoreEnd();
          }
        } else {
          adapter.getLoadMoreModule().loadMoreEnd();
        }
      }

      @Override
      public void handleError(Throwable throwable) {
        super.handleError(throwable);
        pageNum--;
        adapter.getLoadMoreModule().loadMoreFail();
      }

      @Override
      public void finish() {
        super.finish();
        binding.rv.stopScroll();
      }
    }, this);
  }

  /**
   * Sends type 1 and the post's dynamicId after the share dialog reports a share.
   */
  private void reportShare(CircleTrends item, int supervisorPlatform) {
    HashMap<String, Object> map = RequestParams.getBaseParams();
    map.put("type", 1);
    map.put("dynamicId", item.dynamicId);
    ApiClient.requestCircleQuit(map, new RxSubscriber<Object>(context) {
      @Override
      public void onSuccess(Object resultVo) {

      }
    });
  }

  private void toggleLike(CircleTrends circleTrends, int position) {
    HashMap<String, Object> map = RequestParams.getBaseParams();
    // The type sent depends on the current state: 4 when the post is liked, 3 when it is not.
    int type = circleTrends.haveLike == 1 ? 4 : 3;
    map.put("type", type);
    map.put("dynamicId", circleTrends.dynamicId);
    ApiClient.requestCircleRemove(map, new RxSubscriber<Object>(context, true) {
      @Override
      public void onSuccess(Object resultVo) {
        // Flips the local state from its current value; for example, haveLike 1 with 15 likes
        // becomes 0 with 14.
        if (circleTrends.haveLike == 1) {
          circleTrends.haveLike = 0;
          circleTrends.dynamicGoodNum -= 1;
        } else {
          circleTrends.haveLike = 1;
          circleTrends.dynamicGoodNum += 1;
        }
        adapter.notifyItemChanged(position);
      }
    }, this);
  }

  /**
   * Stores showType in the arguments so onAttach can read it back, including after the system
   * recreates the fragment.
   */
  public static NewTrendsFragment newInstance(int showType) {
    NewTrendsFragment fragment = new NewTrendsFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("showType", showType);
    fragment.setArguments(bundle);
    return fragment;
  }

  private void showShareDialog(CircleTrends circleTrends) {
    // The decoded URL is written back onto the post before it goes to the dialog.
    circleTrends.shareUrl = StringExtKt.decodeStr(circleTrends.shareUrl);
    if (socialHelper == null) {
      // The shared helper is fetched once and reused for later dialogs.
      socialHelper = SocialHolder.INSTANCE.socialHelper;
    }
    // Assumes the host is a FinanceBaseActivity.
    ShareDialog shareDialog = new ShareDialog(((FinanceBaseActivity) context), 10, socialHelper);
    shareDialog.setShareUrl(circleTrends.shareUrl);
    shareDialog.setWxShareInfo(circleTrends.shareUrl, circleTrends.shareTitle, circleTrends.shareContent);
    shareDialog.setCircleShareInfo(circleTrends.shareUrl, circleTrends.shareTitle, circleTrends.shareContent);
    shareDialog.setShareListener(supervisorPlatform -> reportShare(circleTrends, supervisorPlatform));
    DialogUtils.showDialog(((Activity) context), shareDialog);
  }

  /**
   * Asks the user to join the circle. Confirming sends circleId to loadCircleCountWithError and
   * calls onSuccess if it succeeds; a failure or the cancel button calls onCancel.
   */
  private void showJoinDialog(String shareTitle, long circlesId, ActionCallback actionCallback) {
    new MessageDialog.Builder(context)
        .setTitleVisible(false)
        .setMessage(StringExtKt.formatString("请先加入【%s】", shareTitle))
        .setConfirmButton("加入圈子", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            HashMap<String, Object> map = RequestParams.getBaseParams();
            map.put("circleId", circlesId);
            ApiClient.loadCircleCountWithError(map, new RxSubscriber<Object>(context, true) {

              @Override
              public void handleError(Throwable throwable) {
                super.handleError(throwable);
                if (actionCallback != null) {
                  actionCallback.onCancel();
                }
              }

              @Override
              public void onSuccess(Object object) {
                if (actionCallback != null) {
                  actionCallback.onSuccess();
                }
              }
            }, NewTrendsFragment.this);
          }
        })
        .setCancelButton("取消", (dialog, which) -> {
          if (actionCallback != null) {
            actionCallback.onCancel();
          }
        })
        .show();
  }

  /**
   * Checks membership: if the server reports the user as joined, onSuccess runs at once. A null
   * result or a non-member leads to the join dialog, and a request error calls onCancel.
   */
  private void checkJoin(String shareTitle, long circlesId, ActionCallback actionCallback) {
    HashMap<String, Object> map = RequestParams.getBaseParams();
    map.put("circleId", circlesId);
    ApiClient.loadJoinBeanWithError(map, new RxSubscriber<JoinBean>(context) {
      @Override
      public void handleError(Throwable throwable) {
        super.handleError(throwable);
        if (actionCallback != null) {
          actionCallback.onCancel();
        }
      }

      @Override
      public void onSuccess(JoinBean data) {
        if (data != null && data.isJoin()) {
          if (actionCallback != null) {
            actionCallback.onSuccess();
          }
        } else {
          showJoinDialog(shareTitle, circlesId, actionCallback);
        }
      }
    }, NewTrendsFragment.this);
  }

  @Override
  protected void handleEvent(CodedValue cv) {
    super.handleEvent(cv);
    // Event 53 reloads page 1 without clearing needRefresh, so the current list stays until the
    // new page replaces it.
    if (53 == cv.code) {
      loadData();
    }
  }

  @Override
  protected boolean isEventBusEnabled() {
    return true;
  }

  /**
   * Outcome of the membership check: onSuccess when the user is, or has just become, a member;
   * onCancel on an error or when the user declines.
   */
  public interface ActionCallback {
    void onSuccess();

    void onCancel();
  }
}
