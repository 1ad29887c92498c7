// Stand-in for Facebook Audience Network's com.facebook.ads.AdError: the no-fill error the stand-in
// ads report.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    /**
     * Keeps no error code; the real class also offers getErrorCode.
     */
    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }
}
