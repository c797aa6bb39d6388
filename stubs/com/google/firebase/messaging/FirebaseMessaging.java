/*
 * Stand-in for firebase-messaging's FirebaseMessaging.
 * The real one is served, but runs only with Google Play services on a device, Google's FCM servers
 * and a key that Google issues, none of which is here.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Completes for a topic name that FCM accepts, fails otherwise.
     */
    public Task<Void> subscribeToTopic(String topic) {
        if (topic != null && topic.matches("[a-zA-Z0-9_.~%-]{1,900}")) {
            return Tasks.forResult(null);
        }
        return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
    }
}
