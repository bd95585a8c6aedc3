// Stand-in for the Google Mobile Ads SDK (AdMob) interstitial ad, which no registry serves (see
// FullScreenAd for what it does).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
  private InterstitialAd() {}

  public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
    answerLoad(loadCallback, new InterstitialAd());
  }

  public void show(Activity activity) {
    showFullScreen(activity, null);
  }
}
