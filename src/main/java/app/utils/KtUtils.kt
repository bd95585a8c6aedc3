/*
 * Small helpers that read app, device and OS details from PackageManager and Build, and report
 * whether a package is installed and enabled.
 */
package app.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object KtUtils {

    fun getAppVersion(context: Context): String {
        var ver: String? = "0.0.0"
        try {
            ver = context.packageManager
                .getPackageInfo(context.packageName, 0).versionName
        } catch (ignored: PackageManager.NameNotFoundException) {
        }
        // If the package is not found the default stays; a null versionName becomes the text
        // "null".
        return ver.toString()
    }

    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // A model already starting with the manufacturer is used alone: manufacturer "acme" with
        // model "acme X1" gives "Acme X1", and with model "X1" also gives "Acme X1".
        return if (model.startsWith(manufacturer)) capitalize(model)
        else capitalize(manufacturer) + " " + model
    }

    private fun capitalize(str: String?): String {
        if (str == null || str.isEmpty()) return ""
        val first = str[0]
        if (Character.isUpperCase(first)) return str
        return Character.toUpperCase(first) + str.substring(1)
    }

    fun getAndroidVersion(): String {
        val release = Build.VERSION.RELEASE
        val sdkVersion = Build.VERSION.SDK_INT
        return "Android SDK: $sdkVersion ($release)"
    }

    fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
        return try {
            // An installed but disabled package also yields false.
            packageManager.getApplicationInfo(packageName, 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
