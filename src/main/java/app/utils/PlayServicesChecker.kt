/*
 * Reports whether the named package is installed and enabled, via KtUtils.isPackageInstalled.
 */
package app.utils

import android.content.Context

object PlayServicesChecker {

    fun checkIsAvailable(context: Context): Boolean {
        return KtUtils.isPackageInstalled(
            "com.android.vending",
            context.packageManager,
        )
    }
}
