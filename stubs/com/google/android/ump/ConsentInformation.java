// Stand-in for the User Messaging Platform (UMP) interface of this name, which no registry serves.
package com.google.android.ump;

import android.app.Activity;

/**
 * Unlike UMP's interface, this one declares no reset() or isConsentFormAvailable().
 */
public interface ConsentInformation {
  void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
      OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

  boolean canRequestAds();

  int getConsentStatus();

  PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();

  @interface ConsentStatus {
    int UNKNOWN = 0;
    int NOT_REQUIRED = 1;
    int REQUIRED = 2;
    int OBTAINED = 3;
  }

  enum PrivacyOptionsRequirementStatus {
    UNKNOWN,
    NOT_REQUIRED,
    REQUIRED,
  }

  interface OnConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
  }

  interface OnConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(FormError formError);
  }
}
