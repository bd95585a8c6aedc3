/*
 * Binds the background image of the fourth onboarding page from OnboardPaywallTheme.getBg, the
 * only theme value this page uses. setTheme or invalidateAll marks a bit and requests a rebind,
 * and executeBindings clears the bits and sets the image in one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.R;
import app.ui.soundbooster_themed_onboard_paywall.OnboardPaywallTheme;

public class OnboardSoundboosterThemedPage4BindingImpl extends OnboardSoundboosterThemedPage4Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only paywallContainer is found by id, at slot 2; the root and bg fill slots 0 and 1 from
        // their tags.
        sViewsWithIds.put(R.id.paywallContainer, 2);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public OnboardSoundboosterThemedPage4BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 3 slots: the root, bg and paywallContainer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OnboardSoundboosterThemedPage4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Clears the lookup tags on bg and the root; paywallContainer was found by id, so its tag
        // is left alone.
        this.bg.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass so bg is set even before any theme is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Flag 0x2 is the refresh request, and the theme setter adds 0x1.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.theme == variableId) {
            setTheme((OnboardPaywallTheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTheme(@Nullable OnboardPaywallTheme Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.theme);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0 when theme is null, and _setImageRes is still called with it.
        int themeBg = 0;
        OnboardPaywallTheme theme = mTheme;

        // Either bit in 0x3 triggers the update; with flags at 0 the pass does nothing.
        if ((dirtyFlags & 0x3L) != 0) {


                if (theme != null) {
                    // read theme.bg
                    themeBg = theme.getBg();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            shared.DatabindingUtilsKt._setImageRes(this.bg, themeBg);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
/* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): null
    flag mapping end*/
}
