/*
 * Declares the typed handle for the page 4 layout, which holds a background image and a frame
 * container. It also carries the theme to bind and static factories that inflate
 * R.layout.onboard_soundbooster_themed_page4 or attach to an existing view. The overloads without
 * a component forward DataBindingUtil.getDefaultComponent() to the deprecated ones.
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

public abstract class OnboardSoundboosterThemedPage4Binding extends ViewDataBinding {
    @NonNull
    public final ImageView bg;
    /**
     * The binding applies no theme value to this container; it is exposed only as a view
     * reference.
     */
    @NonNull
    public final FrameLayout paywallContainer;
    /**
     * Set by the subclass setTheme and returned by getTheme; it may be null.
     */
    @Bindable
    protected OnboardPaywallTheme mTheme;

    protected OnboardSoundboosterThemedPage4Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bg, FrameLayout paywallContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bg = bg;
        this.paywallContainer = paywallContainer;
    }

    /**
     * The implementation binds only the background image from this theme.
     */
    public abstract void setTheme(@Nullable OnboardPaywallTheme theme);

    @Nullable
    public OnboardPaywallTheme getTheme() {
        return mTheme;
    }

    @NonNull
    public static OnboardSoundboosterThemedPage4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OnboardSoundboosterThemedPage4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (OnboardSoundboosterThemedPage4Binding)
                ViewDataBinding.inflateInternal(inflater, R.layout.onboard_soundbooster_themed_page4, root, attachToRoot, component);
    }

    @NonNull
    public static OnboardSoundboosterThemedPage4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OnboardSoundboosterThemedPage4Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the page is returned detached.
        return (OnboardSoundboosterThemedPage4Binding) ViewDataBinding.inflateInternal(inflater, R.layout.onboard_soundbooster_themed_page4, null, false, component);
    }

    /**
     * Attaches to a view already inflated from the page 4 layout.
     */
    public static OnboardSoundboosterThemedPage4Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OnboardSoundboosterThemedPage4Binding bind(@NonNull View view, @Nullable Object component) {
        return (OnboardSoundboosterThemedPage4Binding)bind(component, view, R.layout.onboard_soundbooster_themed_page4);
    }
}
