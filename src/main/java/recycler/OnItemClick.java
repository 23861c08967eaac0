package recycler;

import android.view.View;

/**
 * Click callback for views inside adapter rows: receives the clicked view and the row position it
 * was bound to, so one listener can tell several tap targets apart by view id.
 */
public interface OnItemClick {

    void setItemClick(View view, int position);
}
