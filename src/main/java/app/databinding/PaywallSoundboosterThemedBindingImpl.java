/*
 * Applies an OnboardPaywallTheme's colors and background image to the views of one variant of the
 * themed paywall layout. The constructor has mapBindings collect 28 views into an array, casts
 * them into the base fields and two private ones, clears their binding tags and calls
 * invalidateAll to schedule the first pass. setTheme and invalidateAll set bits in mDirtyFlags
 * under the object's lock and request a rebind. executeBindings later takes and clears those bits,
 * reads each theme value once and pushes it to the background image, button text, link text, check
 * icon, six product cards and the continue button.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.R;

import shared.DatabindingUtilsKt;

public class PaywallSoundboosterThemedBindingImpl extends PaywallSoundboosterThemedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have an id but no bound attribute to their slots, 12 through 27,
     * in the bindings array; slots 0 to 11 hold the views that executeBindings writes to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.page, 12);
        sViewsWithIds.put(R.id.title, 13);
        sViewsWithIds.put(R.id.features, 14);
        sViewsWithIds.put(R.id.blurView, 15);
        sViewsWithIds.put(R.id.imageView, 16);
        sViewsWithIds.put(R.id.feature1, 17);
        sViewsWithIds.put(R.id.imageView2, 18);
        sViewsWithIds.put(R.id.feature2, 19);
        sViewsWithIds.put(R.id.imageView3, 20);
        sViewsWithIds.put(R.id.feature3, 21);
        sViewsWithIds.put(R.id.loading, 22);
        sViewsWithIds.put(R.id.product0PriceTextTop, 23);
        sViewsWithIds.put(R.id.product0PriceTextBottom, 24);
        sViewsWithIds.put(R.id.noPayment, 25);
        sViewsWithIds.put(R.id.buttonShine, 26);
        sViewsWithIds.put(R.id.buttonClose, 27);
    }
    /**
     * Bit 0x1 marks a theme change and bit 0x2 a full invalidation; executeBindings acts when
     * either is set. The initial -1L reads as pending until the constructor's invalidateAll
     * replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    /**
     * The check icon at slot 3, with no public field of its own; executeBindings tints it with
     * checkColor.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    /**
     * Root FrameLayout at slot 0.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * 28 is the size of the bindings array: one more than the highest slot, 27, in sViewsWithIds.
     */
    public PaywallSoundboosterThemedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * The cast order follows the base constructor's parameters. The six nulls fill page5Indicator1
     * to 4, progressBar and titleFor3Products, which have no slot in sViewsWithIds, so those
     * fields stay null here.
     */
    private PaywallSoundboosterThemedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.github.mmin18.widget.RealtimeBlurView) bindings[15]
            , (shared.viewsUi.ClickableConstraintView) bindings[27]
            , (shared.viewsUi.ClickableConstraintView) bindings[9]
            , (shared.viewsUi.AutoSizedTextView) bindings[10]
            , (android.widget.ImageView) bindings[26]
            , (shared.viewsUi.AutoSizedTextView) bindings[17]
            , (shared.viewsUi.AutoSizedTextView) bindings[19]
            , (shared.viewsUi.AutoSizedTextView) bindings[21]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (shared.viewsUi.SpanTextView) bindings[11]
            , (android.widget.ProgressBar) bindings[22]
            , (android.widget.LinearLayout) bindings[25]
            , (shared.viewsUi.InsetConstraint) bindings[12]
            , null
            , null
            , null
            , null
            , (shared.onboardPaywall.ui.PaywallProductView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (shared.onboardPaywall.ui.PaywallProductView) bindings[4]
            , (shared.onboardPaywall.ui.PaywallProductView) bindings[5]
            , (shared.onboardPaywall.ui.PaywallProductView) bindings[6]
            , (shared.onboardPaywall.ui.PaywallProductView) bindings[7]
            , (shared.onboardPaywall.ui.PaywallProductView) bindings[8]
            , null
            , (shared.viewsUi.AutoSizedTextView) bindings[13]
            , null
            );
        // Clears the tags that marked bound views for mapBindings, leaving each view's tag free
        // for other code.
        this.bg.setTag(null);
        this.buttonContinue.setTag(null);
        this.buttonContinueText.setTag(null);
        this.linkTextView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.product0Button.setTag(null);
        this.product1Button.setTag(null);
        this.product2Button.setTag(null);
        this.product31Button.setTag(null);
        this.product32Button.setTag(null);
        this.product33Button.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Schedules the first executeBindings; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced; for example, flags of 0x1
                // become 0x2, which still passes the 0x3 check, so nothing is skipped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.theme is the theme variable, the same id sent through notifyPropertyChanged. Any other id
        // returns false.
        if (BR.theme == variableId) {
            setTheme((app.ui.soundbooster_themed_onboard_paywall.OnboardPaywallTheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTheme(@Nullable app.ui.soundbooster_themed_onboard_paywall.OnboardPaywallTheme Theme) {
        // The theme is stored before the dirty bit is set, so the pass triggered by that bit reads
        // the new theme.
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the theme changed, using the same BR.theme id
        // that setVariable accepts.
        notifyPropertyChanged(BR.theme);
        // Schedules executeBindings. Several setTheme calls made before it runs lead to one pass
        // that reads the latest theme.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed local fields (count 0), so no field change ever marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a setTheme that arrives during this pass
        // sets 0x1 again and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These zero defaults are what every view receives when theme is null.
        int themeCardColor = 0;
        app.ui.soundbooster_themed_onboard_paywall.OnboardPaywallTheme theme = mTheme;
        int themeCheckColor = 0;
        int themeCardTextColor = 0;
        int buttonContinueTextColor = 0;
        int linkTextViewColor = 0;
        int themeBg = 0;
        int themeButtonColor = 0;

        // Example: after setTheme the flags are 0x1, and 0x1 & 0x3 = 1; after invalidateAll they
        // are 0x2, and 0x2 & 0x3 = 2; both are non-zero, so any pending change rereads all seven
        // theme values.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null theme all seven locals stay 0, and that 0 is written to every view
                // below.
                if (theme != null) {
                    // read theme.cardTextColor
                    themeCardTextColor = theme.getCardTextColor();
                    // read theme.linksColor
                    linkTextViewColor = theme.getLinksColor();
                    // read theme.bg
                    themeBg = theme.getBg();
                    // read theme.checkColor
                    themeCheckColor = theme.getCheckColor();
                    // read theme.buttonColor
                    themeButtonColor = theme.getButtonColor();
                    // read theme.buttonTextColor
                    buttonContinueTextColor = theme.getButtonTextColor();
                    // read theme.cardColor
                    themeCardColor = theme.getCardColor();
                }
        }
        // Uses the same mask as the read block above, so values are read and applied in the same
        // pass.
        if ((dirtyFlags & 0x3L) != 0) {

                // bg gets the theme's bg value through _setImageRes, and linkTextView gets
                // linksColor through _setSpanColor.
                DatabindingUtilsKt._setImageRes(this.bg, themeBg);
            this.buttonContinueText.setTextColor(buttonContinueTextColor);
                DatabindingUtilsKt._setSpanColor(this.linkTextView, linkTextViewColor);
                // The check icon outside the cards shares checkColor with the cards' check marks.
                DatabindingUtilsKt._setImageTint(this.mboundView3, themeCheckColor);
                // Each of the six product cards receives the same three values: cardColor through
                // _setButtonColor, cardTextColor through _setTextColor and checkColor through
                // _setCheckColor.
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setButtonColor(this.product0Button, themeCardColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setTextColor(this.product0Button, themeCardTextColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setCheckColor(this.product0Button, themeCheckColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setButtonColor(this.product1Button, themeCardColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setTextColor(this.product1Button, themeCardTextColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setCheckColor(this.product1Button, themeCheckColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setButtonColor(this.product2Button, themeCardColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setTextColor(this.product2Button, themeCardTextColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setCheckColor(this.product2Button, themeCheckColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setButtonColor(this.product31Button, themeCardColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setTextColor(this.product31Button, themeCardTextColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setCheckColor(this.product31Button, themeCheckColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setButtonColor(this.product32Button, themeCardColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setTextColor(this.product32Button, themeCardTextColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setCheckColor(this.product32Button, themeCheckColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setButtonColor(this.product33Button, themeCardColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setTextColor(this.product33Button, themeCardTextColor);
                shared.onboardPaywall.ui.PaywallProductViewDatabindingKt._setCheckColor(this.product33Button, themeCheckColor);


                // api target 21

                if (getBuildSdkInt() >= 21) {

                                // convertColorToColorStateList wraps the single color in a
                                // ColorStateList used for every state; a color of 0 gives a fully
                                // transparent tint.
                                this.buttonContinue.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeButtonColor));
                }
        }
    }
}
