/*
 * Callbacks a history row fires from its share and delete menu items.
 */
package com.velnetia.qrcodereader.listeners;

public interface ItemActionListener {
    public void onShareClicked(int position);
    public void onDeleteClicked(String id, int position);
}
