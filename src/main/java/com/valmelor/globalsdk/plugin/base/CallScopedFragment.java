/*
 * Lets subclasses register Retrofit calls with superviseCall. When the fragment is destroyed, each
 * registered call that is not already cancelled is cancelled before the superclass teardown runs.
 */
package com.valmelor.globalsdk.plugin.base;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CallScopedFragment extends Fragment {

    private List<Call<?>> mCallContainer = new ArrayList<>();

    protected void superviseCall(Call<?> call) {
        mCallContainer.add(call);
    }

    @Override
    public void onDestroy() {
        for(Call<?> call : mCallContainer) {
            if(call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        super.onDestroy();
    }
}
