/*
 * Binds the onboard1_page4 layout, whose only required child is the paywallContainer FrameLayout.
 * inflate builds the tree and hands its root to bind. bind throws a NullPointerException naming
 * the id when that container is absent; otherwise it wraps the FrameLayout root and the container.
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

/**
 * A {@code ViewBinding} which inflates and binds all the views from the layout file {@code R.layout.onboard1_page4}
 * into a {@code Onboard1Page4Binding} object.
 */
@SuppressWarnings("UnnecessaryInterfaceModifier")
public final class Onboard1Page4Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout paywallContainer;

  private Onboard1Page4Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout paywallContainer) {
    this.rootView = rootView;
    this.paywallContainer = paywallContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Onboard1Page4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Onboard1Page4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the result is the layout's own root; when attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.onboard1_page4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Onboard1Page4Binding bind(@NonNull View rootView) {
    int id = R.id.paywallContainer;
    FrameLayout paywallContainer = ViewBindings.findChildViewById(rootView, id);
    // The message carries the full resource name, for example one ending in :id/paywallContainer.
    if (paywallContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs only after the lookup passes; a root that is not a FrameLayout throws
    // ClassCastException.
    return new Onboard1Page4Binding((FrameLayout) rootView, paywallContainer);
  }
}
