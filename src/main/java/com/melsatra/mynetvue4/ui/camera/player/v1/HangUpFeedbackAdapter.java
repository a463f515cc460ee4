/*
 * Feeds the feedback strings to the popup's RecyclerView, one item_select_message_on_hangup row
 * per string. Each row binding gets the shared presenter when it is created, and its position plus
 * this adapter when it is bound. getItem maps a position back to its string.
 */
package com.melsatra.mynetvue4.ui.camera.player.v1;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.player.v1.ItemSelectMessageOnHangUpBinding;
import com.melsatra.mynetvue4.view.BindingRecyclerViewAdapter;
import com.melsatra.mynetvue4.view.BindingViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HangUpFeedbackAdapter extends BindingRecyclerViewAdapter<ItemSelectMessageOnHangUpBinding, String> {
    private final HangUpFeedbackPresenter mPresenter;

    HangUpFeedbackAdapter(HangUpFeedbackPresenter presenter, List<String> data) {
        mPresenter = presenter;

        update(data);
    }

    @Override
    protected Collection<String> onCreateDataSet() {
        // An ArrayList is required here because getItem casts the data set to ArrayList; any other
        // Collection type would make that cast throw a ClassCastException.
        return new ArrayList<>();
    }

    @Override
    public BindingViewHolder<ItemSelectMessageOnHangUpBinding> onCreateViewHolder(
            ItemSelectMessageOnHangUpBinding binding,
            int viewType) {
        binding.setPresenter(mPresenter);
        return new BindingViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(ItemSelectMessageOnHangUpBinding binding,
                                    BindingViewHolder<ItemSelectMessageOnHangUpBinding> holder,
                                    int position) {
        // Each row gets its index rather than its string, so the row's text comes from getItem at
        // bind time.
        binding.setIndex(position);
        binding.setAdapter(this);
    }

    public String getItem(int position) {
        if (getDataSet() == null) {
            return null;
        }

        ArrayList<String> list = (ArrayList<String>) getDataSet();

        // A negative or out-of-range position gives null; for example, position 3 in a three-item
        // list returns null.
        return (position >= 0 && position < list.size()) ? list.get(position) : null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_select_message_on_hangup;
    }
}
