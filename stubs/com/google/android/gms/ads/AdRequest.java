// Stand-in for the Google Mobile Ads SDK (AdMob) class of this name, which no registry serves:
// an ad request carries nothing, the stand-in ads answer any request.
package com.google.android.gms.ads;

public class AdRequest {
  private AdRequest() {}

  public static class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
