/*
 * Shows an account notice with the given message and two buttons: one exits the game, the other
 * either just closes the notice or, when re-login is required, switches off auto login and
 * switches the account through ExitHelper. The static start method is the entry point, and a
 * shared flag set in onCreate and cleared in onDestroy makes start do nothing while a notice is on
 * screen.
 */
package com.valmelor.globalsdk.plugin.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valmelor.globalsdk.util.Preferences;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 账号通知对话框
 */
public class AccountNotifyActivity extends Activity {

    private static final String KEY_MESSAGE = "MESSAGE";
    private static final String KEY_MUST_RE_LOGIN = "MUST_RE_LOGIN";

    private static final AtomicBoolean sIsShowing = new AtomicBoolean(false);

    public static void start(Context context, String message, boolean mustReLogin) {
        // Skipped while a notice is showing, so repeated heartbeat responses do not stack notices.
        if (!sIsShowing.get()) {
            Intent starter = new Intent(context, AccountNotifyActivity.class);
            starter.putExtra(KEY_MESSAGE, message);
            starter.putExtra(KEY_MUST_RE_LOGIN, mustReLogin);
            // Android requires this flag when an activity is started from a context that is not an
            // Activity, which callers may pass here.
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(starter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // With no extras there is nothing to show, and finishing here leaves the showing flag
        // false.
        if (extras == null) {
            finish();
            return;
        }
        String message = extras.getString(KEY_MESSAGE);
        boolean mustReLogin = extras.getBoolean(KEY_MUST_RE_LOGIN);
        setContentView(R.layout.activity_account_notify);

        TextView notification = findViewById(R.id.notify_message);
        notification.setText(message);
        findViewById(R.id.exit_game).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitHelper.exitGame();
                finish();
            }
        });
        Button reLogin = findViewById(R.id.positive);
        reLogin.setText(mustReLogin ? R.string.account_relogin : R.string.account_got);
        reLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Auto login is switched off before reLogin hands control to the host.
                if (mustReLogin) {
                    Preferences.putBoolean("AUTO_LOGIN_ENABLED", false);
                    ExitHelper.reLogin();
                }
                finish();
            }
        });

        // Set only once the views are ready; the early finish above never sets it.
        sIsShowing.set(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sIsShowing.set(false);
    }
}
