/*
 * Holds typed references to the views of the rate1 layout, so callers can reach them without doing
 * their own id lookups. The two inflate methods turn the layout resource into a view tree and pass
 * it to bind. bind looks up each required child by id in a fixed order, and either builds the
 * binding from all of them or throws an error naming the first id it could not find. Every public
 * field is final and set once by the private constructor, so a binding exists only when all its
 * views were found. getRoot returns the top FrameLayout, which is also exposed as background.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import shared.viewsUi.AutoSizedTextView;
import shared.viewsUi.CheckView;
import shared.viewsUi.ClickableView;
import shared.viewsUi.Inset;

/**
 * Implements ViewBinding so generic code can get the top view through getRoot. Instances come only
 * from bind, either directly or through inflate, because the constructor is private.
 */
public final class Rate1Binding implements ViewBinding {
  /**
   * The top of the inflated tree, kept private and exposed through getRoot. It is the same object
   * as background, since bind passes the cast root view for both.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root view itself, cast to FrameLayout, not a separate child found by id. bind throws
   * ClassCastException before any lookup if the root is some other type.
   */
  @NonNull
  public final FrameLayout background;

  /**
   * Found by id like every other child. Its type is taken from the field declaration, so the view
   * with this id must be an Inset or the assignment in bind fails.
   */
  @NonNull
  public final Inset bottomInset;

  /**
   * The buttonClose fields come in three numbered copies. Each must exist under its own id, and
   * none is optional.
   */
  @NonNull
  public final ClickableView buttonClose1;

  @NonNull
  public final ClickableView buttonClose2;

  @NonNull
  public final ClickableView buttonClose3;

  @NonNull
  public final ClickableView buttonNo;

  @NonNull
  public final ClickableView buttonRate;

  @NonNull
  public final ClickableView buttonRateInStore;

  @NonNull
  public final ClickableView buttonSend;

  @NonNull
  public final ClickableView buttonSendMini;

  @NonNull
  public final ClickableView buttonYes;

  /**
   * Typed as AppCompatEditText, so the view with this id must be that class or a subclass.
   */
  @NonNull
  public final AppCompatEditText feedBackEditText;

  @NonNull
  public final AutoSizedTextView feedbackSubtitle;

  /**
   * The guideline fields are references to ConstraintLayout Guideline views. They are looked up
   * and checked for null exactly like the visible widgets, so removing one from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline guideline2ButtonEnd;

  @NonNull
  public final Guideline guideline2ButtonStart;

  @NonNull
  public final Guideline guideline2CardEnd;

  @NonNull
  public final Guideline guideline2CardStart;

  @NonNull
  public final Guideline guideline2ImgEnd;

  @NonNull
  public final Guideline guideline2ImgStart;

  @NonNull
  public final Guideline guideline2TitleEnd;

  @NonNull
  public final Guideline guideline2TitleStart;

  @NonNull
  public final Guideline guideline3ButtonEnd;

  @NonNull
  public final Guideline guideline3ButtonStart;

  @NonNull
  public final Guideline guideline3FieldEnd;

  @NonNull
  public final Guideline guideline3FieldStart;

  @NonNull
  public final Guideline guideline3SubtitleEnd;

  @NonNull
  public final Guideline guideline3SubtitleStart;

  @NonNull
  public final Guideline guideline3TitleEnd;

  @NonNull
  public final Guideline guideline3TitleStart;

  @NonNull
  public final Guideline guidelineButton1End;

  @NonNull
  public final Guideline guidelineButton1Start;

  @NonNull
  public final Guideline guidelineButton2End;

  @NonNull
  public final Guideline guidelineButton2Start;

  @NonNull
  public final Guideline guidelineCardStart;

  @NonNull
  public final Guideline guidelineCloseEnd;

  @NonNull
  public final Guideline guidelineImg;

  @NonNull
  public final Guideline guidelineTitleEnd;

  @NonNull
  public final Guideline guidelineTitleStart;

  @NonNull
  public final ImageView imageSmile;

  @NonNull
  public final Inset inset;

  /**
   * The three page fields are ConstraintLayout containers, each found by its own id. Nothing in
   * this class shows or hides them; it only hands out the references.
   */
  @NonNull
  public final ConstraintLayout page1;

  @NonNull
  public final ConstraintLayout page2;

  @NonNull
  public final ConstraintLayout page3;

  /**
   * Each star number has two fields: a ClickableView under starN and a CheckView under
   * starNSelected. Both of the pair are required.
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
   * Only copies each argument into its field, with no checks. The non-null guarantee on every
   * field comes from bind calling this only after every lookup succeeded.
   */
  private Rate1Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout background,
      @NonNull Inset bottomInset, @NonNull ClickableView buttonClose1,
      @NonNull ClickableView buttonClose2, @NonNull ClickableView buttonClose3,
      @NonNull ClickableView buttonNo, @NonNull ClickableView buttonRate,
      @NonNull ClickableView buttonRateInStore, @NonNull ClickableView buttonSend,
      @NonNull ClickableView buttonSendMini, @NonNull ClickableView buttonYes,
      @NonNull AppCompatEditText feedBackEditText, @NonNull AutoSizedTextView feedbackSubtitle,
      @NonNull Guideline guideline2ButtonEnd, @NonNull Guideline guideline2ButtonStart,
      @NonNull Guideline guideline2CardEnd, @NonNull Guideline guideline2CardStart,
      @NonNull Guideline guideline2ImgEnd, @NonNull Guideline guideline2ImgStart,
      @NonNull Guideline guideline2TitleEnd, @NonNull Guideline guideline2TitleStart,
      @NonNull Guideline guideline3ButtonEnd, @NonNull Guideline guideline3ButtonStart,
      @NonNull Guideline guideline3FieldEnd, @NonNull Guideline guideline3FieldStart,
      @NonNull Guideline guideline3SubtitleEnd, @NonNull Guideline guideline3SubtitleStart,
      @NonNull Guideline guideline3TitleEnd, @NonNull Guideline guideline3TitleStart,
      @NonNull Guideline guidelineButton1End, @NonNull Guideline guidelineButton1Start,
      @NonNull Guideline guidelineButton2End, @NonNull Guideline guidelineButton2Start,
      @NonNull Guideline guidelineCardStart, @NonNull Guideline guidelineCloseEnd,
      @NonNull Guideline guidelineImg, @NonNull Guideline guidelineTitleEnd,
      @NonNull Guideline guidelineTitleStart, @NonNull ImageView imageSmile,
      @NonNull Inset inset, @NonNull ConstraintLayout page1, @NonNull ConstraintLayout page2,
      @NonNull ConstraintLayout page3, @NonNull ClickableView star1,
      @NonNull CheckView star1Selected, @NonNull ClickableView star2,
      @NonNull CheckView star2Selected, @NonNull ClickableView star3,
      @NonNull CheckView star3Selected, @NonNull ClickableView star4,
      @NonNull CheckView star4Selected, @NonNull ClickableView star5,
      @NonNull CheckView star5Selected) {
    // rootView and background get the same object here, because bind passes the cast root for both
    // arguments.
    this.rootView = rootView;
    this.background = background;
    this.bottomInset = bottomInset;
    this.buttonClose1 = buttonClose1;
    this.buttonClose2 = buttonClose2;
    this.buttonClose3 = buttonClose3;
    this.buttonNo = buttonNo;
    this.buttonRate = buttonRate;
    this.buttonRateInStore = buttonRateInStore;
    this.buttonSend = buttonSend;
    this.buttonSendMini = buttonSendMini;
    this.buttonYes = buttonYes;
    this.feedBackEditText = feedBackEditText;
    this.feedbackSubtitle = feedbackSubtitle;
    this.guideline2ButtonEnd = guideline2ButtonEnd;
    this.guideline2ButtonStart = guideline2ButtonStart;
    this.guideline2CardEnd = guideline2CardEnd;
    this.guideline2CardStart = guideline2CardStart;
    this.guideline2ImgEnd = guideline2ImgEnd;
    this.guideline2ImgStart = guideline2ImgStart;
    this.guideline2TitleEnd = guideline2TitleEnd;
    this.guideline2TitleStart = guideline2TitleStart;
    this.guideline3ButtonEnd = guideline3ButtonEnd;
    this.guideline3ButtonStart = guideline3ButtonStart;
    this.guideline3FieldEnd = guideline3FieldEnd;
    this.guideline3FieldStart = guideline3FieldStart;
    this.guideline3SubtitleEnd = guideline3SubtitleEnd;
    this.guideline3SubtitleStart = guideline3SubtitleStart;
    this.guideline3TitleEnd = guideline3TitleEnd;
    this.guideline3TitleStart = guideline3TitleStart;
    this.guidelineButton1End = guidelineButton1End;
    this.guidelineButton1Start = guidelineButton1Start;
    this.guidelineButton2End = guidelineButton2End;
    this.guidelineButton2Start = guidelineButton2Start;
    this.guidelineCardStart = guidelineCardStart;
    this.guidelineCloseEnd = guidelineCloseEnd;
    this.guidelineImg = guidelineImg;
    this.guidelineTitleEnd = guidelineTitleEnd;
    this.guidelineTitleStart = guidelineTitleStart;
    this.imageSmile = imageSmile;
    this.inset = inset;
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

  /**
   * Returns the FrameLayout given at construction, which the ViewBinding interface requires to be
   * non-null.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root has no parent and any layout
   * parameters on the layout's top element are not resolved against a container.
   */
  @NonNull
  public static Rate1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates rate1 and optionally attaches it to parent. If attachToParent is true, parent must be
   * non-null, or parent.addView throws NullPointerException after inflation has already happened.
   */
  @NonNull
  public static Rate1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false for attaching so that the inflater returns the layout's own root, not
    // the parent. Passing parent still lets the inflater build layout parameters for that
    // container; the explicit addView below then does the attaching when asked.
    View root = inflater.inflate(R.layout.rate1, parent, false);
    // Attaching here, after inflation, means bind below receives the rate1 root in both cases, so
    // lookups run against the same tree whether or not it was added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any view missing from the freshly inflated tree surfaces here as the exception thrown by
    // bind.
    return bind(root);
  }

  /**
   * Accepts any view, but it must be a FrameLayout whose tree holds every required id with the
   * matching view type. It returns a new binding each call and does not cache lookups, so binding
   * the same root twice gives two objects over the same views.
   */
  @NonNull
  public static Rate1Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // A labeled block stands in for a goto. Each failed lookup jumps past the return to the error
    // path below, with id still holding the id that failed.
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type fails with
      // ClassCastException, not the missing-view error.
      FrameLayout background = (FrameLayout) rootView;

      // id is reassigned before every lookup because the error path reads it. The order of these
      // blocks therefore decides which id is reported when several are missing: if both
      // bottomInset and star5 are absent, the message names bottomInset.
      id = R.id.bottomInset;
      // findChildViewById is generic in its return type, so the cast to Inset happens at this
      // assignment. A view with this id but another class throws ClassCastException here, not a
      // null result.
      Inset bottomInset = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id was found, and the lookup stops at this first
      // gap.
      if (bottomInset == null) {
        break missingId;
      }

      id = R.id.buttonClose1;
      ClickableView buttonClose1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose1 == null) {
        break missingId;
      }

      id = R.id.buttonClose2;
      ClickableView buttonClose2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose2 == null) {
        break missingId;
      }

      id = R.id.buttonClose3;
      ClickableView buttonClose3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose3 == null) {
        break missingId;
      }

      id = R.id.buttonNo;
      ClickableView buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.buttonRate;
      ClickableView buttonRate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRate == null) {
        break missingId;
      }

      id = R.id.buttonRateInStore;
      ClickableView buttonRateInStore = ViewBindings.findChildViewById(rootView, id);
      if (buttonRateInStore == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      ClickableView buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.buttonSendMini;
      ClickableView buttonSendMini = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendMini == null) {
        break missingId;
      }

      id = R.id.buttonYes;
      ClickableView buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      // From here the lookups cover the text field and subtitle, then the guidelines, image,
      // insets, pages and stars, each with the same null check.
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

      id = R.id.guideline2CardEnd;
      Guideline guideline2CardEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideline2CardEnd == null) {
        break missingId;
      }

      id = R.id.guideline2CardStart;
      Guideline guideline2CardStart = ViewBindings.findChildViewById(rootView, id);
      if (guideline2CardStart == null) {
        break missingId;
      }

      id = R.id.guideline2ImgEnd;
      Guideline guideline2ImgEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideline2ImgEnd == null) {
        break missingId;
      }

      id = R.id.guideline2ImgStart;
      Guideline guideline2ImgStart = ViewBindings.findChildViewById(rootView, id);
      if (guideline2ImgStart == null) {
        break missingId;
      }

      id = R.id.guideline2TitleEnd;
      Guideline guideline2TitleEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideline2TitleEnd == null) {
        break missingId;
      }

      id = R.id.guideline2TitleStart;
      Guideline guideline2TitleStart = ViewBindings.findChildViewById(rootView, id);
      if (guideline2TitleStart == null) {
        break missingId;
      }

      id = R.id.guideline3ButtonEnd;
      Guideline guideline3ButtonEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideline3ButtonEnd == null) {
        break missingId;
      }

      id = R.id.guideline3ButtonStart;
      Guideline guideline3ButtonStart = ViewBindings.findChildViewById(rootView, id);
      if (guideline3ButtonStart == null) {
        break missingId;
      }

      id = R.id.guideline3FieldEnd;
      Guideline guideline3FieldEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideline3FieldEnd == null) {
        break missingId;
      }

      id = R.id.guideline3FieldStart;
      Guideline guideline3FieldStart = ViewBindings.findChildViewById(rootView, id);
      if (guideline3FieldStart == null) {
        break missingId;
      }

      id = R.id.guideline3SubtitleEnd;
      Guideline guideline3SubtitleEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideline3SubtitleEnd == null) {
        break missingId;
      }

      id = R.id.guideline3SubtitleStart;
      Guideline guideline3SubtitleStart = ViewBindings.findChildViewById(rootView, id);
      if (guideline3SubtitleStart == null) {
        break missingId;
      }

      id = R.id.guideline3TitleEnd;
      Guideline guideline3TitleEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideline3TitleEnd == null) {
        break missingId;
      }

      id = R.id.guideline3TitleStart;
      Guideline guideline3TitleStart = ViewBindings.findChildViewById(rootView, id);
      if (guideline3TitleStart == null) {
        break missingId;
      }

      id = R.id.guidelineButton1End;
      Guideline guidelineButton1End = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButton1End == null) {
        break missingId;
      }

      id = R.id.guidelineButton1Start;
      Guideline guidelineButton1Start = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButton1Start == null) {
        break missingId;
      }

      id = R.id.guidelineButton2End;
      Guideline guidelineButton2End = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButton2End == null) {
        break missingId;
      }

      id = R.id.guidelineButton2Start;
      Guideline guidelineButton2Start = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButton2Start == null) {
        break missingId;
      }

      id = R.id.guidelineCardStart;
      Guideline guidelineCardStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCardStart == null) {
        break missingId;
      }

      id = R.id.guidelineCloseEnd;
      Guideline guidelineCloseEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCloseEnd == null) {
        break missingId;
      }

      id = R.id.guidelineImg;
      Guideline guidelineImg = ViewBindings.findChildViewById(rootView, id);
      if (guidelineImg == null) {
        break missingId;
      }

      id = R.id.guidelineTitleEnd;
      Guideline guidelineTitleEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTitleEnd == null) {
        break missingId;
      }

      id = R.id.guidelineTitleStart;
      Guideline guidelineTitleStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTitleStart == null) {
        break missingId;
      }

      // Typed as a plain ImageView, so any ImageView subclass carrying this id is accepted.
      id = R.id.imageSmile;
      ImageView imageSmile = ViewBindings.findChildViewById(rootView, id);
      if (imageSmile == null) {
        break missingId;
      }

      id = R.id.inset;
      Inset inset = ViewBindings.findChildViewById(rootView, id);
      if (inset == null) {
        break missingId;
      }

      // The page lookups are searched from the root like the rest, so the views inside each page
      // are found by id regardless of which page container holds them.
      id = R.id.page1;
      ConstraintLayout page1 = ViewBindings.findChildViewById(rootView, id);
      if (page1 == null) {
        break missingId;
      }

      id = R.id.page2;
      ConstraintLayout page2 = ViewBindings.findChildViewById(rootView, id);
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

      // The last lookup. Passing this check means all required views exist, so the constructor
      // below receives no nulls.
      id = R.id.star5Selected;
      CheckView star5Selected = ViewBindings.findChildViewById(rootView, id);
      if (star5Selected == null) {
        break missingId;
      }

      // rootView is cast again for the first argument and passed once more as background, so both
      // fields refer to the same FrameLayout. The arguments must stay in the constructor's
      // parameter order, because many of them share a type and a swap would still compile.
      return new Rate1Binding((FrameLayout) rootView, background, bottomInset, buttonClose1,
          buttonClose2, buttonClose3, buttonNo, buttonRate, buttonRateInStore, buttonSend,
          buttonSendMini, buttonYes, feedBackEditText, feedbackSubtitle, guideline2ButtonEnd,
          guideline2ButtonStart, guideline2CardEnd, guideline2CardStart, guideline2ImgEnd,
          guideline2ImgStart, guideline2TitleEnd, guideline2TitleStart, guideline3ButtonEnd,
          guideline3ButtonStart, guideline3FieldEnd, guideline3FieldStart, guideline3SubtitleEnd,
          guideline3SubtitleStart, guideline3TitleEnd, guideline3TitleStart, guidelineButton1End,
          guidelineButton1Start, guidelineButton2End, guidelineButton2Start, guidelineCardStart,
          guidelineCloseEnd, guidelineImg, guidelineTitleEnd, guidelineTitleStart, imageSmile,
          inset, page1, page2, page3, star1, star1Selected, star2, star2Selected, star3,
          star3Selected, star4, star4Selected, star5, star5Selected);
    }
    // This is reached only by a break, so id holds the failed lookup's id. getResourceName turns
    // it into its full resource name, such as package:id/entry, for a readable message. If the id
    // cannot be resolved it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the missing id's resource name,
    // not as a null return. Callers of bind and inflate therefore never get a binding with absent
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
