/*
 * Binds the native_ad_layout layout, whose root is a FrameLayout, to thirteen children. These are
 * the TextViews advertText, body, callToActionText and headline; the icon ImageView; the
 * FrameLayouts callToActionButton, iconWrapper, loadingView and ratingBar; the ConstraintLayouts
 * constraintLayout3 and content; the LinearCutView ratingBarCut; and a NativeAdView. inflate
 * builds the tree and passes its root to bind, which fetches each id in a fixed order and throws
 * for the first one missing. The binding only holds references and sets no content on the views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.gms.ads.nativead.NativeAdView;

import shared.viewsUi.cut.LinearCutView;

public final class NativeAdLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView advertText;

  @NonNull
  public final TextView body;

  @NonNull
  public final FrameLayout callToActionButton;

  @NonNull
  public final TextView callToActionText;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout iconWrapper;

  @NonNull
  public final FrameLayout loadingView;

  /**
   * nativeAdView is looked up among the root's descendants, so the NativeAdView sits inside the
   * root FrameLayout rather than being the root.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final FrameLayout ratingBar;

  @NonNull
  public final LinearCutView ratingBarCut;

  private NativeAdLayoutBinding(@NonNull final FrameLayout rootView,
      @NonNull final TextView advertText, @NonNull final TextView body,
      @NonNull final FrameLayout callToActionButton, @NonNull final TextView callToActionText,
      @NonNull final ConstraintLayout constraintLayout3, @NonNull final ConstraintLayout content,
      @NonNull final TextView headline, @NonNull final ImageView icon,
      @NonNull final FrameLayout iconWrapper, @NonNull final FrameLayout loadingView,
      @NonNull final NativeAdView nativeAdView, @NonNull final FrameLayout ratingBar,
      @NonNull final LinearCutView ratingBarCut) {
    this.rootView = rootView;
    this.advertText = advertText;
    this.body = body;
    this.callToActionButton = callToActionButton;
    this.callToActionText = callToActionText;
    this.constraintLayout3 = constraintLayout3;
    this.content = content;
    this.headline = headline;
    this.icon = icon;
    this.iconWrapper = iconWrapper;
    this.loadingView = loadingView;
    this.nativeAdView = nativeAdView;
    this.ratingBar = ratingBar;
    this.ratingBarCut = ratingBarCut;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without attaching. Attachment, if asked for, happens through addView and needs a
    // non-null parent.
    final View root = inflater.inflate(R.layout.native_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdLayoutBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress: it is set before each search, so when a null breaks out of
    // missingId, the throw below reports that id and no later ones are checked.
    int id = R.id.advertText;
    missingId: {
      final TextView advertText = ViewBindings.findChildViewById(rootView, id);
      if (advertText == null) {
        break missingId;
      }

      id = R.id.body;
      final TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.callToActionButton;
      final FrameLayout callToActionButton = ViewBindings.findChildViewById(rootView, id);
      if (callToActionButton == null) {
        break missingId;
      }

      id = R.id.callToActionText;
      final TextView callToActionText = ViewBindings.findChildViewById(rootView, id);
      if (callToActionText == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      final ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.content;
      final ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.headline;
      final TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      // Views are fetched in alphabetical order of their ids, matching the field order. For
      // example, if icon and ratingBar were both absent, the exception would name icon only.
      id = R.id.icon;
      final ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconWrapper;
      final FrameLayout iconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (iconWrapper == null) {
        break missingId;
      }

      id = R.id.loadingView;
      final FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The assignment to NativeAdView checks the found view's class, so another widget type under
      // this id raises ClassCastException here instead of reaching the null check.
      id = R.id.nativeAdView;
      final NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      final FrameLayout ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingBarCut;
      final LinearCutView ratingBarCut = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarCut == null) {
        break missingId;
      }

      // All thirteen lookups have succeeded when this runs; the FrameLayout cast requires the
      // layout's root element to be a FrameLayout.
      return new NativeAdLayoutBinding((FrameLayout) rootView, advertText, body, callToActionButton,
          callToActionText, constraintLayout3, content, headline, icon, iconWrapper, loadingView,
          nativeAdView, ratingBar, ratingBarCut);
    }
    // The message joins a fixed prefix with the full resource name of the missing id, as resolved
    // from the root's Resources.
    throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(id)));
  }
}
