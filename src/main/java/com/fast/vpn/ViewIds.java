/*
 * Collects resource ids from the generated R class as named int constants, so callers can reach
 * views through one class instead of R directly. Each constant holds the same value as the R field
 * it copies, so changing a layout id means changing the R name here, while the constant's name can
 * stay.
 */
package com.fast.vpn;

import com.nvt.fast.vpn.R;

public final class ViewIds {
    public static final int btnBack = R.id.btnBack;
    public static final int viewPagerServer = R.id.viewPagerServer;
    public static final int tvFree = R.id.tvFree;
    public static final int ivFree = R.id.ivFree;
    public static final int tvVip = R.id.tvVip;
    public static final int ivVip = R.id.ivVip;
    public static final int layoutWeekly = R.id.layoutWeekly;
    public static final int layoutMonthly = R.id.layoutMonthly;
    public static final int layoutYearly = R.id.layoutYearly;
    public static final int tvWeeklyPrice = R.id.tvWeeklyPrice;
    public static final int tvMonthlyPrice = R.id.tvMonthlyPrice;
    public static final int tvYearlyPrice = R.id.tvYearlyPrice;
    /**
     * From here on the constant names no longer match their R names, for example VIEW_RCV_SERVER
     * holds R.id.rcvServer and BTN_RATING_SUBMIT holds R.id.btnRating, so search by the R name
     * when renaming an id in a layout.
     */
    public static final int VIEW_RCV_SERVER = R.id.rcvServer;
    public static final int VIEW_TEXT_COUNTRY = R.id.txtCountry;
    public static final int VIEW_ICON_COUNTRY = R.id.imgCountry;
    public static final int VIEW_STATUS_ICON_COUNTRY = R.id.imgStatus;
    public static final int BTN_RATING_SUBMIT = R.id.btnRating;
    public static final int VIEW_BTN_CLOSE_PAGE = R.id.btnClosePage;
    public static final int VIEW_LAYOUT_SHARE = R.id.layoutShare;
    public static final int VIEW_LAYOUT_STORE = R.id.layoutStore;
    public static final int VIEW_LAYOUT_PRIVACY = R.id.layoutPrivacy;
    public static final int VIEW_LAYOUT_RATING = R.id.layoutRating;
    public static final int VIEW_LAYOUT_PREMIUM = R.id.layoutPremium;
    public static final int VIEW_PRIVACY_WEB = R.id.webPrivacy;
    public static final int VIEW_PRIVACY_DISMISS = R.id.btnDismiss;
}
