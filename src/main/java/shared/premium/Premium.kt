package shared.premium

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper

/** Whether the user has premium; kept in prefs "premium", set by the purchase code. */
object Premium {

    private var prefs: SharedPreferences? = null
    private var premium = false
    private var premiumForTime = false
    private val listeners = mutableListOf<PremiumListener>()

    /** Loads the stored state; call before the first isPremium(). */
    fun first(context: Context) {
        val prefs = context.applicationContext.getSharedPreferences("premium", Context.MODE_PRIVATE)
        this.prefs = prefs
        premium = prefs.getBoolean("isPremium", false)
        premiumForTime = prefs.getBoolean("isPremiumForTime", false)
    }

    fun isPremium() = premium

    fun addListener(listener: PremiumListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: PremiumListener) {
        listeners.remove(listener)
    }

    /**
     * Called when a purchase or restore finds premium (or finds it gone): [isPremiumForTime] for a
     * subscription. Stores the state and tells the listeners on the main thread when it changed.
     */
    fun setPremium(isPremium: Boolean, isPremiumForTime: Boolean = false) {
        if (isPremium == premium && isPremiumForTime == premiumForTime) return
        premium = isPremium
        premiumForTime = isPremiumForTime
        prefs?.edit()?.putBoolean("isPremium", isPremium)?.putBoolean("isPremiumForTime", isPremiumForTime)?.apply()
        val notify = { listeners.toList().forEach { it.onPremiumChanged(isPremium, isPremiumForTime) } }
        if (Looper.myLooper() == Looper.getMainLooper()) notify() else Handler(Looper.getMainLooper()).post(notify)
    }
}
