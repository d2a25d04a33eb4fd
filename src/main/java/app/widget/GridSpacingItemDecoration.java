/*
 * Adds spacing around RecyclerView items by setting each item's offsets from the layout
 * orientation and, for GridLayoutManager only, its span count. getItemOffsets chooses which sides
 * get spacing and uses isLastRow to add trailing spacing only to the final row or column.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 网格间距装饰
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int horizontalSpacing; // 水平间距
    public final int verticalSpacing; // 垂直间距
    public boolean includeEdge = true; // 是否包含边缘间距
    // 构造器
    public GridSpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }
    /**
     * 获取项偏移量
     * @param outRect 矩形，用于设置偏移量
     * @param view 视图
     * @param parent 父视图
     * @param state 状态
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 获取布局管理器
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // 判断排列方向与列数（仅网格布局取列数）
        boolean isVertical = false; // 默认非垂直排列
        int spanCount = 1; // 列数默认为1
        // GridLayoutManager is tested before LinearLayoutManager because it extends it; in the
        // reverse order a grid would keep spanCount 1.
        if (layoutManager instanceof GridLayoutManager) {
            isVertical = ((GridLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof LinearLayoutManager) {
            isVertical = ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            isVertical = ((StaggeredGridLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
        }
        // 垂直排列
        if (isVertical) {
            // Rows are separated by the top offset alone, so the gap between rows is
            // verticalSpacing, and only the last row also gets it at the bottom.
            if (isLastRow(parent.getChildAdapterPosition(view), layoutManager.getItemCount(), spanCount)) {
                outRect.bottom = verticalSpacing;
            }
            // With includeEdge false, only adapter position 0 loses its top spacing, and other
            // items in a multi-column first row keep it.
            if (includeEdge || parent.getChildAdapterPosition(view) != 0) {
                outRect.top = verticalSpacing;
            }
            // Each item gets horizontalSpacing on both sides, so neighbouring items end up twice
            // horizontalSpacing apart while the outer edges get it once.
            outRect.right = outRect.left = horizontalSpacing;
        } else { // 水平排列
            if (isLastRow(parent.getChildAdapterPosition(view), layoutManager.getItemCount(), spanCount)) {
                outRect.right = horizontalSpacing;
            }
            outRect.top = verticalSpacing;
            if (includeEdge || parent.getChildAdapterPosition(view) != 0) {
                outRect.left = horizontalSpacing;
            }
            outRect.bottom = verticalSpacing;
        }
    }
    /**
     * 判断是否为最后一排
     * @param position 位置
     * @param itemCount 项数
     * @param spanCount 列数
     */
    public final boolean isLastRow(int position, int itemCount, int spanCount) {
        // Example: 10 items in 3 columns leaves a remainder of 1, so only position 9 qualifies.
        // With 9 items the remainder is 0, so positions 6 to 8 qualify. With spanCount 1, only the
        // final position qualifies.
        int rowIndex = itemCount % spanCount;
        if (rowIndex == 0) {
            return position >= itemCount - spanCount;
        } else {
            return position >= itemCount - rowIndex;
        }
    }
    /*
     * 绘制
     */
    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Draws nothing beyond the base class, so the spacing stays empty.
        super.onDraw(canvas, parent, state);
    }
}
