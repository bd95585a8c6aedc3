/*
 * Declares the typed handle for the page 3 layout: final references to its views, the theme a
 * subclass binds, and static factories that inflate the layout or attach to an existing view.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones,
 * which have ViewDataBinding build the binding for R.layout.onboard_soundbooster_themed_page3 and
 * cast it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.ui.soundbooster_themed_onboard_paywall.OnboardPaywallTheme;

import shared.viewsUi.AutoSizedTextView;
import shared.viewsUi.ClickableConstraintView;
import shared.viewsUi.InsetConstraint;
import shared.viewsUi.SpanTextView;

/**
 * Callers work through this type, while the Impl subclass supplies setTheme and the pass that
 * writes theme values into the views.
 */
public abstract class OnboardSoundboosterThemedPage3Binding extends ViewDataBinding {
    @NonNull
    public final ImageView bg;
    @NonNull
    public final ClickableConstraintView buttonContinue;
    @NonNull
    public final AutoSizedTextView buttonContinueText;
    @NonNull
    public final ImageView buttonShine;
    @NonNull
    public final InsetConstraint page;
    @NonNull
    public final ConstraintLayout page5Indicator1;
    @NonNull
    public final ConstraintLayout page5Indicator2;
    @NonNull
    public final ConstraintLayout page5Indicator3;
    @NonNull
    public final ConstraintLayout page5Indicator4;
    @NonNull
    public final ConstraintLayout progressBar;
    @NonNull
    public final SpanTextView subtitle;
    @NonNull
    public final SpanTextView title;
    @Bindable
    protected OnboardPaywallTheme mTheme;

    /**
     * Each view field is final and assigned once here, so the references stay fixed for the life
     * of the binding.
     */
    protected OnboardSoundboosterThemedPage3Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bg, ClickableConstraintView buttonContinue, AutoSizedTextView buttonContinueText, ImageView buttonShine, InsetConstraint page, ConstraintLayout page5Indicator1, ConstraintLayout page5Indicator2, ConstraintLayout page5Indicator3, ConstraintLayout page5Indicator4, ConstraintLayout progressBar, SpanTextView subtitle, SpanTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bg = bg;
        this.buttonContinue = buttonContinue;
        this.buttonContinueText = buttonContinueText;
        this.buttonShine = buttonShine;
        this.page = page;
        this.page5Indicator1 = page5Indicator1;
        this.page5Indicator2 = page5Indicator2;
        this.page5Indicator3 = page5Indicator3;
        this.page5Indicator4 = page5Indicator4;
        this.progressBar = progressBar;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * The implementation stores the theme, sets a dirty bit and requests a rebind; null is
     * accepted and the views then receive default values.
     */
    public abstract void setTheme(@Nullable OnboardPaywallTheme theme);

    @Nullable
    public OnboardPaywallTheme getTheme() {
        return mTheme;
    }

    @NonNull
    public static OnboardSoundboosterThemedPage3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OnboardSoundboosterThemedPage3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (OnboardSoundboosterThemedPage3Binding)
                ViewDataBinding.inflateInternal(inflater, R.layout.onboard_soundbooster_themed_page3, root, attachToRoot, component);
    }

    @NonNull
    public static OnboardSoundboosterThemedPage3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OnboardSoundboosterThemedPage3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (OnboardSoundboosterThemedPage3Binding) ViewDataBinding.inflateInternal(inflater, R.layout.onboard_soundbooster_themed_page3, null, false, component);
    }

    /**
     * Wraps a view already inflated from the page 3 layout instead of inflating a new one.
     */
    public static OnboardSoundboosterThemedPage3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OnboardSoundboosterThemedPage3Binding bind(@NonNull View view, @Nullable Object component) {
        return (OnboardSoundboosterThemedPage3Binding)bind(component, view, R.layout.onboard_soundbooster_themed_page3);
    }
}
