package shared.viewsUi

import android.app.Activity
import android.view.View

// The forms that take the view or activity as the first argument (see ViewsUi.kt).

fun gone(view: View) = view.gone()

fun visible(view: View) = view.visible()

fun invisible(view: View) = view.invisible()

fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

fun setNavBarLightFG(activity: Activity, lightFG: Boolean) = activity.setNavBarLightFG(lightFG)

fun setStatusBarLightFG(activity: Activity, lightFG: Boolean) = activity.setStatusBarLightFG(lightFG)
