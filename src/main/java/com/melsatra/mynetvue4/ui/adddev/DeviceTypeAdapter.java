/*
 * Adapter for the grid of device types. It keeps its own copy of the list it is given and fills
 * each recycled or newly inflated cell with the type's ICON drawable and NAME text.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;

import java.util.ArrayList;
import java.util.List;

/** Grid of device models to add: icon and name of each DeviceType. */
public class DeviceTypeAdapter extends BaseAdapter {
    /**
     * A private copy, so later changes to the caller's list do not reach the adapter without a new
     * instance.
     */
    private final List<DeviceType> mTypes = new ArrayList<>();

    public DeviceTypeAdapter(List<DeviceType> types) {
        // A null list gives an empty grid.
        if (types != null) mTypes.addAll(types);
    }

    @Override
    public int getCount() {
        return mTypes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an out-of-range position instead of throwing.
        return position >= 0 && position < mTypes.size() ? mTypes.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // IDs are positions, so they are only stable while the list stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the grid offers one, and inflates a new cell only otherwise.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.select_dev_type_item, parent, false);
        // Unlike getItem, this indexes directly and throws for an out-of-range position.
        DeviceType type = mTypes.get(position);
        ((ImageView) view.findViewById(R.id.dev_type_image)).setImageResource(type.ICON);
        ((TextView) view.findViewById(R.id.dev_type_name)).setText(type.NAME);
        return view;
    }
}
