package recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import recycler.base.ViewHolder;

/**
 * RecyclerView adapter over a list of items: each view type gets its own row layout, rows are
 * bound in convert, and taps or long presses on a whole row go to the OnItemClickListener.
 * Subclasses that need several row kinds override getItemViewType and pick the layout per type.
 */
public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    /**
     * The caller's list itself, not a copy: changing it and calling notifyDataSetChanged updates
     * the rows. A null list shows no rows.
     */
    protected List<T> mDatas;

    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * Layout resource inflated for rows of the given view type.
     */
    protected abstract int getItemLayoutId(int viewType);

    /**
     * Fills one row from its item.
     */
    protected abstract void convert(ViewHolder holder, T t, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false);
        ViewHolder holder = new ViewHolder(mContext, itemView);
        setListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * The row's current position is read at tap time, so rows moved since binding report where
     * they are now. Taps on children with their own click listeners do not reach the row.
     */
    private void setListener(final ViewHolder holder) {
        holder.getConvertView().setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, holder, position);
            }
        });
        holder.getConvertView().setOnLongClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                return mOnItemClickListener.onItemLongClick(v, holder, position);
            }
            return false;
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Row-level tap and long press. onItemLongClick returns whether the press was consumed.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
