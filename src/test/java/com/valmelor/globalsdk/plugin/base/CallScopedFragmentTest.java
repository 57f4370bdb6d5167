/*
 * Checks that a Retrofit call passed to CallScopedFragment.superviseCall is cancelled once the
 * fragment is removed and destroyed.
 */
package com.valmelor.globalsdk.plugin.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.valmelor.globalsdk.internal.api.ApiResponse;
import com.valmelor.globalsdk.plugin.base.internal.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class CallScopedFragmentTest {

    /**
     * Subclass the test adds and removes as a headless fragment under a tag.
     */
    public static class ScopedFragment extends CallScopedFragment {
    }

    @Test
    public void supervisedCallsAreCancelledWhenTheFragmentIsDestroyed() {
        FragmentManager fragments = Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getSupportFragmentManager();
        ScopedFragment fragment = new ScopedFragment();
        fragments.beginTransaction().add(fragment, "scoped").commitNow();
        // Only the call's cancel flag is checked, so the URL and the duration of 0 are arbitrary.
        Call<ApiResponse<Void>> call = ApiServer.service().reportPlayDuration("https://sdk.example/Health/gameDuration", 0);
        fragment.superviseCall(call);
        assertFalse(call.isCanceled());

        // commitNow removes the fragment synchronously, so it is already destroyed when the next
        // assertion runs.
        fragments.beginTransaction().remove(fragment).commitNow();

        assertTrue(call.isCanceled());
    }
}
