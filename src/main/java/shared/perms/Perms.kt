package shared.perms

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

object Perms {

    private var requests = 0

    /**
     * Asks for POST_NOTIFICATIONS where the platform needs it (API 33+) and it is not granted yet,
     * then runs block whatever the answer. Elsewhere block runs at once.
     */
    fun withNotif(activity: Activity, block: () -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || activity !is ComponentActivity ||
            ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        ) return block()
        var launcher: ActivityResultLauncher<String>? = null
        launcher = activity.activityResultRegistry.register(
            "perms_notif_${requests++}", ActivityResultContracts.RequestPermission()
        ) {
            launcher?.unregister()
            block()
        }
        launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
