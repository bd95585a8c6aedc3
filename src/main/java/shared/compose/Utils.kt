/*
 * Finds the hosting Activity by recursively unwrapping ContextWrapper base contexts, returning
 * null once a non-wrapper context is reached.
 */
package shared.compose

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

fun Context.getActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

@Composable
fun getActivity(): Activity?{
    return LocalContext.current.getActivity()
}
