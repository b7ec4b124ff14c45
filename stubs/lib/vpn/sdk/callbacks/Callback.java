// Stand-in for the VPN SDK's callback.
package lib.vpn.sdk.callbacks;

import lib.vpn.sdk.exceptions.SdkError;

public interface Callback<T> {
    void onSuccess(T result);

    void onFailure(SdkError error);
}
