/*
 * Single-choice RecyclerView adapter that shows each instruction string as a checkbox row. The
 * adapter owns the list and the selected index. Each row's checkbox listener, written in an inner
 * class, updates that index and reports to the event listener. After a check it redraws every row,
 * so binding leaves only the selected index checked and black and turns the rest gray.
 */
package com.melsatra.mynetvue4.ui.camera.preference.ai.aipreferences;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.melsatra.mynetvue4.R;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvSetExpressInstructionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static Logger LOG = LoggerFactory.getLogger(NvSetExpressInstructionAdapter.class.getSimpleName());

    private List<String> instructions = new ArrayList<>();
    private INvExpressInstructionEventListener listener;
    /**
     * Index of the checked row, or -1 when none is selected; each position is compared with it
     * during binding.
     */
    private int selection = -1;

    NvSetExpressInstructionAdapter() {
    }

    /**
     * Null or empty input is ignored and keeps the current rows, so the list is never cleared from
     * here; the selected index is not reset either.
     */
    void notifyDataSetChanged(List<String> data) {
        synchronized (instructions) {
            if(data != null &&!data.isEmpty()) {
                instructions.clear();
                instructions.addAll(data);
                this.notifyDataSetChanged();
            }
        }
    }

    void setExpressInstructionEventListener(INvExpressInstructionEventListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_select_express_instruction, parent, false);
        // The listener is captured when the holder is created, so it must be set before the
        // RecyclerView creates rows; a later change does not reach existing holders.
        return new ExpressInstructionViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder == null || !(holder instanceof ExpressInstructionViewHolder)) {
            LOG.error("holder null or not match! {}", position);
            return;
        }

        ExpressInstructionViewHolder viewHolder = (ExpressInstructionViewHolder) holder;
        // The position is stored at bind time because the checkbox callback reads it when the user
        // taps.
        viewHolder.setPosition(position);
        viewHolder.updateState(instructions.get(position), selection == position);
    }

    @Override
    public int getItemCount() {
        return instructions.size();
    }

    class ExpressInstructionViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        int position;

        public ExpressInstructionViewHolder(View itemView, INvExpressInstructionEventListener listener) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked) {
                    // Checking a row moves the selection, and the full refresh unchecks the old
                    // row. For example, with row 0 selected, checking row 2 sets selection to 2,
                    // and rebinding turns row 0 off and gray.
                    selection = position;
                    if (listener != null) {
                        listener.onExpressInstructionSelected(checkBox == null ? null : checkBox.getText().toString(), position);
                    }
                    notifyDataSetChanged();
                } else if (selection == position) {
                    if (listener != null) {
                        selection = -1;
                        listener.onNothingSelected();
                    }
                }
            });
        }

        void updateState(String name, boolean isCheck) {
            if(checkBox == null) {
                LOG.error("checkbox null!");
                return;
            }

            checkBox.setText(name);
            checkBox.setChecked(isCheck);

            // Checked rows use black text and the rest use the normal gray.
            int color = isCheck ? R.color.black : R.color.nvNormalGray;
            int realColor = ContextCompat.getColor(checkBox.getContext(), color);
            checkBox.setTextColor(realColor);
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
