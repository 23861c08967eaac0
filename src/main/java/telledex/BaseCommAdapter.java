package telledex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter for ListView and GridView rows of one layout. Subclasses give the layout in
 * getLayoutId and fill each row in setUI through a recycled ViewHolder.
 */
public abstract class BaseCommAdapter<T> extends BaseAdapter {

    /**
     * The caller's list itself, so refilling it and calling notifyDataSetChanged updates the
     * rows. A null list shows no rows.
     */
    protected List<T> mDatas;

    public BaseCommAdapter(List<T> datas) {
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(parent.getContext(), convertView, parent, getLayoutId());
        setUI(holder, position, parent.getContext());
        return holder.getConvertView();
    }

    /**
     * Fills the row at position; context is the list view's context.
     */
    protected abstract void setUI(ViewHolder holder, int position, Context context);

    /**
     * Row layout resource.
     */
    protected abstract int getLayoutId();
}
