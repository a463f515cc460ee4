/*
 * Keeps the card list and the selected index for card payment. setCardList, addCard and deleteCard
 * change the list, move mCurrentSelectCardIndex so it stays inside it, and then redraw every row.
 * Positions 0 to size-1 are card rows and position size is the footer, so getItemCount is always
 * one more than the card count. Every row binding gets the presenter. Card rows also get this
 * adapter, whose observable edit flag and selected index are public.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melsatra.client.packet.rest.local.pojo.BankCardInfo;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.BankCardPayListFooterItemBinding;
import com.melsatra.mynetvue4.databinding.BankCardPayListItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved cards to pay with, one selectable at a time, plus an "add card" footer row. In edit mode
 * the rows show a delete button instead of the selection mark.
 */
public class BankCardPayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CARD   = 0;
    private static final int TYPE_FOOTER = 1;

    public final ObservableBoolean mIsEditMode = new ObservableBoolean(false);
    /**
     * An index into cards, not an adapter position; it is 0 when the list is empty, which
     * getSelectedCard turns into null.
     */
    public final ObservableInt mCurrentSelectCardIndex = new ObservableInt(0);

    private final BankCardPayActivity activity;
    private final BankCardPayPresenter presenter;
    private final List<BankCardInfo> cards = new ArrayList<>();

    public BankCardPayAdapter(BankCardPayActivity activity, BankCardPayPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    public void setCardList(List<BankCardInfo> list) {
        cards.clear();
        cards.addAll(list);
        // Keeps the old choice when it still fits; for example, index 3 with a new list of 2 cards
        // falls back to 0.
        if (mCurrentSelectCardIndex.get() >= cards.size()) mCurrentSelectCardIndex.set(0);
        notifyDataSetChanged();
    }

    public void addCard(BankCardInfo card) {
        if (card == null) return;
        cards.add(card);
        // The new card becomes the selection: with 2 cards already present, it lands at index 2
        // and index 2 is selected.
        mCurrentSelectCardIndex.set(cards.size() - 1);
        notifyDataSetChanged();
    }

    public void deleteCard(BankCardInfo card) {
        int index = cards.indexOf(card);
        if (index < 0) return;
        cards.remove(index);
        int selected = mCurrentSelectCardIndex.get();
        // Example with cards A, B, C and B selected (1): deleting B resets the selection to 0;
        // deleting A moves it to 0 so B stays chosen; deleting C leaves it at 1.
        if (selected >= cards.size() || selected == index) mCurrentSelectCardIndex.set(0);
        else if (selected > index) mCurrentSelectCardIndex.set(selected - 1);
        // Edit mode ends when the last card goes, since nothing is left to delete.
        if (cards.isEmpty()) mIsEditMode.set(false);
        notifyDataSetChanged();
    }

    public void setSelectedItem(int index) {
        // Out-of-range indexes, including the footer position, are ignored.
        if (index >= 0 && index < cards.size()) mCurrentSelectCardIndex.set(index);
    }

    /** The chosen card, or null when there is none. */
    public BankCardInfo getSelectedCard() {
        int index = mCurrentSelectCardIndex.get();
        return index >= 0 && index < cards.size() ? cards.get(index) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // The position right after the last card is the footer; with no cards, position 0 is the
        // footer.
        return position == cards.size() ? TYPE_FOOTER : TYPE_CARD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOTER) {
            BankCardPayListFooterItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.bank_card_pay_list_footer_item, parent, false);
            // The footer binding gets only the presenter; it has no card or index.
            binding.setPresenter(presenter);
            return new Holder(binding.getRoot());
        }
        BankCardPayListItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.bank_card_pay_list_item, parent, false);
        binding.setPresenter(presenter);
        binding.setAdapter(this);
        return new Holder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows carry no per-position data.
        if (getItemViewType(position) != TYPE_CARD) return;
        BankCardPayListItemBinding binding = DataBindingUtil.getBinding(holder.itemView);
        // getBinding gives null for a view not inflated through data binding; such a row is left
        // as it is.
        if (binding == null) return;
        BankCardInfo card = cards.get(position);
        binding.setIndex(position);
        binding.setCardInfo(card);
        binding.cardIcon.setImageResource(PayUtils.getCardImageRes(card.cardNumber));
        binding.cardNumber.setText(maskCardNumber(card.cardNumber));
        // Applies the new index and card at once, so a recycled row does not briefly show the
        // previous card.
        binding.executePendingBindings();
    }

    /** "**** 4242" for a card number; shorter numbers are shown as they are. */
    static String maskCardNumber(String number) {
        if (number == null) return "";
        // Exactly four characters is not more than four, so "1234" is shown whole, while
        // "4111111111111111" becomes "**** 1111"; PayListAdapter uses this same method.
        return number.length() > 4 ? "**** " + number.substring(number.length() - 4) : number;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer row, present even with no cards.
        return cards.size() + 1;
    }

    private static class Holder extends RecyclerView.ViewHolder {
        Holder(android.view.View itemView) {
            super(itemView);
        }
    }
}
