// Stand-in for the Google Mobile Ads SDK (AdMob) class of this name, which no registry serves.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
  public void onAdLoaded(T ad) {}

  public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
