package com.valmelor.globalsdk.plugin.base;

/**
 * 登录用户信息，登录后缓存在 PluginCaches 中
 */
public class UserProfile {
}
