/*
 * Checks that the test application is a PluginBaseInitiator, and that a logout announced by the
 * host empties PluginCaches and so removes the cached profile.
 */
package com.valmelor.globalsdk.plugin.base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valmelor.globalsdk.internal.LocalPluginHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginBaseInitiatorTest {

    @Test
    public void hostLogoutCleansPluginCaches() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PluginBaseInitiator);
        PluginCaches.getInstance().put(PluginCaches.KEY_USER_PROFILE, new UserProfile());
        assertNotNull(PluginCaches.getUserProfile());

        // The host passes logout on only through its registered logout listeners.
        LocalPluginHost.INSTANCE.logout();

        assertNull(PluginCaches.getUserProfile());
    }
}
