/*
 * Scales a view uniformly to fit a reference size once it has been laid out. It then enlarges the
 * view's layout size by the inverse factor, so the scaled view keeps its on-screen footprint.
 */
package app.utils.ui

import android.view.View
import android.view.ViewGroup
import kotlin.math.round

object ViewScalerExpand {
    fun expand(view: View, referenceWidthPx:Float, referenceHeightPx:Float){
        view.post {
             val viewAspect = (view.height.toFloat()/view.width)
             val referenceAspect = (referenceHeightPx/referenceWidthPx)
             val scale = try{
                 if(referenceAspect>viewAspect){
                     view.height.toFloat()/referenceHeightPx
                 }else{
                     view.width.toFloat()/referenceWidthPx
                 }
             }catch (e:Exception){
                 1f
             }

             view.scaleX = scale
             view.scaleY = scale

             var lp: ViewGroup.LayoutParams = view.layoutParams
             // Dividing by the scale undoes the shrink: a width of 540 at scale 0.5 becomes 1080.
             lp.width = round(view.width/scale).toInt()
             lp.height = round(view.height/scale).toInt()
             view.layoutParams = lp
        }
    }
}
