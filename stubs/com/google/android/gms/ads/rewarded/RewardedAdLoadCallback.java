// Stand-in for the Google Mobile Ads SDK (AdMob) class of this name, which no registry serves.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {}
