/*
 * Binds a one-to-one chat thread of CircleChatBean messages to four row layouts: text and image,
 * each in a sent and a received variant chosen by item type. convert sends each row to
 * bindTextItem or bindImageItem. Both show a time label when the row is first or comes at least
 * the formatTimeGap threshold after the row above, and both pick an avatar by comparing the
 * signed-in uid with the message's users. Image rows size their ImageView with calcImageSize
 * against screen-based bounds fixed in the constructor, then load through Glide and write the
 * outcome back into the bean's imgLoadState so that a rebound row restores its indicator.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.CircleChatBean;
import com.eldanex.finance.bean.ImageSize;
import com.eldanex.finance.network.glide.GlideHelper;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.room.chatmsg.ChatMsgFormatter;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.ScreenUtils;
import com.eldanex.module_common.utils.extension.DateFormatUtils;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public class CircleChatAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Context passed to every Glide load, for avatars and for message images.
     */
    private Context context;
    private int minImgHeight;
    private int minImgWidth;
    private int maxImgHeight;
    private int maxImgWidth;


    public CircleChatAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        // Types 28 and 29 select the text layouts and 90 and 91 the image layouts; convert
        // switches on the same numbers, so a new type must be added in both places.
        addItemType(28, R.layout.item_chat_text_me);
        addItemType(29, R.layout.item_chat_text_other);
        addItemType(91, R.layout.item_chat_img_other);
        addItemType(90, R.layout.item_chat_img_me);

        //最大size宽度为屏幕一半
        maxImgWidth = ScreenUtils.getScreenWidth(AppContext.getContext()) / 2;
        //最小size宽度为屏幕1/4,按比例缩放
        minImgWidth = ScreenUtils.getScreenWidth(AppContext.getContext()) / 4;
        // All four bounds are computed once here from the screen size and are never reassigned in
        // this class, so calcImageSize always works against the size seen at construction.
        maxImgHeight = ScreenUtils.getScreenHeight(AppContext.getContext()) / 3;
        //最小size高度为屏幕1/4,按比例缩放
        minImgHeight = ScreenUtils.getScreenHeight(AppContext.getContext()) / 4;
    }

    /**
     * Appends the message content key, unchanged and unescaped, to a fixed file-server query URL.
     */
    public static String buildImageUrl(String url) {
        return "http://nfs.chatfiles.example/file/get/pic.nfs?key=" + url;
    }

    /**
     * 将发送、接收的信息，相差5分钟以上都显示一个时间
     *
     * @param currentTime 时间戳
     * @param lastTime    上一条消息的时间戳
     * @return 需要显示的时间，不需要显示时为null
     */
    private String formatTimeGap(long currentTime, long lastTime) {
        // The threshold is 5 * 60 * 1000 = 300000 in the units of sendTime. A gap of exactly that
        // value still shows a label, and a negative gap from out-of-order messages returns null.
        if ((currentTime - lastTime) >= 5 * 60 * 1000) {
            return DateFormatUtils.INSTANCE.second2TimeDesc(currentTime);
        }
        return null;
    }

    private void bindImageItem(BaseViewHolder helper, MultiItemEntity item) {
        // The cast requires every item in the data list to be a CircleChatBean; the previous-row
        // lookup below casts the same way.
        CircleChatBean bean = (CircleChatBean) item;
        int imgLoadState = bean.imgLoadState;
        // imgLoadState 0 shows the spinner, 1 hides both indicators and any other value shows the
        // error icon. The Glide listener below updates the state, so a row bound again from the
        // same bean starts from its last known state.
        if (imgLoadState == 0) {
            helper.setVisible(R.id.pb_loading, true);
            helper.setGone(R.id.iv_error, true);
        } else if (imgLoadState == 1) {
            helper.setGone(R.id.iv_error, true);
            helper.setGone(R.id.pb_loading, true);
        } else {
            helper.setVisible(R.id.iv_error, true);
            helper.setGone(R.id.pb_loading, true);
        }

        // The first row always shows its time. Later rows compare sendTime with the row just
        // above: for example, a gap of 120000 hides the label while a gap of 300000 shows it.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.tv_time, false);
            helper.setText(R.id.tv_time, DateFormatUtils.INSTANCE.second2TimeDesc(bean.sendTime));
        } else {
            CircleChatBean preBean = (CircleChatBean) getData().get(helper.getAdapterPosition() - 1);
            String time = formatTimeGap(bean.sendTime, preBean.sendTime);
            if (time != null) {
                helper.setGone(R.id.tv_time, false);
                helper.setText(R.id.tv_time, time);
            } else {
                helper.setGone(R.id.tv_time, true);
            }
        }

        long user_id = UserUtils.getUid();
        // When the signed-in uid matches either the sender or the receiver, the sender's image is
        // shown; only when it matches neither is the receiver's image used.
        if (user_id == bean.sendUserId || user_id == bean.receiveUserId) {
            GlideImageLoader.INSTANCE.loadImage(context, bean.sendUserImage, helper.getView(R.id.iv_user_icon), R.drawable.img_loading_header);

        } else {
            GlideImageLoader.INSTANCE.loadImage(context, bean.receiveUserImage, helper.getView(R.id.iv_user_icon), R.drawable.img_loading_header);

        }
        // Defaults to the minimum box, so a missing or malformed picSize still yields a sized view
        // after calcImageSize.
        int imageWidth = minImgWidth;
        int imageHeight = minImgHeight;
        //解析后台返回的json字符串中picSize
        Object realImageUrl = "";
        int holderRes = 0;
        ImageSize imageSize;
        // When isEqualsZero holds for the content, no URL is built. A fixed 549x294 box is used
        // without calcImageSize, and the timeout drawable is loaded instead of a remote image.
        if (StringExtKt.isEqualsZero(bean.content)) {
            realImageUrl = "";
            imageSize = new ImageSize();
            imageSize.setWidth(549);
            imageSize.setHeight(294);
            holderRes = R.drawable.img_timeout;
        } else {
            realImageUrl = buildImageUrl(bean.content);
            try {
                String[] picSizeArray;
                // The text after the first "=" is split on "x" into width and height, so a part
                // reading 800x600 gives 800 and 600. Anything lacking both parts leaves the
                // minimum defaults, and a null picSize or a number format error is caught and only
                // logged.
                picSizeArray = bean.picSize.split("=");
                if (picSizeArray.length > 1) {
                    String[] size = picSizeArray[1].split("x");
                    if (size.length > 1) {
                        imageWidth = Integer.parseInt(size[0]);//获取图片的宽
                        imageHeight = Integer.parseInt(size[1]);//获取图片的高
                    }
                }
            } catch (Exception e) {
                LogUtils.printThrowable(e);
            }
            imageSize = calcImageSize(imageWidth, imageHeight);
        }
        ImageView iv_content = helper.getView(R.id.iv_content);
        // The layout params are cast to ConstraintLayout's, so both image layouts must place
        // iv_content directly in a ConstraintLayout. The box size is set before the load starts,
        // whatever the load later returns.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_content.getLayoutParams();
        params.width = imageSize.getWidth();
        params.height = imageSize.getHeight();
        iv_content.setLayoutParams(params);
        final Object finalRealImageUrl = realImageUrl;
        // A non-zero holderRes loads that drawable resource instead of the URL. Both listener
        // callbacks return false, so Glide still delivers the image or the error drawable to the
        // target as usual.
        GlideHelper.withContext(context).load(holderRes != 0 ? holderRes : finalRealImageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).k1(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource,
                                           Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Storing the state in the bean lets the next bind of this item show the loaded or
                // failed indicator instead of the spinner.
                bean.imgLoadState = 1;
                helper.setGone(R.id.iv_error, true);
                helper.setGone(R.id.pb_loading, true);
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                bean.imgLoadState = 2;
                helper.setVisible(R.id.iv_error, true);
                helper.setGone(R.id.pb_loading, true);
                return false;
            }
        }).w0(R.drawable.img_chat_img_loading).x(R.drawable.img_chat_img_loading).i().into(iv_content);
    }


    /**
     * Same time-label and avatar rules as bindImageItem; the text is run through ChatMsgFormatter
     * with the 20dp dimension resource.
     */
    private void bindTextItem(BaseViewHolder helper, MultiItemEntity item) {
        CircleChatBean bean = (CircleChatBean) item;
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.tv_time, false);
            helper.setText(R.id.tv_time, DateFormatUtils.INSTANCE.second2TimeDesc(bean.sendTime));
        } else {
            CircleChatBean preBean = (CircleChatBean) getData().get(helper.getAdapterPosition() - 1);
            String time = formatTimeGap(bean.sendTime, preBean.sendTime);
            if (time != null) {
                helper.setGone(R.id.tv_time, false);
                helper.setText(R.id.tv_time, time);
            } else {
                helper.setGone(R.id.tv_time, true);
            }
        }
        TextView tv_content = helper.getView(R.id.tv_content);
        tv_content.setText(ChatMsgFormatter.formatMessage(bean.content, R.dimen.dp_20));

        long user_id = UserUtils.getUid();
        if (user_id == bean.sendUserId || user_id == bean.receiveUserId) {
            GlideImageLoader.INSTANCE.loadImage(context, bean.sendUserImage, helper.getView(R.id.iv_user_icon), R.drawable.img_loading_header);

        } else {
            GlideImageLoader.INSTANCE.loadImage(context, bean.receiveUserImage, helper.getView(R.id.iv_user_icon), R.drawable.img_loading_header);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // View types other than 28, 29, 90 and 91 fall through with nothing bound.
        switch (helper.getItemViewType()) {
            case 28:
            case 29:
                bindTextItem(helper, item);
                break;
            case 90:
            case 91:
                bindImageItem(helper, item);
                break;
        }
    }

    /**
     * 计算一个尺寸适合的图片
     */
    public ImageSize calcImageSize(int width, int height) {
        // Fits width x height inside maxImgWidth x maxImgHeight, keeping the aspect ratio with
        // integer arithmetic. It then raises any side that ends below its minimum and caps the
        // other side at its maximum. Both inputs must be positive, because the clamps divide by
        // them. Example with a 540x640 maximum and a 270x480 minimum: 1000x500 takes the width
        // branch and scales to 540x270. The height then rises to 480, and 480*1000/500 = 960 is
        // capped to 540, giving 540x480.
        ImageSize is = new ImageSize();
        // The first test compares whole multiples of the maximum, such as 1000/540 = 1 against
        // 500/640 = 0. The second test uses long products to avoid int overflow; it sends an image
        // that is at least the maximum height and relatively wider than the maximum box down the
        // width branch, even when the two quotients are equal.
        if (width / maxImgWidth > height / maxImgHeight
                || (height >= maxImgHeight && (long) width * maxImgHeight > (long) height * maxImgWidth)) {
            if (width >= maxImgWidth) {
                is.setWidth(maxImgWidth);
                is.setHeight(maxImgWidth * height / width);
            } else {
                is.setWidth(width);
                is.setHeight(height);
            }

            if (height < minImgHeight) {
                is.setHeight(minImgHeight);
                int tempWidth = minImgHeight * width / height;
                if (tempWidth > maxImgWidth) {
                    is.setWidth(maxImgWidth);
                } else {
                    is.setWidth(tempWidth);
                }

            }

        } else {
            // Height-led branch example: 300x900 caps to 640 high and 640*300/900 = 213 wide. The
            // width then rises to 270, and 270*900/300 = 810 is capped to 640, giving 270x640.
            if (height >= maxImgHeight) {
                is.setHeight(maxImgHeight);
                is.setWidth(maxImgHeight * width / height);
            } else {
                is.setHeight(height);
                is.setWidth(width);
            }

            if (width < minImgWidth) {
                is.setWidth(minImgWidth);
                int tempHeight = minImgWidth * height / width;
                if (tempHeight > maxImgHeight) {
                    is.setHeight(maxImgHeight);
                } else {
                    is.setHeight(tempHeight);
                }
            }

        }

        return is;
    }

    /**
     * 根据Bitmap计算显示尺寸
     */
    public ImageSize calcBitmapSize(Bitmap bmp) {
        // Reads the bitmap's dimensions by compressing it to JPEG at quality 100 and decoding only
        // the bounds. It then applies the same fit-and-clamp rules as calcImageSize, with a fixed
        // 400 maximum and 150 minimum on both sides. A null or recycled bitmap returns null, so
        // callers must check the result.
        ImageSize imageSize = new ImageSize();
        if (bmp != null && !bmp.isRecycled()) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] data = baos.toByteArray();
            try {
                // Closing a ByteArrayOutputStream has no effect; the catch exists only because
                // close declares IOException.
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int width = options.outWidth;
            int height = options.outHeight;
            // Unlike calcImageSize, the second test here is simply width > height. For example,
            // 800x200 gives 800/400 = 2 against 0 and scales to 400x100. The height then rises to
            // 150, and 150*800/200 = 600 is capped to 400, giving 400x150.
            if (width / 400 > height / 400 || (height >= 400 && width > height)) {
                if (width >= 400) {
                    imageSize.setWidth(400);
                    imageSize.setHeight(400 * height / width);
                } else {
                    imageSize.setWidth(width);
                    imageSize.setHeight(height);
                }
                if (height < 150) {
                    imageSize.setHeight(150);
                    int tempWidth = 150 * width / height;
                    if (tempWidth > 400) {
                        imageSize.setWidth(400);
                    } else {
                        imageSize.setWidth(tempWidth);
                    }

                }

            } else {
                if (height >= 400) {
                    imageSize.setHeight(400);
                    imageSize.setWidth(400 * width / height);
                } else {
                    imageSize.setHeight(height);
                    imageSize.setWidth(width);
                }

                if (width < 150) {
                    imageSize.setWidth(150);
                    int tempHeight = 150 * height / width;
                    if (tempHeight > 400) {
                        imageSize.setHeight(400);
                    } else {
                        imageSize.setHeight(tempHeight);
                    }
                }
            }
            return imageSize;
        }
        return null;
    }
}
