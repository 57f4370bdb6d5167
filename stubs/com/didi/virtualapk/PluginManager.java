package com.didi.virtualapk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.didi.virtualapk.internal.LoadedPlugin;

/**
 * Stand-in for VirtualApk's plug-in manager: a plug-in counts as loaded when its package is
 * installed, and its resources are that package's, through Context.createPackageContext.
 */
public class PluginManager {

    private final Context mContext;

    private PluginManager(Context context) {
        mContext = context;
    }

    /**
     * A new manager on each call; VirtualApk keeps one.
     */
    public static PluginManager getInstance(Context base) {
        return new PluginManager(base);
    }

    public LoadedPlugin getLoadedPlugin(String packageName) {
        try {
            return new LoadedPlugin(mContext.createPackageContext(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
