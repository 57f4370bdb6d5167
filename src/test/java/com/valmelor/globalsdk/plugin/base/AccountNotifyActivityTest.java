/*
 * Drives AccountNotifyActivity under Robolectric: each test launches it with a message and a
 * re-login flag, clicks one button, and checks the effects. Host callbacks are observed as log
 * entries under the tag PluginHost. The cached profile, the default shared preferences and the
 * stopped services are read from application state. The controller and the PluginCaches singleton
 * are reset after each test, so one test's state can't leak into the next.
 */
package com.valmelor.globalsdk.plugin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountNotifyActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<AccountNotifyActivity> controller;

    /**
     * Calls the real start helper and builds the activity from the intent it started, so the
     * extras the activity reads are the ones start puts. setup then runs create, start and resume.
     */
    private AccountNotifyActivity open(String message, boolean mustReLogin) {
        AccountNotifyActivity.start(app, message, mustReLogin);
        controller = Robolectric.buildActivity(AccountNotifyActivity.class, shadowOf(app).getNextStartedActivity());
        return controller.setup().get();
    }

    /**
     * Each test here assigns controller before this runs, otherwise destroy would throw
     * NullPointerException.
     */
    @After
    public void tearDown() {
        controller.destroy();
        PluginCaches.getInstance().clean();
    }

    /**
     * Host callbacks such as onSwitchedUser or onExitGame land here as log messages.
     */
    private static List<String> hostCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PluginHost")) calls.add(item.msg);
        return calls;
    }

    @Test
    public void forcedReLoginTurnsOffAutoLoginAndSwitchesUser() {
        PluginCaches.getInstance().put(PluginCaches.KEY_USER_PROFILE, new UserProfile());
        AccountNotifyActivity activity = open("signed in elsewhere", true);
        assertEquals("signed in elsewhere", ((TextView) activity.findViewById(R.id.notify_message)).getText().toString());
        Button positive = activity.findViewById(R.id.positive);
        assertEquals(app.getString(R.string.account_relogin), positive.getText().toString());

        positive.performClick();

        // A default of true means the flag must have been written as false. A forced re-login must
        // also drop the profile, stop the heartbeat service and tell the host the user switched.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("AUTO_LOGIN_ENABLED", true));
        assertNull(PluginCaches.getUserProfile());
        assertEquals(HeartbeatService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(hostCalls().contains("onSwitchedUser"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noticeOnlyCloses() {
        PluginCaches.getInstance().put(PluginCaches.KEY_USER_PROFILE, new UserProfile());
        AccountNotifyActivity activity = open("notice", false);
        Button positive = activity.findViewById(R.id.positive);
        assertEquals(app.getString(R.string.account_got), positive.getText().toString());

        positive.performClick();

        assertNotNull(PluginCaches.getUserProfile());
        assertTrue(hostCalls().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitButtonExitsTheGame() {
        AccountNotifyActivity activity = open("notice", false);

        activity.findViewById(R.id.exit_game).performClick();

        assertTrue(hostCalls().contains("onExitGame"));
        assertTrue(activity.isFinishing());
    }

    /**
     * Built without the intent from start, the activity has no extras and finishes during create.
     */
    @Test
    public void closesAtOnceWithoutExtras() {
        controller = Robolectric.buildActivity(AccountNotifyActivity.class).create();

        assertTrue(controller.get().isFinishing());
    }
}
