/*
 * A FrameLayout that inflates its row layout through data binding and binds it to the one
 * NVItemModel it owns. The XML android:text attribute and the four setters write only into that
 * model's observable fields, and the binding carries the values to the layout.
 */
package com.melsatra.mynetvue4.view.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.melsatra.mynetvue4.databinding.NVItemBinding;

/** A settings row (layout nv_item_view) whose texts come from an NVItemModel. */
public class NVItem extends FrameLayout {
    /**
     * Created with the view and bound in the constructor before any text is set, so the setters
     * never need to rebind.
     */
    private final NVItemModel model = new NVItemModel();

    public NVItem(Context context) {
        this(context, null);
    }

    public NVItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        NVItemBinding binding = NVItemBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setModel(model);
        if (attrs != null) {
            // Only the standard android:text attribute is requested, so index 0 of the TypedArray
            // is that attribute; recycle releases the array once it has been read.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence text = a.getText(0);
            if (text != null) model.nvLeftText.set(text.toString());
            a.recycle();
        }
    }

    public NVItemModel getModel() {
        return model;
    }

    public void setNvLeftText(String text) {
        model.nvLeftText.set(text);
    }

    public void setNvLeftTips(String tips) {
        model.nvLeftTips.set(tips);
    }

    public void setNvRightText(String text) {
        model.nvRightText.set(text);
    }

    public void setNvRedPointNum(String num) {
        model.nvRedPointNum.set(num);
    }
}
