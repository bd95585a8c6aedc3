/*
 * Wraps the activity_main layout so callers reach its 28 named views through final fields instead
 * of repeated lookups. Both inflate methods end in bind, and a caller can also pass an already
 * inflated view straight to bind. bind resolves each required child under the given root in a
 * fixed order and builds the binding only once all of them are found. The first absent child ends
 * the search with an exception naming its resource. The root must itself be a DrawerLayout, and
 * that same object is exposed both through getRoot and through the drawerLayout field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.ui.views.ArcImageView;
import app.ui.views.ClipImageView;
import app.ui.views.Knob;

import shared.viewsUi.ClickableView;

/**
 * Every field is final and set once by the private constructor, so a binding always reflects the
 * view tree it was built from; inflating again yields a new binding rather than updating this one.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout adNativeLayoutContainer;

  @NonNull
  public final SwitchCompat boostEnableSwitch;

  @NonNull
  public final Knob boostKnob;

  @NonNull
  public final ConstraintLayout boosterControls;

  @NonNull
  public final ClickableView buttonApp;

  @NonNull
  public final ClickableView buttonEqualizer;

  @NonNull
  public final ClickableView buttonSet100;

  @NonNull
  public final ClickableView buttonSet150;

  @NonNull
  public final ClickableView buttonSet50;

  @NonNull
  public final ClickableView buttonSetMAX;

  @NonNull
  public final ClickableView buttonSidemenu;

  @NonNull
  public final ClickableView buttonSkins;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout controlPanel;

  @NonNull
  public final ArcImageView currentBoostProgressArc;

  /**
   * Not found by ID lookup: bind fills it by casting the root view, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout knobWrapper;

  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final ClickableView menuButtonQuit;

  @NonNull
  public final ClickableView menuButtonRate;

  @NonNull
  public final ClickableView menuButtonShare;

  @NonNull
  public final ClickableView menuButtonSpectrum;

  @NonNull
  public final SwitchCompat switchSpectrum;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final ClipImageView visLeft;

  @NonNull
  public final ClipImageView visRight;

  /**
   * Private so that instances come only from bind, which passes only views it has already checked
   * for null. The parameter order must match the call in bind exactly, because many parameters
   * share a type: a swap would still compile but would wire, for example, the buttonSet50 view
   * into buttonSet100.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout adNativeLayoutContainer, @NonNull SwitchCompat boostEnableSwitch,
      @NonNull Knob boostKnob, @NonNull ConstraintLayout boosterControls,
      @NonNull ClickableView buttonApp, @NonNull ClickableView buttonEqualizer,
      @NonNull ClickableView buttonSet100, @NonNull ClickableView buttonSet150,
      @NonNull ClickableView buttonSet50, @NonNull ClickableView buttonSetMAX,
      @NonNull ClickableView buttonSidemenu, @NonNull ClickableView buttonSkins,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout controlPanel,
      @NonNull ArcImageView currentBoostProgressArc, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout header, @NonNull ImageView imageView2,
      @NonNull ConstraintLayout knobWrapper, @NonNull ConstraintLayout linearLayout2,
      @NonNull ClickableView menuButtonQuit, @NonNull ClickableView menuButtonRate,
      @NonNull ClickableView menuButtonShare, @NonNull ClickableView menuButtonSpectrum,
      @NonNull SwitchCompat switchSpectrum, @NonNull TextView textVersion,
      @NonNull ClipImageView visLeft, @NonNull ClipImageView visRight) {
    this.rootView = rootView;
    this.adNativeLayoutContainer = adNativeLayoutContainer;
    this.boostEnableSwitch = boostEnableSwitch;
    this.boostKnob = boostKnob;
    this.boosterControls = boosterControls;
    this.buttonApp = buttonApp;
    this.buttonEqualizer = buttonEqualizer;
    this.buttonSet100 = buttonSet100;
    this.buttonSet150 = buttonSet150;
    this.buttonSet50 = buttonSet50;
    this.buttonSetMAX = buttonSetMAX;
    this.buttonSidemenu = buttonSidemenu;
    this.buttonSkins = buttonSkins;
    this.constraintLayout = constraintLayout;
    this.controlPanel = controlPanel;
    this.currentBoostProgressArc = currentBoostProgressArc;
    this.drawerLayout = drawerLayout;
    this.header = header;
    this.imageView2 = imageView2;
    this.knobWrapper = knobWrapper;
    this.linearLayout2 = linearLayout2;
    this.menuButtonQuit = menuButtonQuit;
    this.menuButtonRate = menuButtonRate;
    this.menuButtonShare = menuButtonShare;
    this.menuButtonSpectrum = menuButtonSpectrum;
    this.switchSpectrum = switchSpectrum;
    this.textVersion = textVersion;
    this.visLeft = visLeft;
    this.visRight = visRight;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment, so the inflated root carries no
   * parent-derived layout params until it is added somewhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent, when given, only supplies layout params.
    // Attaching is done separately below, so that inflate returns the layout's own root rather
    // than the parent, which bind then casts to DrawerLayout.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Requires a non-null parent when attachToParent is true; the single-argument overload passes
    // false, so it never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from activity_main; the root must be a DrawerLayout, or the casts
   * below throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is assigned before each lookup, so a break out of this labeled block still holds the ID
    // that failed. Leaving the block is the only way to reach the throw at the end, because a full
    // pass returns from inside it.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first in this
      // order is reported; if both boostKnob and header are missing, the message names boostKnob.
      id = R.id.adNativeLayoutContainer;
      FrameLayout adNativeLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (adNativeLayoutContainer == null) {
        break missingId;
      }

      id = R.id.boostEnableSwitch;
      SwitchCompat boostEnableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (boostEnableSwitch == null) {
        break missingId;
      }

      id = R.id.boostKnob;
      Knob boostKnob = ViewBindings.findChildViewById(rootView, id);
      if (boostKnob == null) {
        break missingId;
      }

      id = R.id.boosterControls;
      ConstraintLayout boosterControls = ViewBindings.findChildViewById(rootView, id);
      if (boosterControls == null) {
        break missingId;
      }

      id = R.id.buttonApp;
      ClickableView buttonApp = ViewBindings.findChildViewById(rootView, id);
      if (buttonApp == null) {
        break missingId;
      }

      id = R.id.buttonEqualizer;
      ClickableView buttonEqualizer = ViewBindings.findChildViewById(rootView, id);
      if (buttonEqualizer == null) {
        break missingId;
      }

      id = R.id.buttonSet100;
      ClickableView buttonSet100 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSet100 == null) {
        break missingId;
      }

      id = R.id.buttonSet150;
      ClickableView buttonSet150 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSet150 == null) {
        break missingId;
      }

      id = R.id.buttonSet50;
      ClickableView buttonSet50 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSet50 == null) {
        break missingId;
      }

      id = R.id.buttonSetMAX;
      ClickableView buttonSetMAX = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetMAX == null) {
        break missingId;
      }

      id = R.id.buttonSidemenu;
      ClickableView buttonSidemenu = ViewBindings.findChildViewById(rootView, id);
      if (buttonSidemenu == null) {
        break missingId;
      }

      id = R.id.buttonSkins;
      ClickableView buttonSkins = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkins == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.controlPanel;
      FrameLayout controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }

      id = R.id.currentBoostProgressArc;
      ArcImageView currentBoostProgressArc = ViewBindings.findChildViewById(rootView, id);
      if (currentBoostProgressArc == null) {
        break missingId;
      }

      // The drawer is the root itself rather than a child; findChildViewById searches the root's
      // children, so the root is cast instead of looked up, and no null check is needed.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.knobWrapper;
      ConstraintLayout knobWrapper = ViewBindings.findChildViewById(rootView, id);
      if (knobWrapper == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      ConstraintLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.menuButtonQuit;
      ClickableView menuButtonQuit = ViewBindings.findChildViewById(rootView, id);
      if (menuButtonQuit == null) {
        break missingId;
      }

      id = R.id.menuButtonRate;
      ClickableView menuButtonRate = ViewBindings.findChildViewById(rootView, id);
      if (menuButtonRate == null) {
        break missingId;
      }

      id = R.id.menuButtonShare;
      ClickableView menuButtonShare = ViewBindings.findChildViewById(rootView, id);
      if (menuButtonShare == null) {
        break missingId;
      }

      id = R.id.menuButtonSpectrum;
      ClickableView menuButtonSpectrum = ViewBindings.findChildViewById(rootView, id);
      if (menuButtonSpectrum == null) {
        break missingId;
      }

      id = R.id.switchSpectrum;
      SwitchCompat switchSpectrum = ViewBindings.findChildViewById(rootView, id);
      if (switchSpectrum == null) {
        break missingId;
      }

      id = R.id.textVersion;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.visLeft;
      ClipImageView visLeft = ViewBindings.findChildViewById(rootView, id);
      if (visLeft == null) {
        break missingId;
      }

      id = R.id.visRight;
      ClipImageView visRight = ViewBindings.findChildViewById(rootView, id);
      if (visRight == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again here, so the constructor
      // gets the same object as rootView and as drawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, adNativeLayoutContainer,
          boostEnableSwitch, boostKnob, boosterControls, buttonApp, buttonEqualizer, buttonSet100,
          buttonSet150, buttonSet50, buttonSetMAX, buttonSidemenu, buttonSkins, constraintLayout,
          controlPanel, currentBoostProgressArc, drawerLayout, header, imageView2, knobWrapper,
          linearLayout2, menuButtonQuit, menuButtonRate, menuButtonShare, menuButtonSpectrum,
          switchSpectrum, textVersion, visLeft, visRight);
    }
    // getResourceName turns the numeric ID into its full resource name, such as
    // package:id/boostKnob when the knob is missing, so the message points at the layout entry
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException at bind time, instead of leaving a null field
    // to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
