/*
 * Receives FCM pushes and turns each into a system notification that opens the app's launcher
 * activity. onMessageReceived prefers a data payload whose "message" entry holds MessageInfo JSON,
 * and otherwise falls back to the notification payload's title and body. Both paths build the
 * intent, PendingIntent and channel the same way. New tokens are only logged.
 */
package com.mitano.base;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessageingService  extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LogUtils.i("FCM Token: " + token);
    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        LogUtils.i("收到FCM消息："+(remoteMessage.getData() != null ? remoteMessage.getData().toString() : "No data"));
        Map<String, String> serviceData = remoteMessage.getData();
        // A data payload takes priority: when it carries "message", any notification payload is
        // ignored, and when neither is present nothing is shown.
        if (serviceData != null&&serviceData.containsKey("message")) {
            String message_json = serviceData.get("message");
            Gson gson = new Gson();
            // Gson maps the JSON fields onto MessageInfo, whose title and content become the
            // notification's title and text.
            MessageInfo messageInfo = gson.fromJson(message_json, MessageInfo.class);
            showNotification(messageInfo);
        }else {
            if (remoteMessage.getNotification() != null) {
                showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
            }
        }


    }
    private void showNotification(MessageInfo messageInfo) {
        Intent notifyIntent = new Intent(this, IndexActivity.class);
        // The component of the package's launch intent replaces the IndexActivity target set just
        // above, so a tap opens whichever activity is declared as the launcher.
        ComponentName cn = getApplication().getPackageManager()
                .getLaunchIntentForPackage(getApplication().getPackageName())
                .getComponent();
        notifyIntent.setComponent(cn);
        // If the target activity is already in the task, activities above it are cleared and it
        // receives the intent through onNewIntent instead of being recreated; NEW_TASK is needed
        // because a service is starting it.
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notifyIntent.setAction(Intent.ACTION_VIEW);
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notifyIntent.putExtra("message", messageInfo);
        // Extras are not part of PendingIntent matching, so a random request code in 0 to 9999
        // keeps a new tap intent from reusing an earlier one with stale extras, unless two codes
        // happen to collide.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(10000), notifyIntent, PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id comes from app_name and its visible name is "notify"; calling this
            // again for an existing id does not recreate the channel.
            NotificationChannel channelwinway = new NotificationChannel(getString(R.string.app_name), "notify", NotificationManager.IMPORTANCE_DEFAULT);
            channelwinway.enableLights(true);
            channelwinway.enableVibration(true);
            notificationManager.createNotificationChannel(channelwinway);
            notificationBuilder = new NotificationCompat.Builder(this,channelwinway.getId())
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(messageInfo.getTitle())
                    .setContentText(messageInfo.getContent())
                    .setAutoCancel(true)//点击后 手动消失
                    .setContentIntent(pendingIntent) ;
        }else {
            // Before Android O there are no channels, so the id passed here is ignored.
            notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(messageInfo.getTitle())
                    .setContentText(messageInfo.getContent())
                    .setAutoCancel(true)//点击后 手动消失
                    .setContentIntent(pendingIntent);
        }

        // A fixed id of 0 means each push replaces the previous notification instead of stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }

    private void showNotification(String title,String message) {
        Intent notifyIntent = new Intent(this, IndexActivity.class);
        ComponentName cn = getApplication().getPackageManager()
                .getLaunchIntentForPackage(getApplication().getPackageName())
                .getComponent();
        notifyIntent.setComponent(cn);
        // The extra is the raw body string, attached before the body may be replaced below, so the
        // opened activity receives the original text.
        notifyIntent.putExtra("message", message);
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notifyIntent.setAction(Intent.ACTION_VIEW);
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(10000), notifyIntent, PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder notificationBuilder;

        // The body may itself be MessageInfo JSON; when GsonUtils yields an object, its content
        // becomes the shown text, while the title still comes from the notification payload.
        MessageInfo messageInfo = GsonUtils.getObjFromJSON(message, MessageInfo.class);
        if (messageInfo!=null){
            message = messageInfo.getContent();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channelwinway = new NotificationChannel(getString(R.string.app_name), "notify", NotificationManager.IMPORTANCE_DEFAULT);
            channelwinway.enableLights(true);
            channelwinway.enableVibration(true);
            notificationManager.createNotificationChannel(channelwinway);
            notificationBuilder = new NotificationCompat.Builder(this,channelwinway.getId())
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)//点击后 手动消失
                    .setContentIntent(pendingIntent) ;
        }else{
            notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)//点击后 手动消失
                    .setContentIntent(pendingIntent);
        }

        notificationManager.notify(0, notificationBuilder.build());
    }
}
