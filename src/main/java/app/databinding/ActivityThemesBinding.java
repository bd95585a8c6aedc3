/*
 * Binds the activity_themes layout, whose root is an Inset, to four named children: a container
 * layout, a close button, a tab strip and a ViewPager. Both inflate methods end in bind, which
 * looks up the children in order and throws, naming the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.R;

import com.google.android.material.tabs.TabLayout;

import shared.viewsUi.ClickableView;
import shared.viewsUi.Inset;

public final class ActivityThemesBinding implements ViewBinding {
  @NonNull
  private final Inset rootView;

  @NonNull
  public final ConstraintLayout appRootLayout;

  @NonNull
  public final ClickableView buttonClose;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityThemesBinding(@NonNull Inset rootView, @NonNull ConstraintLayout appRootLayout,
      @NonNull ClickableView buttonClose, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appRootLayout = appRootLayout;
    this.buttonClose = buttonClose;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public Inset getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout's own Inset root comes back for bind to cast;
    // attaching, when asked for, happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_themes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id always holds the lookup in progress, so a break carries the failing ID to the message
    // below; a layout lacking tabLayout stops there, and viewPager is never checked.
    missingId: {
      id = R.id.appRootLayout;
      ConstraintLayout appRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (appRootLayout == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      ClickableView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to Inset without a check; a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityThemesBinding((Inset) rootView, appRootLayout, buttonClose, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
