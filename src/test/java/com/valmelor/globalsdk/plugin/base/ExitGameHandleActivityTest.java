/*
 * Tests the exit dialog activity. The exit button first reports play duration to
 * /Health/gameDuration, and only after a short delay finishes and tells the host to exit; the
 * cancel button only finishes. The activity is set up when the test instance is created and
 * destroyed after each test.
 */
package com.valmelor.globalsdk.plugin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ExitGameHandleActivityTest {

    private final ActivityController<ExitGameHandleActivity> controller =
            Robolectric.buildActivity(ExitGameHandleActivity.class).setup();

    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void exitReportsPlayTimeThenExitsTheGame() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        server.start();
        // Points the SDK's server base URL at the mock server through a system property, which is
        // cleared again at the end of the test.
        System.setProperty("globalsdk.server", server.url("/").toString());
        // A cached profile is what lets the play-duration report go out.
        PluginCaches.getInstance().put(PluginCaches.KEY_USER_PROFILE, new UserProfile());
        ExitGameHandleActivity activity = controller.get();

        activity.findViewById(R.id.exit_game).performClick();

        assertEquals("/Health/gameDuration", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // Right after the request arrives the activity is still open. Idling the main looper 400
        // ms runs the delayed exit, after which it finishes and onExitGame is the first host log
        // entry.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(activity.isFinishing());
        assertEquals("onExitGame", ShadowLog.getLogsForTag("PluginHost").get(0).msg);
        System.clearProperty("globalsdk.server");
        server.shutdown();
    }

    @Test
    public void cancelOnlyCloses() {
        ExitGameHandleActivity activity = controller.get();

        activity.findViewById(R.id.exit_cancel).performClick();

        assertTrue(activity.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("PluginHost").isEmpty());
    }
}
