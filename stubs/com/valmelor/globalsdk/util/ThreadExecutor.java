package com.valmelor.globalsdk.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the host SDK's thread helper: I/O work runs in order on one background thread, UI
 * work on the main looper.
 */
public final class ThreadExecutor {

    private static final ExecutorService IO_EXECUTOR = Executors.newSingleThreadExecutor();

    public static void runOnIoThread(Runnable runnable) {
        IO_EXECUTOR.execute(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
