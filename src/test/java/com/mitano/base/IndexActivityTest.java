/*
 * Robolectric tests that launch IndexActivity and check what its startup leaves behind: values in
 * the config preferences, the web view's URL and background, the status bar color, the logo and
 * root background, and when the notification permission is requested. setupActivity takes each
 * fresh activity through create, start and resume, so everything done in onCreate is visible here.
 */
package com.mitano.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Test
    public void launchSavesConfigAndShowsPortal() {
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);

        SharedPreferences prefs = activity.getSharedPreferences("config", 0);
        assertEquals(142, prefs.getInt("user_code", 0));
        // The same URL must be both stored under base_url and loaded by the web view.
        assertEquals(BuildConfig.BASE_URL, prefs.getString("base_url", null));
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals(BuildConfig.BASE_URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals(activity.getColor(R.color.windows_color), shadowOf(webView).getBackgroundColor());
        assertEquals(activity.getColor(R.color.style_color), activity.getWindow().getStatusBarColor());
        ImageView logo = activity.findViewById(R.id.logo);
        assertEquals(R.mipmap.app_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.big_bg, shadowOf(activity.findViewById(R.id.root).getBackground()).getCreatedFromResId());
    }

    @Test
    public void subscriptionAsksForNotificationsOnlyWhenOff() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Notifications start out enabled here, so the first launch must request no permission.
        assertNull(shadowOf(Robolectric.setupActivity(IndexActivity.class)).getLastRequestedPermission());

        // Turning notifications off on the shared manager before the second launch must make that
        // launch request exactly POST_NOTIFICATIONS and nothing else.
        shadowOf(manager).setNotificationsEnabled(false);
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
