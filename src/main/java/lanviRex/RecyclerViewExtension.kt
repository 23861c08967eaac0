/*
 * Registers a scroll listener on a RecyclerView and, on every scroll callback, reports one adapter
 * position as current. That position is the first fully visible item. When no item is fully
 * visible, it is whichever of the first and last partly visible items shows more of itself.
 */
package lanviRex

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

inline fun RecyclerView.getCurrentPositionWhenVertical(
    crossinline getPosition: (position: Int) -> Unit,
) {
    // Both values are cached on the first scroll callback and reused afterwards, so the view
    // height is measured once.
    var recyclerViewHeight = 0
    var manager: LinearLayoutManager? = null
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (recyclerViewHeight <= 0) recyclerViewHeight =
                recyclerView.measuredHeight
            // The cast throws if the layout manager is not a LinearLayoutManager.
            if (manager == null) manager =
                recyclerView.layoutManager as LinearLayoutManager
            var currentPosition =
                manager!!.findFirstCompletelyVisibleItemPosition()
            if (currentPosition == RecyclerView.NO_POSITION) {
                val firstPosition: Int =
                    manager!!.findFirstVisibleItemPosition()
                val lastPosition: Int =
                    manager!!.findLastVisibleItemPosition()
                val firstView =
                    manager!!.findViewByPosition(firstPosition)
                val lastView =
                    manager!!.findViewByPosition(lastPosition)
                // Compares how much of the first view shows above the bottom with how much of the
                // last view shows: with height 1000, first bottom 300 and last top 600, 300 < 400
                // picks lastPosition.
                currentPosition =
                    if ((firstView?.bottom ?: 0) < (recyclerViewHeight - (lastView?.top
                            ?: 0))
                    ) lastPosition else firstPosition
            }
            getPosition.invoke(currentPosition)
        }
    })
}
