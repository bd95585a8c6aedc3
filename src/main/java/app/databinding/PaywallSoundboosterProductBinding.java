/*
 * Binds the paywall_soundbooster_product layout. inflate builds the tree with the given inflater
 * and passes its root to bind, which looks up six child views and stores them in final fields.
 * Every lookup is required, so one missing id makes bind throw instead of returning a partial
 * binding.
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
 * Unlike Paywall1Binding, it has no nullable fields, so callers may use each reference directly.
 */
public final class PaywallSoundboosterProductBinding implements ViewBinding {
  /**
   * Root passed to bind and cast to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checked;

  /**
   * A child found by id, distinct from the root even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ClickableConstraintView productButton;

  @NonNull
  public final AutoSizedTextView productPriceText;

  @NonNull
  public final AutoSizedTextView productText;

  @NonNull
  public final ImageView unchecked;

  private PaywallSoundboosterProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checked, @NonNull ConstraintLayout constraintLayout,
      @NonNull ClickableConstraintView productButton, @NonNull AutoSizedTextView productPriceText,
      @NonNull AutoSizedTextView productText, @NonNull ImageView unchecked) {
    this.rootView = rootView;
    this.checked = checked;
    this.constraintLayout = constraintLayout;
    this.productButton = productButton;
    this.productPriceText = productPriceText;
    this.productText = productText;
    this.unchecked = unchecked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaywallSoundboosterProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaywallSoundboosterProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own element, so the cast in bind holds. Attaching
    // happens next only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.paywall_soundbooster_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws even after the root was already added.
    return bind(root);
  }

  @NonNull
  public static PaywallSoundboosterProductBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the first missing id, in this lookup order, in id; the exception below names
    // that view.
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

      id = R.id.productPriceText;
      AutoSizedTextView productPriceText = ViewBindings.findChildViewById(rootView, id);
      if (productPriceText == null) {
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

      // Reached only when all six lookups returned non-null views.
      return new PaywallSoundboosterProductBinding((ConstraintLayout) rootView, checked,
          constraintLayout, productButton, productPriceText, productText, unchecked);
    }
    // Converts the leftover numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
