// Stand-in for the User Messaging Platform (UMP) interface of this name, which no registry serves.
package com.google.android.ump;

public interface ConsentForm {
  interface OnConsentFormDismissedListener {
    void onConsentFormDismissed(FormError formError);
  }
}
