/*
 * Process-wide key-value cache for the plugin, kept in one static map behind a lazily created
 * singleton, with put, get and clean synchronized on that instance. The user profile is stored
 * under KEY_USER_PROFILE and read back by both profile getters, which return null when nothing is
 * cached.
 */
package com.valmelor.globalsdk.plugin.base;

import java.util.LinkedHashMap;
import java.util.Map;

// 插件中缓存的数据
public final class PluginCaches {

    public static final String KEY_USER_PROFILE = "USER_PROFILE";

    private static PluginCaches sInstance;
    private static final Map<String, Object> mCaches = new LinkedHashMap<>();

    private PluginCaches() {
    }

    // 获取实例
    public static PluginCaches getInstance() {
        if(sInstance == null) {
            synchronized(PluginCaches.class) {
                if(sInstance == null) {
                    sInstance = new PluginCaches();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取用户信息
     */
    public static UserProfile getUserProfile() {
        return getInstance().get(KEY_USER_PROFILE);
    }
    public static UserProfile getUserProfileOrNull() {
        return getInstance().get(KEY_USER_PROFILE);
    }

    /**
     * 缓存数据
     *
     * @param key   键
     * @param value 值
     */
    public synchronized <T> void put(String key, T value) {
        mCaches.put(key, value);
    }

    /**
     * 获取缓存
     *
     * @param key 键
     *
     * @return 值
     */
    public synchronized <T> T get(String key) {
        // Unchecked cast: a stored value of another type fails with ClassCastException where the
        // caller uses it as T.
        return (T) mCaches.get(key);
    }

    // 清理所有
    public synchronized void clean() {
        mCaches.clear();
    }
}
