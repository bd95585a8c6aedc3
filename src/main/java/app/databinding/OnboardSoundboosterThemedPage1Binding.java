/*
 * Holds the view handles and the bindable theme for onboarding page 1, whose layout has a progress
 * bar with four indicators and no bg field. Also offers the factories that inflate
 * R.layout.onboard_soundbooster_themed_page1 or bind an existing view. Concrete subclasses
 * implement setTheme; getTheme returns the last stored value, possibly null. Each non-deprecated
 * factory resolves the default component and hands off to its deprecated overload, which goes
 * through ViewDataBinding.inflateInternal or bind with this layout id.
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
public abstract class OnboardSoundboosterThemedPage1Binding extends androidx.databinding.ViewDataBinding {
    /**
     * Set only by the subclass's setTheme; read during a binding pass, where null means every
     * themed value falls back to 0.
     */
    @Bindable
    protected app.ui.soundbooster_themed_onboard_paywall.OnboardPaywallTheme mTheme;
    @NonNull
    public final shared.viewsUi.ClickableConstraintView buttonContinue;
    @NonNull
    public final shared.viewsUi.AutoSizedTextView buttonContinueText;
    @NonNull
    public final android.widget.ImageView buttonShine;
    @NonNull
    public final shared.viewsUi.InsetConstraint page;
    /**
     * The four indicator containers are found by id and exposed for callers; the theme does not
     * colour them directly.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout page5Indicator1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout page5Indicator2;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout page5Indicator3;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout page5Indicator4;
    /**
     * Parent of the four indicators, exposed as is with no bound values.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout progressBar;
    @NonNull
    public final shared.viewsUi.SpanTextView subtitle;
    @NonNull
    public final shared.viewsUi.SpanTextView title;
    /**
     * Parameters arrive in the order the subclass casts them from its bindings array, so keep both
     * lists aligned.
     */
    protected OnboardSoundboosterThemedPage1Binding(Object _bindingComponent, View _root, int _localFieldCount, shared.viewsUi.ClickableConstraintView buttonContinue, shared.viewsUi.AutoSizedTextView buttonContinueText, android.widget.ImageView buttonShine, shared.viewsUi.InsetConstraint page, androidx.constraintlayout.widget.ConstraintLayout page5Indicator1, androidx.constraintlayout.widget.ConstraintLayout page5Indicator2, androidx.constraintlayout.widget.ConstraintLayout page5Indicator3, androidx.constraintlayout.widget.ConstraintLayout page5Indicator4, androidx.constraintlayout.widget.ConstraintLayout progressBar, shared.viewsUi.SpanTextView subtitle, shared.viewsUi.SpanTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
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
     * Implementations mark the theme dirty and request a rebind, so view updates are deferred.
     */
    public abstract void setTheme(@Nullable app.ui.soundbooster_themed_onboard_paywall.OnboardPaywallTheme Theme);
    @Nullable
    public app.ui.soundbooster_themed_onboard_paywall.OnboardPaywallTheme getTheme() {
        return mTheme;
    }
    @NonNull
    public static OnboardSoundboosterThemedPage1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root supplies only layout parameters and the tree is not
        // attached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OnboardSoundboosterThemedPage1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<OnboardSoundboosterThemedPage1Binding>inflateInternal(inflater, R.layout.onboard_soundbooster_themed_page1, root, attachToRoot, component);
    }
    @NonNull
    public static OnboardSoundboosterThemedPage1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OnboardSoundboosterThemedPage1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give an unattached tree without parent layout parameters.
        return ViewDataBinding.<OnboardSoundboosterThemedPage1Binding>inflateInternal(inflater, R.layout.onboard_soundbooster_themed_page1, null, false, component);
    }
    @NonNull
    public static OnboardSoundboosterThemedPage1Binding bind(@NonNull View view) {
        // Wraps a tree already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OnboardSoundboosterThemedPage1Binding bind(@NonNull View view, @Nullable Object component) {
        return (OnboardSoundboosterThemedPage1Binding)bind(component, view, R.layout.onboard_soundbooster_themed_page1);
    }
}
