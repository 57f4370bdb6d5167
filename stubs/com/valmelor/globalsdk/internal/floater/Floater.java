package com.valmelor.globalsdk.internal.floater;

/**
 * Stand-in for the host SDK's floating-window type; the plug-in only hands it on to the host.
 */
public interface Floater {
}
