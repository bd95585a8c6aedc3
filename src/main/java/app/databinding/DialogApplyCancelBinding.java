/*
 * Binds the dialog_apply_cancel layout, a FrameLayout root with apply and cancel ClickableViews,
 * their text labels, a title, a subtitle and a FrameLayout content slot. Callers either inflate it
 * or pass an existing view to bind. bind fetches the seven children in a fixed order and fails
 * with an exception naming the first one that is absent.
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

/**
 * Every field is final and checked non-null before construction, so holders can use the views
 * without null checks.
 */
public final class DialogApplyCancelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickableView buttonApply;

  @NonNull
  public final ClickableView buttonCancel;

  @NonNull
  public final FrameLayout dialogContent;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView textApply;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView title;

  private DialogApplyCancelBinding(@NonNull FrameLayout rootView,
      @NonNull ClickableView buttonApply, @NonNull ClickableView buttonCancel,
      @NonNull FrameLayout dialogContent, @NonNull TextView subtitle, @NonNull TextView textApply,
      @NonNull TextView textCancel, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonApply = buttonApply;
    this.buttonCancel = buttonCancel;
    this.dialogContent = dialogContent;
    this.subtitle = subtitle;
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
  public static DialogApplyCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApplyCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the FrameLayout root that bind casts; adding
    // it to parent is done separately and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_apply_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApplyCancelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A break out of this block is the only path to the throw, since a complete pass returns from
    // inside it. For a layout without textCancel, id equals R.id.textCancel at the break, and
    // title is never looked up.
    missingId: {
      id = R.id.buttonApply;
      ClickableView buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      ClickableView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      FrameLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textApply;
      TextView textApply = ViewBindings.findChildViewById(rootView, id);
      if (textApply == null) {
        break missingId;
      }

      id = R.id.textCancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout without a check; a root of another type throws
      // ClassCastException instead of the missing-view message.
      return new DialogApplyCancelBinding((FrameLayout) rootView, buttonApply, buttonCancel,
          dialogContent, subtitle, textApply, textCancel, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
