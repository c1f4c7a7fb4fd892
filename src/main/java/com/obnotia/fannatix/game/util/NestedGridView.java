package com.obnotia.fannatix.game.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A GridView inside a ScrollView: it takes the height of all its rows, so every cell is laid out.
 */
public class NestedGridView extends GridView {
    public NestedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        // GridView counts every row at the first cell's height: each row takes its tallest cell
        ListAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount(), columns = getNumColumns();
        int height = getListPaddingTop() + getListPaddingBottom();
        for (int row = 0; row < count; row += columns) {
            int tallest = 0;
            for (int i = row; i < Math.min(row + columns, count); i++) {
                View cell = adapter.getView(i, null, this);
                cell.measure(MeasureSpec.makeMeasureSpec(getColumnWidth(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
                tallest = Math.max(tallest, cell.getMeasuredHeight());
            }
            height += tallest + (row + columns < count ? getVerticalSpacing() : 0);
        }
        setMeasuredDimension(getMeasuredWidth(), Math.max(height, getMeasuredHeight()));
    }
}
