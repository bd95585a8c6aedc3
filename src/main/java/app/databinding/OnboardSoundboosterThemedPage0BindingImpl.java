/*
 * Maps page 0's inflated views into the binding and repaints them from the theme. The theme feeds
 * six views: the bg image, an unnamed image in slot 2, the span colours of title and subtitle, the
 * continue button's text colour and its background tint. setTheme or invalidateAll sets a dirty
 * bit and requests a rebind. executeBindings then reads every theme value once and applies them
 * together.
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

public class OnboardSoundboosterThemedPage0BindingImpl extends OnboardSoundboosterThemedPage0Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // page and buttonShine are found by id into slots 7 and 8; all other slots come from
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.page, 7);
        sViewsWithIds.put(R.id.buttonShine, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;

    public OnboardSoundboosterThemedPage0BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root, 1 bg, 2 unnamed image, 3 title, 4 subtitle, 5 button, 6 button text, 7
        // page, 8 shine, for a count of 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OnboardSoundboosterThemedPage0BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (shared.viewsUi.ClickableConstraintView) bindings[5]
            , (shared.viewsUi.AutoSizedTextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (shared.viewsUi.InsetConstraint) bindings[7]
            , (shared.viewsUi.SpanTextView) bindings[4]
            , (shared.viewsUi.SpanTextView) bindings[3]
            );
        this.bg.setTag(null);
        this.buttonContinue.setTag(null);
        this.buttonContinueText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 2 has no id or public field and is kept privately. Its visibility is driven by
        // theme.getImageInPage0().
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 rather than ORing requests a full rebind, which the constructor
                // relies on for the first pass.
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
            // ORing keeps a pending full invalidation intact when the theme arrives before the
            // rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.theme);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // These defaults survive when theme is null: every colour and image id is 0 and the image
        // flag is false, and all are still pushed to the views.
        int theme_ButtonColorGetColor = 0;
        int theme_LinksColorGetColor = 0;
        boolean theme_ImageInPage0 = false;
        int theme_ButtonTextColor = 0;
        int theme_BgPage0 = 0;
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ui.soundbooster_themed_onboard_paywall.OnboardPaywallTheme theme = mTheme;

        // Either the theme bit (0x1) or the full-invalidation bit (0x2) starts the reads; with
        // dirtyFlags 0 the views are left untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            if (theme != null) {
                // read theme.linksColor
                theme_LinksColorGetColor = theme.getLinksColor();
                // read theme.imageInPage0
                theme_ImageInPage0 = theme.getImageInPage0();
                // read theme.buttonColor
                theme_ButtonColorGetColor = theme.getButtonColor();
                // read theme.buttonTextColor
                theme_ButtonTextColor = theme.getButtonTextColor();
                // read theme.bgPage0
                theme_BgPage0 = theme.getBgPage0();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            shared.DatabindingUtilsKt._setImageRes(this.bg, theme_BgPage0);
            this.buttonContinueText.setTextColor(theme_ButtonTextColor);
            shared.DatabindingUtilsKt._setVisible(this.mboundView2, theme_ImageInPage0);
            shared.DatabindingUtilsKt._setSpanColor(this.subtitle, theme_LinksColorGetColor);
            // Title and subtitle share the same links colour.
            shared.DatabindingUtilsKt._setSpanColor(this.title, theme_LinksColorGetColor);
            // setBackgroundTintList exists only from API 21, so on older builds the button's tint
            // is left as the layout set it, while the other five updates still apply.
            if (getBuildSdkInt() >= 21) {
                this.buttonContinue.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(theme_ButtonColorGetColor));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): null
    flag mapping end*/
}
