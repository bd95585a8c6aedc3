/*
 * Binds the booster_notif_pro layout: a FrameLayout root holding a close image, three FrameLayout
 * buttons for max, minus and plus, a title and a subtitle text, and a further FrameLayout kept in
 * layout_2. Both inflate methods end in bind, which resolves the seven children in a fixed order
 * and either returns the binding or throws, naming the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class BoosterNotifProBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the view with ID R.id.layout; the field name differs from both the ID and the
   * constructor parameter named layout, so a search for the ID name will not find this field.
   */
  @NonNull
  public final FrameLayout layout_2;

  @NonNull
  public final ImageView notifButtonClose;

  @NonNull
  public final FrameLayout notifButtonMax;

  @NonNull
  public final FrameLayout notifButtonMinus;

  @NonNull
  public final FrameLayout notifButtonPlus;

  @NonNull
  public final TextView notifProSubtitle;

  @NonNull
  public final TextView notifProTitle;

  private BoosterNotifProBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout,
      @NonNull ImageView notifButtonClose, @NonNull FrameLayout notifButtonMax,
      @NonNull FrameLayout notifButtonMinus, @NonNull FrameLayout notifButtonPlus,
      @NonNull TextView notifProSubtitle, @NonNull TextView notifProTitle) {
    this.rootView = rootView;
    // The parameter layout lands in layout_2; keep the two in step if either name changes.
    this.layout_2 = layout;
    this.notifButtonClose = notifButtonClose;
    this.notifButtonMax = notifButtonMax;
    this.notifButtonMinus = notifButtonMinus;
    this.notifButtonPlus = notifButtonPlus;
    this.notifProSubtitle = notifProSubtitle;
    this.notifProTitle = notifProTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoosterNotifProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoosterNotifProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the FrameLayout root itself comes back for bind; a true attachToParent
    // then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.booster_notif_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoosterNotifProBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // id is updated before every lookup, so on a break it names the view that was absent; a
      // missing notif_button_minus stops the search before the plus button and the text views are
      // checked.
      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.notif_button_close;
      ImageView notifButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (notifButtonClose == null) {
        break missingId;
      }

      id = R.id.notif_button_max;
      FrameLayout notifButtonMax = ViewBindings.findChildViewById(rootView, id);
      if (notifButtonMax == null) {
        break missingId;
      }

      id = R.id.notif_button_minus;
      FrameLayout notifButtonMinus = ViewBindings.findChildViewById(rootView, id);
      if (notifButtonMinus == null) {
        break missingId;
      }

      id = R.id.notif_button_plus;
      FrameLayout notifButtonPlus = ViewBindings.findChildViewById(rootView, id);
      if (notifButtonPlus == null) {
        break missingId;
      }

      id = R.id.notif_pro_subtitle;
      TextView notifProSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (notifProSubtitle == null) {
        break missingId;
      }

      id = R.id.notif_pro_title;
      TextView notifProTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifProTitle == null) {
        break missingId;
      }

      return new BoosterNotifProBinding((FrameLayout) rootView, layout, notifButtonClose,
          notifButtonMax, notifButtonMinus, notifButtonPlus, notifProSubtitle, notifProTitle);
    }
    // The resource name keeps the layout's snake_case ID, such as notif_pro_title, not the
    // camelCase field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
