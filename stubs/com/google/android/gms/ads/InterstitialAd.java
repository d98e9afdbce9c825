// Stand-in for the Google Mobile Ads SDK's interstitial; no ad server is reached here.
package com.google.android.gms.ads;

public class InterstitialAd {
}
