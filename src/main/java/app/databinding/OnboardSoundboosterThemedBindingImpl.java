/*
 * Binds the themed onboarding screen's root layout to an OnboardPaywallTheme; the theme drives
 * only the bg image, while pages and buttonClose are found by id and held without bound values.
 * setTheme and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later
 * copies and clears those bits under the instance lock, then applies theme.getBg(). The
 * constructor ends with invalidateAll, so the first pass always runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.R;

public class OnboardSoundboosterThemedBindingImpl extends OnboardSoundboosterThemedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Sends view ids to slots of the bindings array: pages to slot 2 and buttonClose to slot
        // 3. The root (slot 0) and bg (slot 1) are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pages, 2);
        sViewsWithIds.put(R.id.buttonClose, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public OnboardSoundboosterThemedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the slot count: root, bg, pages and buttonClose.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OnboardSoundboosterThemedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (shared.viewsUi.ClickableView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.bg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 alone means rebind everything, and the 0x3 mask
                // in executeBindings accepts it even when the theme bit is clear.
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

    /**
     * Any id other than BR.theme returns false and changes nothing; a value of the wrong type
     * fails the cast.
     */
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
            // ORing keeps a pending full invalidation (0x2) from being lost if the theme changes
            // before the rebind runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.theme);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field exists to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setTheme that arrives mid-pass sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ui.soundbooster_themed_onboard_paywall.OnboardPaywallTheme theme = mTheme;
        int theme_Bg = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null theme the resource id stays 0, and 0 is still passed to _setImageRes.
            if (theme != null) {
                // read theme.bg
                theme_Bg = theme.getBg();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            shared.DatabindingUtilsKt._setImageRes(this.bg, theme_Bg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): null
    flag mapping end*/
}
