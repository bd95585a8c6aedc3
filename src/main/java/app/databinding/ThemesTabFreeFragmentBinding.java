/*
 * Binds the themes_tab_free_fragment layout: a FrameLayout root with two required ImageButton
 * children, skin1button and skin3button. inflate passes the inflated root to bind. bind looks up
 * skin1button and then skin3button, stops at the first one missing and throws with its resource
 * name, so the constructor runs only when both exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ThemesTabFreeFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton skin1button;

  @NonNull
  public final ImageButton skin3button;

  private ThemesTabFreeFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton skin1button, @NonNull ImageButton skin3button) {
    this.rootView = rootView;
    this.skin1button = skin1button;
    this.skin3button = skin3button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemesTabFreeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemesTabFreeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.themes_tab_free_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemesTabFreeFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If both ids are missing, only skin1button is reported, because the block breaks on the first
    // failed lookup.
    missingId: {
      id = R.id.skin1button;
      ImageButton skin1button = ViewBindings.findChildViewById(rootView, id);
      if (skin1button == null) {
        break missingId;
      }

      id = R.id.skin3button;
      ImageButton skin3button = ViewBindings.findChildViewById(rootView, id);
      if (skin3button == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only after both children are found, so a wrong root type
      // throws ClassCastException here.
      return new ThemesTabFreeFragmentBinding((FrameLayout) rootView, skin1button, skin3button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
