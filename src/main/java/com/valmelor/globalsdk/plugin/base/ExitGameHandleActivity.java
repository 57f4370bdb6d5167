/*
 * Confirmation screen for leaving the game: the exit button reports the play time, then after a
 * short delay closes the screen and runs the full game exit, while the cancel button only closes
 * it.
 */
package com.valmelor.globalsdk.plugin.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

/**
 * 退出游戏控制器页面
 */
public class ExitGameHandleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_game_handle);

        findViewById(R.id.exit_game).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 上报游戏时长
                HeartbeatService.reportPlayDuration();
                // 触发游戏退出逻辑
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 400 ms after the click on the main thread, after the duration
                        // report has been enqueued; ExitHelper then clears the caches and stops
                        // the heartbeat service.
                        finish();
                        ExitHelper.exitGame();
                    }
                }, 400);
            }
        });
        findViewById(R.id.exit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
