package com.didi.virtualapk.internal;

import android.content.Context;
import android.content.res.Resources;

/**
 * Stand-in for VirtualApk's loaded plug-in: the resources of the plug-in package's context.
 */
public class LoadedPlugin {

    private final Context mPluginContext;

    public LoadedPlugin(Context pluginContext) {
        mPluginContext = pluginContext;
    }

    public Resources getResources() {
        return mPluginContext.getResources();
    }
}
