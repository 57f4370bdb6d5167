package com.valmelor.globalsdk.internal;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.util.Log;

import com.valmelor.globalsdk.UserToken;
import com.valmelor.globalsdk.internal.floater.Floater;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the host SDK itself, which is not rebuilt: its context is the running application,
 * each callback from the plug-in is logged under the tag "PluginHost", and {@link #logout()} tells
 * the logout listeners, as the host does when the user logs out. It has no main activity, app id,
 * app key or encryption of its own.
 */
public final class LocalPluginHost implements PluginHost {
    private static final String TAG = "PluginHost";

    public static final LocalPluginHost INSTANCE = new LocalPluginHost();

    private final List<OnLogoutListener> mLogoutListeners = new CopyOnWriteArrayList<>();

    private LocalPluginHost() {
    }

    public void logout() {
        for (OnLogoutListener listener : mLogoutListeners) {
            listener.onLogout();
        }
    }

    @Override
    public Context getContext() {
        return ActivityThread.currentApplication();
    }

    @Override
    public Activity getMainActivity() {
        return null;
    }

    @Override
    public int getAppId() {
        return 0;
    }

    @Override
    public String getAppKey() {
        return null;
    }

    @Override
    public void onNewRegister(String account) {
        Log.i(TAG, "onNewRegister " + account);
    }

    @Override
    public void onLoginSucceed(UserToken userToken) {
        Log.i(TAG, "onLoginSucceed");
    }

    @Override
    public void onLoginFailed() {
        Log.i(TAG, "onLoginFailed");
    }

    @Override
    public void onPurchaseFailed(String orderNo) {
        Log.i(TAG, "onPurchaseFailed " + orderNo);
    }

    @Override
    public void onPurchaseSucceed(int rmb, String extension) {
        Log.i(TAG, "onPurchaseSucceed " + rmb + " " + extension);
    }

    @Override
    public void onSwitchedUser() {
        Log.i(TAG, "onSwitchedUser");
    }

    @Override
    public void registerFloater(Floater floater) {
        Log.i(TAG, "registerFloater");
    }

    @Override
    public void onExitGame() {
        Log.i(TAG, "onExitGame");
    }

    @Override
    public String encryptParams(Map<String, String> params) {
        Log.i(TAG, "encryptParams " + params.keySet());
        return null;
    }

    @Override
    public void addOnLogoutListener(OnLogoutListener listener) {
        mLogoutListeners.add(listener);
    }

    @Override
    public void requestPermissions(int requestCode, String... permissions) {
        Log.i(TAG, "requestPermissions " + requestCode);
    }
}
