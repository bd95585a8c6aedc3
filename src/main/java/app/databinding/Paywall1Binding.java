/*
 * Holds typed references to the views of the paywall1 layout, so callers can reach each widget
 * without repeated lookups. Either inflate overload builds the view tree from R.layout.paywall1
 * and hands its root to bind. bind looks up every child id in a fixed order and then passes the
 * results to the private constructor. Views that bind treats as required make it throw as soon as
 * one is missing. The guidelines, page indicators, progressBar and titleFor3Products may come back
 * null and are stored that way. The instance keeps no state beyond these final references, which
 * point into the one inflated tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import shared.onboardPaywall.ui.PaywallProductView;
import shared.viewsUi.AutoSizedTextView;
import shared.viewsUi.ClickableConstraintView;
import shared.viewsUi.SpanTextView;

/**
 * Every field is final and set once in the constructor, so a binding always mirrors the single
 * view tree that was passed to bind.
 */
public final class Paywall1Binding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts it to FrameLayout, so the layout's top element must be a
   * FrameLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final ClickableConstraintView buttonClose;

  @NonNull
  public final ClickableConstraintView buttonContinue;

  @NonNull
  public final AutoSizedTextView buttonContinueText;

  @NonNull
  public final ImageView buttonShine;

  @NonNull
  public final AutoSizedTextView feature1;

  @NonNull
  public final AutoSizedTextView feature2;

  @NonNull
  public final AutoSizedTextView feature3;

  /**
   * Nullable because bind never checks this lookup. Callers must test it for null before use, and
   * the same holds for every field marked Nullable here.
   */
  @Nullable
  public final Guideline guideline5HorCenter;

  @Nullable
  public final Guideline guideline5IndicatorsEnd;

  @Nullable
  public final Guideline guideline5IndicatorsStart;

  @Nullable
  public final Guideline guideline5RightEnd;

  @Nullable
  public final Guideline guideline5TitleEnd;

  @Nullable
  public final Guideline guideline5TitleStart;

  @Nullable
  public final Guideline guidelineButtonEnd;

  @Nullable
  public final Guideline guidelineButtonStart;

  @Nullable
  public final Guideline guidelineFeaturesEnd;

  @Nullable
  public final Guideline guidelineFeaturesStart;

  @Nullable
  public final Guideline guidelineIndicatorsEnd;

  @Nullable
  public final Guideline guidelineIndicatorsStart;

  /**
   * Unlike most guidelines here, this one and guidelineLinksStart are required: bind throws if
   * either is absent.
   */
  @NonNull
  public final Guideline guidelineLinksEnd;

  @NonNull
  public final Guideline guidelineLinksStart;

  @Nullable
  public final Guideline guidelineTitleEnd;

  @Nullable
  public final Guideline guidelineTitleStart;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final SpanTextView linkTextView;

  /**
   * The layout's ProgressBar widget; the field named progressBar below is a different view of
   * another type.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout noPayment1;

  @NonNull
  public final LinearLayout noPayment2;

  @Nullable
  public final ConstraintLayout page5Indicator1;

  @Nullable
  public final ConstraintLayout page5Indicator2;

  @Nullable
  public final ConstraintLayout page5Indicator3;

  @NonNull
  public final AppCompatTextView priceTextBottom;

  @NonNull
  public final AppCompatTextView priceTextTop1;

  @NonNull
  public final AppCompatTextView priceTextTop2;

  @NonNull
  public final PaywallProductView product0Button;

  @NonNull
  public final PaywallProductView product1Button;

  @NonNull
  public final PaywallProductView product2Button;

  @NonNull
  public final PaywallProductView product31Button;

  @NonNull
  public final PaywallProductView product32Button;

  @NonNull
  public final PaywallProductView product33Button;

  /**
   * Despite its name this is typed as a ConstraintLayout, not a ProgressBar, and it may be null.
   */
  @Nullable
  public final ConstraintLayout progressBar;

  @NonNull
  public final AutoSizedTextView title;

  @Nullable
  public final AutoSizedTextView titleFor3Products;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument
   * marked NonNull.
   */
  private Paywall1Binding(@NonNull FrameLayout rootView, @NonNull View bg,
      @NonNull ClickableConstraintView buttonClose, @NonNull ClickableConstraintView buttonContinue,
      @NonNull AutoSizedTextView buttonContinueText, @NonNull ImageView buttonShine,
      @NonNull AutoSizedTextView feature1, @NonNull AutoSizedTextView feature2,
      @NonNull AutoSizedTextView feature3, @Nullable Guideline guideline5HorCenter,
      @Nullable Guideline guideline5IndicatorsEnd, @Nullable Guideline guideline5IndicatorsStart,
      @Nullable Guideline guideline5RightEnd, @Nullable Guideline guideline5TitleEnd,
      @Nullable Guideline guideline5TitleStart, @Nullable Guideline guidelineButtonEnd,
      @Nullable Guideline guidelineButtonStart, @Nullable Guideline guidelineFeaturesEnd,
      @Nullable Guideline guidelineFeaturesStart, @Nullable Guideline guidelineIndicatorsEnd,
      @Nullable Guideline guidelineIndicatorsStart, @NonNull Guideline guidelineLinksEnd,
      @NonNull Guideline guidelineLinksStart, @Nullable Guideline guidelineTitleEnd,
      @Nullable Guideline guidelineTitleStart, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull SpanTextView linkTextView, @NonNull ProgressBar loading,
      @NonNull LinearLayout noPayment1, @NonNull LinearLayout noPayment2,
      @Nullable ConstraintLayout page5Indicator1, @Nullable ConstraintLayout page5Indicator2,
      @Nullable ConstraintLayout page5Indicator3, @NonNull AppCompatTextView priceTextBottom,
      @NonNull AppCompatTextView priceTextTop1, @NonNull AppCompatTextView priceTextTop2,
      @NonNull PaywallProductView product0Button, @NonNull PaywallProductView product1Button,
      @NonNull PaywallProductView product2Button, @NonNull PaywallProductView product31Button,
      @NonNull PaywallProductView product32Button, @NonNull PaywallProductView product33Button,
      @Nullable ConstraintLayout progressBar, @NonNull AutoSizedTextView title,
      @Nullable AutoSizedTextView titleFor3Products) {
    // Assigns the arguments as given with no checks of its own, so the nullness of each field
    // rests entirely on bind.
    this.rootView = rootView;
    this.bg = bg;
    this.buttonClose = buttonClose;
    this.buttonContinue = buttonContinue;
    this.buttonContinueText = buttonContinueText;
    this.buttonShine = buttonShine;
    this.feature1 = feature1;
    this.feature2 = feature2;
    this.feature3 = feature3;
    this.guideline5HorCenter = guideline5HorCenter;
    this.guideline5IndicatorsEnd = guideline5IndicatorsEnd;
    this.guideline5IndicatorsStart = guideline5IndicatorsStart;
    this.guideline5RightEnd = guideline5RightEnd;
    this.guideline5TitleEnd = guideline5TitleEnd;
    this.guideline5TitleStart = guideline5TitleStart;
    this.guidelineButtonEnd = guidelineButtonEnd;
    this.guidelineButtonStart = guidelineButtonStart;
    this.guidelineFeaturesEnd = guidelineFeaturesEnd;
    this.guidelineFeaturesStart = guidelineFeaturesStart;
    this.guidelineIndicatorsEnd = guidelineIndicatorsEnd;
    this.guidelineIndicatorsStart = guidelineIndicatorsStart;
    this.guidelineLinksEnd = guidelineLinksEnd;
    this.guidelineLinksStart = guidelineLinksStart;
    this.guidelineTitleEnd = guidelineTitleEnd;
    this.guidelineTitleStart = guidelineTitleStart;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.linkTextView = linkTextView;
    this.loading = loading;
    this.noPayment1 = noPayment1;
    this.noPayment2 = noPayment2;
    this.page5Indicator1 = page5Indicator1;
    this.page5Indicator2 = page5Indicator2;
    this.page5Indicator3 = page5Indicator3;
    this.priceTextBottom = priceTextBottom;
    this.priceTextTop1 = priceTextTop1;
    this.priceTextTop2 = priceTextTop2;
    this.product0Button = product0Button;
    this.product1Button = product1Button;
    this.product2Button = product2Button;
    this.product31Button = product31Button;
    this.product32Button = product32Button;
    this.product33Button = product33Button;
    this.progressBar = progressBar;
    this.title = title;
    this.titleFor3Products = titleFor3Products;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root object passed to bind, so changes made through it show in the live
    // tree.
    return rootView;
  }

  @NonNull
  public static Paywall1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from a container
    // until a caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Paywall1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own top element
    // rather than parent and uses parent only to build layout params. That keeps the cast to
    // FrameLayout in bind valid; attaching, if asked, happens in the next step instead.
    View root = inflater.inflate(R.layout.paywall1, parent, false);
    // When attachToParent is true, parent must be non-null. The one-argument inflate passes false
    // with a null parent, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing required view still throws even though the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated paywall1 tree, not only one from inflate. It either returns a
   * complete binding or throws; no partial object is ever returned.
   */
  @NonNull
  public static Paywall1Binding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; its value at break time names the view reported in
    // the exception.
    int id;
    // The labeled block lets each failed required lookup break straight to the throw below with id
    // still set, so the first missing view in this order is the one reported. For example, if both
    // bg and title are absent, the message names bg because its check runs first.
    missingId: {
      id = R.id.bg;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and yields null when no view has the id. The typed local means a view of the wrong class
      // fails with a ClassCastException instead of null.
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      ClickableConstraintView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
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

      id = R.id.feature1;
      AutoSizedTextView feature1 = ViewBindings.findChildViewById(rootView, id);
      if (feature1 == null) {
        break missingId;
      }

      id = R.id.feature2;
      AutoSizedTextView feature2 = ViewBindings.findChildViewById(rootView, id);
      if (feature2 == null) {
        break missingId;
      }

      id = R.id.feature3;
      AutoSizedTextView feature3 = ViewBindings.findChildViewById(rootView, id);
      if (feature3 == null) {
        break missingId;
      }

      // Optional views: these may be absent from some layout variants.
      id = R.id.guideline5HorCenter;
      // No break follows these lookups, so a null result is kept and passed on to the constructor
      // as is.
      Guideline guideline5HorCenter = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline5IndicatorsEnd;
      Guideline guideline5IndicatorsEnd = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline5IndicatorsStart;
      Guideline guideline5IndicatorsStart = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline5RightEnd;
      Guideline guideline5RightEnd = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline5TitleEnd;
      Guideline guideline5TitleEnd = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline5TitleStart;
      Guideline guideline5TitleStart = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guidelineButtonEnd;
      Guideline guidelineButtonEnd = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guidelineButtonStart;
      Guideline guidelineButtonStart = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guidelineFeaturesEnd;
      Guideline guidelineFeaturesEnd = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guidelineFeaturesStart;
      Guideline guidelineFeaturesStart = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guidelineIndicatorsEnd;
      Guideline guidelineIndicatorsEnd = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guidelineIndicatorsStart;
      Guideline guidelineIndicatorsStart = ViewBindings.findChildViewById(rootView, id);

      // Required even though it sits among optional guidelines: a null here aborts binding.
      id = R.id.guidelineLinksEnd;
      Guideline guidelineLinksEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLinksEnd == null) {
        break missingId;
      }

      id = R.id.guidelineLinksStart;
      Guideline guidelineLinksStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLinksStart == null) {
        break missingId;
      }

      id = R.id.guidelineTitleEnd;
      Guideline guidelineTitleEnd = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guidelineTitleStart;
      Guideline guidelineTitleStart = ViewBindings.findChildViewById(rootView, id);

      // The three image views, linkTextView, loading and both noPayment layouts below are all
      // required; any one missing stops binding.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.linkTextView;
      SpanTextView linkTextView = ViewBindings.findChildViewById(rootView, id);
      if (linkTextView == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.noPayment1;
      LinearLayout noPayment1 = ViewBindings.findChildViewById(rootView, id);
      if (noPayment1 == null) {
        break missingId;
      }

      id = R.id.noPayment2;
      LinearLayout noPayment2 = ViewBindings.findChildViewById(rootView, id);
      if (noPayment2 == null) {
        break missingId;
      }

      // The page indicators are optional and may each be null independently of the others.
      id = R.id.page5Indicator1;
      ConstraintLayout page5Indicator1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.page5Indicator2;
      ConstraintLayout page5Indicator2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.page5Indicator3;
      ConstraintLayout page5Indicator3 = ViewBindings.findChildViewById(rootView, id);

      // The three price texts and the six product buttons that follow are all required.
      id = R.id.priceTextBottom;
      AppCompatTextView priceTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (priceTextBottom == null) {
        break missingId;
      }

      id = R.id.priceTextTop1;
      AppCompatTextView priceTextTop1 = ViewBindings.findChildViewById(rootView, id);
      if (priceTextTop1 == null) {
        break missingId;
      }

      id = R.id.priceTextTop2;
      AppCompatTextView priceTextTop2 = ViewBindings.findChildViewById(rootView, id);
      if (priceTextTop2 == null) {
        break missingId;
      }

      id = R.id.product0Button;
      PaywallProductView product0Button = ViewBindings.findChildViewById(rootView, id);
      if (product0Button == null) {
        break missingId;
      }

      id = R.id.product1Button;
      PaywallProductView product1Button = ViewBindings.findChildViewById(rootView, id);
      if (product1Button == null) {
        break missingId;
      }

      id = R.id.product2Button;
      PaywallProductView product2Button = ViewBindings.findChildViewById(rootView, id);
      if (product2Button == null) {
        break missingId;
      }

      // The resource id is product3_1Button, while the field is product31Button with the
      // underscore dropped; the same holds for the next two buttons.
      id = R.id.product3_1Button;
      PaywallProductView product31Button = ViewBindings.findChildViewById(rootView, id);
      if (product31Button == null) {
        break missingId;
      }

      id = R.id.product3_2Button;
      PaywallProductView product32Button = ViewBindings.findChildViewById(rootView, id);
      if (product32Button == null) {
        break missingId;
      }

      id = R.id.product3_3Button;
      PaywallProductView product33Button = ViewBindings.findChildViewById(rootView, id);
      if (product33Button == null) {
        break missingId;
      }

      // Optional lookup, stored as a ConstraintLayout.
      id = R.id.progressBar;
      ConstraintLayout progressBar = ViewBindings.findChildViewById(rootView, id);

      // title is required while titleFor3Products below is optional, so a tree can lack only the
      // latter and still bind.
      id = R.id.title;
      AutoSizedTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleFor3Products;
      AutoSizedTextView titleFor3Products = ViewBindings.findChildViewById(rootView, id);

      // Reached only when every required lookup succeeded. The cast assumes the root is a
      // FrameLayout, as the getRoot return type also does.
      return new Paywall1Binding((FrameLayout) rootView, bg, buttonClose, buttonContinue,
          buttonContinueText, buttonShine, feature1, feature2, feature3, guideline5HorCenter,
          guideline5IndicatorsEnd, guideline5IndicatorsStart, guideline5RightEnd,
          guideline5TitleEnd, guideline5TitleStart, guidelineButtonEnd, guidelineButtonStart,
          guidelineFeaturesEnd, guidelineFeaturesStart, guidelineIndicatorsEnd,
          guidelineIndicatorsStart, guidelineLinksEnd, guidelineLinksStart, guidelineTitleEnd,
          guidelineTitleStart, imageView, imageView2, imageView3, linkTextView, loading,
          noPayment1, noPayment2, page5Indicator1, page5Indicator2, page5Indicator3,
          priceTextBottom, priceTextTop1, priceTextTop2, product0Button, product1Button,
          product2Button, product31Button, product32Button, product33Button, progressBar, title,
          titleFor3Products);
    }
    // Runs only after a break. It turns the numeric id left in id into its resource name, of the
    // form package:id/entry, so the message points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that a view bind treats as required was absent; nothing is
    // bound and no instance escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
