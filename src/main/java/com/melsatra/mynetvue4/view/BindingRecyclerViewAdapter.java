/*
 * Base RecyclerView adapter that inflates each row as a data-binding layout from getLayoutId and
 * keeps its items in a collection chosen by the subclass. Subclasses supply that collection, wrap
 * each new binding in a holder and fill the binding per position, while the base class runs the
 * inflate, bind and executePendingBindings steps. Data arrives through update, which replaces the
 * whole set and redraws every row.
 */
package com.melsatra.mynetvue4.view;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.Collection;

/** A RecyclerView adapter whose rows are data-binding layouts of one layout id. */
public abstract class BindingRecyclerViewAdapter<B extends ViewDataBinding, T> extends RecyclerView.Adapter<BindingViewHolder<B>> {
    /**
     * Created on the first update call; null until then, which getItemCount reports as zero rows.
     */
    private Collection<T> dataSet;

    protected abstract Collection<T> onCreateDataSet();

    public abstract BindingViewHolder<B> onCreateViewHolder(B binding, int viewType);

    protected abstract void onBindViewHolder(B binding, BindingViewHolder<B> holder, int position);

    public abstract int getLayoutId();

    public void update(Collection<T> data) {
        if (dataSet == null) {
            dataSet = onCreateDataSet();
        }
        // Clearing first makes update a replace, not an append; a null argument leaves the list
        // empty.
        dataSet.clear();
        if (data != null) {
            dataSet.addAll(data);
        }
        notifyDataSetChanged();
    }

    public Collection<T> getDataSet() {
        return dataSet;
    }

    @Override
    public BindingViewHolder<B> onCreateViewHolder(ViewGroup parent, int viewType) {
        B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(), parent, false);
        return onCreateViewHolder(binding, viewType);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<B> holder, int position) {
        onBindViewHolder(holder.getBinding(), holder, position);
        // Applies the bindings now, inside the bind pass, so the row has its final content before
        // it is measured and drawn.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return dataSet == null ? 0 : dataSet.size();
    }
}
