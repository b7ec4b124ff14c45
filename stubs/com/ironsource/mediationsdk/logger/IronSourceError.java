// Stand-in for the ad SDK's error.
package com.ironsource.mediationsdk.logger;

/**
 * There are no getters here, unlike the SDK's getErrorCode and getErrorMessage.
 */
public class IronSourceError {
    private final int code;
    private final String message;

    public IronSourceError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
