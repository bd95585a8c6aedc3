package shared.debugWidget

import android.app.Application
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
import androidx.fragment.app.FragmentActivity
import app.AppRC
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DebugWidgetTest {

    private var composeRoot: ViewRootForTest? = null

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        composeRoot?.measureAndLayoutForTest()
    }

    private fun composeIn(v: View): ComposeView? = v as? ComposeView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeIn(g.getChildAt(it)) } }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun SemanticsNode.withText(text: String) =
        all().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }

    private fun SemanticsNode.withTag(tag: String) =
        all().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun SemanticsNode.click() {
        var n = this
        while (n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent!!
        n.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun debugPanelOverridesAndResetsRemoteValues() {
        val rcSubScreen = AppRC.rcSubScreen
        DebugWidgetInAppOverlay(RuntimeEnvironment.getApplication()).start()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        controller.get().setContentView(FrameLayout(controller.get()))
        val activity = controller.start().resume().visible().get()
        idle()
        val compose = composeIn(activity.window.decorView)!!
        composeRoot = compose.getChildAt(0) as ViewRootForTest
        val root = { composeRoot!!.semanticsOwner.unmergedRootSemanticsNode }
        root().withText("Debug").click()
        val list = root().all().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        list.config[SemanticsActions.ScrollToIndex].action!!
            .invoke(DebugWidgetViewModel.state.value.values.indexOfFirst { it.key == rcSubScreen.key })
        idle()

        val field = root().withTag(rcSubScreen.key).all().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("5"))
        idle()
        root().withTag(rcSubScreen.key).withText("Set").click()
        assertEquals(5, rcSubScreen.get())
        root().withTag(rcSubScreen.key).withText("Reset").click()
        assertEquals(2, rcSubScreen.get())
    }
}
