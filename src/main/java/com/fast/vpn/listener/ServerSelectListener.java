/*
 * Callback pair: either a row position was chosen, or premium was requested.
 */
package com.fast.vpn.listener;

public interface ServerSelectListener {
    void openPremium();

    void onServerSelected(int itemPosition);
}
