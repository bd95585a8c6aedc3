// Stand-in for the User Messaging Platform (UMP), which no registry serves. It knows of no region
// that requires consent: an info update succeeds and finds consent not required, so ads may be
// requested and no form is ever shown. As with UMP, the status is kept across launches (its own
// prefs file) and starts unknown, and the answers come on the main thread after the call returns.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  private UserMessagingPlatform() {}

  public static ConsentInformation getConsentInformation(Context context) {
    return new StandInConsentInformation(context.getApplicationContext()
        .getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE));
  }

  public static void loadAndShowConsentFormIfRequired(Activity activity,
      ConsentForm.OnConsentFormDismissedListener listener) {
    // Consent is never required here, so there is no form to show.
    MAIN.post(() -> listener.onConsentFormDismissed(null));
  }

  private static final class StandInConsentInformation implements ConsentInformation {
    private final SharedPreferences prefs;

    StandInConsentInformation(SharedPreferences prefs) {
      this.prefs = prefs;
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
        OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
      MAIN.post(() -> {
        prefs.edit().putInt("consentStatus", ConsentStatus.NOT_REQUIRED).commit();
        onSuccess.onConsentInfoUpdateSuccess();
      });
    }

    @Override
    public boolean canRequestAds() {
      int status = getConsentStatus();
      return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
    }

    @Override
    public int getConsentStatus() {
      return prefs.getInt("consentStatus", ConsentStatus.UNKNOWN);
    }

    @Override
    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
      return getConsentStatus() == ConsentStatus.UNKNOWN
          ? PrivacyOptionsRequirementStatus.UNKNOWN
          : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }
  }
}
