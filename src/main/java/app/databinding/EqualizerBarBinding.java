/*
 * Binds the equalizer_bar layout, rooted in a ConstraintLayout, to eight children: the bar
 * LinearCutView, the barBg RoundCornerCutView, the barColor View, the container, knob and
 * knobColor ConstraintLayouts, and the paddingBottom and paddingTop Views. inflate creates the
 * tree, and bind collects the children in order, failing on the first id not found. Each inflate
 * call builds a new view tree, so several bindings can coexist, each over its own views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import shared.viewsUi.cut.LinearCutView;
import shared.viewsUi.cut.RoundCornerCutView;

public final class EqualizerBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearCutView bar;

  @NonNull
  public final RoundCornerCutView barBg;

  @NonNull
  public final View barColor;

  /**
   * container is a ConstraintLayout below the root, not the root itself, because the lookup
   * searches only the root's children.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout knob;

  @NonNull
  public final ConstraintLayout knobColor;

  @NonNull
  public final View paddingBottom;

  @NonNull
  public final View paddingTop;

  private EqualizerBarBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final LinearCutView bar, @NonNull final RoundCornerCutView barBg,
      @NonNull final View barColor, @NonNull final ConstraintLayout container,
      @NonNull final ConstraintLayout knob, @NonNull final ConstraintLayout knobColor,
      @NonNull final View paddingBottom, @NonNull final View paddingTop) {
    this.rootView = rootView;
    this.bar = bar;
    this.barBg = barBg;
    this.barColor = barColor;
    this.container = container;
    this.knob = knob;
    this.knobColor = knobColor;
    this.paddingBottom = paddingBottom;
    this.paddingTop = paddingTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqualizerBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added with addView after inflation, so parent must then
   * be non-null. With false, the caller keeps the detached root.
   */
  @NonNull
  public static EqualizerBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(R.layout.equalizer_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqualizerBarBinding bind(@NonNull View rootView) {
    // id starts at bar and is overwritten before each later lookup. On any null the block is left
    // and the throw reports that id, for example paddingTop if only it is absent.
    int id = R.id.bar;
    missingId: {
      final LinearCutView bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.barBg;
      final RoundCornerCutView barBg = ViewBindings.findChildViewById(rootView, id);
      if (barBg == null) {
        break missingId;
      }

      id = R.id.barColor;
      final View barColor = ViewBindings.findChildViewById(rootView, id);
      if (barColor == null) {
        break missingId;
      }

      id = R.id.container;
      final ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.knob;
      final ConstraintLayout knob = ViewBindings.findChildViewById(rootView, id);
      if (knob == null) {
        break missingId;
      }

      id = R.id.knobColor;
      final ConstraintLayout knobColor = ViewBindings.findChildViewById(rootView, id);
      if (knobColor == null) {
        break missingId;
      }

      id = R.id.paddingBottom;
      final View paddingBottom = ViewBindings.findChildViewById(rootView, id);
      if (paddingBottom == null) {
        break missingId;
      }

      id = R.id.paddingTop;
      final View paddingTop = ViewBindings.findChildViewById(rootView, id);
      if (paddingTop == null) {
        break missingId;
      }

      // Only reached after all eight lookups returned views; the ConstraintLayout cast requires
      // the layout root to be one.
      return new EqualizerBarBinding((ConstraintLayout) rootView, bar, barBg, barColor, container,
          knob, knobColor, paddingBottom, paddingTop);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view by name.
    throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(id)));
  }
}
