/*
 * Runnable walkthrough of the host flow: a mock game server answers the first heartbeat with code
 * 2301, and a profile is cached as after a login. The heartbeat service is then started and one
 * 60-second interval passes on the simulated clock. It prints the request the server saw, then the
 * account notice that answer opened, with its message and both button labels.
 */
package com.valmelor.globalsdk.plugin.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The host's part, run by Robolectric: a game server on the loopback, a login, the heartbeat
 * started, one interval let pass. Run it with {@code mvn -B -q test -Dtest=PluginHostExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginHostExample {

    @Test
    public void run() throws Exception {
        MockWebServer server = new MockWebServer();
        // HeartbeatServiceTest expects code 2301 to open the notice in re-login mode.
        server.enqueue(new MockResponse().setBody("{\"code\":2301,\"message\":\"Your account signed in on another device\"}"));
        server.start();
        System.setProperty("globalsdk.server", server.url("/").toString());
        PluginCaches.getInstance().put(PluginCaches.KEY_USER_PROFILE, new UserProfile());

        Application app = RuntimeEnvironment.getApplication();
        HeartbeatService.start(app);
        ServiceController<HeartbeatService> service = Robolectric
                .buildService(HeartbeatService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));

        // With a timeout, takeRequest returns null if no ping arrives within 10 s, and the next
        // line then throws NullPointerException.
        RecordedRequest ping = server.takeRequest(10, TimeUnit.SECONDS);
        System.out.println("server received: " + ping.getRequestLine() + " " + ping.getBody().readUtf8());
        Intent opened = null;
        // The notice is started only after the answer is handled off the test thread. So this
        // polls up to 100 times at 50 ms, about 5 s in all.
        for (int i = 0; i < 100 && opened == null; i++) {
            Thread.sleep(50);
            opened = shadowOf(app).getNextStartedActivity();
        }
        AccountNotifyActivity notice = Robolectric.buildActivity(AccountNotifyActivity.class, opened).setup().get();
        System.out.println("opened " + notice.getClass().getSimpleName() + ": \""
                + ((TextView) notice.findViewById(R.id.notify_message)).getText() + "\" ["
                + ((Button) notice.findViewById(R.id.exit_game)).getText() + "] ["
                + ((Button) notice.findViewById(R.id.positive)).getText() + "]");

        service.destroy();
        server.shutdown();
    }
}
