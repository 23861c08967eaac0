/*
 * Turns off the long-press tooltip or toast on every tab currently in a TabLayout.
 */
package lanviRex

import android.os.Build
import com.google.android.material.tabs.TabLayout

/**
 * 消除长按tab弹出toast
 */
inline fun TabLayout.disableLongClickShowToast() {
    for (i in 0 until tabCount) {
        getTabAt(i)?.let(fun(it: TabLayout.Tab) {
            // On API 26 and above only the tooltip is cleared; older versions disable long click
            // on the tab view entirely.
            if (Build.VERSION.SDK_INT >= 26) {
                it.view.tooltipText = null
            } else {
                it.view.isLongClickable = false
            }
        })
    }
}
