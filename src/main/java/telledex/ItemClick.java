package telledex;

import android.view.View;

import recycler.OnItemClick;

/**
 * Forwards a click on a view, together with the position captured when it was built, to an
 * OnItemClick callback.
 */
public class ItemClick implements View.OnClickListener {

    int pos;

    OnItemClick onItemClick;

    public ItemClick(OnItemClick onItemClick, int pos) {
        this.pos = pos;
        this.onItemClick = onItemClick;
    }

    @Override
    public void onClick(View v) {
        onItemClick.setItemClick(v, pos);
    }
}
