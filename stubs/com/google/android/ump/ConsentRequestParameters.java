// Stand-in for the User Messaging Platform (UMP) class of this name, which no registry serves.
package com.google.android.ump;

public class ConsentRequestParameters {
  private ConsentRequestParameters() {}

  public static class Builder {
    public Builder setConsentDebugSettings(ConsentDebugSettings consentDebugSettings) {
      return this;
    }

    public ConsentRequestParameters build() {
      return new ConsentRequestParameters();
    }
  }
}
