/*
 * A base screen whose protected fields are read in onCreate, so they must hold their values before
 * it runs. onCreate colors the status bar and a web view from styleColor, windowsColor and
 * isWhite, loads the URL saved under base_url in the private config preferences, and then calls
 * the regFcm hook. saveInt and saveString write into that same preferences file, so a URL saved
 * before onCreate is the one the web view opens. checkNotify, setBackDrawables and setImageView
 * look up views, so they need the layout set first.
 */
package com.mitano.base;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.webkit.WebView;
import android.widget.ImageView;

public class MainActivity extends Activity {
    /**
     * The one preferences file shared by onCreate, saveInt and saveString; renaming it in one
     * place splits reads from writes.
     */
    private static final String PREFS = "config";

    protected int userId;
    /**
     * Colors are ARGB ints, so left at 0 they give a fully transparent status bar and web view
     * background.
     */
    protected int styleColor;
    protected int windowsColor;
    protected boolean isWhite;
    protected boolean hasContact;
    protected boolean hasHook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setStatusBarColor(styleColor);
        if (isWhite) {
            // a white status bar needs dark icons
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        WebView webView = findViewById(R.id.web_view);
        webView.setBackgroundColor(windowsColor);
        // With nothing saved under base_url, the empty default is what gets loaded.
        webView.loadUrl(getSharedPreferences(PREFS, MODE_PRIVATE).getString("base_url", ""));
        // Called last, so an override runs with the web view already loading.
        regFcm();
    }

    // the hook where subclasses register for push messages
    protected void regFcm() {
    }

    /**
     * The permission request happens only on Android 13 (TIRAMISU) and above, where
     * POST_NOTIFICATIONS is a runtime permission, and only while notifications are off; request
     * code 1 comes back in onRequestPermissionsResult.
     */
    protected void checkNotify() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !getSystemService(NotificationManager.class).areNotificationsEnabled()) {
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        }
    }

    protected void setBackDrawables(int resId) {
        findViewById(R.id.root).setBackgroundResource(resId);
    }

    protected void setImageView(boolean round, int radius) {
        ImageView logo = findViewById(R.id.logo);
        logo.setImageResource(R.mipmap.app_logo);
        if (round) {
            // radius is in dp; for example, 8 on a density-2.0 screen gives 16 px corners.
            float px = radius * getResources().getDisplayMetrics().density;
            logo.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The size is read each time the outline is built, so the corners follow the
                    // laid-out width and height.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), px);
                }
            });
            // Without clipping, the outline shapes only the shadow; with it, the image itself is
            // drawn with rounded corners.
            logo.setClipToOutline(true);
        }
    }

    /**
     * apply writes to disk in the background, but later reads of the same preferences see the
     * value at once.
     */
    protected static void saveInt(Context context, String key, int value) {
        context.getSharedPreferences(PREFS, MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    protected static void saveString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
