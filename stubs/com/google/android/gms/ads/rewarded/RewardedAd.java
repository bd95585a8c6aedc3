// Stand-in for the Google Mobile Ads SDK (AdMob) rewarded ad, which no registry serves (see
// FullScreenAd for what it does); the user watches it to the end, so the reward is earned.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
  private RewardedAd() {}

  public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
    answerLoad(loadCallback, new RewardedAd());
  }

  public void show(Activity activity, OnUserEarnedRewardListener listener) {
    showFullScreen(activity, () -> listener.onUserEarnedReward(new RewardItem() {}));
  }
}
