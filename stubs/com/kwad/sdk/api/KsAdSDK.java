// Stand-in for the Kuaishou ad SDK's KsAdSDK: it has no load manager (null), so no Kuaishou ad is ever loaded.
package com.kwad.sdk.api;

public class KsAdSDK {
    public static KsLoadManager getLoadManager() {
        return null;
    }
}
