/*
 * Static facade that forwards each call unchanged to a single PluginHost, created by the default
 * factory when this class is first loaded. Through it, plugin code reaches the host's context,
 * main activity, app identity, login, purchase, account-switch, exit, logout-listener,
 * parameter-encryption and permission hooks without holding a host reference. Nothing is stored
 * here besides that instance, and return values come straight from it.
 */
package com.valmelor.globalsdk.plugin.base;

import android.app.Activity;
import android.content.Context;

import com.valmelor.globalsdk.UserToken;
import com.valmelor.globalsdk.internal.OnLogoutListener;
import com.valmelor.globalsdk.internal.PluginHost;
import com.valmelor.globalsdk.internal.floater.Floater;

import java.util.Map;

/**
 * 为分包场景下主包开放的方法适配宿主开放的方法
 */
public final class PluginHostCompat {

    /**
     * Built once during class initialization; if create throws, the first use of any method here
     * fails with ExceptionInInitializerError.
     */
    private static final PluginHost mPluginHostImpl = PluginHost.Factory.DEFAULT.create();

    public static Context getContext() {
        return mPluginHostImpl.getContext();
    }

    public static Activity getMainActivity() {
        return mPluginHostImpl.getMainActivity();
    }

    public static int getAppId() {
        return mPluginHostImpl.getAppId();
    }

    public static String getAppKey() {
        return mPluginHostImpl.getAppKey();
    }

    public static void onNewRegister(String account) {
        mPluginHostImpl.onNewRegister(account);
    }

    public static void onLoginSucceed(UserToken userToken) {
        mPluginHostImpl.onLoginSucceed(userToken);
    }

    public static void onLoginFailed() {
        mPluginHostImpl.onLoginFailed();
    }

    public static void onPurchaseFailed(String orderNo) {
        mPluginHostImpl.onPurchaseFailed(orderNo);
    }

    public static void onPurchaseSucceed(int rmb, String extension) {
        mPluginHostImpl.onPurchaseSucceed(rmb, extension);
    }

    public static void onSwitchedUser() {
        mPluginHostImpl.onSwitchedUser();
    }

    public static void registerFloater(Floater floater) {
        mPluginHostImpl.registerFloater(floater);
    }

    public static void onExitGame() {
        mPluginHostImpl.onExitGame();
    }

    public static String encryptParams(Map<String, String> params) {
        return mPluginHostImpl.encryptParams(params);
    }

    public static void addOnLogoutListener(OnLogoutListener listener) {
        mPluginHostImpl.addOnLogoutListener(listener);
    }

    public static void requestPermissions(int requestCode, String... permissions) {
        mPluginHostImpl.requestPermissions(requestCode, permissions);
    }
}
