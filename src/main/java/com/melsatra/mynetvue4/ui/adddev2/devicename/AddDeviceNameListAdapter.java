/*
 * RecyclerView adapter that lists preset device names followed by one footer row where the user
 * types a custom name, with one selection index shared by both kinds of row. The footer is always
 * the last position, so there are list size plus one rows. Clicking a preset, focusing the text
 * field or typing moves selectPosition and reports the chosen AddDeviceName (or null on reset) to
 * the listener. getSelectName resolves the final name: selected preset, else typed text, else a
 * default string. setFooterView has to run before layout, since the last position is always typed
 * as the footer.
 */
package com.melsatra.mynetvue4.ui.adddev2.devicename;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.melsatra.mynetvue4.R;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AddDeviceNameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private static final int TYPE_NORMAL = 3;
    private final static int TYPE_FOOT = 2;
    private View mFooterView;
    /**
     * Holds the custom name typed in the footer; getSelectName and the listener read it.
     */
    private AddDeviceName mNameInputted;
    private static final Logger LOG = LoggerFactory.getLogger(AddDeviceNameListAdapter.class.getSimpleName());
    private static final int EMPTY_POSITION = -1;
    /**
     * Index of the selected row, EMPTY_POSITION when none; when the custom name is chosen it
     * equals mItemList.size(), the footer's index.
     */
    private int selectPosition = EMPTY_POSITION;
    private List<AddDeviceName> mItemList = new ArrayList<>();
    private OnNameSelectedListener listener;

    public AddDeviceNameListAdapter(Context context) {
        mContext = context;
        mNameInputted = new AddDeviceName(null);
    }

    public void setNameSelectedListener(OnNameSelectedListener listener){
        this.listener = listener;
    }

    public String getSelectName(){
        // The bounds check lets a footer selection fall through to the typed name: with 3 presets
        // the footer is 3, and 3 < 3 fails. A selected preset wins over any typed text.
        if(selectPosition != EMPTY_POSITION && selectPosition < mItemList.size()){
            return mItemList.get(selectPosition).getName();
        }else if(!TextUtils.isEmpty(mNameInputted.getName())){
            return mNameInputted.getName();
        }
        return mContext.getString(R.string.device_name_default);
    }

    public void notifyDataSetChanged(List<AddDeviceName> list){
        // Old indexes may point at different names after the swap, so the selection is cleared and
        // the listener told there is none.
        resetSelectedPosition();
        mItemList.clear();
        mItemList.addAll(list);
        notifyDataSetChanged();
    }

    public void setFooterView() {
        mFooterView =  LayoutInflater.from(mContext).inflate(R.layout.item_add_device_name_add, null);
        // The footer always occupies the last index, so that is the inserted position.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     *  清除选中项，并通知监听器当前无选中名称
     */
    private void resetSelectedPosition(){
        selectPosition = EMPTY_POSITION;
        if(listener != null) {
            listener.onNameSelected(null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Decided by position alone: with an empty list, position 0 is the footer.
        if(position == getItemCount() - 1){
            return TYPE_FOOT;
        }
        return TYPE_NORMAL;
    }

    protected int getNormalType(){
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mFooterView != null && viewType == TYPE_FOOT)
            return new InputNameItemHolder(mFooterView);
        View lay = LayoutInflater.from(mContext).inflate(R.layout.item_add_device_name, null);
        return new NameItemHolder(lay);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        boolean isSelected = this.selectPosition == position;
        if(vh instanceof InputNameItemHolder){
            InputNameItemHolder holder=(InputNameItemHolder)vh;
            // Stored so the footer's click and focus handlers can set selectPosition to the footer
            // index.
            holder.position = position;
            updateInputItem(isSelected, holder.checkBox);
            return;
        }
        AddDeviceName nameItem = mItemList.get(position);
        // The item remembers its bound position so refreshFixedNameItems can find it from a click.
        nameItem.setPosition(position);
        NameItemHolder holder=(NameItemHolder)vh;
        // The tag carries the position to the click listener set in NameItemHolder.
        holder.cb.setTag(position);
        holder.cb.setChecked(isSelected);
        holder.cb.setText(nameItem.getName());
    }

    /**
     * 根据是否有输入项目来判断是否显示输入状态，并据此项目来调整选中状态。
     * @param isSelected
     * @param cb
     */
    private void updateInputItem(boolean isSelected, CheckBox cb){
        boolean hasContent = !TextUtils.isEmpty(mNameInputted.getName());
        cb.setVisibility(hasContent ? View.VISIBLE : View.GONE);
        // An empty footer hides its checkbox and is never shown checked, even when selected.
        cb.setChecked(isSelected && hasContent);
    }

    /**
     * 逐项显示选择状态
     * @param clickPosition EMPTY_POSITION : 刷新所有项目, other : 点击某项目刷新所有项目
     */
    private void refreshFixedNameItems(int clickPosition){
        if(clickPosition == EMPTY_POSITION) {
            notifyDataSetChanged();
            return;
        }
        AddDeviceName selectedName = null;
        for(AddDeviceName item : mItemList){
            // Finds the clicked preset by the position stored while binding; a footer click
            // matches none and falls back to the typed name only if it is non-empty, otherwise the
            // listener gets null.
            if(item.getPosition() == clickPosition) {
                selectedName = item;
                break;
            }
        }
        if(null == selectedName && !TextUtils.isEmpty(mNameInputted.getName())){
            selectedName = mNameInputted;
        }
        if(null != listener)
            listener.onNameSelected(selectedName);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra row is the input footer.
        return mItemList.size() + 1;
    }

    public class NameItemHolder extends RecyclerView.ViewHolder {
        CheckBox cb;
        public NameItemHolder(View itemView) {
            super(itemView);
            cb = itemView.findViewById(R.id.name_cb);
            cb.setOnClickListener(v ->{
                // Ignores a checkbox that was never bound, since only onBindViewHolder sets the
                // tag.
                if(v.getTag() == null)
                    return;
                int clickPosition = (int)v.getTag();
                selectPosition = clickPosition;
                refreshFixedNameItems(clickPosition);
            });
        }
    }

    public class InputNameItemHolder extends RecyclerView.ViewHolder {
        private EditText editText;
        private CheckBox checkBox;
        private int position = 0;

        public InputNameItemHolder(View v) {
            super(v);
            editText = v.findViewById(R.id.add_name_tv);
            checkBox = v.findViewById(R.id.name_cb);
            checkBox.setOnClickListener(v1 -> {
                selectPosition = position;
                refreshFixedNameItems(selectPosition);
            });
            editText.setOnFocusChangeListener((v12, hasFocus) -> {
                if (hasFocus) {
                    // Focusing the field selects the footer only if it isn't already selected,
                    // redraws the previously selected row and reports the typed name, which may
                    // still be empty.
                    if (AddDeviceNameListAdapter.this.selectPosition != this.position) {
                        int lastPosition = selectPosition;
                        selectPosition = position;
                        notifyItemChanged(lastPosition);
                        if(listener != null)
                            listener.onNameSelected(mNameInputted);
                        updateInputItem(true, checkBox);
                    }
                }
            });
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String content;
                    // A null or empty editable becomes "", so the stored name is never null after
                    // the first edit.
                    if(editable == null || editable.length() <= 0){
                        content = "";
                    } else {
                        content = editable.toString();
                    }
                    boolean hasContent = !TextUtils.isEmpty(content);
                    // Typing always selects the footer; the previous row is redrawn only if
                    // something was selected.
                    if (selectPosition != position) {
                        int lastPosition = selectPosition;
                        selectPosition = position;
                        if (lastPosition != EMPTY_POSITION)
                            notifyItemChanged(lastPosition);
                    }
                    checkBox.setVisibility(hasContent ? View.VISIBLE : View.GONE);
                    // Set checked even when hidden, so the box appears checked once text is
                    // entered.
                    checkBox.setChecked(true);
                    // Stored before notifying, so the listener and getSelectName see the latest
                    // text.
                    mNameInputted.setName(content);
                    if(listener != null){
                        listener.onNameSelected(mNameInputted);
                    }
                }
            });
        }
    }

    public interface OnNameSelectedListener{
        void onNameSelected(AddDeviceName name);
    }
}
