/*
 * Fetches a country list, splits it into a free tab and a VIP tab, and returns the country the
 * user picks to the caller. onCreate creates empty lists, then loadServers requests the countries
 * asynchronously, sorts each entry into one list by country code, and builds two
 * FreeServerFragment pages in a ViewPager. selectTab keeps tab labels, icons and the pager page in
 * step, whether driven by a swipe, onFreeClick/onVipClick or the initial load. A selection comes
 * back through onCountrySelected, which returns the country in an Intent with RESULT_OK and closes
 * the activity.
 */
package com.fast.vpn.scences.server;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.anchorfree.partner.api.f.d_2;
import com.anchorfree.sdk.i7;
import com.fast.vpn.Constants;
import com.fast.vpn.ViewIds;
import com.fast.vpn.listener.CountrySelectListener;
import com.fast.vpn.scences.server.adapter.ServerPagerAdapter;
import com.fast.vpn.scences.server.fragment.FreeServerFragment;
import com.nvt.fast.vpn.R;

import d.a.i.q.o;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.text.StringsKt;

public final class ServerActivity extends AppCompatActivity implements CountrySelectListener {
    /**
     * Maps a view id to its View; filled lazily by findViewCached so each found id costs one
     * findViewById.
     */
    public Map<Integer, View> viewCache;
    /**
     * Filled by the success callback in loadServers and then passed to the free fragment;
     * vipServers goes to the VIP fragment.
     */
    private ArrayList<d_2> freeServers;
    private ArrayList<d_2> vipServers;
    /**
     * Built with false for the free list and true for the VIP list once servers load; both stay
     * null until then.
     */
    private FreeServerFragment freeServersFragment;
    private FreeServerFragment vipServersFragment;
    private ServerPagerAdapter viewPagerAdapter;

    public ServerActivity() {
        this.viewCache = new LinkedHashMap<>();
    }

    private final void setupBackButton() {
        findViewCached(ViewIds.btnBack).setOnClickListener((View v) -> {
            ServerActivity.onBackClick(ServerActivity.this, v);
        });
    }

    private static final void onBackClick(ServerActivity activity, View view) {
        activity.finish();
    }

    private final void initServerLists() {
        this.freeServers = new ArrayList<>();
        this.vipServers = new ArrayList<>();
    }

    private final void loadServers() {
        // The request completes asynchronously: a() is the failure path, which passes the
        // unable_fetch string to f.a.b, and b() receives the fetched result.
        i7.c().b().c(new d.a.i.n.b_2<com.anchorfree.partner.api.i.a>() {
            @Override
            public void a(o e) {
                f.a.b(ServerActivity.this.getApplicationContext(), ServerActivity.this.getString(R.string.unable_fetch));
            }

            @Override
            public void b(com.anchorfree.partner.api.i.a countries) {
                for (d_2 server : countries.a()) {
                    String countryCode = server.a();
                    // The value from a() is read as a country code; entries whose Locale display
                    // country equals "Unknown server", ignoring case, are skipped.
                    if (StringsKt.equals(new Locale("", countryCode).getDisplayCountry(), "Unknown server", true)) {
                        continue;
                    }
                    // Servers in these countries go to the VIP list, all others are free
                    if (!StringsKt.equals(server.a(), "de", true) && !StringsKt.equals(server.a(), "hk", true) && !StringsKt.equals(server.a(), "jp", true)
                            && !StringsKt.equals(server.a(), "dk", true) && !StringsKt.equals(server.a(), "gb", true)
                            && !StringsKt.equals(server.a(), "us", true) && !StringsKt.equals(server.a(), "ch", true)
                            && !StringsKt.equals(server.a(), "au", true)) {
                        // Matching ignores case, so "US" goes to the VIP list, while "fr", not
                        // among the eight codes, lands here.
                        ServerActivity.this.freeServers.add(server);
                    } else {
                        ServerActivity.this.vipServers.add(server);
                    }
                }

                // Fragments and adapter are created only after data arrives, so the pager has no
                // adapter until the first successful response; selectTab(false) then opens on the
                // free page.
                ServerActivity.this.freeServersFragment = new FreeServerFragment(ServerActivity.this.freeServers, false, ServerActivity.this);
                ServerActivity.this.vipServersFragment = new FreeServerFragment(ServerActivity.this.vipServers, true, ServerActivity.this);
                FragmentManager fragmentManager = ServerActivity.this.getSupportFragmentManager();
                ServerActivity.this.viewPagerAdapter = new ServerPagerAdapter(fragmentManager, ServerActivity.this.freeServersFragment, ServerActivity.this.vipServersFragment);
                ViewPager pager = (ViewPager) ServerActivity.this.findViewCached(ViewIds.viewPagerServer);
                pager.setAdapter(ServerActivity.this.viewPagerAdapter);
                ServerActivity.this.selectTab(false);
            }
        });
        ((ViewPager) findViewCached(ViewIds.viewPagerServer)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageSelected(int position) {
                // Position 1 counts as VIP and any other position as free, keeping the tab styling
                // in step with swipes.
                Log.d("99999Pos=", "" + position);
                ServerActivity.this.selectTab(position == 1);
            }
        });
    }

    /**
     * Highlights the chosen tab's label with #64D2FF and its filled icon, dims the other with
     * #93A7C8 and its disabled icon, and moves the pager to page 1 for VIP or 0 for free.
     */
    private final void selectTab(boolean vipSelected) {
        if (vipSelected) {
            ((TextView)findViewCached(ViewIds.tvFree)).setTextColor(Color.parseColor("#93A7C8"));
            ((ImageView)findViewCached(ViewIds.ivFree)).setImageResource(R.drawable.ic_harddrives_disable);
            ((TextView)findViewCached(ViewIds.tvVip)).setTextColor(Color.parseColor("#64D2FF"));
            ((ImageView)findViewCached(ViewIds.ivVip)).setImageResource(R.drawable.ic_lightning_fill);
            ((ViewPager)findViewCached(ViewIds.viewPagerServer)).setCurrentItem(1);
        } else {
            ((TextView)findViewCached(ViewIds.tvVip)).setTextColor(Color.parseColor("#93A7C8"));
            ((ImageView)findViewCached(ViewIds.ivVip)).setImageResource(R.drawable.ic_lightning_disable);
            ((TextView)findViewCached(ViewIds.tvFree)).setTextColor(Color.parseColor("#64D2FF"));
            ((ImageView)findViewCached(ViewIds.ivFree)).setImageResource(R.drawable.ic_harddrives_fill);
            ((ViewPager)findViewCached(ViewIds.viewPagerServer)).setCurrentItem(0);
        }

    }

    public View findViewCached(int view) {
        View cachedView = this.viewCache.get(view);

        if (cachedView == null && (cachedView = this.findViewById(view)) != null) {
            this.viewCache.put(view, cachedView);
        }

        return cachedView;
    }

    @Override
    public void onCountrySelected(String country) {
        // The chosen country goes back to the launching activity under Constants.EXTRA_COUNTRY,
        // and the activity finishes at once.
        Intent intent = new Intent();
        intent.putExtra(Constants.EXTRA_COUNTRY, country);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_server);
      // Let the layout extend behind the system bars
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      // The lists must exist before loadServers starts, since its callback appends to them.
      this.initServerLists();
      this.loadServers();
      this.setupBackButton();
   }

    /**
     * Public with a single View parameter, the shape a layout onClick handler takes; shows the
     * free tab.
     */
    public final void onFreeClick(View view) {
        this.selectTab(false);
    }

    /**
     * Same shape as onFreeClick; shows the VIP tab.
     */
    public final void onVipClick(View view) {
        this.selectTab(true);
    }
}
