/*
 * Supplies a two-page pager with two prebuilt server-list fragments, the free one first and the
 * VIP one second.
 */
package com.fast.vpn.scences.server.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fast.vpn.scences.server.fragment.FreeServerFragment;

public final class ServerPagerAdapter extends FragmentPagerAdapter {

    private FreeServerFragment freeFragment;
    private FreeServerFragment vipFragment;

    public ServerPagerAdapter(FragmentManager fragmentManager, FreeServerFragment freeFragment, FreeServerFragment vipFragment) {
        super(fragmentManager);

        this.freeFragment = freeFragment;
        this.vipFragment = vipFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            default:
            // Position 0 and any position outside 0 to 1 return the free fragment, because default
            // falls through to case 0.
            case 0:
                return freeFragment;
            case 1:
                return vipFragment;
        }
    }
}
