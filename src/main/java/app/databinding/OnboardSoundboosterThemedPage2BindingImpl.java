/*
 * Applies an OnboardPaywallTheme to the views of the second onboarding page: the background image,
 * the continue-button text color and tint, the visibility of a page image, the span color of the
 * title and subtitle, and the tint of three dot views. setTheme stores the theme and sets a dirty
 * bit, then requestRebind schedules executeBindings. That pass takes and clears the bits and
 * pushes every theme value in one go. mDirtyFlags is the state the setter and the pass share, and
 * each access to it is made under a lock on this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.R;
import app.ui.soundbooster_themed_onboard_paywall.OnboardPaywallTheme;

public class OnboardSoundboosterThemedPage2BindingImpl extends OnboardSoundboosterThemedPage2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by tag: each id maps to a slot of the bindings array, so
        // slots 10 to 16 hold page, buttonShine, progressBar and the four indicators, while slots
        // 0 to 9 come from tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.page, 10);
        sViewsWithIds.put(R.id.buttonShine, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
        sViewsWithIds.put(R.id.page5Indicator1, 13);
        sViewsWithIds.put(R.id.page5Indicator2, 14);
        sViewsWithIds.put(R.id.page5Indicator3, 15);
        sViewsWithIds.put(R.id.page5Indicator4, 16);
    }
    /**
     * The root and the id-less views: the page image at slot 2 and the dots at slots 7 to 9, which
     * are tinted with dotsColor.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final View mboundView7;
    @NonNull
    private final View mboundView8;
    @NonNull
    private final View mboundView9;

    public OnboardSoundboosterThemedPage2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the bindings array length, one past the highest slot, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private OnboardSoundboosterThemedPage2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (shared.viewsUi.ClickableConstraintView) bindings[5]
            , (shared.viewsUi.AutoSizedTextView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (shared.viewsUi.InsetConstraint) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (shared.viewsUi.SpanTextView) bindings[4]
            , (shared.viewsUi.SpanTextView) bindings[3]
            );
        // Clearing the tags that mapBindings used to find each view frees them, and setRootTag
        // then links the root back to this binding.
        this.bg.setTag(null);
        this.buttonContinue.setTag(null);
        this.buttonContinueText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass applies defaults even if setTheme is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because any bit in 0x3 already makes executeBindings apply
            // everything.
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
            // Example: after construction the flags are 0x2, setTheme makes them 0x3, and the next
            // pass sees 0x3 & 0x3 != 0 and rebinds every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.theme);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setTheme made during this
            // pass sets a fresh bit and schedules another pass rather than being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean themeImageInPage2 = false;
        int themeButtonColor = 0;
        int themeDotsColor = 0;
        int themeBg = 0;
        int themeLinksColor = 0;
        int themeButtonTextColor = 0;
        OnboardPaywallTheme theme = mTheme;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null theme all reads are skipped, but the writes below still run with 0
                // colors, image resource 0 and a false image flag.
                if (theme != null) {
                    // read theme.linksColor
                    themeLinksColor = theme.getLinksColor();
                    // read theme.dotsColor
                    themeDotsColor = theme.getDotsColor();
                    // read theme.imageInPage2
                    themeImageInPage2 = theme.getImageInPage2();
                    // read theme.buttonColor
                    themeButtonColor = theme.getButtonColor();
                    // read theme.buttonTextColor
                    themeButtonTextColor = theme.getButtonTextColor();
                    // read theme.bgPage2
                    themeBg = theme.getBgPage2();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            shared.DatabindingUtilsKt._setImageRes(this.bg, themeBg);
            this.buttonContinueText.setTextColor(themeButtonTextColor);
            // Only visibility is bound for this image, and this binding sets no drawable for it.
            shared.DatabindingUtilsKt._setVisible(this.mboundView2, themeImageInPage2);
            shared.DatabindingUtilsKt._setSpanColor(this.subtitle, themeLinksColor);
            shared.DatabindingUtilsKt._setSpanColor(this.title, themeLinksColor);
            // Tints are applied only on API 21 and above; on older builds this binding sets no
            // tint on the button or the dots.
            if (getBuildSdkInt() >= 21) {

                this.buttonContinue.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeButtonColor));
                this.mboundView7.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeDotsColor));
                this.mboundView8.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeDotsColor));
                this.mboundView9.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeDotsColor));
            }
        }
    }

    /**
     * The local field count given to super is 0, so no observable field can report a change.
     */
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
