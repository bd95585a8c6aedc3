// Part of the stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves (not an SDK
// class): what the stand-in full-screen ads share. A load always succeeds, answered on the main
// thread as the SDK does; show() reports the ad as shown at once and as dismissed by the user on
// the next turn of the main loop. Nothing is drawn.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  private FullScreenContentCallback fullScreenContentCallback;
  private OnPaidEventListener onPaidEventListener;
  private boolean shown;

  protected static <T> void answerLoad(AdLoadCallback<T> callback, T ad) {
    MAIN.post(() -> callback.onAdLoaded(ad));
  }

  public FullScreenContentCallback getFullScreenContentCallback() {
    return fullScreenContentCallback;
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    this.fullScreenContentCallback = callback;
  }

  public void setOnPaidEventListener(OnPaidEventListener listener) {
    this.onPaidEventListener = listener;
  }

  protected void showFullScreen(Activity activity, Runnable whileShown) {
    FullScreenContentCallback callback = fullScreenContentCallback;
    if (shown) {
      // An ad object shows once.
      if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
      return;
    }
    shown = true;
    if (callback != null) callback.onAdShowedFullScreenContent();
    if (whileShown != null) whileShown.run();
    MAIN.post(() -> {
      if (callback != null) callback.onAdDismissedFullScreenContent();
    });
  }
}
