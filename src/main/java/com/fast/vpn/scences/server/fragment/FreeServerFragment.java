/*
 * Shows one server list in a RecyclerView and forwards taps from its rows. It gets its list,
 * premium flag and country listener from the three-argument constructor, or, after the system
 * recreates it, from the arguments Bundle and the host activity in onCreate. onViewCreated builds
 * a ServerAdapter over that list with this fragment as its ServerSelectListener. A tapped row's
 * position is turned back into the entry's a() value and passed to the CountrySelectListener,
 * while locked rows start PremiumActivity. Views found by id are cached for one view lifecycle and
 * dropped in onDestroyView.
 */
package com.fast.vpn.scences.server.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.partner.api.f.d_2;
import com.fast.vpn.ViewIds;
import com.fast.vpn.listener.CountrySelectListener;
import com.fast.vpn.listener.ServerSelectListener;
import com.fast.vpn.scences.premium.PremiumActivity;
import com.fast.vpn.scences.server.adapter.ServerAdapter;
import com.nvt.fast.vpn.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FreeServerFragment extends Fragment implements ServerSelectListener {

    private ArrayList<d_2> servers;
    private boolean isPremium;
    private ServerAdapter mServerAdapter;
    private CountrySelectListener listener;
    /**
     * Keyed by view id. It must be emptied whenever the view is destroyed, or later lookups would
     * return views from the old hierarchy.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Android recreates the fragment through this constructor; onCreate() then takes the list and
    // the flag back from the arguments, and the host activity as the listener.
    public FreeServerFragment() {
    }

    public FreeServerFragment(ArrayList<d_2> servers, boolean isPremium, CountrySelectListener onItemCountryListener) {
        this.servers = servers;
        this.isPremium = isPremium;
        this.listener = onItemCountryListener;
        Bundle args = new Bundle();
        args.putParcelableArrayList("servers", servers);
        args.putBoolean("isPremium", isPremium);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null list means the no-argument constructor ran. The host activity must then implement
        // CountrySelectListener, or the cast throws ClassCastException.
        if (servers == null) {
            servers = requireArguments().getParcelableArrayList("servers");
            isPremium = requireArguments().getBoolean("isPremium");
            listener = (CountrySelectListener) requireActivity();
        }
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    // Looks a view up in the fragment's root view once and caches it by id
    public View findViewCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            // getView() is null before onCreateView and after the view is gone. Nothing is cached
            // in that case, so a later call can try the lookup again.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            if (view == null) {
                return null;
            }
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_free_server, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecyclerView();
    }

    private void setupRecyclerView() {

        // Runs each time the view is created, so a fresh adapter over the same list is attached
        // whenever the fragment's view is rebuilt.
        mServerAdapter = new ServerAdapter(servers, isPremium, this);
        ((RecyclerView) findViewCached(ViewIds.VIEW_RCV_SERVER)).setAdapter(mServerAdapter);
    }

    // Premium Clicked
    @Override
    public void openPremium() {
        startActivity(new Intent(getContext(), PremiumActivity.class));
    }

    // Server Clicked
    @Override
    public void onServerSelected(int itemPosition) {
        // The position comes from ServerAdapter, which indexes this same list, so it maps straight
        // back to the tapped entry.
        listener.onCountrySelected(servers.get(itemPosition).a());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
