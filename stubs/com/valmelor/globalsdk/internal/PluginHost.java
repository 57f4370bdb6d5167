package com.valmelor.globalsdk.internal;

import android.app.Activity;
import android.content.Context;

import com.valmelor.globalsdk.UserToken;
import com.valmelor.globalsdk.internal.floater.Floater;

import java.util.Map;

/**
 * Stand-in for the host SDK's API handed to its plug-ins; {@link Factory#DEFAULT} gives the
 * stand-in host, {@link LocalPluginHost}.
 */
public interface PluginHost {

    Context getContext();

    Activity getMainActivity();

    int getAppId();

    String getAppKey();

    void onNewRegister(String account);

    void onLoginSucceed(UserToken userToken);

    void onLoginFailed();

    void onPurchaseFailed(String orderNo);

    void onPurchaseSucceed(int rmb, String extension);

    void onSwitchedUser();

    void registerFloater(Floater floater);

    void onExitGame();

    String encryptParams(Map<String, String> params);

    void addOnLogoutListener(OnLogoutListener listener);

    void requestPermissions(int requestCode, String... permissions);

    interface Factory {
        Factory DEFAULT = new Factory() {
            @Override
            public PluginHost create() {
                return LocalPluginHost.INSTANCE;
            }
        };

        PluginHost create();
    }
}
