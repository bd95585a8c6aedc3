// Stand-in for the Google Mobile Ads SDK (AdMob) app-open ad, which no registry serves (see
// FullScreenAd for what it does).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class AppOpenAd extends FullScreenAd {
  private AppOpenAd() {}

  public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback loadCallback) {
    answerLoad(loadCallback, new AppOpenAd());
  }

  public void show(Activity activity) {
    showFullScreen(activity, null);
  }

  public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {}
}
