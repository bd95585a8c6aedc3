/*
 * Checks that the answer to a media store edit request reaches the callback given to
 * withEditPermission even when the relay activity is recreated before the result arrives. The
 * callback therefore cannot live only in the activity instance.
 */
package shared.storage

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RequestMediaStorePermissionTest {

    @Test
    fun theAnswerReachesTheCallerAfterTheRelayIsRecreated() {
        val app = RuntimeEnvironment.getApplication()
        // An immutable PendingIntent supplies the IntentSender; its target never runs.
        val sender = PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE).intentSender
        var answer: Boolean? = null
        RequestMediaStorePermission.withEditPermission(app, sender) { answer = it }
        val relay = Robolectric.buildActivity(RequestMediaStorePermission::class.java).setup()
        relay.recreate() // rotated while the system prompt shows
        // Delivers RESULT_OK with request code 1 to the recreated instance, which must turn it
        // into true.
        shadowOf(relay.get()).callOnActivityResult(1, Activity.RESULT_OK, null)
        assertEquals(true, answer)
    }
}
