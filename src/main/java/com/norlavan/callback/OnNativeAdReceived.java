/*
 * Listener interface with a single no-argument method, onReceived.
 */
package com.norlavan.callback;

public interface OnNativeAdReceived {
    void onReceived();
}
