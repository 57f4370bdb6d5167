package com.valmelor.globalsdk;

/**
 * Stand-in for the host SDK's login token type; the plug-in only hands it on to the host.
 */
public class UserToken {
}
