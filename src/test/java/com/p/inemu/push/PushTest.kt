/*
 * Builds a Push with a custom layout and checks the built notification. Its collapsed content view
 * must use customLayoutRes, and its expanded view must use customLayoutBigAndroid12Res.
 */
package com.p.inemu.push

import app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Test
    fun aCustomNotificationExpandsIntoItsOwnBigLayout() {
        val push = Push(RuntimeEnvironment.getApplication(), 7).apply {
            isCustomLayout = true
            customLayoutRes = R.layout.booster_notif_pro
            customLayoutBigAndroid12Res = R.layout.activity_main
        }
        val notification = push.buildNew()!!
        assertEquals(R.layout.booster_notif_pro, notification.contentView.layoutId)
        assertEquals(R.layout.activity_main, notification.bigContentView.layoutId)
    }
}
