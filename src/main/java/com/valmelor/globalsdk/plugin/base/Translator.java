/*
 * Maps three known network failure messages to the plugin's localized strings and returns any
 * other message unchanged. failure must be non-null, since equals is called on it.
 */
package com.valmelor.globalsdk.plugin.base;

import android.content.res.Resources;

import com.didi.virtualapk.PluginManager;

/**
 * 翻译失败原因
 */
public class Translator {

    // 翻译结果
    public static String translate(String failure) {
        PluginManager manager = PluginManager.getInstance(PluginHostCompat.getContext());
        // Resources come from the loaded plugin package, so the plugin's R ids resolve against its
        // own strings.
        Resources loadedResources = manager.getLoadedPlugin("com.valmelor.globalsdk.plugin.base").getResources();
        if (failure.equals("网络连接失败")) {
            return loadedResources.getString(R.string.connection_failed);
        } else if (failure.equals("网络连接超时")) {
            return loadedResources.getString(R.string.connection_timeout);
        } else if (failure.equals("服务器不稳定")) {
            return loadedResources.getString(R.string.connection_server_error);
        } else {
            return failure;
        }
    }
}
