/*
 * Target type for heartbeat response data. It declares no fields, so it holds nothing.
 */
package com.valmelor.globalsdk.plugin.base.internal;

public class Interval {
}
