/*
 * Turns a MediaStore consent prompt into a callback or a suspend result. A companion function
 * stages the request in companion fields and starts this activity. The request is an id, an
 * IntentSender (from createWriteRequest or from a RecoverableSecurityException), the caller's
 * callback and a grant-flags switch. onCreate copies those fields and launches the sender for a
 * result. onActivityResult clears the fields and reports true for RESULT_OK and false otherwise,
 * then finishes. Because the fields are static, they hold only one staged request at a time.
 */
package shared.storage

import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RequestMediaStorePermission : AppCompatActivity() {

    /**
     * This per-instance copy lets the activity answer even after the companion fields are cleared
     * or staged again.
     */
    private var pendingAction: ((Boolean) -> Unit)? = null
    private var pendingId: String? = null
    private var pendingIntentSender: IntentSender? = null
    private var pendingWriteUri = false

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e("MediaStorePermission", "onCreate")

        super.onCreate(savedInstanceState)

        // Copies the staged request. The companion fields are cleared once the answer arrives, so
        // an instance recreated while the prompt shows (rotation) takes the request over, and a
        // later launch with nothing new staged finishes at once.
        pendingAction = onPermissionRequestedAction
        pendingId = onPermissionRequestedId
        // These values are read into locals so the null check below smart-casts them.
        val id = pendingId
        pendingIntentSender = onPermissionRequestedIntentSender
        val intentSender = pendingIntentSender
        pendingWriteUri = writeUriPermission

        if (id == null || intentSender == null) {
            Log.e("MediaStorePermission", "finish")
            finish()
            return
        }
        // Recreated: the prompt is already showing and answers this instance.
        if (savedInstanceState != null) return

        try {
            // The staging functions start this activity only on Q or later, which matches this
            // guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Request code 1 is not checked in onActivityResult. Both flag arguments are 1 for
                // the edit request and 0 for the delete request.
                ActivityCompat.startIntentSenderForResult(
                    this,
                    intentSender,
                    1,
                    null,
                    if (pendingWriteUri) 1 else 0,
                    if (pendingWriteUri) 1 else 0,
                    0,
                    null
                )
            }
        } catch (e: IntentSender.SendIntentException) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Log.e("MediaStorePermission", "onActivityResult")

        // The fields are cleared before the callback runs, so a callback that stages a new request
        // does not have it wiped here.
        writeUriPermission = false
        onPermissionRequestedAction = null
        onPermissionRequestedId = null
        onPermissionRequestedIntentSender = null

        // Any result other than RESULT_OK, cancel included, reports false.
        if (resultCode == Activity.RESULT_OK) {
            pendingAction?.invoke(true)
        } else {
            pendingAction?.invoke(false)
        }

        finish()
    }

    companion object {
        private var onPermissionRequestedAction: ((Boolean) -> Unit)? = null
        private var onPermissionRequestedId: String? = null
        private var onPermissionRequestedIntentSender: IntentSender? = null
        private var writeUriPermission = false

        suspend fun requestEditPermission(context: Context, uris: List<Uri>): Boolean {
            // Resumes once with whatever the callback reports; below R that happens synchronously
            // with false.
            return suspendCoroutine {
                requestEditPermission(context, uris) { result ->
                    it.resume(result)
                }
            }
        }

        fun requestEditPermission(
            context: Context,
            uris: List<Uri>,
            onRequestedAction: (Boolean) -> Unit
        ) {
            // createWriteRequest exists from API 30 (R); below that nothing is staged or launched
            // and the answer is false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val intentSender = MediaStore.createWriteRequest(context.contentResolver, uris).intentSender

                onPermissionRequestedId = "edit"
                onPermissionRequestedIntentSender = intentSender
                onPermissionRequestedAction = onRequestedAction
                writeUriPermission = true

                Log.e("MediaStorePermission", "startActivity")
                val intent = Intent(context, RequestMediaStorePermission::class.java)
                // Starting an activity from a context that is not an Activity requires NEW_TASK.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            } else onRequestedAction(false)
        }

        suspend fun callWithEditPermission(
            context: Context,
            code: suspend () -> Unit
        ): Boolean {
            // The first run of code that finishes without throwing falls through to return false.
            // True comes only from a retry after a granted prompt.
            try {
                code()
            } catch (securityException: SecurityException) {
                // RecoverableSecurityException exists only from Q, so older versions give up at
                // once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return false
                if (securityException is RecoverableSecurityException) {
                    val intentSender = securityException.userAction.actionIntent.intentSender

                    // Suspends until the user answers the exception's own prompt, then runs code a
                    // second time.
                    if (withEditPermission(context, intentSender)) {
                        try {
                            code()
                        } catch (e: Exception) {
                            // A failure on the retry also reports false.
                            return false
                        }
                        return true
                    }
                }
            } catch (e: Exception) {
                // Not permission exception will return false directly
                return false
            }
            // Also reached for a plain SecurityException or a denied prompt.
            return false
        }

        suspend fun withEditPermission(
            context: Context,
            intentSender: IntentSender
        ): Boolean {
            return suspendCoroutine {
                withEditPermission(context, intentSender) { result ->
                    it.resume(result)
                }
            }
        }

        /**
         * Same staging as requestEditPermission, but with id "delete", no URI grant flags and
         * from API 29 (Q).
         */
        fun withEditPermission(
            context: Context,
            intentSender: IntentSender,
            onRequestedAction: (Boolean) -> Unit
        ) {
            // This starts from Q rather than R, since the sender comes from a
            // RecoverableSecurityException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                onPermissionRequestedId = "delete"
                onPermissionRequestedIntentSender = intentSender
                onPermissionRequestedAction = onRequestedAction
                writeUriPermission = false

                Log.e("MediaStorePermission", "startActivity")
                val intent = Intent(context, RequestMediaStorePermission::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            } else onRequestedAction(false)
        }
    }

}
