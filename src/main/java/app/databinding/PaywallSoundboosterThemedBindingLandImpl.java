/*
 * Applies an OnboardPaywallTheme to the view tree of PaywallSoundboosterThemedBindingLandImpl,
 * which fills more of the base fields than PaywallSoundboosterThemedBindingImpl does. mapBindings
 * fills a 37-slot array, and the constructor casts it into every base field, including the page
 * indicators, progressBar and titleFor3Products. It keeps five private views, clears their tags
 * and calls invalidateAll. setTheme and invalidateAll record dirty bits under the lock and request
 * a rebind. executeBindings then reads eight theme values, including dotsColor, and pushes them to
 * the image, texts, check icon, five product cards, the continue button and three dot views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.R;

public class PaywallSoundboosterThemedBindingLandImpl extends PaywallSoundboosterThemedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 14 to 36 hold views that only have an id; slots 0 to 13 are the views written in
     * executeBindings. product0Button sits at slot 27 here, among the id-only views, so this
     * binding gives it no theme colors, unlike slot 2 in PaywallSoundboosterThemedBindingImpl.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.page, 14);
        sViewsWithIds.put(R.id.features, 15);
        sViewsWithIds.put(R.id.blurView, 16);
        sViewsWithIds.put(R.id.imageView, 17);
        sViewsWithIds.put(R.id.feature1, 18);
        sViewsWithIds.put(R.id.imageView2, 19);
        sViewsWithIds.put(R.id.feature2, 20);
        sViewsWithIds.put(R.id.imageView3, 21);
        sViewsWithIds.put(R.id.feature3, 22);
        sViewsWithIds.put(R.id.title, 23);
        sViewsWithIds.put(R.id.titleFor3Products, 24);
        sViewsWithIds.put(R.id.loading, 25);
        sViewsWithIds.put(R.id.product0PriceTextTop, 26);
        sViewsWithIds.put(R.id.product0Button, 27);
        sViewsWithIds.put(R.id.product0PriceTextBottom, 28);
        sViewsWithIds.put(R.id.noPayment, 29);
        sViewsWithIds.put(R.id.buttonShine, 30);
        sViewsWithIds.put(R.id.progressBar, 31);
        sViewsWithIds.put(R.id.page5Indicator1, 32);
        sViewsWithIds.put(R.id.page5Indicator2, 33);
        sViewsWithIds.put(R.id.page5Indicator3, 34);
        sViewsWithIds.put(R.id.page5Indicator4, 35);
        sViewsWithIds.put(R.id.buttonClose, 36);
    }
    /**
     * 0x1 means the theme changed and 0x2 means a full invalidation; either one triggers a full
     * pass. The initial -1L is replaced by 0x2 in the constructor.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root FrameLayout at slot 0.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Three plain Views at slots 11 to 13, reachable only through these private fields;
     * executeBindings tints their backgrounds with the theme's dotsColor.
     */
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.view.View mboundView13;
    /**
     * The check icon at slot 2, tinted with checkColor.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;

    /**
     * 37 is one more than the highest slot, 36, in sViewsWithIds.
     */
    public PaywallSoundboosterThemedBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * No nulls are passed here: every base field, including the four page indicators, progressBar
     * and titleFor3Products, gets a view from the array.
     */
    private PaywallSoundboosterThemedBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.github.mmin18.widget.RealtimeBlurView) bindings[16]
            , (shared.viewsUi.ClickableConstraintView) bindings[36]
            , (shared.viewsUi.ClickableConstraintView) bindings[8]
            , (shared.viewsUi.AutoSizedTextView) bindings[9]
            , (android.widget.ImageView) bindings[30]
            , (shared.viewsUi.AutoSizedTextView) bindings[18]
            , (shared.viewsUi.AutoSizedTextView) bindings[20]
            , (shared.viewsUi.AutoSizedTextView) bindings[22]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (shared.viewsUi.SpanTextView) bindings[10]
            , (android.widget.ProgressBar) bindings[25]
            , (android.widget.LinearLayout) bindings[29]
            , (shared.viewsUi.InsetConstraint) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (shared.onboardPaywall.ui.PaywallProductView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (shared.onboardPaywall.ui.PaywallProductView) bindings[3]
            , (shared.onboardPaywall.ui.PaywallProductView) bindings[4]
            , (shared.onboardPaywall.ui.PaywallProductView) bindings[5]
            , (shared.onboardPaywall.ui.PaywallProductView) bindings[6]
            , (shared.onboardPaywall.ui.PaywallProductView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (shared.viewsUi.AutoSizedTextView) bindings[23]
            , (shared.viewsUi.AutoSizedTextView) bindings[24]
            );
        // Clears the markers that let mapBindings find the bound views. product0Button is not in
        // this list because it is an id-only view in this tree.
        this.bg.setTag(null);
        this.buttonContinue.setTag(null);
        this.buttonContinueText.setTag(null);
        this.linkTextView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.product1Button.setTag(null);
        this.product2Button.setTag(null);
        this.product31Button.setTag(null);
        this.product32Button.setTag(null);
        this.product33Button.setTag(null);
        // Stores this binding on the root view, so binding the same view again can return it.
        setRootTag(root);
        // Schedules the first pass; hasPendingBindings is true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 with 0x2; the 0x3 mask still catches it, so the next
                // pass applies everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the starting -1L, means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.theme is the theme variable, matching notifyPropertyChanged(BR.theme). Other ids return false.
        if (BR.theme == variableId) {
            // Unchecked cast: a non-theme object passed with BR.theme throws ClassCastException,
            // while null clears the theme.
            setTheme((app.ui.soundbooster_themed_onboard_paywall.OnboardPaywallTheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTheme(@Nullable app.ui.soundbooster_themed_onboard_paywall.OnboardPaywallTheme Theme) {
        // Written before the dirty bit, so the rebind that bit triggers sees the new value.
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers listening for BR.theme on this binding are told the theme changed.
        notifyPropertyChanged(BR.theme);
        // Requests executeBindings; repeated setTheme calls before it runs collapse into one pass
        // using the last theme.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change ever dirties this
        // binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and resets them under the lock; a setTheme during this pass sets 0x1
        // again and schedules a fresh pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All eight values default to 0, and that is what reaches the views when theme is null.
        app.ui.soundbooster_themed_onboard_paywall.OnboardPaywallTheme theme = mTheme;
        int buttonColor = 0;
        int themeCardColor = 0;
        int dotsColor = 0;
        int cardTextColor = 0;
        int buttonContinueTextColor = 0;
        int themeCheckColor = 0;
        int linkTextViewColor = 0;
        int themeBg = 0;

        // Example: invalidateAll followed by setTheme before a pass gives flags 0x2 | 0x1 = 0x3,
        // and 0x3 & 0x3 = 3, so a single pass handles both.
        if ((dirtyFlags & 0x3L) != 0) {



                // When theme is null this block is skipped and all eight locals stay 0.
                if (theme != null) {
                    // read theme.cardTextColor
                    cardTextColor = theme.getCardTextColor();
                    // read theme.dotsColor
                    dotsColor = theme.getDotsColor();
                    // read theme.linksColor
                    linkTextViewColor = theme.getLinksColor();
                    // read theme.bg
                    themeBg = theme.getBg();
                    // read theme.checkColor
                    themeCheckColor = theme.getCheckColor();
                    // read theme.buttonColor
                    buttonColor = theme.getButtonColor();
                    // read theme.buttonTextColor
                    buttonContinueTextColor = theme.getButtonTextColor();
                    // read theme.cardColor
                    themeCardColor = theme.getCardColor();
                }
        }
        // Same mask as the read block, so the values read above are always applied in this pass.
        if ((dirtyFlags & 0x3L) != 0) {

                // bg gets the theme's bg through _setImageRes, linkTextView gets linksColor
                // through _setSpanColor, and the check icon gets checkColor as its tint.
                shared.DatabindingUtilsKt._setImageRes(this.bg, themeBg);
            this.buttonContinueText.setTextColor(buttonContinueTextColor);
                shared.DatabindingUtilsKt._setSpanColor(this.linkTextView, linkTextViewColor);
                shared.DatabindingUtilsKt._setImageTint(this.mboundView2, themeCheckColor);
                // Five product cards (1, 2, 31, 32 and 33) each get cardColor, cardTextColor and
                // checkColor.
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setButtonColor(this.product1Button, themeCardColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setTextColor(this.product1Button, cardTextColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setCheckColor(this.product1Button, themeCheckColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setButtonColor(this.product2Button, themeCardColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setTextColor(this.product2Button, cardTextColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setCheckColor(this.product2Button, themeCheckColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setButtonColor(this.product31Button, themeCardColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setTextColor(this.product31Button, cardTextColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setCheckColor(this.product31Button, themeCheckColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setButtonColor(this.product32Button, themeCardColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setTextColor(this.product32Button, cardTextColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setCheckColor(this.product32Button, themeCheckColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setButtonColor(this.product33Button, themeCardColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setTextColor(this.product33Button, cardTextColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setCheckColor(this.product33Button, themeCheckColor);


                // api target 21

                if (getBuildSdkInt() >= 21) {

                                // The continue button is tinted with the theme's buttonColor.
                                this.buttonContinue.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(buttonColor));
                                // The three dot views share one dotsColor; a value of 0 gives each
                                // a fully transparent tint.
                                this.mboundView11.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(dotsColor));
                                this.mboundView12.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(dotsColor));
                                this.mboundView13.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(dotsColor));
                }
        }
    }
}
