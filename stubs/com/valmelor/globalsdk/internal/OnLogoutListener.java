package com.valmelor.globalsdk.internal;

/**
 * Stand-in for the host SDK's logout listener.
 */
public interface OnLogoutListener {
    void onLogout();
}
