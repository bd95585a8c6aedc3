/*
 * Binds the views of the onboard1_page1 layout to typed fields, so callers can reach them without
 * looking them up themselves. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. Only when all nineteen lookups succeed does bind call the
 * private constructor, which fills final fields that never change afterwards. getRoot returns the
 * layout's top view as a FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import shared.viewsUi.AutoSizedTextView;
import shared.viewsUi.ClickableConstraintView;

/**
 * A {@code ViewBinding} which inflates and binds all the views from the layout file {@code R.layout.onboard1_page1}
 * into a {@code Onboard1Page1Binding} object.
 */
@SuppressWarnings("UnnecessaryInterfaceModifier")
public final class Onboard1Page1Binding implements ViewBinding {
  /**
   * Top view of the layout, kept private and reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The clickable continue container; its label and the shine image are separate views that bind
   * must find as well.
   */
  @NonNull
  public final ClickableConstraintView buttonContinue;

  @NonNull
  public final AutoSizedTextView buttonContinueText;

  @NonNull
  public final ImageView buttonShine;

  /**
   * Each of the ten Guideline fields from here to guideline2TitleStart is required: bind throws
   * before building anything if one is absent.
   */
  @NonNull
  public final Guideline guideline2ButtonEnd;

  @NonNull
  public final Guideline guideline2ButtonStart;

  @NonNull
  public final Guideline guideline2ImageHorEnd;

  @NonNull
  public final Guideline guideline2ImageHorStart;

  @NonNull
  public final Guideline guideline2SubtitleEnd;

  @NonNull
  public final Guideline guideline2SubtitleStart;

  @NonNull
  public final Guideline guideline2TitleEnd;

  @NonNull
  public final Guideline guideline2TitleHorEnd;

  @NonNull
  public final Guideline guideline2TitleHorStart;

  @NonNull
  public final Guideline guideline2TitleStart;

  @NonNull
  public final ConstraintLayout page;

  /**
   * Three indicator containers that bind also requires, in the same way as every other field.
   */
  @NonNull
  public final ConstraintLayout page2Indicator1;

  @NonNull
  public final ConstraintLayout page2Indicator2;

  @NonNull
  public final ConstraintLayout page2Indicator3;

  @NonNull
  public final AutoSizedTextView subtitle;

  @NonNull
  public final AutoSizedTextView title;

  /**
   * Only bind calls this constructor, and only after each argument was found non-null, so every
   * field holds a real view. The argument order must match the call in bind: most arguments share
   * a type with others, so two swapped Guidelines would still compile and quietly bind the wrong
   * views.
   */
  private Onboard1Page1Binding(@NonNull FrameLayout rootView,
      @NonNull ClickableConstraintView buttonContinue,
      @NonNull AutoSizedTextView buttonContinueText, @NonNull ImageView buttonShine,
      @NonNull Guideline guideline2ButtonEnd, @NonNull Guideline guideline2ButtonStart,
      @NonNull Guideline guideline2ImageHorEnd, @NonNull Guideline guideline2ImageHorStart,
      @NonNull Guideline guideline2SubtitleEnd, @NonNull Guideline guideline2SubtitleStart,
      @NonNull Guideline guideline2TitleEnd, @NonNull Guideline guideline2TitleHorEnd,
      @NonNull Guideline guideline2TitleHorStart, @NonNull Guideline guideline2TitleStart,
      @NonNull ConstraintLayout page, @NonNull ConstraintLayout page2Indicator1,
      @NonNull ConstraintLayout page2Indicator2, @NonNull ConstraintLayout page2Indicator3,
      @NonNull AutoSizedTextView subtitle, @NonNull AutoSizedTextView title) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonContinueText = buttonContinueText;
    this.buttonShine = buttonShine;
    this.guideline2ButtonEnd = guideline2ButtonEnd;
    this.guideline2ButtonStart = guideline2ButtonStart;
    this.guideline2ImageHorEnd = guideline2ImageHorEnd;
    this.guideline2ImageHorStart = guideline2ImageHorStart;
    this.guideline2SubtitleEnd = guideline2SubtitleEnd;
    this.guideline2SubtitleStart = guideline2SubtitleStart;
    this.guideline2TitleEnd = guideline2TitleEnd;
    this.guideline2TitleHorEnd = guideline2TitleHorEnd;
    this.guideline2TitleHorStart = guideline2TitleHorStart;
    this.guideline2TitleStart = guideline2TitleStart;
    this.page = page;
    this.page2Indicator1 = page2Indicator1;
    this.page2Indicator2 = page2Indicator2;
    this.page2Indicator3 = page2Indicator3;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * Returns the same view that was passed to bind, typed as FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached; the root's layout_ attributes then have
   * no container to produce layout params from.
   */
  @NonNull
  public static Onboard1Page1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Onboard1Page1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. A given parent still supplies layout params for
    // the root, and the return value stays the layout's own root rather than the parent. The
    // attach is then done by hand below.
    View root = inflater.inflate(R.layout.onboard1_page1, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only beneath root, so whether root was attached does not change which views it
    // finds.
    return bind(root);
  }

  /**
   * Builds the binding from a view tree that is already inflated. rootView must be a FrameLayout
   * that holds a view for every id below; a wrong root type surfaces only at the cast, after all
   * lookups pass.
   */
  @NonNull
  public static Onboard1Page1Binding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    // id is reassigned before each lookup, so at any break it holds the id that was missing. The
    // order of lookups decides which id is reported when several are absent: with both title and
    // buttonShine missing, the message names buttonShine.
    missingId: {
      id = R.id.buttonContinue;
      // findChildViewById returns null when no view under rootView has this id. A view with the id
      // but of another class fails the implicit cast on assignment with a ClassCastException
      // instead.
      ClickableConstraintView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.buttonContinueText;
      AutoSizedTextView buttonContinueText = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueText == null) {
        break missingId;
      }

      id = R.id.buttonShine;
      ImageView buttonShine = ViewBindings.findChildViewById(rootView, id);
      if (buttonShine == null) {
        break missingId;
      }

      id = R.id.guideline2ButtonEnd;
      Guideline guideline2ButtonEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideline2ButtonEnd == null) {
        break missingId;
      }

      id = R.id.guideline2ButtonStart;
      Guideline guideline2ButtonStart = ViewBindings.findChildViewById(rootView, id);
      if (guideline2ButtonStart == null) {
        break missingId;
      }

      id = R.id.guideline2ImageHorEnd;
      Guideline guideline2ImageHorEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideline2ImageHorEnd == null) {
        break missingId;
      }

      id = R.id.guideline2ImageHorStart;
      Guideline guideline2ImageHorStart = ViewBindings.findChildViewById(rootView, id);
      if (guideline2ImageHorStart == null) {
        break missingId;
      }

      id = R.id.guideline2SubtitleEnd;
      Guideline guideline2SubtitleEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideline2SubtitleEnd == null) {
        break missingId;
      }

      id = R.id.guideline2SubtitleStart;
      Guideline guideline2SubtitleStart = ViewBindings.findChildViewById(rootView, id);
      if (guideline2SubtitleStart == null) {
        break missingId;
      }

      id = R.id.guideline2TitleEnd;
      Guideline guideline2TitleEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideline2TitleEnd == null) {
        break missingId;
      }

      id = R.id.guideline2TitleHorEnd;
      Guideline guideline2TitleHorEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideline2TitleHorEnd == null) {
        break missingId;
      }

      id = R.id.guideline2TitleHorStart;
      Guideline guideline2TitleHorStart = ViewBindings.findChildViewById(rootView, id);
      if (guideline2TitleHorStart == null) {
        break missingId;
      }

      id = R.id.guideline2TitleStart;
      Guideline guideline2TitleStart = ViewBindings.findChildViewById(rootView, id);
      if (guideline2TitleStart == null) {
        break missingId;
      }

      id = R.id.page;
      ConstraintLayout page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.page2Indicator1;
      ConstraintLayout page2Indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (page2Indicator1 == null) {
        break missingId;
      }

      id = R.id.page2Indicator2;
      ConstraintLayout page2Indicator2 = ViewBindings.findChildViewById(rootView, id);
      if (page2Indicator2 == null) {
        break missingId;
      }

      id = R.id.page2Indicator3;
      ConstraintLayout page2Indicator3 = ViewBindings.findChildViewById(rootView, id);
      if (page2Indicator3 == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AutoSizedTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AutoSizedTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new Onboard1Page1Binding((FrameLayout) rootView, buttonContinue, buttonContinueText,
          buttonShine, guideline2ButtonEnd, guideline2ButtonStart, guideline2ImageHorEnd,
          guideline2ImageHorStart, guideline2SubtitleEnd, guideline2SubtitleStart,
          guideline2TitleEnd, guideline2TitleHorEnd, guideline2TitleHorStart, guideline2TitleStart,
          page, page2Indicator1, page2Indicator2, page2Indicator3, subtitle, title);
    }
    // getResourceName yields the full package:type/entry name, so a missing title gives a message
    // ending in :id/title.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; a partly matching layout
    // never produces a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
