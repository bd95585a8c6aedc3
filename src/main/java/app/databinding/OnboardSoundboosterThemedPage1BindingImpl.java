/*
 * Maps page 1's inflated views into the binding and recolours them from the theme. A single
 * dirty-flag cycle drives the updates: setTheme sets bit 0x1, invalidateAll sets bit 0x2, and each
 * requests a rebind. executeBindings reads the links, dots, button and button-text colours and the
 * bgPage1 image once, then applies them. The theme tints three private dot views, but not the four
 * public indicator containers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.R;

public class OnboardSoundboosterThemedPage1BindingImpl extends OnboardSoundboosterThemedPage1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Seven views are placed by id into slots 9 to 15: page, buttonShine, progressBar and the
        // four indicators, in that order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.page, 9);
        sViewsWithIds.put(R.id.buttonShine, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
        sViewsWithIds.put(R.id.page5Indicator1, 12);
        sViewsWithIds.put(R.id.page5Indicator2, 13);
        sViewsWithIds.put(R.id.page5Indicator3, 14);
        sViewsWithIds.put(R.id.page5Indicator4, 15);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    /**
     * Plain views with no id, kept privately so each binding pass can tint them with the dots
     * colour.
     */
    @NonNull
    private final View mboundView6;
    @NonNull
    private final View mboundView7;
    @NonNull
    private final View mboundView8;

    public OnboardSoundboosterThemedPage1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: 0 root, 1 image, 2 title, 3 subtitle, 4 button, 5 button text, 6 to 8 dot
        // views, 9 to 15 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private OnboardSoundboosterThemedPage1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (shared.viewsUi.ClickableConstraintView) bindings[4]
            , (shared.viewsUi.AutoSizedTextView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (shared.viewsUi.InsetConstraint) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (shared.viewsUi.SpanTextView) bindings[3]
            , (shared.viewsUi.SpanTextView) bindings[2]
            );
        // Clears the binding tags on the tagged views now that each sits in a field.
        this.buttonContinue.setTag(null);
        this.buttonContinueText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any bits with the full-rebind bit, which makes the
                // constructor's first pass apply every value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.theme is accepted; any other id returns false without side effects.
        if (BR.theme == variableId) {
            setTheme((app.ui.soundbooster_themed_onboard_paywall.OnboardPaywallTheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTheme(@Nullable app.ui.soundbooster_themed_onboard_paywall.OnboardPaywallTheme Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            // ORing keeps a pending full rebind from being dropped when the theme is set first.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.theme);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to observe, so the result is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // A null theme leaves all of these at 0, and those zeros are still applied as colours and
        // as the image id.
        int theme_ButtonColorGetColor = 0;
        int theme_DotsColorGetColor = 0;
        int theme_LinksColorGetColor = 0;
        int theme_ButtonTextColor = 0;
        int theme_BgPage1 = 0;
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a concurrent setTheme schedule a new pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ui.soundbooster_themed_onboard_paywall.OnboardPaywallTheme theme = mTheme;

        // The 0x3 mask accepts either the theme bit or the full-invalidation bit.
        if ((dirtyFlags & 0x3L) != 0) {
            if (theme != null) {
                // read theme.linksColor
                theme_LinksColorGetColor = theme.getLinksColor();
                // read theme.dotsColor
                theme_DotsColorGetColor = theme.getDotsColor();
                // read theme.buttonColor
                theme_ButtonColorGetColor = theme.getButtonColor();
                // read theme.buttonTextColor
                theme_ButtonTextColor = theme.getButtonTextColor();
                // read theme.bgPage1
                theme_BgPage1 = theme.getBgPage1();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Every setBackgroundTintList call needs API 21. On older builds neither the button
            // nor the three dots are tinted, but the text colour, the image and the spans below
            // still update.
            if (getBuildSdkInt() >= 21) {
                this.buttonContinue.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(theme_ButtonColorGetColor));
                // All three dot views receive the same dots colour.
                this.mboundView6.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(theme_DotsColorGetColor));
                this.mboundView7.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(theme_DotsColorGetColor));
                this.mboundView8.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(theme_DotsColorGetColor));
            }
            this.buttonContinueText.setTextColor(theme_ButtonTextColor);
            // The page image goes to the unnamed view in slot 1.
            shared.DatabindingUtilsKt._setImageRes(this.mboundView1, theme_BgPage1);
            shared.DatabindingUtilsKt._setSpanColor(this.subtitle, theme_LinksColorGetColor);
            // Title and subtitle share one links colour.
            shared.DatabindingUtilsKt._setSpanColor(this.title, theme_LinksColorGetColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): null
    flag mapping end*/
}
