/*
 * Single-method callback that receives the clicked item's source object and its index.
 */
package com.zm.model.views.aleretview;

/**
 * AlertView 的按钮点击回调。position 为按钮序号，取消按钮为 -1。
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
