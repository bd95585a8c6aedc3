/*
 * Wraps the dialog_content_enter_text layout: the inflate methods build its view tree and pass the
 * root to bind, which finds the required EditText below the root and keeps both references.
 * Callers reach the text field through editText, and getRoot returns the FrameLayout that holds
 * it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class DialogContentEnterTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editText;

  private DialogContentEnterTextBinding(@NonNull final FrameLayout rootView,
      @NonNull final EditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentEnterTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentEnterTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater give the root layout params
    // from parent without adding it. Adding is left to the next step, so a true attachToParent
    // requires a non-null parent.
    final View root = inflater.inflate(R.layout.dialog_content_enter_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentEnterTextBinding bind(@NonNull View rootView) {
    final int id = R.id.editText;
    final EditText editText = ViewBindings.findChildViewById(rootView, id);
    if (editText == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new DialogContentEnterTextBinding((FrameLayout) rootView, editText);
  }
}
