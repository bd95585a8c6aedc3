/*
 * Binds the dialog_select_equalizer_preset layout to its root FrameLayout and seven required
 * children: buttonDelete and buttonLoad, the dialogContent FrameLayout, a SelectListView named
 * list, and the textApply, textCancel and title TextViews. inflate builds the tree and delegates
 * to bind, which resolves every id in a fixed sequence and throws on the first one absent. The
 * binding cannot change once built, since all view fields are final.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import shared.viewsUi.ClickableView;
import shared.viewsUi.lists.SelectListView;

public final class DialogSelectEqualizerPresetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickableView buttonDelete;

  @NonNull
  public final ClickableView buttonLoad;

  /**
   * dialogContent is a FrameLayout found below the root, a separate view from the FrameLayout that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout dialogContent;

  @NonNull
  public final SelectListView list;

  @NonNull
  public final TextView textApply;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView title;

  private DialogSelectEqualizerPresetBinding(@NonNull final FrameLayout rootView,
      @NonNull final ClickableView buttonDelete, @NonNull final ClickableView buttonLoad,
      @NonNull final FrameLayout dialogContent, @NonNull final SelectListView list,
      @NonNull final TextView textApply, @NonNull final TextView textCancel,
      @NonNull final TextView title) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonLoad = buttonLoad;
    this.dialogContent = dialogContent;
    this.list = list;
    this.textApply = textApply;
    this.textCancel = textCancel;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectEqualizerPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectEqualizerPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent without being attached, so a false attachToParent
    // returns a detached tree that the caller must add itself.
    final View root = inflater.inflate(R.layout.dialog_select_equalizer_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectEqualizerPresetBinding bind(@NonNull View rootView) {
    int id = R.id.buttonDelete;
    // Every break from this block falls through to the throw with id set to the view just looked
    // up, so the message names exactly the first missing child.
    missingId: {
      final ClickableView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonLoad;
      final ClickableView buttonLoad = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoad == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      final FrameLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.list;
      final SelectListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.textApply;
      final TextView textApply = ViewBindings.findChildViewById(rootView, id);
      if (textApply == null) {
        break missingId;
      }

      id = R.id.textCancel;
      final TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      // title is the last check. If it alone is missing, the six views already found are dropped
      // and the exception names title.
      id = R.id.title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast assumes the layout's root element type and throws ClassCastException
      // otherwise.
      return new DialogSelectEqualizerPresetBinding((FrameLayout) rootView, buttonDelete, buttonLoad,
          dialogContent, list, textApply, textCancel, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(id)));
  }
}
