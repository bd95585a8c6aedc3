// Stand-in for the Google Mobile Ads SDK (AdMob) class of this name, which no registry serves:
// the value an ad earned. The stand-in ads earn nothing, so none is ever reported.
package com.google.android.gms.ads;

public final class AdValue {
  private final long valueMicros;
  private final String currencyCode;

  private AdValue(long valueMicros, String currencyCode) {
    this.valueMicros = valueMicros;
    this.currencyCode = currencyCode;
  }

  public long getValueMicros() {
    return valueMicros;
  }

  public String getCurrencyCode() {
    return currencyCode;
  }
}
