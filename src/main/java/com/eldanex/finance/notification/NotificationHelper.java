/*
 * Posts and removes one live-room notification, built from a custom layout that holds a title and
 * a content line. Every show uses the same id, so a new call replaces the notification already up
 * instead of adding another. On O and later, a default-importance channel with sound, lights and
 * vibration turned off is registered first. The showing flag records whether this instance has
 * posted, and cancel acts only when it is set.
 */
package com.eldanex.finance.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.eldanex.finance.R;

public class NotificationHelper {
    
    private static final String CHANNEL_ID = "Live_Room_Channel_Id";
    
    private static final String CHANNEL_NAME = "示例应用";
    private static final String CHANNEL_DESCRIPTION = "示例应用直播间通知消息";
    
    /**
     * Fixed id shared by every show and cancel, which keeps at most one such notification up at a
     * time.
     */
    private static final int NOTIFY_ID = 10001;
    
    private Context context;
    private boolean showing;//用于记录当前是否有展示的通知
    private static NotificationManager manager;
    
    /**
     * Keeps only the application context. showing starts false, so cancel does nothing until this
     * instance has shown something, even if another instance posted under the same id.
     */
    public NotificationHelper(Context context) {
        this.context = context.getApplicationContext();
        
        showing = false;
    }
    
    private <T> Notification buildNotification(@NonNull String title, @NonNull String content, String ticker, @NonNull Class<T> cls) {
        // The custom view carries the same title and content as the plain fields set below.
        RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.live_room_notify);
        mRemoteViews.setTextViewText(R.id.tv_title, title);
        mRemoteViews.setTextViewText(R.id.tv_content, content);
        
        NotificationCompat.Builder mBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
            
            createChannel();
        } else {
            mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }
        
        // Tapping opens cls. Request code 0 with FLAG_UPDATE_CURRENT makes every show reuse one
        // PendingIntent, and FLAG_IMMUTABLE keeps whoever sends it from altering the intent.
        Intent intent = new Intent(context, cls);
        
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(mPendingIntent)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setOngoing(false).setSmallIcon(R.drawable.push_small_icon)
                .setDefaults(8)
                .setVibrate(new long[]{0})
                .setSound(null);

        
        // setCustomContentView is used from N on; below N the view is put directly on the built
        // notification's contentView field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBuilder.setCustomContentView(mRemoteViews);
            
        }
        // Joins a fixed group as a child notification, not as its summary.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBuilder.setGroupSummary(false).setGroup("player");
        }
        
        Notification mNotification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mNotification = mBuilder.build();
        } else {
            mNotification = mBuilder.getNotification();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mNotification.contentView = mRemoteViews;
        }
        
        return mNotification;
    }
    
    @TargetApi(26)
    private void createChannel() {
        // Default importance with lights, vibration and sound off keeps these updates silent; as
        // with any channel, later edits to these settings do not change a channel that already
        // exists.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(CHANNEL_DESCRIPTION);
        channel.canBypassDnd();
        channel.enableLights(false);
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        channel.enableVibration(false);
        channel.setBypassDnd(true);
        channel.setVibrationPattern(new long[]{0});
        channel.setSound(null, null);
        getManager(context).createNotificationChannel(channel);
        
    }
    
    
    /**
     * Has its own static cache, separate from NotificationBuilder's; a null context returns null.
     */
    private static NotificationManager getManager(Context context) {
        if (context != null) {
            if (manager == null) {
                manager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            }
            return manager;
        } else {
            return null;
        }
        
    }
    
    /**
     * Acts only while this instance has a notification up, so repeated calls cancel it once.
     */
    public void cancel() {
        NotificationManager manager = getManager(context);
        if (manager != null) {
            if (showing) {
                manager.cancel(NOTIFY_ID);
                showing = false;
            }
        }
    }
    
    /**
     * Replaces any notification under NOTIFY_ID and marks it as shown; without a manager nothing
     * is posted and showing stays as it was.
     */
    public <T> void show(@NonNull String title, @NonNull String content, String ticker, @NonNull Class<T> cls) {
        Notification notification = buildNotification(title, content, ticker, cls);
        
        NotificationManager manager = getManager(context);
        if (manager != null) {
            manager.notify(NOTIFY_ID, notification);
            showing = true;
        }
    }
    
    
}
