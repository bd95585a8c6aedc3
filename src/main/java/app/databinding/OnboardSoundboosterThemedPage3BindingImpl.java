/*
 * Applies an OnboardPaywallTheme to the third onboarding page in the same way as page 2, but also
 * binds the drawable of the page image. setTheme records the theme and flag 0x1, and requestRebind
 * schedules executeBindings. That pass snapshots and clears mDirtyFlags under a lock, reads the
 * theme into locals, and writes them to the background, continue button, page image, title and
 * subtitle spans, and three dot views. The view references are resolved once in the constructor
 * from a 17-slot array.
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

public class OnboardSoundboosterThemedPage3BindingImpl extends OnboardSoundboosterThemedPage3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot indices for views located by id: 10 is page, 11 is buttonShine, 12 is progressBar,
        // and 13 to 16 are the indicator layouts; the tagged views fill slots 0 to 9.
        sViewsWithIds.put(R.id.page, 10);
        sViewsWithIds.put(R.id.buttonShine, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
        sViewsWithIds.put(R.id.page5Indicator1, 13);
        sViewsWithIds.put(R.id.page5Indicator2, 14);
        sViewsWithIds.put(R.id.page5Indicator3, 15);
        sViewsWithIds.put(R.id.page5Indicator4, 16);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;
    /**
     * The three dot views at slots 7 to 9 all take the same dotsColor tint.
     */
    @NonNull
    private final View mboundView7;
    @NonNull
    private final View mboundView8;
    @NonNull
    private final View mboundView9;

    public OnboardSoundboosterThemedPage3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 17-entry array whose slots match the indices
        // used below and in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private OnboardSoundboosterThemedPage3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // The tags that let mapBindings find these views are cleared once their references are
        // stored.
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
        // Ensures the first executeBindings runs even when no theme is ever set, so the views
        // start from the defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Flag 0x2 requests a full refresh; executeBindings tests 0x3, so this flag and the
            // theme flag have the same effect.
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
        // Only BR.theme is accepted. Other ids return false with no side effect.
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
            // OR keeps a pending 0x2 intact: 0x2 | 0x1 gives 0x3, and one pass then handles both.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same BR.theme id that setVariable accepts.
        notifyPropertyChanged(BR.theme);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means a setTheme made during the pass sets a
            // fresh bit and schedules another pass rather than being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when theme is null: zero for every color and resource id, and false for
        // the image flag.
        int themeBgPage3 = 0;
        boolean themeImageInPage3 = false;
        int themeButtonColor = 0;
        int themeImgPage3 = 0;
        int themeDotsColor = 0;
        int themeLinksColor = 0;
        int themeButtonTextColor = 0;
        OnboardPaywallTheme theme = mTheme;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null theme skips only these reads; the writes below still run with the
                // defaults.
                if (theme != null) {
                    // read theme.linksColor
                    themeLinksColor = theme.getLinksColor();
                    // read theme.dotsColor
                    themeDotsColor = theme.getDotsColor();
                    // read theme.imageInPage3
                    themeImageInPage3 = theme.getImageInPage3();
                    // read theme.buttonColor
                    themeButtonColor = theme.getButtonColor();
                    // read theme.buttonTextColor
                    themeButtonTextColor = theme.getButtonTextColor();
                    // read theme.bgPage3
                    themeBgPage3 = theme.getBgPage3();
                    // read theme.imgPage3
                    themeImgPage3 = theme.getImgPage3();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            shared.DatabindingUtilsKt._setImageRes(this.bg, themeBgPage3);
            this.buttonContinueText.setTextColor(themeButtonTextColor);
            // The visibility and the drawable of the page image come from two separate theme
            // values, imageInPage3 and imgPage3.
            shared.DatabindingUtilsKt._setVisible(this.mboundView2, themeImageInPage3);
            shared.DatabindingUtilsKt._setImageRes(this.mboundView2, themeImgPage3);
            shared.DatabindingUtilsKt._setSpanColor(this.subtitle, themeLinksColor);
            shared.DatabindingUtilsKt._setSpanColor(this.title, themeLinksColor);
            // On API levels below 21 no background tint is set on the button or the dots.
            if (getBuildSdkInt() >= 21) {

                // convertColorToColorStateList wraps the int color in a one-color ColorStateList,
                // so the tint is the same in every state.
                this.buttonContinue.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeButtonColor));
                this.mboundView7.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeDotsColor));
                this.mboundView8.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeDotsColor));
                this.mboundView9.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeDotsColor));
            }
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
