package shared.session

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * The activities that hold the session. The first holder allowed to create it starts it with
 * [factory]; it ends when the last holder is destroyed (not when one is only recreated).
 */
class SessionHolders {

    var factory: (() -> Session)? = null

    var inst: Session? = null
        private set

    private val holders = mutableListOf<Activity>()
    private var isFirstPending = false

    /**
     * Without a session, a holder that may not create one (the process came back past the
     * launcher) is finished and the app starts again from its launcher activity.
     */
    fun addHolder(activity: Activity, canCreate: Boolean = false) {
        if (inst == null) {
            if (!canCreate) {
                activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                    ?.let { activity.startActivity(it) }
                activity.finish()
                return
            }
            val session = factory!!()
            inst = session
            isFirstPending = true
            session.create()
        }
        holders.add(activity)
        if (isFirstPending) {
            isFirstPending = false
            inst?.first(activity)
        }
        inst?.enter(activity)
    }

    /** Adds the holder and removes it when its lifecycle is destroyed. */
    fun addHolderWithLifecycle(activity: Activity, lifecycle: Lifecycle) {
        addHolder(activity)
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                removeHolder(activity)
            }
        })
    }

    fun removeHolder(activity: Activity) {
        if (!holders.remove(activity)) return
        if (holders.isEmpty() && !activity.isChangingConfigurations) {
            val session = inst
            inst = null
            session?.destroy()
        }
    }
}
