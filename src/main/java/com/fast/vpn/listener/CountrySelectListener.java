/*
 * One-method callback that hands on a chosen country code as a string.
 */
package com.fast.vpn.listener;

public interface CountrySelectListener {
    void onCountrySelected(String country);
}
