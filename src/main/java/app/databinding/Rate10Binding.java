/*
 * Turns the rate10 layout into a set of typed view references. Either inflate overload inflates
 * the layout and passes its root to bind. bind looks up each required child by id in a fixed order
 * and, once all are found, hands them to the private constructor. Code that already holds an
 * inflated tree can call bind directly. The first id with no matching view stops the lookups and
 * raises a NullPointerException naming that id, so callers get either a complete object or an
 * exception.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import shared.viewsUi.AutoSizedTextView;
import shared.viewsUi.CheckView;
import shared.viewsUi.ClickableConstraintView;
import shared.viewsUi.ClickableView;
import shared.viewsUi.InsetConstraint;

/**
 * Holds the views of R.layout.rate10, with the same fields as Rate3Binding. An instance is only
 * ever created by bind, and only after every listed view was found, so no field here is ever null.
 */
public final class Rate10Binding implements ViewBinding {
  /**
   * Private and handed out through getRoot; typed InsetConstraint because bind casts the view it
   * was given to that class.
   */
  @NonNull
  private final InsetConstraint rootView;

  @NonNull
  public final ClickableConstraintView buttonClose;

  @NonNull
  public final ClickableConstraintView buttonNo;

  @NonNull
  public final ClickableConstraintView buttonRate;

  @NonNull
  public final ClickableConstraintView buttonRateInStore;

  @NonNull
  public final ClickableConstraintView buttonSend;

  @NonNull
  public final ClickableView buttonSendMini;

  @NonNull
  public final ClickableConstraintView buttonYes;

  @NonNull
  public final AppCompatEditText feedBackEditText;

  @NonNull
  public final AutoSizedTextView feedbackSubtitle;

  @NonNull
  public final View forRatio;

  @NonNull
  public final ImageView imageSmile;

  @NonNull
  public final ConstraintLayout page1;

  @NonNull
  public final ConstraintLayout page2;

  @NonNull
  public final ConstraintLayout page3;

  /**
   * The stars come in five pairs, each ClickableView starN matched by a CheckView starNSelected;
   * bind fetches each pair back to back.
   */
  @NonNull
  public final ClickableView star1;

  @NonNull
  public final CheckView star1Selected;

  @NonNull
  public final ClickableView star2;

  @NonNull
  public final CheckView star2Selected;

  @NonNull
  public final ClickableView star3;

  @NonNull
  public final CheckView star3Selected;

  @NonNull
  public final ClickableView star4;

  @NonNull
  public final CheckView star4Selected;

  @NonNull
  public final ClickableView star5;

  @NonNull
  public final CheckView star5Selected;

  /**
   * Only assigns. Many neighbouring parameters share a type (five of the buttons are
   * ClickableConstraintView), so swapping two arguments in bind still compiles but binds the wrong
   * views. A new view needs a field, a parameter, an assignment and a lookup, all kept in step.
   */
  private Rate10Binding(@NonNull InsetConstraint rootView,
      @NonNull ClickableConstraintView buttonClose, @NonNull ClickableConstraintView buttonNo,
      @NonNull ClickableConstraintView buttonRate,
      @NonNull ClickableConstraintView buttonRateInStore,
      @NonNull ClickableConstraintView buttonSend, @NonNull ClickableView buttonSendMini,
      @NonNull ClickableConstraintView buttonYes, @NonNull AppCompatEditText feedBackEditText,
      @NonNull AutoSizedTextView feedbackSubtitle, @NonNull View forRatio,
      @NonNull ImageView imageSmile, @NonNull ConstraintLayout page1,
      @NonNull ConstraintLayout page2, @NonNull ConstraintLayout page3,
      @NonNull ClickableView star1, @NonNull CheckView star1Selected,
      @NonNull ClickableView star2, @NonNull CheckView star2Selected,
      @NonNull ClickableView star3, @NonNull CheckView star3Selected,
      @NonNull ClickableView star4, @NonNull CheckView star4Selected,
      @NonNull ClickableView star5, @NonNull CheckView star5Selected) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonNo = buttonNo;
    this.buttonRate = buttonRate;
    this.buttonRateInStore = buttonRateInStore;
    this.buttonSend = buttonSend;
    this.buttonSendMini = buttonSendMini;
    this.buttonYes = buttonYes;
    this.feedBackEditText = feedBackEditText;
    this.feedbackSubtitle = feedbackSubtitle;
    this.forRatio = forRatio;
    this.imageSmile = imageSmile;
    this.page1 = page1;
    this.page2 = page2;
    this.page3 = page3;
    this.star1 = star1;
    this.star1Selected = star1Selected;
    this.star2 = star2;
    this.star2Selected = star2Selected;
    this.star3 = star3;
    this.star3Selected = star3Selected;
    this.star4 = star4;
    this.star4Selected = star4Selected;
    this.star5 = star5;
    this.star5Selected = star5Selected;
  }

  @Override
  @NonNull
  public InsetConstraint getRoot() {
    // Returns the very view bind received, already typed as InsetConstraint, so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static Rate10Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root comes
    // back detached with its own layout_ attributes unapplied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Rate10Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only lets the inflater create fitting layout params for the root.
    // attachToRoot stays false so that attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.rate10, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Rate10Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return. Control therefore
    // only reaches the exception code below with id still set to the view that was not found.
    missingId: {
      id = R.id.buttonClose;
      // findChildViewById takes its result type from this variable, so a view of another type
      // under this id fails here with a ClassCastException rather than being reported as missing.
      ClickableConstraintView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonNo;
      ClickableConstraintView buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.buttonRate;
      ClickableConstraintView buttonRate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRate == null) {
        break missingId;
      }

      id = R.id.buttonRateInStore;
      ClickableConstraintView buttonRateInStore = ViewBindings.findChildViewById(rootView, id);
      if (buttonRateInStore == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      ClickableConstraintView buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.buttonSendMini;
      ClickableView buttonSendMini = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendMini == null) {
        break missingId;
      }

      id = R.id.buttonYes;
      ClickableConstraintView buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.feedBackEditText;
      AppCompatEditText feedBackEditText = ViewBindings.findChildViewById(rootView, id);
      if (feedBackEditText == null) {
        break missingId;
      }

      id = R.id.feedbackSubtitle;
      AutoSizedTextView feedbackSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSubtitle == null) {
        break missingId;
      }

      id = R.id.forRatio;
      // Looked up as plain View, so this one can fail only by absence, never by type.
      View forRatio = ViewBindings.findChildViewById(rootView, id);
      if (forRatio == null) {
        break missingId;
      }

      id = R.id.imageSmile;
      ImageView imageSmile = ViewBindings.findChildViewById(rootView, id);
      if (imageSmile == null) {
        break missingId;
      }

      id = R.id.page1;
      ConstraintLayout page1 = ViewBindings.findChildViewById(rootView, id);
      if (page1 == null) {
        break missingId;
      }

      id = R.id.page2;
      ConstraintLayout page2 = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first miss: with page2 and star3 both absent, the message names only
      // page2, because star3 is never searched for.
      if (page2 == null) {
        break missingId;
      }

      id = R.id.page3;
      ConstraintLayout page3 = ViewBindings.findChildViewById(rootView, id);
      if (page3 == null) {
        break missingId;
      }

      id = R.id.star1;
      ClickableView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star1Selected;
      CheckView star1Selected = ViewBindings.findChildViewById(rootView, id);
      if (star1Selected == null) {
        break missingId;
      }

      id = R.id.star2;
      ClickableView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star2Selected;
      CheckView star2Selected = ViewBindings.findChildViewById(rootView, id);
      if (star2Selected == null) {
        break missingId;
      }

      id = R.id.star3;
      ClickableView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star3Selected;
      CheckView star3Selected = ViewBindings.findChildViewById(rootView, id);
      if (star3Selected == null) {
        break missingId;
      }

      id = R.id.star4;
      ClickableView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star4Selected;
      CheckView star4Selected = ViewBindings.findChildViewById(rootView, id);
      if (star4Selected == null) {
        break missingId;
      }

      id = R.id.star5;
      ClickableView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.star5Selected;
      CheckView star5Selected = ViewBindings.findChildViewById(rootView, id);
      if (star5Selected == null) {
        break missingId;
      }

      // The root is cast only after every child was found; a root that is not an InsetConstraint
      // then fails with a ClassCastException instead of the missing-view message.
      return new Rate10Binding((InsetConstraint) rootView, buttonClose, buttonNo, buttonRate,
          buttonRateInStore, buttonSend, buttonSendMini, buttonYes, feedBackEditText,
          feedbackSubtitle, forRatio, imageSmile, page1, page2, page3, star1, star1Selected,
          star2, star2Selected, star3, star3Selected, star4, star4Selected, star5, star5Selected);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/name
    // form, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException to match the null the failed lookup returned; it carries
    // only the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
