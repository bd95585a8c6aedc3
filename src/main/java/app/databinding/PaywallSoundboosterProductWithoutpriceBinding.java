/*
 * Binds the paywall_soundbooster_product_withoutprice layout, a product row with no price text.
 * inflate builds the tree and passes its root to bind, which resolves five required child views in
 * a fixed order. bind throws on the first missing view and otherwise returns a binding of final
 * references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import shared.viewsUi.AutoSizedTextView;
import shared.viewsUi.ClickableConstraintView;

/**
 * Every reference is non-null once built, since bind has no optional lookups.
 */
public final class PaywallSoundboosterProductWithoutpriceBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checked;

  /**
   * A child found by id, separate from the root ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ClickableConstraintView productButton;

  @NonNull
  public final AutoSizedTextView productText;

  @NonNull
  public final ImageView unchecked;

  private PaywallSoundboosterProductWithoutpriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checked, @NonNull ConstraintLayout constraintLayout,
      @NonNull ClickableConstraintView productButton, @NonNull AutoSizedTextView productText,
      @NonNull ImageView unchecked) {
    this.rootView = rootView;
    this.checked = checked;
    this.constraintLayout = constraintLayout;
    this.productButton = productButton;
    this.productText = productText;
    this.unchecked = unchecked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaywallSoundboosterProductWithoutpriceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaywallSoundboosterProductWithoutpriceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which the cast
    // in bind needs. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.paywall_soundbooster_product_withoutprice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failed lookup throws with the root already attached.
    return bind(root);
  }

  @NonNull
  public static PaywallSoundboosterProductWithoutpriceBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the failing id in id, so the exception names the first missing view in
    // this order.
    missingId: {
      id = R.id.checked;
      ImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.productButton;
      ClickableConstraintView productButton = ViewBindings.findChildViewById(rootView, id);
      if (productButton == null) {
        break missingId;
      }

      id = R.id.productText;
      AutoSizedTextView productText = ViewBindings.findChildViewById(rootView, id);
      if (productText == null) {
        break missingId;
      }

      id = R.id.unchecked;
      ImageView unchecked = ViewBindings.findChildViewById(rootView, id);
      if (unchecked == null) {
        break missingId;
      }

      // Reached only when all five lookups found their views.
      return new PaywallSoundboosterProductWithoutpriceBinding((ConstraintLayout) rootView, checked,
          constraintLayout, productButton, productText, unchecked);
    }
    // Maps the leftover numeric id to its resource name, of the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
