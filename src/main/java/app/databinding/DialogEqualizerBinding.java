/*
 * Binds the dialog_equalizer layout, rooted in a ConstraintLayout, to ten child views: a
 * background View, the LinearLayout barsContainer, the close, load and save ClickableViews, the
 * footer, header and labels containers, the switchEqualizer SwitchCompat and textView2. inflate
 * creates the tree and passes its root to bind. bind checks each id in declaration order and
 * either builds the binding or throws a NullPointerException naming the first missing id. The
 * binding holds only references and adds no listeners or state of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import shared.viewsUi.ClickableView;

public final class DialogEqualizerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bind accepts whatever widget carries the background id in the
   * layout.
   */
  @NonNull
  public final View background;

  @NonNull
  public final LinearLayout barsContainer;

  @NonNull
  public final ClickableView buttonClose;

  @NonNull
  public final ClickableView buttonLoad;

  @NonNull
  public final ClickableView buttonSave;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ConstraintLayout labels;

  @NonNull
  public final SwitchCompat switchEqualizer;

  @NonNull
  public final TextView textView2;

  private DialogEqualizerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final View background, @NonNull final LinearLayout barsContainer,
      @NonNull final ClickableView buttonClose, @NonNull final ClickableView buttonLoad,
      @NonNull final ClickableView buttonSave, @NonNull final ConstraintLayout footer,
      @NonNull final FrameLayout header, @NonNull final ConstraintLayout labels,
      @NonNull final SwitchCompat switchEqualizer, @NonNull final TextView textView2) {
    this.rootView = rootView;
    this.background = background;
    this.barsContainer = barsContainer;
    this.buttonClose = buttonClose;
    this.buttonLoad = buttonLoad;
    this.buttonSave = buttonSave;
    this.footer = footer;
    this.header = header;
    this.labels = labels;
    this.switchEqualizer = switchEqualizer;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params from parent
    // without adding it. The explicit addView below does the attaching, so it needs a non-null
    // parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.dialog_equalizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEqualizerBinding bind(@NonNull View rootView) {
    // The first lookup id is set outside the block. Each later step overwrites id first, so at the
    // throw it names whichever view was missing.
    int id = R.id.background;
    // With ten views, a break at any step abandons the partly collected locals. For example, if
    // header is absent, background through footer were found and the message reports header.
    missingId: {
      final View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.barsContainer;
      final LinearLayout barsContainer = ViewBindings.findChildViewById(rootView, id);
      if (barsContainer == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      final ClickableView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonLoad;
      final ClickableView buttonLoad = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoad == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      final ClickableView buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.footer;
      final ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      final FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.labels;
      final ConstraintLayout labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.switchEqualizer;
      final SwitchCompat switchEqualizer = ViewBindings.findChildViewById(rootView, id);
      if (switchEqualizer == null) {
        break missingId;
      }

      id = R.id.textView2;
      final TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Each lookup's result is assigned to its declared type, so a view of another class under
      // one of these ids throws ClassCastException at that assignment rather than returning null.
      return new DialogEqualizerBinding((ConstraintLayout) rootView, background, barsContainer,
          buttonClose, buttonLoad, buttonSave, footer, header, labels, switchEqualizer, textView2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(id)));
  }
}
