/*
 * Option tags are rebuilt as child TextViews on each setData call, and selectedPosition is the one
 * piece of state shared by the tap listeners and updateSelection, which restyles every tag from
 * it. onMeasure and onLayout walk the visible children with the same wrapping rule, so the height
 * measured for the rows matches where the tags are later placed. A listener set with
 * setOnItemClickListener hears only taps, not selections made through setData.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.zaltalor.mobileprint.modules.homePage.printerScan.bean.ScanSettingBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Single-choice option row of the scan settings screen. Each option code becomes a tag showing its
 * label from ScanSettingBean's map (the code itself when the map has none). Tags are laid out left
 * to right and wrap to a new line when the row is full; tapping one selects it and reports its
 * position.
 */
public class LiShiLineWrapLayout extends ViewGroup {

    /**
     * The selected tag uses COLOR_SELECTED for both its border and its text, over the
     * COLOR_SELECTED_BG fill.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#1E88E5");
    private static final int COLOR_SELECTED_BG = Color.parseColor("#EAF3FD");
    private static final int COLOR_NORMAL_TEXT = Color.parseColor("#333333");
    private static final int COLOR_NORMAL_STROKE = Color.parseColor("#E8E8E8");

    /**
     * Converted to pixels once per instance; onMeasure and onLayout both use these gaps, so their
     * row breaks agree.
     */
    private final int horizontalSpacing = ConvertUtils.dp2px(12);
    private final int verticalSpacing = ConvertUtils.dp2px(10);

    private final List<String> dataList = new ArrayList<>();
    /**
     * Stays -1 only while the list is empty; otherwise setData clamps it into range.
     */
    private int selectedPosition = -1;
    private OnItemClickListener onItemClickListener;

    public LiShiLineWrapLayout(Context context) {
        super(context);
    }

    public LiShiLineWrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Shows the given option codes with the first one selected; an empty list clears the view.
     */
    public void setData(List<String> list) {
        setData(list, 0);
    }

    /**
     * Shows the given option codes with the one at position selected.
     */
    public void setData(List<String> list, int position) {
        // The caller's elements are copied, so later changes to the caller's list do not reach
        // this view until setData is called again.
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        // Old tags go first, so child index i always matches dataList index i, which
        // updateSelection relies on.
        removeAllViews();
        Map<String, String> labels = ScanSettingBean.getInstance().getMap();
        for (int i = 0; i < dataList.size(); i++) {
            String code = dataList.get(i);
            String label = labels.get(code);
            addView(createItem(TextUtils.isEmpty(label) ? code : label, i));
        }
        // Out-of-range positions are clamped rather than rejected: with 3 codes, position 5
        // becomes 2 and -3 becomes 0.
        selectedPosition = dataList.isEmpty() ? -1 : Math.max(0, Math.min(position, dataList.size() - 1));
        updateSelection();
    }

    private TextView createItem(String text, final int position) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        item.setGravity(Gravity.CENTER);
        item.setSingleLine(true);
        item.setEllipsize(TextUtils.TruncateAt.END);
        item.setMinWidth(ConvertUtils.dp2px(64));
        item.setPadding(ConvertUtils.dp2px(14), ConvertUtils.dp2px(6), ConvertUtils.dp2px(14), ConvertUtils.dp2px(6));
        item.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The position is fixed when the tag is built. The tag is restyled before the listener
        // runs, and tapping the already selected tag still notifies the listener.
        item.setOnClickListener(v -> {
            selectedPosition = position;
            updateSelection();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        return item;
    }

    private void updateSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            boolean selected = i == selectedPosition;
            // Each tag gets a fresh drawable on every call, because selected and unselected tags
            // differ in both fill and border colour.
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(ConvertUtils.dp2px(4));
            bg.setColor(selected ? COLOR_SELECTED_BG : Color.WHITE);
            bg.setStroke(ConvertUtils.dp2px(1), selected ? COLOR_SELECTED : COLOR_NORMAL_STROKE);
            item.setBackground(bg);
            item.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL_TEXT);
            item.setSelected(selected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int paddingH = getPaddingLeft() + getPaddingRight();
        // With an unbounded width everything fits on one line.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - paddingH;
        // Tags are measured no wider than the row, so an overlong label is cut short with an
        // ellipsis instead of overflowing.
        int childWidthSpec = widthMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, available), MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        int lineWidth = 0;
        int lineHeight = 0;
        int maxLineWidth = 0;
        int totalHeight = 0;
        boolean hasLine = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, childHeightSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The first tag of a row never wraps, even when it alone is wider than the row.
            // Example with 12 px gaps and 300 px available: widths 100, 100, 100 give 100, then
            // 212, then 212 + 12 + 100 = 324 > 300, so the third tag starts row two.
            if (hasLine && lineWidth + horizontalSpacing + w > available) {
                // Row full: close it and start the next one with this child.
                maxLineWidth = Math.max(maxLineWidth, lineWidth);
                totalHeight += lineHeight + verticalSpacing;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += hasLine ? horizontalSpacing + w : w;
                lineHeight = Math.max(lineHeight, h);
            }
            hasLine = true;
        }
        // With no visible children both totals stay 0, and the view measures to its padding only.
        if (hasLine) {
            maxLineWidth = Math.max(maxLineWidth, lineWidth);
            totalHeight += lineHeight;
        }

        // EXACTLY takes the parent's width; otherwise the widest row plus padding, capped by the
        // limit when the mode is AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : maxLineWidth + paddingH;
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int right = r - l - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        boolean hasLine = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same break test as onMeasure, measured against the width actually given to this
            // view.
            if (hasLine && x + horizontalSpacing + w > right) {
                x = left;
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            } else if (hasLine) {
                x += horizontalSpacing;
            }
            // Tags sit at the top of their row; a shorter tag is not centred against a taller
            // neighbour.
            child.layout(x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
            hasLine = true;
        }
    }

    /**
     * Reports a tapped option: the tag view and its position in the list given to setData.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
