// Stand-in for the Google Mobile Ads SDK (AdMob) interface of this name, which no registry serves.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
  void onPaidEvent(AdValue adValue);
}
