package recycler;

import android.view.View;

/**
 * Forwards a click on one view of a row to an OnItemClick, together with that view and the row
 * position it was bound to. Does nothing when no OnItemClick was given.
 */
public class MyOnClick implements View.OnClickListener {

    private final OnItemClick onItemClick;
    private final int position;
    private final View view;

    public MyOnClick(OnItemClick onItemClick, int position, View view) {
        this.onItemClick = onItemClick;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (onItemClick != null) {
            onItemClick.setItemClick(view != null ? view : v, position);
        }
    }
}
