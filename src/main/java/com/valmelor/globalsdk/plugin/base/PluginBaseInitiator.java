/*
 * Application entry of the plugin. On creation it registers a host logout listener that clears the
 * plugin caches, so after logout heartbeats and duration reports find no user profile.
 */
package com.valmelor.globalsdk.plugin.base;

import android.app.Application;

import com.valmelor.globalsdk.internal.OnLogoutListener;

/**
 * 基础功能模块初始化引导
 *
 * @description 注意：该初始器的任何方式都不得影响到宿主的逻辑，如阻断、改变宿主业务状态等
 */
public class PluginBaseInitiator extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // 监听退出登录
        PluginHostCompat.addOnLogoutListener(new OnLogoutListener() {
            @Override
            public void onLogout() {
                // clean caches in this plugin
                PluginCaches.getInstance().clean();
            }
        });
    }
}
