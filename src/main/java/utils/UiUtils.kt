/*
 * Adjusts view geometry. Touch-area enlargement works by attaching a TouchDelegate to the view's
 * parent, and the other helpers set a view's height or its top margin. Each public expandTouchArea
 * overload encodes its dp distances as a "left,top,right,bottom" string. A single private method
 * then parses that string, converts each value with Util.dip2px and grows the view's hit rectangle
 * by those amounts. For example, passing horizontal 10 and vertical 20 produces "10,20,10,20".
 */
package utils

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import ixteMex.utils.Util

object UiUtils {

    /**
     * 四周扩大触摸区域相同dp
     */
    fun expandTouchArea(view: View, size: Int){
        expandTouchArea(view, "$size,$size,$size,$size")
    }

    /**
     * 扩大水平和垂直的触摸区域
     */
    fun expandTouchArea(view: View, horizontalDistance: Int, verticalDistance: Int){
        expandTouchArea(view, "$horizontalDistance,$verticalDistance,$horizontalDistance,$verticalDistance")
    }

    /**
     * 扩大四个方向的触摸区域
     */
    fun expandTouchArea(view: View, leftDistance: Int, topDistance: Int, rightDistance: Int, downDistance: Int){
        expandTouchArea(view, "$leftDistance,$topDistance,$rightDistance,$downDistance")
    }

    private fun expandTouchArea(view: View, size: String) {
        // The work is posted to the view's message queue, so the hit rectangle is read later
        // rather than during the call.
        view.post {
            val rect = Rect()
            view.getHitRect(rect)
            val split = size.trim().split(",")
            // A string without exactly four parts changes nothing, and an unparsable part counts
            // as 0.
            if (split.size == 4) {
                val left = Util.dip2px(view.context, split[0].toIntOrNull() ?: 0)
                val top = Util.dip2px(view.context, split[1].toIntOrNull() ?: 0)
                val right = Util.dip2px(view.context, split[2].toIntOrNull() ?: 0)
                val bottom = Util.dip2px(view.context, split[3].toIntOrNull() ?: 0)
                rect.left -= left
                rect.top -= top
                rect.right += right
                rect.bottom += bottom
                // A parent holds one touch delegate, so enlarging a second child of the same
                // parent replaces the first one.
                val touchDelegate = TouchDelegate(rect, view)
                (view.parent as? ViewGroup)?.touchDelegate=touchDelegate
            }
        }
    }


    /**
     * Reassigning layoutParams makes the view request a new layout; a view with no layout params
     * throws here.
     */
    fun setHeightLayoutParams(view: View, height: Int) {
        val params = view.layoutParams
        params.height = height
        view.layoutParams = params
    }


    /**
     * 设置顶部间距
     */
    fun setViewGroupMarginTop(viewGroup: ViewGroup, topMargin: Int) {
        // Only LinearLayout and RelativeLayout params are changed; any other params type is left
        // as it is.
        if (viewGroup.layoutParams is LinearLayout.LayoutParams) {
            (viewGroup.layoutParams as LinearLayout.LayoutParams).topMargin = topMargin
        } else if (viewGroup.layoutParams is RelativeLayout.LayoutParams) {
            (viewGroup.layoutParams as RelativeLayout.LayoutParams).topMargin = topMargin
        }
    }

    /**
     * 设置顶部间距
     */
    fun setViewMarginTop(view: View, topMargin: Int) {
        // Uses the same two param types as the ViewGroup variant, but accepts any view.
        if (view.layoutParams is LinearLayout.LayoutParams) {
            (view.layoutParams as LinearLayout.LayoutParams).topMargin = topMargin
        } else if (view.layoutParams is RelativeLayout.LayoutParams) {
            (view.layoutParams as RelativeLayout.LayoutParams).topMargin = topMargin
        }
    }
}
