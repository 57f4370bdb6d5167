/*
 * Covers the plug-in's bridge to the host. Translator maps three host failure messages to English
 * strings and returns an unmapped message unchanged. PluginHostCompat's context is the running
 * application, and its calls reach the host.
 */
package com.valmelor.globalsdk.plugin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PluginHostCompatTest {

    @Test
    public void translatesHostFailuresToPluginStrings() {
        assertEquals("Network connection failed", Translator.translate("网络连接失败"));
        assertEquals("Network connection timed out", Translator.translate("网络连接超时"));
        assertEquals("The server is unstable, please try again later", Translator.translate("服务器不稳定"));
        assertEquals("账号或密码错误", Translator.translate("账号或密码错误"));
    }

    @Test
    public void callsReachTheHost() {
        assertSame(RuntimeEnvironment.getApplication(), PluginHostCompat.getContext());

        PluginHostCompat.onLoginFailed();

        // The forwarded call shows up as the first log entry under the tag PluginHost.
        assertEquals("onLoginFailed", ShadowLog.getLogsForTag("PluginHost").get(0).msg);
    }
}
