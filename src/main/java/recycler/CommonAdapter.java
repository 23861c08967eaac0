package recycler;

import android.content.Context;

import java.util.List;

/**
 * Single-layout RecyclerView adapter: every row inflates the same layout and is bound in convert.
 * Subclasses hook views inside a row to onItemClick with MyOnClick.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected int mLayoutId;

    /**
     * Set through setOnItemClick; null until then, in which case MyOnClick ignores taps.
     */
    protected OnItemClick onItemClick;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return mLayoutId;
    }

    /**
     * Must be set before the rows are bound, because convert hands the current value to each
     * MyOnClick it creates.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
