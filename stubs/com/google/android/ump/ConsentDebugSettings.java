// Stand-in for the User Messaging Platform (UMP) class of this name, which no registry serves. The
// stand-in has no regions, so the debug geography changes nothing.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
  private ConsentDebugSettings() {}

  public static final class DebugGeography {
    public static final int DEBUG_GEOGRAPHY_DISABLED = 0;
    public static final int DEBUG_GEOGRAPHY_EEA = 1;

    private DebugGeography() {}
  }

  public static class Builder {
    public Builder(Context context) {}

    public Builder setDebugGeography(int debugGeography) {
      return this;
    }

    public Builder setForceTesting(boolean forceTesting) {
      return this;
    }

    public ConsentDebugSettings build() {
      return new ConsentDebugSettings();
    }
  }
}
