/*
 * Keeps a vertical LinearLayout of TextView rows inside the scroll view, plus one selected index.
 * Each row's background is a ColorDrawable in the select colour, and its alpha (255 or 0) marks
 * whether the row is selected. setSimpleTextItems rebuilds the rows and keeps the index only if it
 * still fits the new list. A tap goes through selectItem, which clamps the index, swaps the two
 * highlights and then calls the changed action.
 */
package shared.viewsUi.lists

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.R

/**
 * A scrolling list of text rows of which at most one is selected (selectedItem, -1 = none). A tap
 * selects its row. Each change of the selection calls the changed action.
 */
class SelectListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs) {

    private val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val selectColor: Int
    private var onChangedAction: (() -> Unit)? = null

    /**
     * Backing index, -1 for none. The selectedItem setter goes through selectItem without
     * animation, so setting it also calls the changed action when the value changes.
     */
    private var selected = -1

    var selectedItem: Int
        get() = selected
        set(value) = selectItem(value, false)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SelectListView)
        selectColor = a.getColor(R.styleable.SelectListView_slv_selectColor, 0x66808080)
        a.recycle()
        addView(rows)
    }

    fun setSimpleTextItems(items: List<String>) {
        rows.removeAllViews()
        // A selection past the new list is dropped here without calling the changed action. A
        // smaller index stays selected even if its row now holds different text.
        if (selected >= items.size) selected = -1
        val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, resources.displayMetrics).toInt()
        items.forEachIndexed { i, item ->
            rows.addView(TextView(context).apply {
                text = item
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                setPadding(pad, pad, pad, pad)
                // Rows start at full or zero alpha, so the row matching the kept selection shows
                // highlighted without an animation.
                background = ColorDrawable(selectColor).apply { alpha = if (i == selectedItem) 255 else 0 }
                setOnClickListener { selectItem(i, true) }
            })
        }
    }

    /** Selects row i (-1 or a missing row: none). */
    fun selectItem(i: Int, animate: Boolean) {
        // Any index outside the current rows becomes -1; for example, selectItem(5) with 3 rows
        // clears the selection.
        val new = if (i in 0 until rows.childCount) i else -1
        val old = selected
        if (new == old) return
        selected = new
        highlight(old, false, animate)
        highlight(new, true, animate)
        onChangedAction?.invoke()
    }

    fun setOnChangedAction(action: () -> Unit) {
        onChangedAction = action
    }

    private fun highlight(i: Int, on: Boolean, animate: Boolean) {
        // getChildAt returns null for -1, so with no old or no new selection that half is skipped.
        val drawable = rows.getChildAt(i)?.background ?: return
        val alpha = if (on) 255 else 0
        if (animate) ObjectAnimator.ofInt(drawable, "alpha", drawable.alpha, alpha).setDuration(200).start()
        else drawable.alpha = alpha
    }
}
