/*
 * Collects notification settings through chained setters and turns them into a
 * NotificationCompat.Builder or a finished Notification, without posting it. createBuilder copies
 * optional values only when they are set: empty strings, a zero icon or time, and null objects
 * leave the platform defaults in place. On Android O and later, each build also registers a
 * high-importance default channel. The NotificationManager is cached in a static field shared by
 * every instance and filled by the first non-null context passed to getManager.
 */
package com.eldanex.finance.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

public class NotificationBuilder extends ContextWrapper {
    /**
     * Channel id given to every builder on O and later; createChannel registers the channel under
     * this id.
     */
    public static final String DEFAULT_CHANNEL_ID = "Default_Channel_Id";
    private static final String CHANNEL_NAME = "示例应用";
    private static final String CHANNEL_DESCRIPTION = "示例应用推送通知";
    
    private Context context;
    private boolean groupSummary;//是否为组通知
    /**
     * Static, so all instances share one manager; see getManager.
     */
    private static NotificationManager manager;
    private String group;//组通知的标记
    
    /**
     * Unset markers checked by createBuilder: empty strings, 0 for when, defaults and smallIcon,
     * and null objects are skipped, while the booleans and priority are always applied.
     */
    private boolean ongoing = false;
    private RemoteViews contentView = null;
    private PendingIntent contentIntent = null;
    private String ticker = "";
    private String contentTitle = "";
    private String contentText = "";
    private int priority = NotificationCompat.PRIORITY_DEFAULT;
    private boolean onlyAlertOnce = false;
    
    /**
     * Defaults to true, so tapping the notification dismisses it unless this is turned off.
     */
    private boolean autoCancel = true;
    private long when = 0;
    private Uri sound = null;
    private int defaults = 0;
    private int smallIcon = 0;
    private Bitmap largeIcon = null;
    private long[] vibratePattern = null;
    
    private NotificationCompat.BigTextStyle bigTextStyle = null;
    private NotificationCompat.BigPictureStyle bigPictureStyle = null;
    
    /**
     * ContextWrapper keeps the given context; this field keeps its application context, which
     * createChannel passes to getManager.
     */
    public NotificationBuilder(Context context) {
        super(context);
        this.context = context.getApplicationContext();
    }
    
    @TargetApi(26)
    private void createChannel() {
        // Runs on every build. Registering an existing id again updates little beyond name and
        // description, so changing the other settings here does not alter a channel that already
        // exists.
        NotificationChannel channel = new NotificationChannel(DEFAULT_CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(CHANNEL_DESCRIPTION);
        channel.canBypassDnd();//是否绕过请勿打扰模式
        channel.enableLights(true);//闪光
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//锁屏不显示通知内容
        channel.setLightColor(Color.RED);//指定闪光是的灯光颜色
        channel.enableVibration(true);//是否允许震动
        channel.getAudioAttributes();//获取系统通知响铃声音配置
        channel.setBypassDnd(true);//设置绕过请勿打扰模式
        channel.setVibrationPattern(new long[]{100, 100, 200});//设置震动频率
        channel.shouldShowLights();//是否会闪光
        getManager(context).createNotificationChannel(channel);
    }
    
    
    /**
     * A null context yields null even when a manager is already cached. Otherwise, the first call
     * fills the static cache from the application context, and later calls reuse it.
     */
    public static NotificationManager getManager(Context context) {
        if (context != null) {
            if (manager == null) {
                manager = (NotificationManager) context.getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
            }
            return manager;
        } else {
            return null;
        }
        
    }
    
    /**
     * Creates a fresh NotificationCompat.Builder on each call, so the same settings can produce
     * several notifications.
     */
    public Notification build() {
        return createBuilder().build();
    }
    
    /**
     * Cancels every notification this app has posted, not only those built here.
     */
    public void cancelAll(Context context) {
        getManager(context).cancelAll();
    }
    
    
    public NotificationCompat.Builder createBuilder() {
        NotificationCompat.Builder mBuilder;
        // On O and later the builder needs a channel id, and the channel is registered before use;
        // earlier versions take no channel and rely on priority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder = new NotificationCompat.Builder(getApplicationContext(), DEFAULT_CHANNEL_ID);
            createChannel();
        } else {
            mBuilder = new NotificationCompat.Builder(getApplicationContext());
            mBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }
        
        mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the title or text
        // unset.
        if (!TextUtils.isEmpty(contentTitle)) {
            mBuilder.setContentTitle(contentTitle);
        }
        if (!TextUtils.isEmpty(contentText)) {
            mBuilder.setContentText(contentText);
        }
        // 0 means no icon was chosen; the platform rejects a posted notification that has no small
        // icon, so callers must set one.
        if (smallIcon > 0) {
            mBuilder.setSmallIcon(smallIcon);
        }
        if (largeIcon != null) {
            mBuilder.setLargeIcon(largeIcon);
        }
        // Applied on every version. Below O it replaces the default set above; on O and later the
        // channel's importance governs instead.
        mBuilder.setPriority(priority);
        mBuilder.setOnlyAlertOnce(onlyAlertOnce);
        mBuilder.setOngoing(ongoing);
        if (contentView != null) {
            mBuilder.setContent(contentView);
        }
        if (contentIntent != null) {
            mBuilder.setContentIntent(contentIntent);
        }
        if (ticker != null && ticker.length() > 0) {
            mBuilder.setTicker(ticker);
        }
        // 0 leaves the builder's own timestamp in place.
        if (when != 0) {
            mBuilder.setWhen(when);
        }
        if (sound != null) {
            mBuilder.setSound(sound);
        }
        if (defaults != 0) {
            mBuilder.setDefaults(defaults);
        }
        if (vibratePattern != null) {
            mBuilder.setVibrate(vibratePattern);
        }
        // Both styles go through setStyle, which keeps only the last one, so when both are set the
        // big-picture style wins.
        if (bigTextStyle != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setStyle(bigTextStyle);
        }
        if (bigPictureStyle != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setStyle(bigPictureStyle);
        }
        // Grouping applies only when a group key is set and only on N and later; groupSummary has
        // no effect without a group.
        if (!TextUtils.isEmpty(group)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mBuilder.setGroup(group);
                mBuilder.setGroupSummary(groupSummary);
            }
        }
        
        mBuilder.setAutoCancel(autoCancel);
        return mBuilder;
    }
    
    /**
     * 设置组通知的标记
     */
    public NotificationBuilder setGroup(String group) {
        this.group = group;
        return this;
    }
    
    /**
     * 用于将当前的 Notification 标记为是一个组通知，相当于“父亲通知”的概念。
     */
    public NotificationBuilder setGroupSummary(boolean group) {
        this.groupSummary = group;
        return this;
    }
    
    
    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }
    
    
    /**
     * Below Jelly Bean the style is dropped here, so createBuilder never sees it.
     */
    public NotificationBuilder setBigPictureStyle(NotificationCompat.BigPictureStyle style) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.bigPictureStyle = style;
        }
        return this;
    }
    
    
    public NotificationBuilder setBigTextStyle(NotificationCompat.BigTextStyle style) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.bigTextStyle = style;
        }
        return this;
    }
    
    public NotificationBuilder setContent(RemoteViews views) {
        this.contentView = views;
        return this;
    }
    
    public NotificationBuilder setText(String contentText) {
        this.contentText = contentText;
        return this;
    }
    
    public NotificationBuilder setContentIntent(PendingIntent intent) {
        contentIntent = intent;
        return this;
    }
    
    public NotificationBuilder setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }
    
    /**
     * ORs each flag into an already built Notification and leaves its other bits alone; for
     * example, passing FLAG_NO_CLEAR and FLAG_ONGOING_EVENT sets both. A null notification or an
     * empty flag list does nothing. This changes the Notification, not this builder's settings.
     */
    public void addFlags(Notification notification, int... flags) {
        if (notification != null && flags != null && flags.length > 0) {
            for (int i = 0; i < flags.length; i++) {
                notification.flags |= flags[i];
            }
        }
    }
    
    public NotificationBuilder setLargeIcon(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
        return this;
    }
    
    public NotificationBuilder setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }
    
    public NotificationBuilder setOnlyAlertOnce(boolean onlyAlertOnce) {
        this.onlyAlertOnce = onlyAlertOnce;
        return this;
    }
    
    public NotificationBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }
    
    /**
     * 0 counts as unset in createBuilder.
     */
    public NotificationBuilder setSmallIcon(@DrawableRes int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }
    
    public NotificationBuilder setSound(Uri sound) {
        this.sound = sound;
        return this;
    }
    
    public NotificationBuilder setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }
    
    public NotificationBuilder setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
        return this;
    }
    
    public NotificationBuilder setVibrate(long[] vibratePattern) {
        this.vibratePattern = vibratePattern;
        return this;
    }
    
    /**
     * 0 counts as unset, so the builder keeps its own time.
     */
    public NotificationBuilder setWhen(long when) {
        this.when = when;
        return this;
    }
    
}
