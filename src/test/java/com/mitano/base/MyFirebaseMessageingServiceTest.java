/*
 * Tests the push service by delivering messages as intents. receive puts alternating key and value
 * strings into the extras, starts the service with them, and returns the notification posted with
 * id 0, or null if none was posted. The cases cover a data message whose message value is JSON, a
 * notification message whose body is JSON or plain text, a message with neither, and token
 * logging. The title, the text and the intent saved in the tap PendingIntent are read back through
 * Robolectric shadows.
 */
package com.mitano.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessageingServiceTest {

    private Notification receive(String... extras) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(BuildConfig.APPLICATION_ID);
        // This fails early if the manifest does not route the messaging event action to this
        // service, so later failures point at handling rather than registration.
        assertEquals(MyFirebaseMessageingService.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0).serviceInfo.name);
        // Arguments must come in pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        MyFirebaseMessageingService service = Robolectric.buildService(MyFirebaseMessageingService.class, intent)
                .create().startCommand(0, 1).get();
        return shadowOf(service.getSystemService(NotificationManager.class)).getNotification(0);
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static Intent opened(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void dataMessageOpensLauncherWithMessageInfo() {
        Notification notification = receive("message", "{\"title\":\"Hi\",\"content\":\"Body\"}");
        assertEquals("Hi", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Body", text(notification));
        Intent intent = opened(notification);
        assertEquals(IndexActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Hi", ((MessageInfo) intent.getSerializableExtra("message")).getTitle());
    }

    @Test
    public void notificationMessageShowsJsonContentOrPlainBody() {
        // Keys starting with gcm. form the notification part and are left out of getData.
        Notification notification = receive("gcm.notification.title", "News", "gcm.notification.body", "{\"content\":\"C\"}");
        assertEquals("News", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("C", text(notification));

        // A body that is not JSON is shown unchanged and handed on as a plain string extra instead
        // of a MessageInfo.
        notification = receive("gcm.notification.body", "plain text");
        assertEquals("plain text", text(notification));
        assertEquals("plain text", opened(notification).getStringExtra("message"));
    }

    @Test
    public void messageWithoutPayloadGivesNoNotification() {
        // from is a data key other than message, and there is no notification part, so nothing is
        // posted.
        assertNull(receive("from", "demo"));
    }

    @Test
    public void newTokenIsLogged() {
        Robolectric.buildService(MyFirebaseMessageingService.class).create().get().onNewToken("abc");
        // LogUtils logs only when BuildConfig.DEBUG is true, so this expects the test build to be
        // a debug one.
        assertEquals("FCM Token: abc", ShadowLog.getLogsForTag(LogUtils.TAG).get(0).msg);
    }
}
