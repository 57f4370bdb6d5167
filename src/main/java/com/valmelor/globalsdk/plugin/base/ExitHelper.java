/*
 * Two shutdown paths for the plugin. Both clear the plugin caches and stop HeartbeatService before
 * notifying the host, and exitGame also closes the account repository, which reLogin leaves open.
 */
package com.valmelor.globalsdk.plugin.base;

import android.content.Context;
import android.content.Intent;

import com.valmelor.globalsdk.plugin.base.data.AccountRepository;

/**
 * 游戏退出工具
 */
public class ExitHelper {

    /**
     * 游戏退出
     */
    public static void exitGame() {
        // 清理该插件中的缓存
        PluginCaches.getInstance().clean();
        // 关闭数据仓库连接
        AccountRepository.getInstance().close();
        // 停止心跳服务
        Context context = PluginHostCompat.getContext();
        // Stopping the service runs its onDestroy, which drops pending heartbeats and quits the
        // worker thread.
        Intent serviceLauncher = new Intent(context, HeartbeatService.class);
        context.stopService(serviceLauncher);
        // 通知宿主退出游戏
        PluginHostCompat.onExitGame();
    }

    /**
     * 切换登录帐号
     */
    public static void reLogin() {
        // 清理该插件中的缓存
        PluginCaches.getInstance().clean();
        // 停止心跳服务
        Context context = PluginHostCompat.getContext();
        Intent serviceLauncher = new Intent(context, HeartbeatService.class);
        context.stopService(serviceLauncher);
        // 通知宿主切换帐号
        PluginHostCompat.onSwitchedUser();
    }
}
