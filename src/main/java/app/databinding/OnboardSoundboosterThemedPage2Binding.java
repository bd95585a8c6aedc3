/*
 * Declares the view handles and the bindable theme for onboarding page 2, whose layout combines a
 * bg image with a progress bar of four indicators. Static factories inflate
 * R.layout.onboard_soundbooster_themed_page2 or bind an existing view. A concrete subclass must
 * implement setTheme, which stores into mTheme; getTheme simply returns it. The plain factories
 * resolve DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which
 * call ViewDataBinding.inflateInternal or bind with this layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;

@SuppressWarnings("unchecked")
public abstract class OnboardSoundboosterThemedPage2Binding extends androidx.databinding.ViewDataBinding {
    /**
     * Holds the last theme given to setTheme; it may be null, so readers must handle its absence.
     */
    @Bindable
    protected app.ui.soundbooster_themed_onboard_paywall.OnboardPaywallTheme mTheme;
    /**
     * Background image view; unlike page 1, this page exposes it as a public field.
     */
    @NonNull
    public final android.widget.ImageView bg;
    @NonNull
    public final shared.viewsUi.ClickableConstraintView buttonContinue;
    @NonNull
    public final shared.viewsUi.AutoSizedTextView buttonContinueText;
    @NonNull
    public final android.widget.ImageView buttonShine;
    @NonNull
    public final shared.viewsUi.InsetConstraint page;
    /**
     * The four indicator containers are located by id and exposed for callers to drive.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout page5Indicator1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout page5Indicator2;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout page5Indicator3;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout page5Indicator4;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout progressBar;
    @NonNull
    public final shared.viewsUi.SpanTextView subtitle;
    @NonNull
    public final shared.viewsUi.SpanTextView title;
    /**
     * The subclass passes each view cast from its bindings array, in this parameter order; the two
     * lists must stay aligned.
     */
    protected OnboardSoundboosterThemedPage2Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView bg, shared.viewsUi.ClickableConstraintView buttonContinue, shared.viewsUi.AutoSizedTextView buttonContinueText, android.widget.ImageView buttonShine, shared.viewsUi.InsetConstraint page, androidx.constraintlayout.widget.ConstraintLayout page5Indicator1, androidx.constraintlayout.widget.ConstraintLayout page5Indicator2, androidx.constraintlayout.widget.ConstraintLayout page5Indicator3, androidx.constraintlayout.widget.ConstraintLayout page5Indicator4, androidx.constraintlayout.widget.ConstraintLayout progressBar, shared.viewsUi.SpanTextView subtitle, shared.viewsUi.SpanTextView title) {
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
     * Implementations defer view changes by marking the theme dirty and requesting a rebind.
     */
    public abstract void setTheme(@Nullable app.ui.soundbooster_themed_onboard_paywall.OnboardPaywallTheme Theme);
    @Nullable
    public app.ui.soundbooster_themed_onboard_paywall.OnboardPaywallTheme getTheme() {
        return mTheme;
    }
    @NonNull
    public static OnboardSoundboosterThemedPage2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, LayoutInflater uses root for layout parameters only and leaves
        // the new tree detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OnboardSoundboosterThemedPage2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<OnboardSoundboosterThemedPage2Binding>inflateInternal(inflater, R.layout.onboard_soundbooster_themed_page2, root, attachToRoot, component);
    }
    @NonNull
    public static OnboardSoundboosterThemedPage2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OnboardSoundboosterThemedPage2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false yields a detached tree without parent layout parameters.
        return ViewDataBinding.<OnboardSoundboosterThemedPage2Binding>inflateInternal(inflater, R.layout.onboard_soundbooster_themed_page2, null, false, component);
    }
    @NonNull
    public static OnboardSoundboosterThemedPage2Binding bind(@NonNull View view) {
        // For a tree already inflated from this layout; the default component is filled in.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OnboardSoundboosterThemedPage2Binding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build for the view.
        return (OnboardSoundboosterThemedPage2Binding)bind(component, view, R.layout.onboard_soundbooster_themed_page2);
    }
}
