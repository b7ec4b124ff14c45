package com.fast.vpn.scences.server.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.n;
import androidx.fragment.app.v;

import com.fast.vpn.scences.server.fragment.FreeServerFragment;

/**
 * Two fixed pages: free servers at 0, VIP servers at 1.
 */
public final class ServerPagerAdapter extends v {

    private FreeServerFragment freeFragment;
    private FreeServerFragment vipFragment;

    public ServerPagerAdapter(n fragment, FreeServerFragment freeFragment, FreeServerFragment vipFragment) {
        super(fragment);

        this.freeFragment = freeFragment;
        this.vipFragment = vipFragment;
    }

    @Override
    public int c() {
        return 2;
    }

    @NonNull
    @Override
    public Fragment m(int position) {
        // Any position outside 0 and 1 falls through to the free page.
        switch (position) {
            default:
            case 0:
                return freeFragment;
            case 1:
                return vipFragment;
        }
    }
}
