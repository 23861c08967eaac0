package utils;

/**
 * Tap on a list row, reported by its position.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
