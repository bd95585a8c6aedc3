/*
 * Holds the views of the onboard_soundbooster_themed data-binding layout: a background image, a
 * close button and a pages container, plus a theme variable. The static inflate and bind methods
 * hand the work to ViewDataBinding, which creates the concrete binding for this layout. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). setTheme is abstract,
 * so storing the theme is left to that concrete binding; getTheme only reads mTheme.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.ui.soundbooster_themed_onboard_paywall.OnboardPaywallTheme;

import shared.viewsUi.ClickableView;

public abstract class OnboardSoundboosterThemedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bg;

  @NonNull
  public final ClickableView buttonClose;

  @NonNull
  public final FrameLayout pages;

  /**
   * Value read by getTheme; it is null by Java's default until a subclass assigns it.
   */
  @Bindable
  protected OnboardPaywallTheme mTheme;

  /**
   * The view arguments are stored as they are given; _localFieldCount goes to ViewDataBinding for
   * its tracking of observed fields.
   */
  protected OnboardSoundboosterThemedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bg, ClickableView buttonClose, FrameLayout pages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.buttonClose = buttonClose;
    this.pages = pages;
  }

  public abstract void setTheme(@Nullable OnboardPaywallTheme theme);

  @Nullable
  public OnboardPaywallTheme getTheme() {
    return mTheme;
  }

  @NonNull
  public static OnboardSoundboosterThemedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardSoundboosterThemedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout; when attachToRoot is true the result is also attached to root.
    return ViewDataBinding.<OnboardSoundboosterThemedBinding>inflateInternal(inflater, R.layout.onboard_soundbooster_themed, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardSoundboosterThemedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardSoundboosterThemedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Like the four-argument form, but with no parent and no attach.
    return ViewDataBinding.<OnboardSoundboosterThemedBinding>inflateInternal(inflater, R.layout.onboard_soundbooster_themed, null, false, component);
  }

  @NonNull
  public static OnboardSoundboosterThemedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardSoundboosterThemedBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding for this layout, and the result is cast to this abstract
    // type.
    return (OnboardSoundboosterThemedBinding)bind(component, view, R.layout.onboard_soundbooster_themed);
  }
}
