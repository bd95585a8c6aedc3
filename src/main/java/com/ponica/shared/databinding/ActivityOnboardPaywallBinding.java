/*
 * Wraps the activity_onboard_paywall layout. inflate loads it, then hands the root to bind, which
 * looks up the viewsParent child and passes both views to the private constructor. Both inflate
 * overloads end in bind, so every instance holds a non-null viewsParent and a root of type
 * FrameLayout.
 */
package com.ponica.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ponica.shared.R;

/** View binding of layout activity_onboard_paywall (written in the form the view binding compiler gives). */
public final class ActivityOnboardPaywallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout viewsParent;

  private ActivityOnboardPaywallBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout viewsParent) {
    this.rootView = rootView;
    this.viewsParent = viewsParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so bind receives the layout's own root rather than the
    // parent, while a given parent still supplies layout params; attaching is done by hand next.
    View root = inflater.inflate(R.layout.activity_onboard_paywall, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardPaywallBinding bind(@NonNull View rootView) {
    int id = R.id.viewsParent;
    FrameLayout viewsParent = ViewBindings.findChildViewById(rootView, id);
    if (viewsParent == null) {
      // getResourceName turns the numeric ID into its package:type/name form for the message, and
      // throwing here means no binding with a null field is ever returned.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the layout root is a FrameLayout; any other root type throws
    // ClassCastException here.
    return new ActivityOnboardPaywallBinding((FrameLayout) rootView, viewsParent);
  }
}
