/*
 * Supplies image-only rows for a renderer-mode list, one row per entry of drawables. The row at
 * selectedItem shows the drawablesHighLight resource for that position instead of its normal one.
 * updateData and updateSelectedItem replace this state and redraw through notifyDataSetChanged,
 * and row views are recycled through a holder kept in each view's tag.
 */
package com.melsatra.client.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melsatra.android.R;
import com.melsatra.client.utils.ViewUtils;

public class NvRendererModeAdapter extends BaseAdapter {
    private int[]   drawables;
    /**
     * Only read at the selected position, so it needs an entry at that index; its other entries
     * may go unused.
     */
    private int[]   drawablesHighLight;
    /**
     * Starts at 0, so the first row is highlighted until updateSelectedItem changes it.
     */
    private int     selectedItem = 0;

    public NvRendererModeAdapter(Context context, int[] drawables, int[] drawablesHighLight) {
        this.drawables = drawables;
        this.drawablesHighLight = drawablesHighLight;
    }

    public void updateData(int[] drawables, int[] drawablesHighLight) {
        this.drawables = drawables;
        this.drawablesHighLight = drawablesHighLight;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return drawables.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the normal drawable resource id for the row, boxed as an Integer.
        return drawables[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RendererModeItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_spinner_dropdown_image_item, null);
            holder = new RendererModeItemHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.simple_image_view);
            convertView.setTag(holder);
        } else {
            holder = (RendererModeItemHolder) convertView.getTag();
        }
        final int currentImageDrawable = drawables[position];
        int currItemRes, currentSelectItem = selectedItem;
        currItemRes = (currentSelectItem == position) ? drawablesHighLight[position] : currentImageDrawable;
        holder.imageView.setImageResource(currItemRes);

        // The margin is set in both branches because recycled views keep their earlier layout
        // params: without this, a view last used for a later row would carry that row's top margin
        // into row 0. Failures such as params that are not MarginLayoutParams are ignored, and the
        // row keeps its old margin.
        if (position != 0) {
            try {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.imageView.getLayoutParams();
                params.topMargin = (int) ViewUtils.getDimension(parent.getContext(), 6.0F);
                holder.imageView.setLayoutParams(params);
            } catch (Exception ignore) {}
        } else {
            try {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.imageView.getLayoutParams();
                params.topMargin = 0;
                holder.imageView.setLayoutParams(params);
            } catch (Exception ignore) {}
        }
        return convertView;
    }

    public void updateSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        super.notifyDataSetChanged();
    }

    static class RendererModeItemHolder {
        ImageView imageView;
    }
}
