/*
 * Shows the saved cards as rows, followed by an add-card footer that exists only after
 * setFooterView has inflated it. The list-changing methods replace, remove or add cards, adjust
 * the delete-mode flag and redraw all rows. onBindViewHolder fills card rows and wires their
 * delete buttons to listener.onItemCheck, and the footer's click goes to listener.onAddItemClick.
 * With no listener set, those clicks do nothing.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsatra.client.packet.rest.local.pojo.BankCardInfo;
import com.melsatra.mynetvue4.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's saved cards followed by one "add card" footer row. In delete mode each card row
 * shows a delete button.
 */
public class PayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CARD = 0;
    private static final int TYPE_FOOT = 1;

    public interface cardItemListener {
        void onItemCheck(BankCardInfo info);

        void onAddItemClick();
    }

    private final Context context;
    private final List<BankCardInfo> cards = new ArrayList<>();
    private cardItemListener listener;
    private boolean isDelMode;
    /**
     * Null until setFooterView; while null, there is no footer row and getItemCount counts cards
     * only.
     */
    private View footerView;

    public PayListAdapter(Context context) {
        this.context = context;
    }

    public void setCardItemListener(cardItemListener listener) {
        this.listener = listener;
    }

    public void setFooterView() {
        // Inflated without a parent; this one view object is kept and wrapped by the footer
        // holder.
        footerView = LayoutInflater.from(context).inflate(R.layout.item_pay_list_add, null);
        notifyDataSetChanged();
    }

    public void setMode(boolean isDel) {
        // Delete mode cannot be turned on with an empty list; setMode(true) with no cards leaves
        // it false.
        isDelMode = isDel && !cards.isEmpty();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged(List<BankCardInfo> list) {
        cards.clear();
        // A null list empties the adapter instead of failing.
        if (list != null) cards.addAll(list);
        notifyDataSetChanged();
    }

    public void removeNotifyDataSetChanged(BankCardInfo info) {
        // List.remove(Object) removes the first equal element only; a card not in the list changes
        // nothing but still triggers the redraw.
        cards.remove(info);
        if (cards.isEmpty()) isDelMode = false;
        notifyDataSetChanged();
    }

    public void addNotifyDataSetChanged(BankCardInfo info) {
        cards.add(info);
        // Adding a card always leaves delete mode.
        isDelMode = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the card count is the footer slot; it only occurs when a footer
        // exists, since getItemCount adds that slot only then.
        return position == cards.size() ? TYPE_FOOT : TYPE_CARD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOT && footerView != null) {
            // The footer holder wraps the already inflated footerView rather than inflating a new
            // one.
            return new RecyclerView.ViewHolder(footerView) { };
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_list_card, parent, false);
        return new CardHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not a CardHolder is the footer; its click listener is set again on
        // every bind.
        if (!(holder instanceof CardHolder)) {
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) listener.onAddItemClick();
            });
            return;
        }
        final BankCardInfo info = cards.get(position);
        CardHolder h = (CardHolder) holder;
        h.icon.setImageResource(PayUtils.getCardImageRes(info.cardNumber));
        h.number.setText(BankCardPayAdapter.maskCardNumber(info.cardNumber));
        // Visibility is set on every bind because holders are recycled between rows.
        h.delete.setVisibility(isDelMode ? View.VISIBLE : View.GONE);
        h.delete.setOnClickListener(v -> {
            // The card captured for this row is passed, so the listener knows which card was
            // pressed.
            if (listener != null) listener.onItemCheck(info);
        });
    }

    @Override
    public int getItemCount() {
        return cards.size() + (footerView != null ? 1 : 0);
    }

    private static class CardHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView number;
        final View delete;

        CardHolder(View v) {
            super(v);
            // These ids must exist in item_pay_list_card; findViewById returns null for a missing
            // one.
            icon = v.findViewById(R.id.pay_card_icon);
            number = v.findViewById(R.id.pay_card_number);
            delete = v.findViewById(R.id.pay_card_delete);
        }
    }
}
