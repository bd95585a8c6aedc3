/*
 * Binds the onboard1_page2 layout's views to final fields, with the same set of nineteen required
 * ids as the page-one binding. inflate builds the tree, optionally adds it to a parent, then hands
 * the root to bind. bind checks the ids one after another and either builds the binding through
 * the private constructor or throws a NullPointerException naming the first absent id. After
 * construction nothing changes; callers read the public fields and getRoot.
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
 * A {@code ViewBinding} which inflates and binds all the views from the layout file {@code R.layout.onboard1_page2}
 * into a {@code Onboard1Page2Binding} object.
 */
@SuppressWarnings("UnnecessaryInterfaceModifier")
public final class Onboard1Page2Binding implements ViewBinding {
  /**
   * The layout's top view, exposed as a FrameLayout through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The clickable continue container; buttonContinueText and buttonShine are looked up separately
   * and each is required too.
   */
  @NonNull
  public final ClickableConstraintView buttonContinue;

  @NonNull
  public final AutoSizedTextView buttonContinueText;

  @NonNull
  public final ImageView buttonShine;

  /**
   * The guideline fields from here on are required like the rest; each is looked up by its own id
   * in bind.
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

  /**
   * The page container and the three indicator layouts below it in this list are all required
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout page;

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
   * Private so that bind is the only way to build an instance; every argument has passed a null
   * check there. Arguments are positional and many share a type, so reordering them without
   * updating bind would still compile but bind views to the wrong fields.
   */
  private Onboard1Page2Binding(@NonNull FrameLayout rootView,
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
   * Always the FrameLayout that bind was given; it is never replaced.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root with no parent, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static Onboard1Page2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Onboard1Page2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result the layout's own root rather than the parent. A non-null
    // parent still lets the root's layout_ attributes become layout params.
    View root = inflater.inflate(R.layout.onboard1_page2, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups in bind are confined to the subtree under root, so attaching beforehand does not
    // affect them.
    return bind(root);
  }

  /**
   * Wraps an already-inflated tree. rootView must be a FrameLayout with every id below somewhere
   * under it; otherwise this throws rather than returning a partial binding.
   */
  @NonNull
  public static Onboard1Page2Binding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    // Because id is updated before every lookup, the first failing lookup decides the reported id.
    // For example, if page and subtitle are both missing, page is checked first and is the one
    // named.
    missingId: {
      id = R.id.buttonContinue;
      // A null result means no view under rootView carries this id. A match of the wrong class
      // throws ClassCastException on assignment rather than reaching the null check.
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

      // Only reached after all nineteen lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new Onboard1Page2Binding((FrameLayout) rootView, buttonContinue, buttonContinueText,
          buttonShine, guideline2ButtonEnd, guideline2ButtonStart, guideline2ImageHorEnd,
          guideline2ImageHorStart, guideline2SubtitleEnd, guideline2SubtitleStart,
          guideline2TitleEnd, guideline2TitleHorEnd, guideline2TitleHorStart, guideline2TitleStart,
          page, page2Indicator1, page2Indicator2, page2Indicator3, subtitle, title);
    }
    // The full resource name, in package:type/entry form, makes the message point at the exact id,
    // e.g. one ending in :id/buttonShine.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so call sites need no catch; the failure shows up at inflate or bind time
    // instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
