/*
 * Callback fired after the history list changes, so its owner can refresh.
 */
package com.velnetia.qrcodereader.listeners;

public interface UpdateListListener {
    public void onListUpdated();
}
