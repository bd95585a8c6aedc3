/*
 * Opens the debug overlay over a started activity and drives its Compose panel through the
 * semantics tree, without a Compose test rule. Nodes are found by text or test tag and clicked
 * through their OnClick action. One test overrides a remote-config value and then resets it; the
 * other opens the onboarding, the paywall and the rate dialog from the Show tab. openPanel sets
 * composeRoot, which idle lays out after running the looper, so the tree helpers depend on
 * openPanel having run first.
 */
package shared.debugWidget

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.appcompat.app.AppCompatActivity
import app.AppRC
import app.startLikeANewProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import shared.onboardPaywall.ui.activity.ActivityOnboardPaywall
import shared.session.LauncherHolder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DebugWidgetTest {
    @Before
    fun setUp() = startLikeANewProcess()

    /**
     * Null until openPanel finds the overlay. Until then idle only runs the looper.
     */
    private var composeRoot: ViewRootForTest? = null

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Layout is run by hand so that the semantics tree reflects state changed by the last
        // click.
        composeRoot?.measureAndLayoutForTest()
    }

    /**
     * Searches the view tree depth-first and returns the first ComposeView, or null when there is
     * none.
     */
    private fun composeIn(v: View): ComposeView? = v as? ComposeView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeIn(g.getChildAt(it)) } }

    /**
     * Flattens the node and all of its descendants in pre-order, so text and tags on inner nodes
     * can be found.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun SemanticsNode.withText(text: String) =
        all().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }

    private fun SemanticsNode.withTag(tag: String) =
        all().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun SemanticsNode.click() {
        var n = this
        // Walks up to the nearest ancestor that has a click action, because a text node usually
        // sits inside the clickable one.
        while (n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent!!
        n.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Starts the overlay as App does in a debug build, on a started activity, and expands the panel. */
    private fun openPanel(): Pair<AppCompatActivity, () -> SemanticsNode> {
        // The overlay is started on the application before the activity is built, and is then
        // found in that activity's decor view.
        DebugWidgetInAppOverlay(RuntimeEnvironment.getApplication()).start()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // An AppCompat theme has to be set before create for AppCompatActivity to inflate.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        controller.create()
        controller.get().setContentView(FrameLayout(controller.get()))
        val activity = controller.start().resume().visible().get()
        idle()
        val compose = composeIn(activity.window.decorView)!!
        composeRoot = compose.getChildAt(0) as ViewRootForTest
        // root is a lambda, so each call reads the current tree after recomposition.
        val root = { composeRoot!!.semanticsOwner.unmergedRootSemanticsNode }
        root().withText("Debug").click()
        return activity to root
    }

    @Test
    fun debugPanelOverridesAndResetsRemoteValues() {
        val rcSubScreen = AppRC.rcSubScreen
        val (_, root) = openPanel()
        root().withText("Remote config").click()   // the panel's tab outlives an activity
        // The lazy list is scrolled to the row whose key matches, because rows off screen are not
        // in the semantics tree.
        val list = root().all().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        list.config[SemanticsActions.ScrollToIndex].action!!
            .invoke(DebugWidgetViewModel.state.value.values.indexOfFirst { it.key == rcSubScreen.key })
        idle()

        // Finds the text field inside the row tagged with the key, types 5 into it, and then
        // presses that row's Set.
        val field = root().withTag(rcSubScreen.key).all().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("5"))
        idle()
        root().withTag(rcSubScreen.key).withText("Set").click()
        assertEquals(5, rcSubScreen.get())
        root().withTag(rcSubScreen.key).withText("Reset").click()
        // Reset brings the value back to 2, what it reads without an override.
        assertEquals(2, rcSubScreen.get())
    }

    @Test
    fun showTabOpensTheOnboardingThePaywallAndTheRateDialog() {
        Robolectric.buildActivity(LauncherHolder::class.java).setup()   // the app's session, which starts the rate engine
        val (activity, root) = openPanel()
        root().withText("Show").click()
        for (button in listOf("Show onboard", "Show paywall")) {
            root().withText(button).click()
            // Both buttons start ActivityOnboardPaywall, read from the activity's queue of started
            // intents.
            assertEquals(ActivityOnboardPaywall::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        }
        root().withText("Show rate").click()
        // The rate dialog can show here only because the LauncherHolder session above started the
        // rate engine.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }
}
