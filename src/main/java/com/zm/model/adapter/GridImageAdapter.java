/*
 * Shows picked media as a grid of thumbnails, followed by one add tile while fewer than selectMax
 * are picked. getItemCount and getItemViewType agree that the add tile is the position equal to
 * list.size(). onBindViewHolder shows either the image or the add text in the same inflated
 * layout. Clicks on the add tile go to the constructor's listener, and clicks on a thumbnail go to
 * the optional item listener. The list is shared with the caller, who must notify the adapter
 * after changing it.
 */
package com.zm.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.zm.model.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图选择网格：已选图片，外加一个"添加"格（图片数未达上限时显示在最后）
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * View type of the add tile; every thumbnail uses TYPE_PICTURE.
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private LayoutInflater mInflater;
    /**
     * Kept by reference: callers add to their own list and then call notifyDataSetChanged.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Default limit. With 3 items and a limit of 9, the count is 4 and position 3 is the add tile;
     * at 9 items the count is 9 and no add tile shows.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    /**
     * 点击添加图片
     */
    public interface onAddPicClickListener {
        void onAddPicClick(int type);
    }

    /**
     * 点击已选图片
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Takes effect on the next count query and does not notify the adapter itself.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgGrid;
        TextView tvAdd;

        public ViewHolder(View view) {
            super(view);
            imgGrid = (ImageView) view.findViewById(R.id.img_grid);
            tvAdd = (TextView) view.findViewById(R.id.tv_add);
        }
    }

    @Override
    public int getItemCount() {
        // The add tile is shown only while more photos may be picked.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == list.size()) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both view types use one layout, and binding picks which child is visible.
        View view = mInflater.inflate(R.layout.item_grid_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // Both visibilities are set on every bind because a holder may be reused across the
            // two types.
            viewHolder.imgGrid.setVisibility(View.GONE);
            viewHolder.tvAdd.setVisibility(View.VISIBLE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Always passes 1 as the type, and the listener given to the constructor is
                    // required here.
                    mOnAddPicClickListener.onAddPicClick(1);
                }
            });
        } else {
            viewHolder.tvAdd.setVisibility(View.GONE);
            viewHolder.imgGrid.setVisibility(View.VISIBLE);
            LocalMedia media = list.get(position);
            // 压缩过的图片优先
            String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
            Glide.with(viewHolder.itemView.getContext()).load(path).into(viewHolder.imgGrid);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // getAdapterPosition is read at click time, so the position reflects later
                        // inserts or removals rather than the position at bind.
                        mItemClickListener.onItemClick(viewHolder.getAdapterPosition(), v);
                    }
                }
            });
        }
    }
}
