/*
 * Declares the view handles and the bindable theme for onboarding page 0, plus static factories
 * that inflate R.layout.onboard_soundbooster_themed_page0 or wrap an existing view. A subclass
 * supplies setTheme, which stores into mTheme; getTheme reads that value back. Each non-deprecated
 * factory fills in DataBindingUtil.getDefaultComponent() and forwards to its deprecated overload,
 * which calls inflateInternal or bind with this layout id.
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
public abstract class OnboardSoundboosterThemedPage0Binding extends androidx.databinding.ViewDataBinding {
    /**
     * Written only through the subclass's setTheme and may be null; a null theme leaves every
     * bound colour and image id at 0.
     */
    @Bindable
    protected app.ui.soundbooster_themed_onboard_paywall.OnboardPaywallTheme mTheme;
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
    @NonNull
    public final shared.viewsUi.SpanTextView subtitle;
    @NonNull
    public final shared.viewsUi.SpanTextView title;
    /**
     * The subclass casts each view from a slot of its bindings array in this exact parameter
     * order, so any reordering here must be matched there.
     */
    protected OnboardSoundboosterThemedPage0Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView bg, shared.viewsUi.ClickableConstraintView buttonContinue, shared.viewsUi.AutoSizedTextView buttonContinueText, android.widget.ImageView buttonShine, shared.viewsUi.InsetConstraint page, shared.viewsUi.SpanTextView subtitle, shared.viewsUi.SpanTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bg = bg;
        this.buttonContinue = buttonContinue;
        this.buttonContinueText = buttonContinueText;
        this.buttonShine = buttonShine;
        this.page = page;
        this.subtitle = subtitle;
        this.title = title;
    }
    /**
     * Implementations store the theme, mark it dirty and schedule a rebind, so views change only
     * on the next binding pass.
     */
    public abstract void setTheme(@Nullable app.ui.soundbooster_themed_onboard_paywall.OnboardPaywallTheme Theme);
    @Nullable
    public app.ui.soundbooster_themed_onboard_paywall.OnboardPaywallTheme getTheme() {
        return mTheme;
    }
    @NonNull
    public static OnboardSoundboosterThemedPage0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, LayoutInflater uses root only for layout parameters and does
        // not add the inflated tree to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OnboardSoundboosterThemedPage0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<OnboardSoundboosterThemedPage0Binding>inflateInternal(inflater, R.layout.onboard_soundbooster_themed_page0, root, attachToRoot, component);
    }
    @NonNull
    public static OnboardSoundboosterThemedPage0Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OnboardSoundboosterThemedPage0Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated root gets no layout parameters from a
        // parent.
        return ViewDataBinding.<OnboardSoundboosterThemedPage0Binding>inflateInternal(inflater, R.layout.onboard_soundbooster_themed_page0, null, false, component);
    }
    @NonNull
    public static OnboardSoundboosterThemedPage0Binding bind(@NonNull View view) {
        // For a view tree already inflated from this layout; the library picks the binding class
        // by layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OnboardSoundboosterThemedPage0Binding bind(@NonNull View view, @Nullable Object component) {
        return (OnboardSoundboosterThemedPage0Binding)bind(component, view, R.layout.onboard_soundbooster_themed_page0);
    }
}
