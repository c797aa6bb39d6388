/*
 * Stand-in for firebase-messaging's FirebaseMessagingService.
 * The real one is served, but runs only with Google Play services on a device, Google's FCM servers
 * and a key that Google issues, none of which is here.
 * Here a message arrives by starting the service with an intent whose extras are the message.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onMessageReceived(new RemoteMessage(intent.getExtras()));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
