// Stand-in for com.github.mmin18.widget.RealtimeBlurView (the blur library is not served by a
// registry): a plain View that draws no blur; the paywall layout only places it behind the features.
package com.github.mmin18.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class RealtimeBlurView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** Behind other views it asks for no room of its own: it takes only an exact size (match_parent's second pass). */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = setMeasuredDimension(
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) MeasureSpec.getSize(widthMeasureSpec) else 0,
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) MeasureSpec.getSize(heightMeasureSpec) else 0,
    )
}
