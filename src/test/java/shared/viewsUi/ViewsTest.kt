/*
 * Checks two views. SelectListView is selected by tap and by index, with its change callback
 * counting changes. SpanTextView turns bracket markup into clickable links that report their
 * index.
 */
package shared.viewsUi

import android.app.Application
import android.text.Spanned
import android.text.style.ClickableSpan
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shared.viewsUi.lists.SelectListView

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun selectListSelectsByTapAndCallReportingEachChange() {
        val list = SelectListView(context)
        var changes = 0
        list.setSimpleTextItems(listOf("a", "b", "c"))
        // This selection is made before the callback is attached, so it is not counted.
        list.selectItem(1, false)
        list.setOnChangedAction { changes++ }

        (list.getChildAt(0) as android.view.ViewGroup).getChildAt(2).performClick()
        assertEquals(2, list.selectedItem)
        list.selectItem(2, true)
        // Together with the tap, these two calls must produce exactly two change reports. Index 5,
        // beyond the three items, leaves nothing selected.
        list.selectItem(5, false)
        assertEquals(-1, list.selectedItem)
        assertEquals(2, changes)
    }

    @Test
    fun spanTextShowsBracketedPartsAsLinksReportingTheirIndex() {
        val view = SpanTextView(context)
        val clicked = mutableListOf<Int>()
        view.setOnLinkClickAction { clicked.add(it) }
        view.setSpanText("Read [Privacy] and [Terms].")
        val text = view.text as Spanned
        assertEquals("Read Privacy and Terms.", text.toString())
        // Spans are sorted by start position so the list order follows the text, which makes index
        // 1 the Terms link.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals("Terms", text.substring(text.getSpanStart(links[1]), text.getSpanEnd(links[1])))
        links[1].onClick(view)
        links[0].onClick(view)
        // Each link reports its own position in the text, whatever the click order.
        assertEquals(listOf(1, 0), clicked)
    }
}
