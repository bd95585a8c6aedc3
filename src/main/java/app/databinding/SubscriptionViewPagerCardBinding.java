/*
 * Wraps the subscription_view_pager_card layout, whose root is itself the only bound view, an
 * AppCompatImageView. The inflate methods hand the root to bind as in the other bindings, but bind
 * does no child lookup; it checks the root for null and casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import app.R;

public final class SubscriptionViewPagerCardBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView viewPagerCard;

  private SubscriptionViewPagerCardBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView viewPagerCard) {
    this.rootView = rootView;
    this.viewPagerCard = viewPagerCard;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionViewPagerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionViewPagerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscription_view_pager_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionViewPagerCardBinding bind(@NonNull View rootView) {
    // Without this check the cast below would accept null and the binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and viewPagerCard are one object; a root of any other type throws
    // ClassCastException here.
    AppCompatImageView viewPagerCard = (AppCompatImageView) rootView;

    return new SubscriptionViewPagerCardBinding((AppCompatImageView) rootView, viewPagerCard);
  }
}
