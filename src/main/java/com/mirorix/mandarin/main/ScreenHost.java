package com.mirorix.mandarin.main;

/**
 * A frame whose item opens the transfer screens through ScreenSwitchThread.
 */
public interface ScreenHost {
}
