/*
 * Launch activity built on MainActivity that loads its configuration from BuildConfig before the
 * parent's creation runs, then applies the background and logo styling. It extends the parent's
 * FCM registration step with a subscription to the "demo" topic, and calls checkNotify only once
 * that subscription succeeds.
 */
package com.mitano.base;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;

public class IndexActivity extends MainActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so userId, the colors, the flags and the saved user_code and
        // base_url are already set while the parent's onCreate executes.
        initConfig();
        super.onCreate(savedInstanceState);
        initWindowLogoConfig();
    }

    @Override
    protected void regFcm() {
        super.regFcm();
        //以下是支持FCM功能
        registerFCM();
    }

    /**
     * 以下是支持FCM功能
     */
    private void registerFCM(){
        LogUtils.i("支持FCM 去注册");
        try {
            // The catch covers only exceptions thrown while starting the subscription; an
            // asynchronous failure arrives as an unsuccessful task and is only logged.
            FirebaseMessaging.getInstance().subscribeToTopic("demo")
                    .addOnCompleteListener(task -> {
                        String msg = "Subscribed";
                        if (!task.isSuccessful()) {
                            msg = "Subscribe failed";
                        }else{
                            checkNotify();
                        }
                        LogUtils.i("支持FCM 结果："+msg);
                    });
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.i("支持FCM Exception");
        }
    }

    /**
     * Sets the window's background drawables and image view.
     */
    private void initWindowLogoConfig(){
        setBackDrawables(R.drawable.big_bg);
        setImageView(BuildConfig.IS_ROUND, BuildConfig.ROUND_RADIUS);
        getWindow().getDecorView().setBackgroundResource(R.drawable.big_bg); //set the whole window background
    }

    private void initConfig() {
        userId = BuildConfig.USERID;
        saveInt(this, "user_code", userId);
        saveString(this, "base_url", BuildConfig.BASE_URL);
        styleColor = getColor(R.color.style_color);
        windowsColor = getColor(R.color.windows_color);
        isWhite = BuildConfig.IS_WHITE;
        hasContact = BuildConfig.HAS_CONTACT;
        hasHook = BuildConfig.HAS_HOOK;
    }
}
