/*
 * Binds the dialog_content_values_list layout: inflate builds the views from that layout and
 * passes the root to bind, which requires a SelectListView with id selectListView beneath it. The
 * result keeps the root FrameLayout and that list, so callers avoid repeated lookups.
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

import shared.viewsUi.lists.SelectListView;

public final class DialogContentValuesListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SelectListView selectListView;

  private DialogContentValuesListBinding(@NonNull final FrameLayout rootView,
      @NonNull final SelectListView selectListView) {
    this.rootView = rootView;
    this.selectListView = selectListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentValuesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentValuesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(R.layout.dialog_content_values_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentValuesListBinding bind(@NonNull View rootView) {
    final int id = R.id.selectListView;
    final SelectListView selectListView = ViewBindings.findChildViewById(rootView, id);
    // A missing list fails at bind time with its resource name in the message, so a layout edit
    // that drops or renames the id shows up here rather than later.
    if (selectListView == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast needs the layout's root to be a FrameLayout; any other root type throws
    // ClassCastException.
    return new DialogContentValuesListBinding((FrameLayout) rootView, selectListView);
  }
}
