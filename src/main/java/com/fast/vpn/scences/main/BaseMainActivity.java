/*
 * Drives the main VPN screen: it builds the views, the banner ad and the rating dialog, and leaves
 * VPN permission, connecting and traffic reading to subclasses through abstract hooks. While the
 * activity is resumed and permission is granted, a task on the main looper polls the VPN state and
 * traffic every ten seconds. Each VPNState reported through i7.h is mapped onto buttons, icons and
 * texts. The same poll sets the running flag that a separate one-second timer reads to count and
 * show connected time. The elapsed seconds and both flags are saved in the instance bundle and
 * restored in onCreate, so the count survives recreation.
 */
package com.fast.vpn.scences.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.anchorfree.partner.api.i.e_2;
import com.anchorfree.sdk.i7;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.fast.vpn.AppConfig;
import com.fast.vpn.network.HttpRequestBuilder;
import com.fast.vpn.network.IpInfo;
import com.fast.vpn.network.IpResponse;
import com.fast.vpn.scences.premium.PremiumActivity;
import com.fast.vpn.scences.server.ServerActivity;
import com.fast.vpn.scences.setting.SettingActivity;
import com.fast.vpn.utils.TrafficFormatter;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.nvt.fast.vpn.R;

import lib.storage.prefs.core.Prefs;
import lib.vpn.sdk.callbacks.Callback;
import lib.vpn.sdk.exceptions.SdkError;
import logging.Logger;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Subclasses supply the five abstract hooks; this class owns the UI wiring, the polling loop and
 * the connection timer.
 */
public abstract class BaseMainActivity extends AppCompatActivity {

    /**
     * The tag takes the simple name of MainActivity rather than of this class, so log lines from
     * here appear under that name.
     */
    protected static final String logTag = MainActivity.class.getSimpleName();
    /**
     * Bound to the main looper, so the periodic task may touch views directly.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The task reposts itself after each run, so one post from startUpdates keeps it going until
     * stopUpdates removes it; after a resume it runs at 0 s, 10 s, 20 s and so on.
     */
    final Runnable periodicTask = new Runnable() {
        public void run() {
            BaseMainActivity.this.observeVpnState();
            BaseMainActivity.this.refreshTrafficStats();
            BaseMainActivity.this.mainHandler.postDelayed(periodicTask, 10_000);
        }
    };
    /**
     * Built in initViews and used by setupClickListeners, so initViews must run first or the
     * rating button lookup fails on a null dialog.
     */
    private Dialog ratingDialog;
    LinearLayoutCompat topLayout;
    TextView ipAddressText;
    TextView titleText;
    TextView serverText;
    TextView connectButton;
    TextView downSpeedText;
    TextView upSpeedText;
    ImageView loadingImage;
    ImageView downImage;
    ImageView upImage;
    ImageView logoImage;
    ImageView countryImage;
    /**
     * Incremented once a second by the timer only while running is true; reset to 0 when a
     * connecting state is seen.
     */
    private int elapsedSeconds;
    /**
     * Set true on CONNECTED and false on IDLE and on connecting states in observeVpnState; the
     * timer reads it to decide whether to count.
     */
    private boolean running;
    /**
     * Holds the value running had when IDLE was last reported; it is only saved and restored here.
     */
    private boolean wasRunning;
    /**
     * Created without a looper argument, so it uses the looper of the thread that builds the
     * activity; onDestroy clears everything posted to it.
     */
    private final Handler timerHandler = new Handler();

    private IronSourceBannerLayout bannerLayout;

    protected abstract void refreshTrafficStats();

    protected abstract void requestVpnPermission();

    protected abstract void onVpnAllowed();

    protected abstract void loadCountryCode(Callback<String> cb);

    protected abstract void checkVpnPermission(Callback<Boolean> cb);

    /**
     * The request is asynchronous; if the body is null or the call fails, the address text shows a
     * fixed fallback string instead of an IP.
     */
    private void fetchIpAddress() {
        HttpRequestBuilder.getClient("https://api.ipify.org")
                .create(IpResponse.class)
                .getIpAddress("json")
                .enqueue(new retrofit2.Callback<IpInfo>() {
                    @Override
                    public void onResponse(Call<IpInfo> call, Response<IpInfo> response) {
                        // A response with an error status has a null body, which falls through to
                        // the fallback text below.
                        IpInfo ipInfo = response != null ? response.body() : null;
                        Log.e(BaseMainActivity.logTag, "onResponse: " + (ipInfo != null ? ipInfo.getIp() : null));
                        ipAddressText.setText(ipInfo != null ? ipInfo.getIp() : "00.000.000.00");
                    }

                    @Override
                    public void onFailure(Call<IpInfo> call, Throwable throwable) {
                        ipAddressText.setText("00.000.000.00");
                    }
                });
    }

    /**
     * Needs connectButton and ratingDialog from initViews, which is why onCreate calls initViews
     * first.
     */
    private void setupClickListeners() {
        connectButton.setOnClickListener(v -> onConnectClicked(v));
        findViewById(R.id.btnChooseServer).setOnClickListener(v -> onChooseServerClicked(v));
        findViewById(R.id.btnPremium).setOnClickListener(v -> onPremiumClicked(v));
        findViewById(R.id.btnSetting).setOnClickListener(v -> onSettingClicked(v));
        // The rating button lives in the dialog's own layout, so it is looked up on the dialog,
        // not on the activity.
        ratingDialog.findViewById(R.id.btnRating).setOnClickListener(v -> onRatingClicked(v));
    }

    private void initViews() {
        //Init element
        titleText = findViewById(R.id.txtTitleVPN);
        connectButton = findViewById(R.id.btnConnect);
        loadingImage = findViewById(R.id.imgLoading);
        topLayout = findViewById(R.id.layoutMainTop);
        downSpeedText = findViewById(R.id.txtDown);
        upSpeedText = findViewById(R.id.txtUp);
        serverText = findViewById(R.id.txtServer);
        ipAddressText = findViewById(R.id.txtIpAddress);
        downImage = findViewById(R.id.imgDown);
        upImage = findViewById(R.id.imgUp);
        countryImage = findViewById(R.id.imgCountry);
        logoImage = findViewById(R.id.imgLogo);
        //Prepare Rating Dialog
        ratingDialog = new Dialog(this);
        // Window features must be requested before setContentView, so this order is required.
        ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ratingDialog.setContentView(R.layout.layout_rating);
        // A transparent window background lets the rounded shapes of the rating layout show
        // without the default dialog frame.
        ratingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ratingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void onConnectClicked(View v) {
        onToggleClicked();
    }

    private void onChooseServerClicked(View v) {
        startActivityForResult(new Intent(this, ServerActivity.class), AppConfig.serverRequestCode);
    }

    private void onPremiumClicked(View v) {
        startActivity(new Intent(this, PremiumActivity.class));
    }

    private void onSettingClicked(View v) {
        startActivity(new Intent(this, SettingActivity.class));
    }

    /**
     * Storing true here stops onToggleClicked from showing the dialog again on later connects.
     */
    private void onRatingClicked(View v) {
        Prefs.putBoolean("rating", true);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
        ratingDialog.dismiss();
    }

    /**
     * The banner container is shown when an ad loads and hidden if loading fails; the other
     * listener events are ignored.
     */
    private void initBannerAd() {
        // initialize Iron Source sdk
        IronSource.init(this, this.getString(R.string.app_key), IronSource.AD_UNIT.BANNER);
        FrameLayout bannerContainer = findViewById(R.id.bannerContainer);

        // Add IronSource banner
        bannerLayout = IronSource.createBanner(this, ISBannerSize.SMART);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Index 0 puts the banner before any other child already in the container.
        bannerContainer.addView(bannerLayout, 0, layoutParams);

        // set the banner listener
        bannerLayout.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                // Show available ad
                bannerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                // banner ad failed to load. Check the IronSourceError object for more details.
                bannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onBannerAdClicked() {
            }

            @Override
            public void onBannerAdScreenPresented() {
            }

            @Override
            public void onBannerAdScreenDismissed() {
            }

            @Override
            public void onBannerAdLeftApplication() {
            }
        });

        // Load the banner
        IronSource.loadBanner(bannerLayout);

    }

    /**
     * Toggles the same set of seven views together: traffic, server, country and IP rows are shown
     * only while connected.
     */
    private void setStatsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        upImage.setVisibility(visibility);
        downImage.setVisibility(visibility);
        upSpeedText.setVisibility(visibility);
        downSpeedText.setVisibility(visibility);
        serverText.setVisibility(visibility);
        countryImage.setVisibility(visibility);
        ipAddressText.setVisibility(visibility);
    }

    @Override
    protected void onDestroy() {
        // bannerLayout is null if initBannerAd never reached createBanner, hence the guard.
        if (bannerLayout != null) {
            IronSource.destroyBanner(bannerLayout);
        }
        // Removing all callbacks ends the self-reposting timer chain that startTimer began.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // stopUpdates both stops polling and makes one last state query, so the UI still reflects
        // the state at the moment of pausing.
        IronSource.onPause(this);
        super.onPause();
        stopUpdates();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
        // Polling resumes only when permission is reported as granted; on failure or denial the
        // screen stays as last drawn.
        checkVpnPermission(new Callback<Boolean>() {
            @Override
            public void onFailure(SdkError error) {

            }

            @Override
            public void onSuccess(Boolean isAllowed) {
                if (isAllowed) {
                    BaseMainActivity.this.startUpdates();
                }
            }
        });
    }

    protected void showDataUsage(e_2 usage) {
        if (!usage.c()) {
            String receivedTraffic = TrafficFormatter.formatMegabytes(usage.b()) + "Mb";
            String limitTraffic = TrafficFormatter.formatMegabytes(usage.a()) + "Mb";
        }
    }

    /**
     * The keys written here must match the ones read in onCreate for the timer state to be
     * restored.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("seconds", elapsedSeconds);
        savedInstanceState.putBoolean("running", running);
        savedInstanceState.putBoolean("wasRunning", wasRunning);
    }

    /**
     * The layout must be set before initBannerAd and initViews, since both look up views by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //Let the window extend outside the screen limits
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Init banner
        initBannerAd();
        //Init elements
        initViews();
        //Logic handle click items
        setupClickListeners();

        // Only CONNECTED and IDLE change AppConfig.isConnected; any other state leaves its current
        // value in place.
        i7.h(new Callback<VPNState>() {
            @Override
            public void onFailure(SdkError error) {

            }

            @Override
            public void onSuccess(VPNState clientState) {
                if (clientState == VPNState.CONNECTED) {
                    AppConfig.isConnected = true;
                } else if (clientState == VPNState.IDLE) {
                    AppConfig.isConnected = false;
                }

            }
        });
        //restore data
        if (savedInstanceState != null) {
            elapsedSeconds = savedInstanceState.getInt("seconds");
            running = savedInstanceState.getBoolean("running");
            wasRunning = savedInstanceState.getBoolean("wasRunning");
        }
        //Run Timer to show out Vpn Started time
        startTimer();

        // Get IP Address when launching App
        fetchIpAddress();

    }

    /**
     * With permission granted it hands off to onVpnAllowed, and otherwise asks for permission; an
     * SDK error does nothing.
     */
    public void onToggleClicked() {
        checkVpnPermission(new Callback<Boolean>() {
            @Override
            public void onFailure(SdkError error) {

            }

            @Override
            public void onSuccess(Boolean isAllowed) {
                if (isAllowed) {
                    onVpnAllowed();
                    // The dialog appears on every allowed toggle until the rating button has
                    // stored the flag.
                    if (!Prefs.getBoolean("rating", false)) {
                        ratingDialog.show();
                    }
                } else {
                    requestVpnPermission();
                }
            }
        });
    }

    /**
     * Reposts every second until onDestroy() removes it. Call it once only; a second call would
     * add another chain and double the count rate. Example: 3725 seconds gives 1 h, 2 min, 5 s,
     * shown as "1:02:05".
     */
    protected void startTimer() {
        //Run a timer to count time while vpn is started
        timerHandler.post(new Runnable() {
            @SuppressLint("DefaultLocale")
            @Override
            public void run() {
                int hours = elapsedSeconds / 3600;
                int minutes = (elapsedSeconds % 3600) / 60;
                int secs = elapsedSeconds % 60;
                String time = String.format(
                        Locale.getDefault(),
                        "%d:%02d:%02d", hours,
                        minutes, secs);
                // While not running, the count is frozen and the title is left to whatever
                // observeVpnState last set.
                if (running) {
                    titleText.setText(time);
                    elapsedSeconds++;
                }
                // The repost happens whether or not running is set, so the loop keeps ticking even
                // when disconnected.
                timerHandler.postDelayed(this, 1000);
            }
        });
    }

    /**
     * Runs three independent asynchronous queries; their callbacks may arrive in any order.
     */
    protected void observeVpnState() {
        i7.h(new Callback<VPNState>() {
            @Override
            public void onFailure(SdkError error) {

            }

            @Override
            public void onSuccess(VPNState clientState) {
                switch (clientState) {
                    // Each IDLE report fetches the IP again, so while disconnected the address is
                    // refreshed on every ten-second poll.
                    case IDLE:
                        // Active get Ip when VPN is off
                        fetchIpAddress();
                        setStatsVisible(false);
                        connectButton.setBackgroundResource(R.drawable.bg_button_start);
                        connectButton.setText(getString(R.string.start));
                        loadingImage.setImageResource(R.drawable.ic_lightning_fill);
                        titleText.setText(getString(R.string.optimal_location));
                        topLayout.setVisibility(View.VISIBLE);
                        logoImage.setVisibility(View.VISIBLE);
                        logoImage.setImageResource(R.drawable.ic_fast_vpn_blue);
                        upSpeedText.setText("0");
                        downSpeedText.setText("0");
                        AppConfig.isConnected = false;
                        // wasRunning keeps the running value before this IDLE report, so it is
                        // true only on the first IDLE report after a connected period.
                        wasRunning = running;
                        running = false;
                        break;
                    // All three connecting states share one display: a stop button and a spinning
                    // loader.
                    case CONNECTING_VPN:
                    case CONNECTING_CREDENTIALS:
                    case CONNECTING_PERMISSIONS:
                        topLayout.setVisibility(View.INVISIBLE);
                        connectButton.setBackgroundResource(R.drawable.bg_button_stop);
                        connectButton.setText(getString(R.string.stop));
                        loadingImage.setImageResource(R.drawable.ic_spinner);
                        titleText.setText(getString(R.string.assigning_ip));
                        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.load_circle_anim);
                        loadingImage.startAnimation(animation);
                        logoImage.setVisibility(View.VISIBLE);
                        logoImage.setImageResource(R.drawable.ic_fast_vpn_white);
                        running = false;
                        // Zeroing here means the timer starts from 0:00:00 when CONNECTED follows;
                        // e.g. after 90 s connected and a reconnect, the title restarts at
                        // 0:00:00.
                        elapsedSeconds = 0;
                        break;
                    // Setting running lets the next timer tick overwrite the title with the
                    // elapsed time.
                    case CONNECTED:
                        setStatsVisible(true);
                        topLayout.setVisibility(View.INVISIBLE);
                        connectButton.setBackgroundResource(R.drawable.bg_button_stop);
                        connectButton.setText(getString(R.string.off));
                        loadingImage.setImageResource(R.drawable.ic_hourglasssimple);
                        // Stops the spinner animation started in the connecting branch.
                        loadingImage.clearAnimation();
                        logoImage.setVisibility(View.GONE);
                        running = true;
                        AppConfig.isConnected = true;
                        break;
                    // PAUSED only logs; the views keep the look of the previous state.
                    case PAUSED:
                        Logger.log("paused");
                        break;
                }
            }
        });
        i7.c().b().b(new Callback<Boolean>() {
            @Override
            public void onFailure(SdkError error) {

            }

            @Override
            public void onSuccess(Boolean aBoolean) {

            }
        });
        loadCountryCode(new Callback<String>() {
            @Override
            public void onFailure(SdkError error) {

            }

            @Override
            public void onSuccess(String isoCountryCode) {
                // The lambda runs on the UI thread whichever thread delivers the country code.
                runOnUiThread(() -> {
                    Locale locale = new Locale("", isoCountryCode);
                });
            }
        });
    }

    protected void showIpAddress(String ipAddress) {
        Log.e(BaseMainActivity.logTag, "ShowIPaddress: " + ipAddress);
        ipAddressText.setText(ipAddress);
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Removing first means only one polling chain exists even if startUpdates is called twice in a
     * row.
     */
    protected void startUpdates() {
        stopUpdates();
        mainHandler.post(periodicTask);
    }

    /**
     * Besides removing the task, this makes one immediate state query, so startUpdates triggers
     * two state queries back to back.
     */
    protected void stopUpdates() {
        mainHandler.removeCallbacks(periodicTask);
        observeVpnState();
    }

    @SuppressLint("DefaultLocale")
    protected void updateTrafficStats(long in, long out) {
        String rcvdBytes = TrafficFormatter.formatBytes(in, false);
        String sentBytes = TrafficFormatter.formatBytes(out, false);
        upSpeedText.setText(sentBytes);
        downSpeedText.setText(rcvdBytes);
    }
}
