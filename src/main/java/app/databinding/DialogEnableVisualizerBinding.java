/*
 * Binds the dialog_enable_visualizer layout, whose root is a LinearLayout, to seven typed child
 * views: buttonApply with textApply, knob, title, subtitle, visLeft and visRight. inflate builds
 * the tree and defers to bind. bind looks up each id in a fixed order and either returns a binding
 * holding all of them or throws, naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.ui.views.ClipImageView;

import shared.viewsUi.ClickableView;

public final class DialogEnableVisualizerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickableView buttonApply;

  @NonNull
  public final ImageView knob;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView textApply;

  @NonNull
  public final TextView title;

  @NonNull
  public final ClipImageView visLeft;

  @NonNull
  public final ClipImageView visRight;

  private DialogEnableVisualizerBinding(@NonNull final LinearLayout rootView,
      @NonNull final ClickableView buttonApply, @NonNull final ImageView knob,
      @NonNull final TextView subtitle, @NonNull final TextView textApply,
      @NonNull final TextView title, @NonNull final ClipImageView visLeft,
      @NonNull final ClipImageView visRight) {
    this.rootView = rootView;
    this.buttonApply = buttonApply;
    this.knob = knob;
    this.subtitle = subtitle;
    this.textApply = textApply;
    this.title = title;
    this.visLeft = visLeft;
    this.visRight = visRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnableVisualizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnableVisualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root. Attaching is
    // done separately below, and asking for it with a null parent makes parent.addView fail.
    final View root = inflater.inflate(R.layout.dialog_enable_visualizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnableVisualizerBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when a lookup returns null and the labeled block is
    // left, it still holds the id that was not found.
    int id = R.id.buttonApply;
    // Leaving missingId skips the constructor and lands on the throw. The views are checked in
    // order, so if both knob and title were absent, only knob would be reported.
    missingId: {
      final ClickableView buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.knob;
      final ImageView knob = ViewBindings.findChildViewById(rootView, id);
      if (knob == null) {
        break missingId;
      }

      id = R.id.subtitle;
      final TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textApply;
      final TextView textApply = ViewBindings.findChildViewById(rootView, id);
      if (textApply == null) {
        break missingId;
      }

      id = R.id.title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.visLeft;
      final ClipImageView visLeft = ViewBindings.findChildViewById(rootView, id);
      if (visLeft == null) {
        break missingId;
      }

      id = R.id.visRight;
      final ClipImageView visRight = ViewBindings.findChildViewById(rootView, id);
      if (visRight == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the LinearLayout cast requires the layout
      // root to be that type.
      return new DialogEnableVisualizerBinding((LinearLayout) rootView, buttonApply, knob, subtitle,
          textApply, title, visLeft, visRight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(id)));
  }
}
