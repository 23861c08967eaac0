package dialogbean;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A small dark menu bar shown at a touch point, as after a long press on a list row: one text item
 * per entry in a row, and a tap on an item closes the menu and reports it.
 */
public class PopupList {

    private static final int BACKGROUND_COLOR = 0xE6333333;
    private static final int DIVIDER_COLOR = 0x4DFFFFFF;

    private final Context mContext;
    private PopupWindow mPopupWindow;

    public PopupList(Context context) {
        mContext = context;
    }

    /**
     * Shows the items centred above (rawX, rawY), the screen coordinates of the touch, or below it
     * when there is no room above. contextPosition is only passed back to the listener. Nothing is
     * shown for an empty list or when showPopupList returns false.
     */
    public void showPopupListWindow(View anchorView, int contextPosition, float rawX, float rawY,
                                    List<String> popupItemList, PopupListListener popupListListener) {
        if (popupItemList == null || popupItemList.isEmpty()) {
            return;
        }
        View adapterView = anchorView.getParent() instanceof View ? (View) anchorView.getParent() : anchorView;
        if (popupListListener != null && !popupListListener.showPopupList(adapterView, anchorView, contextPosition)) {
            return;
        }
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }

        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(BACKGROUND_COLOR);
        background.setCornerRadius(dp2px(6));
        content.setBackground(background);

        for (int i = 0; i < popupItemList.size(); i++) {
            if (i > 0) {
                View divider = new View(mContext);
                divider.setBackgroundColor(DIVIDER_COLOR);
                content.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            final int position = i;
            TextView item = new TextView(mContext);
            item.setText(popupItemList.get(i));
            item.setTextColor(Color.WHITE);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setGravity(Gravity.CENTER);
            item.setPadding(dp2px(16), dp2px(10), dp2px(16), dp2px(10));
            item.setOnClickListener(v -> {
                mPopupWindow.dismiss();
                if (popupListListener != null) {
                    popupListListener.onPopupListClick(anchorView, contextPosition, position);
                }
            });
            content.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);

        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int margin = dp2px(8);
        int x = (int) rawX - width / 2;
        x = Math.max(margin, Math.min(x, metrics.widthPixels - width - margin));
        int y = (int) rawY - height - margin;
        if (y < margin) {
            y = (int) rawY + margin;
        }
        mPopupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mContext.getResources().getDisplayMetrics());
    }

    /**
     * showPopupList decides, before anything is shown, whether the menu opens for this row.
     * onPopupListClick gets the row view, its position and the index of the tapped item.
     */
    public interface PopupListListener {
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        void onPopupListClick(View contextView, int contextPosition, int position);
    }
}
