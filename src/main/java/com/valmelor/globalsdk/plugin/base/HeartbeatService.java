/*
 * Background service that sends a heartbeat every 60 seconds with the seconds played since the
 * last successful report. Starting it creates a worker HandlerThread once and schedules run, which
 * sends the heartbeat synchronously on that thread and schedules the next one whether the send
 * succeeds or fails. The chain ends when no user profile is cached. Lifecycle callbacks pause the
 * chain on background, after reporting play time, and resume it on foreground. The static start
 * time is shared with the static reportPlayDuration and reset by each successful send.
 */
package com.valmelor.globalsdk.plugin.base;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.valmelor.globalsdk.internal.AppLifecycleObserver;
import com.valmelor.globalsdk.internal.api.ApiResponse;
import com.valmelor.globalsdk.internal.api.RequestCallback;
import com.valmelor.globalsdk.plugin.base.internal.ApiServer;
import com.valmelor.globalsdk.plugin.base.internal.Interval;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 心跳服务
 */
public class HeartbeatService extends Service implements Runnable, AppLifecycleObserver.OnAppLifecycleChangeListener {

    private static final String TAG = HeartbeatService.class.getSimpleName();

    /** 游戏时长上报地址 */
    private static final String URL_PLAY_DURATION = "https://sdk.example/Health/gameDuration";
    /** 心跳接口地址 */
    private static final String URL_HEARTBEAT = "https://sdk.example/Health/health";
    /** 心跳间隔时长 */
    private static final int INTERVAL_MILLIS = 60000;

    /** 应用本次线程启动的开始时间 */
    private static long mStartTime;

    public static void start(Context context) {
        Intent serviceLauncher = new Intent(context, HeartbeatService.class);
        context.startService(serviceLauncher);
    }

    /**
     * 上报游戏时长
     */
    public static void reportPlayDuration() {
        if(PluginCaches.getUserProfileOrNull() == null) {
            return;
        }
        // Sent asynchronously. On failure the start time is kept, so the unreported seconds are
        // counted again next time.
        ApiServer.service().reportPlayDuration(URL_PLAY_DURATION, getPlayDuration())
                .enqueue(new RequestCallback<Void>() {
                    @Override
                    protected void onSucceed(Void data) {
                        mStartTime = System.currentTimeMillis();
                    }

                    @Override
                    protected void onFailed(String message) {
                    }
                });
    }

    private Handler mWorkHandler;
    private HandlerThread mWorkThread;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Play time is counted from service creation until the first successful report.
        mStartTime = System.currentTimeMillis();
        // observe application lifecycle
        AppLifecycleObserver.getInstance().registerListener(this);
    }

    @Override
    public void onDestroy() {
        AppLifecycleObserver.getInstance().unregisterListener(this);
        if(mWorkHandler != null) mWorkHandler.removeCallbacks(this);
        if(mWorkThread != null) mWorkThread.quit();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(mWorkThread == null) {
            mWorkThread = new HandlerThread(TAG);
            mWorkThread.start();
            mWorkHandler = new Handler(mWorkThread.getLooper());
        }
        delayPing();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onForeground() {
        // A new period starts on return to the foreground, so time spent in the background is not
        // counted.
        mStartTime = System.currentTimeMillis();
        delayPing();
    }

    @Override
    public void onBackground() {
        // Cancels the pending heartbeat so none is sent while in the background.
        if(mWorkHandler != null) mWorkHandler.removeCallbacks(this);
        reportPlayDuration();
    }

    @Override
    public void run() {
        // Returning without delayPing stops the chain until a start command or onForeground
        // schedules it again.
        if(PluginCaches.getUserProfileOrNull() == null) {
            return;
        }
        ping();
    }

    // 心跳
    private void ping() {
        // execute blocks, but run is posted to the worker thread, so the main thread is not held.
        Call<ApiResponse<Interval>> call = ApiServer.service().heartbeat(URL_HEARTBEAT, getPlayDuration());
        try {
            Response<ApiResponse<Interval>> result = call.execute();
            if(result.isSuccessful()) {
                ApiResponse<Interval> response = result.body();
                if(response != null) {
                    handleResponse(response);
                    // Reset only when a body arrives. After failures the period keeps growing, and
                    // the next heartbeat carries the accumulated seconds.
                    mStartTime = System.currentTimeMillis();
                } else {
                    delayPing();
                }
            } else {
                delayPing();
            }
        } catch(IOException e) {
            delayPing();
        }
    }

    // 延迟下次心跳
    private void delayPing() {
        if(mWorkHandler != null) mWorkHandler.postDelayed(this, INTERVAL_MILLIS);
    }

    // 获取本次周期的游戏时长
    private static int getPlayDuration() {
        // Whole seconds since mStartTime, truncated: a start 90500 ms ago gives 90.
        return (int)((System.currentTimeMillis() - mStartTime) / 1000);
    }

    private void handleResponse(ApiResponse<Interval> response) {
        int code = response.getCode();
        String message = response.getMessage();
        // Codes 1037, 2301 and 2302 show a notice that requires re-login, 2303 shows one that only
        // informs, and any other code shows nothing.
        switch(code) {
            case 1037:
            case 2301:
            case 2302:
                startAccountNotify(message, true);
                break;
            case 2303:
                startAccountNotify(message, false);
                break;
        }
        // Scheduled for every code, so the heartbeat keeps running while a notice is shown.
        delayPing();
    }

    private void startAccountNotify(String message, boolean mustReLogin) {
        AccountNotifyActivity.start(PluginHostCompat.getContext(), message, mustReLogin);
    }
}
