// Stand-in for the Kuaishou ad SDK's SplashAdExtraData: extra splash options (shake to open on or off).
package com.kwad.sdk.api.model;

public class SplashAdExtraData {
    private boolean disableShakeStatus;

    public void setDisableShakeStatus(boolean disableShakeStatus) {
        this.disableShakeStatus = disableShakeStatus;
    }
}
