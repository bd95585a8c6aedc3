// Stand-in for the Google Mobile Ads SDK (AdMob) entry point, which no registry serves: there is
// no ad network to start, so initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
  private MobileAds() {}

  public static void initialize(Context context) {}
}
