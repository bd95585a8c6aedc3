package shared.session

import android.app.Activity

/**
 * Lives while the app has activities. The holder registry (SharedApp.session) calls onCreate once
 * the subclass is fully constructed, firstInActivity for the session's first holder, inActivity for
 * every holder and onDestroy when the last holder is gone. Each callback runs here first, then in
 * the connected sessions in the order they were connected.
 */
open class Session {

    private val children = mutableListOf<Session>()

    fun connectSession(child: Session) {
        children.add(child)
    }

    open fun onCreate() {}
    open fun firstInActivity(activity: Activity) {}
    open fun inActivity(activity: Activity) {}
    open fun onDestroy() {}

    internal fun create() {
        onCreate()
        children.forEach { it.create() }
    }

    internal fun first(activity: Activity) {
        firstInActivity(activity)
        children.forEach { it.first(activity) }
    }

    internal fun enter(activity: Activity) {
        inActivity(activity)
        children.forEach { it.enter(activity) }
    }

    internal fun destroy() {
        onDestroy()
        children.forEach { it.destroy() }
    }
}
