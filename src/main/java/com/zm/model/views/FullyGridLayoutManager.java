/*
 * A GridLayoutManager subclass whose only constructor forwards the span count, orientation and
 * reverse-layout flag unchanged, adding no measuring of its own.
 */
package com.zm.model.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 图片选择网格的布局管理器，放在滚动页面里时随内容撑开高度（GridLayoutManager 自带 auto measure）。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
