/*
 * Formats a view's four relative and vertical padding values as one readable string.
 */
package lanviRex

import android.view.View

fun View.getViewPaddingInfo() : String{
    return "paddingStart = $paddingStart | paddingEnd = $paddingEnd | paddingTop = $paddingTop | paddingBottom = $paddingBottom"
}
