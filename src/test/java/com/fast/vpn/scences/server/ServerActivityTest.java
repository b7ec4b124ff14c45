/*
 * Opens ServerActivity for a result from the main screen, after setCountries has been given the
 * chosen country codes. The tests check how the codes split into the free and VIP pages and what
 * each row shows. Choosing a row stores the code and answers the main screen, which then connects
 * to that country. They also cover the tab and swipe colouring, a locked VIP row opening premium,
 * an empty code, the list surviving a saved-state round trip through a Parcel, and a backend
 * failure.
 */
package com.fast.vpn.scences.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.anchorfree.partner.api.f.d_2;
import com.anchorfree.sdk.i7;
import com.fast.vpn.AppTest;
import com.fast.vpn.Constants;
import com.fast.vpn.scences.main.MainActivity;
import com.fast.vpn.scences.premium.PremiumActivity;
import com.fast.vpn.scences.server.adapter.ServerPagerAdapter;
import com.fast.vpn.scences.splash.SplashActivity;
import com.nvt.fast.vpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.util.Arrays;

import lib.storage.prefs.core.Prefs;

@RunWith(RobolectricTestRunner.class)
public class ServerActivityTest extends AppTest {
    /**
     * Kept by openList so later steps can feed the list's answer back to this main screen.
     */
    private MainActivity main;
    /**
     * The request intent, reused to build further list instances and to deliver the answer.
     */
    private Intent open;

    // The server list as the main screen opens it, with the backend holding these countries
    private ServerActivity openList(String... codes) {
        // One d_2 per code, kept in the given order. An empty code is allowed (see
        // emptyCodeShowsUnknownServer).
        d_2[] servers = new d_2[codes.length];
        for (int i = 0; i < codes.length; i++) {
            servers[i] = new d_2(codes[i]);
        }
        i7.setCountries(Arrays.asList(servers));
        main = startMain();
        main.findViewById(R.id.btnChooseServer).performClick();
        // The list is opened for a result, so its answer comes back through
        // MainActivity.onActivityResult.
        open = shadowOf(main).getNextStartedActivityForResult().intent;
        ServerActivity list = Robolectric.buildActivity(ServerActivity.class, open).setup().get();
        idle();
        return list;
    }

    /**
     * Page 0 is the free tab and page 1 the VIP tab. findViewHolderForAdapterPosition returns null
     * for a row that is not laid out, so callers must ask only for rows that exist.
     */
    private static View row(ServerActivity list, int page, int position) {
        ViewPager pager = list.findViewById(R.id.viewPagerServer);
        View root = ((ServerPagerAdapter) pager.getAdapter()).getItem(page).getView();
        RecyclerView rows = root.findViewById(R.id.rcvServer);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.txtCountry)).getText().toString();
    }

    private static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void countriesSplitAndChoiceAnswersMainScreen() {
        ShadowVpnService.setPrepareResult(null);
        // Four codes split two per page in input order: fr then ca on page 0, and de then us on
        // page 1.
        ServerActivity list = openList("fr", "de", "ca", "us");
        assertEquals("France", name(row(list, 0, 0)));
        assertEquals("Canada", name(row(list, 0, 1)));
        assertEquals("Germany", name(row(list, 1, 0)));
        assertEquals("United States", name(row(list, 1, 1)));
        assertEquals(R.drawable.de, icon(row(list, 1, 0), R.id.imgCountry));
        assertEquals(R.drawable.ic_on, icon(row(list, 0, 0), R.id.imgStatus));

        // Choosing de stores it under both "sname" and "simage", finishes with RESULT_OK and puts
        // the code in EXTRA_COUNTRY.
        row(list, 1, 0).performClick();
        assertEquals("de", Prefs.getString("sname", null));
        assertEquals("de", Prefs.getString("simage", null));
        assertTrue(list.isFinishing());
        Intent answer = shadowOf(list).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("de", answer.getStringExtra(Constants.EXTRA_COUNTRY));

        // Passing the answer back makes the main screen show Germany with the de drawable. The
        // next connect must then use de, the code stored under "sname".
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, answer);
        assertEquals("Germany", ((TextView) main.findViewById(R.id.txtServer)).getText().toString());
        assertEquals(R.drawable.de, shadowOf(((ImageView) main.findViewById(R.id.imgCountry)).getDrawable()).getCreatedFromResId());
        main.findViewById(R.id.btnConnect).performClick();
        idle();
        assertEquals("de", i7.c().country());
    }

    @Test
    public void tabsAndSwipeSwitchPages() {
        ServerActivity list = openList("fr", "de");
        ViewPager pager = list.findViewById(R.id.viewPagerServer);
        TextView vip = list.findViewById(R.id.tvVip);
        ((View) vip.getParent()).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The selected tab's text is #64D2FF and the other tab's icon changes to its disabled
        // drawable; #93A7C8 marks the unselected tab.
        assertEquals(Color.parseColor("#64D2FF"), vip.getCurrentTextColor());
        assertEquals(R.drawable.ic_harddrives_disable, shadowOf(((ImageView) list.findViewById(R.id.ivFree)).getDrawable()).getCreatedFromResId());
        ((View) list.findViewById(R.id.tvFree).getParent()).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(Color.parseColor("#93A7C8"), vip.getCurrentTextColor());
        // setCurrentItem alone recolours the tabs too, so the colours follow the page, not just
        // the tab clicks.
        pager.setCurrentItem(1);
        assertEquals(Color.parseColor("#64D2FF"), vip.getCurrentTextColor());
    }

    @Test
    public void lockedVipRowOpensPremium() {
        // With splashEnabled false, VIP rows are locked: the row shows ic_off, and a click opens
        // PremiumActivity without storing a choice.
        SplashActivity.splashEnabled = false;
        ServerActivity list = openList("jp");
        View jp = row(list, 1, 0);
        assertEquals(R.drawable.ic_off, icon(jp, R.id.imgStatus));
        jp.performClick();
        assertEquals(PremiumActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, Prefs.getString("sname", null));
    }

    @Test
    public void emptyCodeShowsUnknownServer() {
        // An empty code gets the Unknown_Server text and the default_server drawable in place of a
        // country name and flag.
        ServerActivity list = openList("");
        View unknown = row(list, 0, 0);
        assertEquals(list.getString(R.string.Unknown_Server), name(unknown));
        assertEquals(R.drawable.default_server, icon(unknown, R.id.imgCountry));
    }

    @Test
    public void listComesBackAfterProcessRecreation() {
        openList("fr");
        // A first instance is set up and its state is saved, then written to a Parcel and read
        // back, as the system does when it recreates the process.
        ActivityController<ServerActivity> first = Robolectric.buildActivity(ServerActivity.class, open).setup();
        idle();
        Bundle saved = new Bundle();
        first.saveInstanceState(saved);
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The restored instance must still list fr and answer with it when its first row is
        // clicked.
        ServerActivity list = Robolectric.buildActivity(ServerActivity.class, open).setup(parcel.readBundle()).get();
        idle();
        RecyclerView rows = list.findViewById(R.id.rcvServer);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("fr", shadowOf(list).getResultIntent().getStringExtra(Constants.EXTRA_COUNTRY));
    }

    @Test
    public void backendFailureShowsToastAndBackCloses() {
        ServerActivity list = openList("fr");
        // The backend is made unreachable only after openList, so startMain succeeds and only the
        // new list instance meets the failure.
        i7.setUnreachable(true);
        list = Robolectric.buildActivity(ServerActivity.class, open).setup().get();
        idle();
        assertEquals(list.getString(R.string.unable_fetch), ShadowToast.getTextOfLatestToast());
        list.findViewById(R.id.btnBack).performClick();
        assertTrue(list.isFinishing());
    }
}
