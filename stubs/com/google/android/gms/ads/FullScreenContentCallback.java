// Stand-in for the Google Mobile Ads SDK (AdMob) class of this name, which no registry serves.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
  public void onAdShowedFullScreenContent() {}

  public void onAdDismissedFullScreenContent() {}

  public void onAdFailedToShowFullScreenContent(AdError adError) {}
}
