/*
 * Binds the onboard1 layout. inflate loads it and passes the root to bind, which finds the bg,
 * buttonClose and pages children by id and builds the binding only when all three exist. The root
 * must be a FrameLayout, and a missing child ends binding with a NullPointerException naming its
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import shared.viewsUi.ClickableView;

public final class Onboard1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final ClickableView buttonClose;

  @NonNull
  public final FrameLayout pages;

  private Onboard1Binding(@NonNull FrameLayout rootView, @NonNull View bg,
      @NonNull ClickableView buttonClose, @NonNull FrameLayout pages) {
    this.rootView = rootView;
    this.bg = bg;
    this.buttonClose = buttonClose;
    this.pages = pages;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Onboard1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Onboard1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, which bind
    // requires; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.onboard1, parent, false);
    // addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Onboard1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups run in the order bg, buttonClose, pages. If buttonClose is missing, id holds
    // R.id.buttonClose when the block is left, and pages is never searched.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      ClickableView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.pages;
      FrameLayout pages = ViewBindings.findChildViewById(rootView, id);
      if (pages == null) {
        break missingId;
      }

      // Reached only when all three children were found; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new Onboard1Binding((FrameLayout) rootView, bg, buttonClose, pages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
