// Stand-in for the Mobile Ads SDK's AdManagerAdRequest: a request with no targeting.
package com.google.android.gms.ads.admanager;

public final class AdManagerAdRequest {
}
