/*
 * Binds the onboard1_page0 layout to sixteen typed child views: a text view, an icon, a background
 * view, a continue button with its label and shine image, eight Guideline views, the page
 * container and a SpanTextView subtitle. inflate loads the layout and hands its root to bind,
 * which looks up each id in field order and constructs the binding only when none is missing. A
 * missing id stops the lookups and raises a NullPointerException naming it, and the root itself
 * must be a FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import shared.viewsUi.ClickableConstraintView;
import shared.viewsUi.SpanTextView;

public final class Onboard1Page0Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final View bg;

  /**
   * The view at this id must be a ClickableConstraintView or a subclass, or the typed assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ClickableConstraintView buttonContinue;

  @NonNull
  public final AppCompatTextView buttonContinueText;

  @NonNull
  public final ImageView buttonShine;

  /**
   * The eight Guideline fields are bound like any other view, so each guideline id must appear in
   * the layout or bind fails, even though guidelines draw nothing.
   */
  @NonNull
  public final Guideline guideline1ButtonEnd;

  @NonNull
  public final Guideline guideline1ButtonStart;

  @NonNull
  public final Guideline guideline1HorCenter;

  @NonNull
  public final Guideline guideline1RightEnd;

  @NonNull
  public final Guideline guideline1SubtitleEnd;

  @NonNull
  public final Guideline guideline1SubtitleStart;

  @NonNull
  public final Guideline guideline1TitleEnd;

  @NonNull
  public final Guideline guideline1TitleStart;

  @NonNull
  public final ConstraintLayout page;

  @NonNull
  public final SpanTextView subtitle;

  /**
   * Called only from bind once all sixteen lookups have succeeded; each view is stored as found,
   * so the fields refer to the same objects as the inflated tree.
   */
  private Onboard1Page0Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView appCompatTextView2, @NonNull ImageView appIcon, @NonNull View bg,
      @NonNull ClickableConstraintView buttonContinue,
      @NonNull AppCompatTextView buttonContinueText, @NonNull ImageView buttonShine,
      @NonNull Guideline guideline1ButtonEnd, @NonNull Guideline guideline1ButtonStart,
      @NonNull Guideline guideline1HorCenter, @NonNull Guideline guideline1RightEnd,
      @NonNull Guideline guideline1SubtitleEnd, @NonNull Guideline guideline1SubtitleStart,
      @NonNull Guideline guideline1TitleEnd, @NonNull Guideline guideline1TitleStart,
      @NonNull ConstraintLayout page, @NonNull SpanTextView subtitle) {
    this.rootView = rootView;
    this.appCompatTextView2 = appCompatTextView2;
    this.appIcon = appIcon;
    this.bg = bg;
    this.buttonContinue = buttonContinue;
    this.buttonContinueText = buttonContinueText;
    this.buttonShine = buttonShine;
    this.guideline1ButtonEnd = guideline1ButtonEnd;
    this.guideline1ButtonStart = guideline1ButtonStart;
    this.guideline1HorCenter = guideline1HorCenter;
    this.guideline1RightEnd = guideline1RightEnd;
    this.guideline1SubtitleEnd = guideline1SubtitleEnd;
    this.guideline1SubtitleStart = guideline1SubtitleStart;
    this.guideline1TitleEnd = guideline1TitleEnd;
    this.guideline1TitleStart = guideline1TitleStart;
    this.page = page;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Onboard1Page0Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent-derived layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Onboard1Page0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout root, not parent. Attaching
    // happens through addView below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.onboard1_page0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Onboard1Page0Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each step sets id before searching, so a break leaves it naming the failing view. For
    // example, with appIcon present but bg missing, the block is left with id equal to R.id.bg,
    // and buttonContinue through subtitle are not searched.
    missingId: {
      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      ClickableConstraintView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.buttonContinueText;
      AppCompatTextView buttonContinueText = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueText == null) {
        break missingId;
      }

      id = R.id.buttonShine;
      ImageView buttonShine = ViewBindings.findChildViewById(rootView, id);
      if (buttonShine == null) {
        break missingId;
      }

      // When several ids are missing, only the first in this lookup order is reported; for each
      // guideline pair the End id is checked before the Start id.
      id = R.id.guideline1ButtonEnd;
      Guideline guideline1ButtonEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideline1ButtonEnd == null) {
        break missingId;
      }

      id = R.id.guideline1ButtonStart;
      Guideline guideline1ButtonStart = ViewBindings.findChildViewById(rootView, id);
      if (guideline1ButtonStart == null) {
        break missingId;
      }

      id = R.id.guideline1HorCenter;
      Guideline guideline1HorCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideline1HorCenter == null) {
        break missingId;
      }

      id = R.id.guideline1RightEnd;
      Guideline guideline1RightEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideline1RightEnd == null) {
        break missingId;
      }

      id = R.id.guideline1SubtitleEnd;
      Guideline guideline1SubtitleEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideline1SubtitleEnd == null) {
        break missingId;
      }

      id = R.id.guideline1SubtitleStart;
      Guideline guideline1SubtitleStart = ViewBindings.findChildViewById(rootView, id);
      if (guideline1SubtitleStart == null) {
        break missingId;
      }

      id = R.id.guideline1TitleEnd;
      Guideline guideline1TitleEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideline1TitleEnd == null) {
        break missingId;
      }

      id = R.id.guideline1TitleStart;
      Guideline guideline1TitleStart = ViewBindings.findChildViewById(rootView, id);
      if (guideline1TitleStart == null) {
        break missingId;
      }

      // page is looked up as a child of the root, so the root FrameLayout and this
      // ConstraintLayout are distinct views.
      id = R.id.page;
      ConstraintLayout page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.subtitle;
      SpanTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the FrameLayout cast means a root of any other
      // type throws ClassCastException here instead of the NullPointerException below.
      return new Onboard1Page0Binding((FrameLayout) rootView, appCompatTextView2, appIcon, bg,
          buttonContinue, buttonContinueText, buttonShine, guideline1ButtonEnd,
          guideline1ButtonStart, guideline1HorCenter, guideline1RightEnd, guideline1SubtitleEnd,
          guideline1SubtitleStart, guideline1TitleEnd, guideline1TitleStart, page, subtitle);
    }
    // getResourceName maps the int id to its package:id/name form so the exception names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
