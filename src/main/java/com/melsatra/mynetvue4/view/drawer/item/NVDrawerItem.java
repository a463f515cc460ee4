package com.melsatra.mynetvue4.view.drawer.item;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.melsatra.mynetvue4.NVDrawerItemBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.utils.PreferencesUtils;

/**
 * Builds one drawer row by inflating a data-bound layout into itself and filling an
 * NVDrawerItemModel from an enum type and a style. The row's text background comes from the model.
 * A touch listener clears that background while the row is pressed and restores it on release.
 * Only the DISCOVERY row shows a badge, when the stored preference and a config flag both allow
 * it.
 */
public class NVDrawerItem extends LinearLayout implements View.OnTouchListener{
    private ENvDrawerItemType             type;
    private NVDrawerItemBinding binding;
    /**
     * One model per row, created with the view and bound once in init.
     */
    private NVDrawerItemModel   model = new NVDrawerItemModel();

    public NVDrawerItem(Context context, ENvDrawerItemType type, ENvDrawerItemStyle style) {
        super(context);
        this.type = type;
        init(type, style);
    }

    /**
     * Returns the type passed to the constructor.
     */
    public ENvDrawerItemType ENvDrawerItemType() {return this.type;}

    public void              init(ENvDrawerItemType type, ENvDrawerItemStyle style) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.nv_drawer_item, this, true);
        // The model is bound before its fields are filled, so the layout observes the values set
        // on the next two lines.
        binding.setModel(model);
        model.setType(type);
        model.setStyle(style);
        // Must follow setStyle, since the background id depends on the style's divider flag.
        setTextBg();
        setDiscoverBadgeView(type);
        binding.container.setOnTouchListener(this);
    }

    private void setTextBg() {
        binding.textContainer.setBackgroundResource(model.getTextBg());
    }

    /**
     * Returns early for every type but DISCOVERY. Otherwise the badge shows only when the
     * preference reports new activities and the config flag is true. For example, new activities
     * with the flag false leaves the badge hidden.
     */
    public void setDiscoverBadgeView(ENvDrawerItemType type){
        if (type != ENvDrawerItemType.DISCOVERY) {
            return;
        }
        boolean flag = (Boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_MENU_PROMOTION_VISIBLE);
        boolean temp = PreferencesUtils.hasNewActivities(getContext()) && flag;
        model.hasNewMessage.set(temp);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Pressing removes the divider background. Release or cancel puts it back, so a cancelled
        // gesture does not leave it cleared.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            binding.textContainer.setBackgroundResource(0);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            setTextBg();
        }
        // Returning false leaves the touch unconsumed, so other handling on the container still
        // receives it.
        return false;
    }
}
