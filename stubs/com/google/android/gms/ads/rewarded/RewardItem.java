// Stand-in for the Google Mobile Ads SDK (AdMob) interface of this name, which no registry serves;
// the project reads none of its members.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {}
