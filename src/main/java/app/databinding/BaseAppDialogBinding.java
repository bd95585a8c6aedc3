/*
 * Binds the base_app_dialog layout, exposing its ConstraintLayout root twice, as getRoot and as
 * background, plus the FrameLayout child dialogContentContainer. Only that one child is looked up,
 * so bind uses a direct check and throw instead of a labeled block.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class BaseAppDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final FrameLayout dialogContentContainer;

  private BaseAppDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull FrameLayout dialogContentContainer) {
    this.rootView = rootView;
    this.background = background;
    this.dialogContentContainer = dialogContentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind expects to cast.
    View root = inflater.inflate(R.layout.base_app_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseAppDialogBinding bind(@NonNull View rootView) {
    // background is the root itself, not a child, because findChildViewById only searches below
    // the root; the cast throws ClassCastException if the root is another type.
    ConstraintLayout background = (ConstraintLayout) rootView;

    int id = R.id.dialogContentContainer;
    FrameLayout dialogContentContainer = ViewBindings.findChildViewById(rootView, id);
    if (dialogContentContainer == null) {
      // Turns the numeric ID into its resource name, so the failure names dialogContentContainer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BaseAppDialogBinding((ConstraintLayout) rootView, background,
        dialogContentContainer);
  }
}
