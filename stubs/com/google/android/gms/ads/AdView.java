// Stand-in for the Google Mobile Ads SDK (AdMob) banner view, which no registry serves: a plain,
// empty view of the banner's size; loading fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
  private String adUnitId;

  public AdView(Context context) {
    super(context);
  }

  public void setAdSize(AdSize adSize) {
    float density = getResources().getDisplayMetrics().density;
    setMinimumWidth((int) (adSize.getWidth() * density));
    setMinimumHeight((int) (adSize.getHeight() * density));
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void loadAd(AdRequest adRequest) {}
}
