/*
 * Gives typed access to the views of the paywall_soundbooster_themed layout and to one
 * OnboardPaywallTheme variable, on top of the data binding ViewDataBinding base. The static
 * inflate and bind factories pass the layout id to the base class, which returns the concrete
 * binding for that layout. The concrete class's constructor casts its bindings array into the view
 * fields declared here. A caller then passes a theme to setTheme, and the concrete class later
 * copies the theme's colors and background image onto the views in executeBindings.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.ui.soundbooster_themed_onboard_paywall.OnboardPaywallTheme;

import com.github.mmin18.widget.RealtimeBlurView;

import shared.onboardPaywall.ui.PaywallProductView;
import shared.viewsUi.AutoSizedTextView;
import shared.viewsUi.ClickableConstraintView;
import shared.viewsUi.InsetConstraint;
import shared.viewsUi.SpanTextView;

/**
 * Abstract: PaywallSoundboosterThemedBindingImpl and PaywallSoundboosterThemedBindingLandImpl each
 * supply the constructor wiring, setTheme and executeBindings for their own view tree.
 */
public abstract class PaywallSoundboosterThemedBinding extends ViewDataBinding {
    /**
     * Every view field below is final and assigned once, in the constructor, so it refers to the
     * same view for the whole life of the binding.
     */
    @NonNull
    public final ImageView bg;
    @NonNull
    public final RealtimeBlurView blurView;
    @NonNull
    public final ClickableConstraintView buttonClose;
    @NonNull
    public final ClickableConstraintView buttonContinue;
    @NonNull
    public final AutoSizedTextView buttonContinueText;
    @NonNull
    public final ImageView buttonShine;
    @NonNull
    public final AutoSizedTextView feature1;
    @NonNull
    public final AutoSizedTextView feature2;
    @NonNull
    public final AutoSizedTextView feature3;
    @NonNull
    public final FrameLayout features;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatImageView imageView2;
    @NonNull
    public final AppCompatImageView imageView3;
    @NonNull
    public final SpanTextView linkTextView;
    @NonNull
    public final ProgressBar loading;
    @NonNull
    public final LinearLayout noPayment;
    @NonNull
    public final InsetConstraint page;
    /**
     * PaywallSoundboosterThemedBindingImpl passes null for these four indicators, for progressBar
     * and for titleFor3Products, so they are null in bindings it builds;
     * PaywallSoundboosterThemedBindingLandImpl supplies views for all of them.
     */
    @NonNull
    public final ConstraintLayout page5Indicator1;
    @NonNull
    public final ConstraintLayout page5Indicator2;
    @NonNull
    public final ConstraintLayout page5Indicator3;
    @NonNull
    public final ConstraintLayout page5Indicator4;
    @NonNull
    public final PaywallProductView product0Button;
    @NonNull
    public final AppCompatTextView product0PriceTextBottom;
    @NonNull
    public final AppCompatTextView product0PriceTextTop;
    @NonNull
    public final PaywallProductView product1Button;
    @NonNull
    public final PaywallProductView product2Button;
    @NonNull
    public final PaywallProductView product31Button;
    @NonNull
    public final PaywallProductView product32Button;
    @NonNull
    public final PaywallProductView product33Button;
    @NonNull
    public final ConstraintLayout progressBar;
    @NonNull
    public final AutoSizedTextView title;
    @NonNull
    public final AutoSizedTextView titleFor3Products;
    @Bindable
    protected OnboardPaywallTheme mTheme;

    /**
     * Receives views already cast by a concrete class, in a fixed parameter order that its super
     * call must match. _localFieldCount is the number of observable fields the base class tracks,
     * and both shown concrete classes pass 0.
     */
    protected PaywallSoundboosterThemedBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView bg, RealtimeBlurView blurView, ClickableConstraintView buttonClose,
        ClickableConstraintView buttonContinue, AutoSizedTextView buttonContinueText,
        ImageView buttonShine, AutoSizedTextView feature1, AutoSizedTextView feature2,
        AutoSizedTextView feature3, FrameLayout features, AppCompatImageView imageView,
        AppCompatImageView imageView2, AppCompatImageView imageView3, SpanTextView linkTextView,
        ProgressBar loading, LinearLayout noPayment, InsetConstraint page,
        ConstraintLayout page5Indicator1, ConstraintLayout page5Indicator2,
        ConstraintLayout page5Indicator3, ConstraintLayout page5Indicator4,
        PaywallProductView product0Button, AppCompatTextView product0PriceTextBottom,
        AppCompatTextView product0PriceTextTop, PaywallProductView product1Button,
        PaywallProductView product2Button, PaywallProductView product31Button,
        PaywallProductView product32Button, PaywallProductView product33Button,
        ConstraintLayout progressBar, AutoSizedTextView title, AutoSizedTextView titleFor3Products) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bg = bg;
        this.blurView = blurView;
        this.buttonClose = buttonClose;
        this.buttonContinue = buttonContinue;
        this.buttonContinueText = buttonContinueText;
        this.buttonShine = buttonShine;
        this.feature1 = feature1;
        this.feature2 = feature2;
        this.feature3 = feature3;
        this.features = features;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.linkTextView = linkTextView;
        this.loading = loading;
        this.noPayment = noPayment;
        this.page = page;
        this.page5Indicator1 = page5Indicator1;
        this.page5Indicator2 = page5Indicator2;
        this.page5Indicator3 = page5Indicator3;
        this.page5Indicator4 = page5Indicator4;
        this.product0Button = product0Button;
        this.product0PriceTextBottom = product0PriceTextBottom;
        this.product0PriceTextTop = product0PriceTextTop;
        this.product1Button = product1Button;
        this.product2Button = product2Button;
        this.product31Button = product31Button;
        this.product32Button = product32Button;
        this.product33Button = product33Button;
        this.progressBar = progressBar;
        this.title = title;
        this.titleFor3Products = titleFor3Products;
    }

    /**
     * Returns null until setTheme has been called with a non-null theme.
     */
    @Nullable
    public OnboardPaywallTheme getTheme() {
        return mTheme;
    }

    /**
     * The shown implementations store the theme, set a dirty bit and request a rebind; with null,
     * the next pass writes 0 for every color and for the image.
     */
    public abstract void setTheme(@Nullable OnboardPaywallTheme Theme);

    /**
     * Uses the default binding component. When attachToRoot is false, root only supplies layout
     * params and the view is not added to it.
     */
    @NonNull
    public static PaywallSoundboosterThemedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three-argument overload ends here; inflateInternal inflates
     * R.layout.paywall_soundbooster_themed and returns the binding built for it.
     */
    @NonNull
    @Deprecated
    public static PaywallSoundboosterThemedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PaywallSoundboosterThemedBinding>inflateInternal(inflater, R.layout.paywall_soundbooster_themed, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root view is detached.
     */
    @NonNull
    public static PaywallSoundboosterThemedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PaywallSoundboosterThemedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<PaywallSoundboosterThemedBinding>inflateInternal(inflater, R.layout.paywall_soundbooster_themed, null, false, component);
    }

    /**
     * Binds a view tree that was already inflated from this layout, using the default component.
     */
    public static PaywallSoundboosterThemedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes view came from paywall_soundbooster_themed, because the base bind is asked
     * for that layout id.
     */
    @Deprecated
    public static PaywallSoundboosterThemedBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (PaywallSoundboosterThemedBinding)bind(component, view, R.layout.paywall_soundbooster_themed);
    }
}
