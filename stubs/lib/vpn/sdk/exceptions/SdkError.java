// Stand-in for the VPN SDK's error.
package lib.vpn.sdk.exceptions;

public class SdkError extends Exception {
    public SdkError(String message) {
        super(message);
    }
}
