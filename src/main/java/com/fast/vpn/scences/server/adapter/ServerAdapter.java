/*
 * Binds a list of server entries into RecyclerView rows inflated from layout_item_server, filling
 * in a country name, a flag drawable and a status icon for each row. The value of each entry's a()
 * drives the row: it becomes the region of a Locale for the display name and a drawable name that
 * is looked up by resource name. Clicks go back to the ServerSelectListener given to the
 * constructor, either as openPremium() for locked rows or as onServerSelected(position) after the
 * value is written to Prefs. The list is stored, not copied, so its size at each getItemCount()
 * call decides the row count.
 */
package com.fast.vpn.scences.server.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.partner.api.f.d_2;
import com.fast.vpn.MainApplication;
import com.fast.vpn.ViewIds;
import com.fast.vpn.listener.ServerSelectListener;
import com.fast.vpn.scences.splash.SplashActivity;
import com.nvt.fast.vpn.R;

import de.hdodenhof.circleimageview.CircleImageView;
import lib.storage.prefs.core.Prefs;

import java.util.ArrayList;
import java.util.Locale;

public final class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.ServerViewHolder> {

    private ArrayList<d_2> servers;
    private boolean isPremium;
    private ServerSelectListener listener;

    public ServerAdapter(ArrayList<d_2> servers, boolean isPremium, ServerSelectListener onItemServerListener) {
        this.servers = servers;
        this.isPremium = isPremium;
        this.listener = onItemServerListener;
    }

    @NonNull
    @Override
    public ServerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_server, parent, false);
        return new ServerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ServerViewHolder holder, int position) {
        View holderItemView = holder.itemView;
        d_2 serverModel = servers.get(position);
        // The Locale is built with an empty language and the entry's a() as its region, so
        // getDisplayCountry() gives a country name in the device's default locale. It is built
        // before the empty check below, so an empty value still creates a Locale that is then not
        // used.
        Locale locale = new Locale("", serverModel.a());

        // Rows with no country code get the unknown label and default icon and no click listener.
        if (!TextUtils.isEmpty(serverModel.a())) {
            ((TextView) holderItemView.findViewById(ViewIds.VIEW_TEXT_COUNTRY)).setText(locale.getDisplayCountry());
            ((CircleImageView) holderItemView.findViewById(ViewIds.VIEW_ICON_COUNTRY)).setImageResource(MainApplication.getInstance().getResources().getIdentifier("drawable/" + serverModel.a(), null, MainApplication.getInstance().getPackageName()));

            // A row is locked only when the adapter was built with isPremium true and the static
            // SplashActivity.splashEnabled is false. Every other combination makes the row
            // selectable.
            if (isPremium && !SplashActivity.splashEnabled) {
                ((ImageView) holderItemView.findViewById(ViewIds.VIEW_STATUS_ICON_COUNTRY)).setImageResource(R.drawable.ic_off);

                holderItemView.setOnClickListener(v -> listener.openPremium());
            } else {
                ((ImageView) holderItemView.findViewById(ViewIds.VIEW_STATUS_ICON_COUNTRY)).setImageResource(R.drawable.ic_on);

                // Both Prefs keys are written before the listener is called, so they already hold
                // the new value when onServerSelected runs.
                holderItemView.setOnClickListener((View v) -> {
                    Prefs.putString("sname", serverModel.a());
                    Prefs.putString("simage", serverModel.a());

                    // The position is captured at bind time. It indexes the same list that the
                    // fragment holds.
                    listener.onServerSelected(position);
                });
            }
        } else {
            ((TextView) holderItemView.findViewById(ViewIds.VIEW_TEXT_COUNTRY)).setText(R.string.Unknown_Server);
            ((CircleImageView) holderItemView.findViewById(ViewIds.VIEW_ICON_COUNTRY)).setImageResource(R.drawable.default_server);
            // Rows are recycled, so clearing the listener stops a view that earlier showed a
            // selectable server from keeping its old click handler.
            holderItemView.setOnClickListener(null);
        }
    }

    /**
     * Holds only the item view; onBindViewHolder looks each child up by id on every bind.
     */
    public static final class ServerViewHolder extends RecyclerView.ViewHolder {

        public ServerViewHolder(View view) {
            super(view);
        }
    }
}
