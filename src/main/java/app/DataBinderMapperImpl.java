/*
 * Resolves data-binding layouts for the app. getDataBinder accepts a binding only when the
 * requested layout id and the root view's tag name the same layout, and then builds that layout's
 * binding class from the component and view. getLayoutId is the reverse lookup from tag to layout
 * id. getDataBinder uses it to tell a known tag sent with the wrong layout id, which throws, from
 * an unrelated tag, which yields null. The paywall layout has portrait and landscape tags that
 * share one layout id but get different binding classes. convertBrIdToString names the two BR ids.
 */
package app;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.OnboardSoundboosterThemedBindingImpl;
import app.databinding.OnboardSoundboosterThemedPage0BindingImpl;
import app.databinding.OnboardSoundboosterThemedPage1BindingImpl;
import app.databinding.OnboardSoundboosterThemedPage2BindingImpl;
import app.databinding.OnboardSoundboosterThemedPage3BindingImpl;
import app.databinding.OnboardSoundboosterThemedPage4BindingImpl;
import app.databinding.PaywallSoundboosterThemedBindingImpl;
import app.databinding.PaywallSoundboosterThemedBindingLandImpl;

/** Written by hand in place of the data binding compiler's output: layout tag -> binding class. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // Every match compares the tag, so an untagged view fails here with a RuntimeException
        // rather than falling through to null.
        if (tag == null) throw new RuntimeException("view must have a tag");
        if (layoutId == R.layout.onboard_soundbooster_themed && "layout/onboard_soundbooster_themed_0".equals(tag))
            return new OnboardSoundboosterThemedBindingImpl(component, view);
        if (layoutId == R.layout.onboard_soundbooster_themed_page0 && "layout/onboard_soundbooster_themed_page0_0".equals(tag))
            return new OnboardSoundboosterThemedPage0BindingImpl(component, view);
        if (layoutId == R.layout.onboard_soundbooster_themed_page1 && "layout/onboard_soundbooster_themed_page1_0".equals(tag))
            return new OnboardSoundboosterThemedPage1BindingImpl(component, view);
        if (layoutId == R.layout.onboard_soundbooster_themed_page2 && "layout/onboard_soundbooster_themed_page2_0".equals(tag))
            return new OnboardSoundboosterThemedPage2BindingImpl(component, view);
        if (layoutId == R.layout.onboard_soundbooster_themed_page3 && "layout/onboard_soundbooster_themed_page3_0".equals(tag))
            return new OnboardSoundboosterThemedPage3BindingImpl(component, view);
        if (layoutId == R.layout.onboard_soundbooster_themed_page4 && "layout/onboard_soundbooster_themed_page4_0".equals(tag))
            return new OnboardSoundboosterThemedPage4BindingImpl(component, view);
        // The tag's folder prefix picks the class: layout/ gives the portrait binding and
        // layout-land/ the landscape one.
        if (layoutId == R.layout.paywall_soundbooster_themed) {
            if ("layout/paywall_soundbooster_themed_0".equals(tag)) return new PaywallSoundboosterThemedBindingImpl(component, view);
            if ("layout-land/paywall_soundbooster_themed_0".equals(tag)) return new PaywallSoundboosterThemedBindingLandImpl(component, view);
        }
        // Example: layout id R.layout.onboard_soundbooster_themed with tag
        // layout/paywall_soundbooster_themed_0 matches no branch, but getLayoutId returns a
        // nonzero id, so this throws. An unknown tag gives 0, and the method returns null.
        if (getLayoutId(tag.toString()) != 0)
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null for every input, so no binding is built from an array of root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gets 0, the same answer as an unknown tag.
        if (tag == null) return 0;
        switch (tag) {
            case "layout/onboard_soundbooster_themed_0": return R.layout.onboard_soundbooster_themed;
            case "layout/onboard_soundbooster_themed_page0_0": return R.layout.onboard_soundbooster_themed_page0;
            case "layout/onboard_soundbooster_themed_page1_0": return R.layout.onboard_soundbooster_themed_page1;
            case "layout/onboard_soundbooster_themed_page2_0": return R.layout.onboard_soundbooster_themed_page2;
            case "layout/onboard_soundbooster_themed_page3_0": return R.layout.onboard_soundbooster_themed_page3;
            case "layout/onboard_soundbooster_themed_page4_0": return R.layout.onboard_soundbooster_themed_page4;
            case "layout/paywall_soundbooster_themed_0":
            case "layout-land/paywall_soundbooster_themed_0": return R.layout.paywall_soundbooster_themed;
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // Ids other than 0 and 1 yield null.
        switch (id) {
            case BR._all: return "_all";
            case BR.theme: return "theme";
            default: return null;
        }
    }
}
