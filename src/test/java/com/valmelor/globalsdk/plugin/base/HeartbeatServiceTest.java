/*
 * Exercises HeartbeatService against a MockWebServer. Each test caches a user profile, points the
 * SDK at the server through the globalsdk.server property, starts the service, and advances
 * Robolectric's clock so periodic pings to /Health/health fire. Answers are queued in order, one
 * per ping, and their codes decide whether the account notice activity opens. Other tests cover
 * the one-off play-duration report to /Health/gameDuration, its reset after success, and its
 * trigger when the last activity stops.
 */
package com.valmelor.globalsdk.plugin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.valmelor.globalsdk.internal.api.RetrofitX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private ServiceController<HeartbeatService> service;

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("globalsdk.server", server.url("/").toString());
        PluginCaches.getInstance().put(PluginCaches.KEY_USER_PROFILE, new UserProfile());
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) service.destroy();
        PluginCaches.getInstance().clean();
        System.clearProperty("globalsdk.server");
        server.shutdown();
    }

    /**
     * Builds the service from the intent that start sent, so it reads the real start path's
     * extras. create and onStartCommand then run synchronously.
     */
    private void startService() {
        HeartbeatService.start(app);
        Intent launcher = shadowOf(app).getNextStartedService();
        service = Robolectric.buildService(HeartbeatService.class, launcher).create().startCommand(0, 1);
    }

    /**
     * The message is placed between quotes unescaped, so it must not contain a quote.
     */
    private void answer(int code, String message) {
        server.enqueue(new MockResponse().setBody("{\"code\":" + code + ",\"message\":\"" + message + "\"}"));
    }

    /** Lets intervals pass on the service's clock until a ping reaches the server, or gives up. */
    private RecordedRequest nextPing() throws InterruptedException {
        // Up to 30 steps of 60 simulated seconds, 30 minutes in all. Each step waits up to 100 ms
        // of real time for the request to reach the server.
        for (int i = 0; i < 30; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
            RecordedRequest request = server.takeRequest(100, TimeUnit.MILLISECONDS);
            if (request != null) return request;
        }
        return null;
    }

    /** Waits until every asynchronous report has had its answer handled. */
    private void awaitReports() throws InterruptedException {
        // Casts on the assumption that the shared Retrofit instance uses an OkHttpClient. A
        // running-call count of zero means no report is still in flight, so a newly queued answer
        // can't be taken by an earlier call.
        OkHttpClient client = (OkHttpClient) RetrofitX.getInstance().callFactory();
        while (client.dispatcher().runningCallsCount() > 0) Thread.sleep(10);
    }

    @Test
    public void pingsHealthWithSecondsPlayed() throws Exception {
        answer(0, "ok");
        startService();

        RecordedRequest ping = nextPing();

        assertEquals("/Health/health", ping.getPath());
        // The form body carries only whole seconds played as an integer.
        assertTrue(ping.getBody().readUtf8().matches("duration=\\d+"));
    }

    @Test
    public void answerCodesOpenTheAccountNotice() throws Exception {
        // Four answers for four pings: 2301 should open the notice in re-login mode and 2303 the
        // plain notice, while 7 and 0 open nothing.
        answer(2301, "signed in elsewhere");
        answer(2303, "notice");
        answer(7, "ignored");
        answer(0, "ok");
        startService();
        for (int i = 0; i < 4; i++) assertNotNull(nextPing());

        // the latest start comes first
        Intent notice = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountNotifyActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("notice", notice.getStringExtra("MESSAGE"));
        assertFalse(notice.getBooleanExtra("MUST_RE_LOGIN", true));
        Intent forced = shadowOf(app).getNextStartedActivity();
        assertEquals("signed in elsewhere", forced.getStringExtra("MESSAGE"));
        assertTrue(forced.getBooleanExtra("MUST_RE_LOGIN", false));
        // Exactly two activities were started, so codes 7 and 0 opened none.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void failedPingsScheduleTheNext() throws Exception {
        // A 500 and a dropped connection come before a good answer. The third ping arriving shows
        // that each failure still scheduled the next ping.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        answer(0, "ok");
        startService();

        for (int i = 0; i < 3; i++) assertNotNull(nextPing());
    }

    @Test
    public void noCachedProfileStopsPinging() throws Exception {
        // With no profile cached, no ping goes out within the 30 simulated minutes.
        PluginCaches.getInstance().clean();
        startService();

        assertNull(nextPing());
    }

    @Test
    public void playDurationIsReportedWithAProfileAndResetOnSuccess() throws Exception {
        startService();
        // This first report runs with no profile cached, so it sends nothing; that is why the
        // request count at the end is 3.
        PluginCaches.getInstance().clean();
        HeartbeatService.reportPlayDuration();
        PluginCaches.getInstance().put(PluginCaches.KEY_USER_PROFILE, new UserProfile());
        // Sleeps 1.1 s of real time, which the test expects to count as one whole second played.
        Thread.sleep(1100);

        server.enqueue(new MockResponse().setResponseCode(500));
        HeartbeatService.reportPlayDuration();
        RecordedRequest failed = server.takeRequest();
        assertEquals("/Health/gameDuration", failed.getPath());
        assertEquals("duration=1", failed.getBody().readUtf8());
        // Waits for the failed report to be handled before queuing the next answer, so the retry
        // can't race it.
        awaitReports();

        answer(0, "ok");
        HeartbeatService.reportPlayDuration();
        assertEquals("duration=1", server.takeRequest().getBody().readUtf8());
        awaitReports();

        answer(0, "ok");
        HeartbeatService.reportPlayDuration();
        // The 500 kept the second, so the retry still sent duration=1. Only the successful answer
        // reset the count, so this report sends duration=0.
        assertEquals("duration=0", server.takeRequest().getBody().readUtf8());
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void goingToTheBackgroundReportsPlayDuration() throws Exception {
        answer(0, "ok");
        startService();
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();

        // Stopping the only started activity counts as the app going to the background, which
        // triggers a play-duration report.
        activity.pause().stop();

        assertEquals("/Health/gameDuration", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        activity.destroy();
    }
}
