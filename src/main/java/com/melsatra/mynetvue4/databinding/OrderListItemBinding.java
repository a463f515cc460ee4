/*
 * Binds one PayOrder to the seven text views of an order list row. setOrder, or setVariable with
 * BR.order, stores the order, sets bit 0x1 in mDirtyFlags and asks for a rebind. The pending
 * executeBindings then takes and clears the flags under the same lock, reads the order's fields
 * once, formats them through PayUtils and string resources, and writes all seven views in one
 * pass. The constructor calls invalidateAll, which sets bit 0x2, so the first pass fills the row
 * even before any order is set. Instances come from the static inflate and bind methods, which
 * accept only the root view of the order_list_item layout.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.melsatra.mynetvue4.BR;
import com.melsatra.client.packet.rest.local.pojo.PayOrder;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.pay.PayUtils;

public class OrderListItemBinding extends ViewDataBinding {
    /**
     * Null because mapBindings is told this layout has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression; mapBindings finds these views by id instead of by binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // item_title takes slot 8, after the tagged views in slots 0 to 7, which is why
        // mapBindings is asked for 9 slots.
        sViewsWithIds.put(R.id.item_title, 8);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout itemTitle;
    // variables
    @Nullable
    private PayOrder mOrder;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    @android.support.annotation.NonNull
    public final TextView orderAmount;
    @android.support.annotation.NonNull
    public final TextView orderDeviceId;
    @android.support.annotation.NonNull
    public final TextView orderDuration;
    @android.support.annotation.NonNull
    public final TextView orderId;
    @android.support.annotation.NonNull
    public final TextView orderServiceType;
    @android.support.annotation.NonNull
    public final TextView orderStatus;
    @android.support.annotation.NonNull
    public final TextView orderTime;
    // getters
    @Nullable
    public PayOrder getOrder() {
        return mOrder;
    }
    // setters
    public void setOrder(@Nullable PayOrder Order) {
        // Null is accepted here; executeBindings then binds default values instead of skipping the
        // views.
        this.mOrder = Order;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so a change made during a binding pass is kept for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.notifyPropertyChanged(BR.order);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls before the next frame share one pass.
        super.requestRebind();
    }

    // runtime variables
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        // Assigning 0x2 is enough because executeBindings treats 0x1 and 0x2 the same way through
        // its 0x3 mask.
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and after each setOrder
            // until the next pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 0: order
    public OrderListItemBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 0 tells the base class there are no observable fields to watch, so changes inside
        // the same PayOrder object only show up after setOrder or invalidateAll is called again.
        super(bindingComponent, root, 0);
        // Fills 9 slots: tagged views by the index in their binding tag, and item_title through
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.itemTitle = (android.widget.LinearLayout) bindings[8];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view, which frees the view's
        // tag for other uses. Views found only by id, such as itemTitle, keep their tags.
        this.mboundView0.setTag(null);
        this.orderAmount = (TextView) bindings[2];
        this.orderAmount.setTag(null);
        this.orderDeviceId = (TextView) bindings[7];
        this.orderDeviceId.setTag(null);
        this.orderDuration = (TextView) bindings[4];
        this.orderDuration.setTag(null);
        this.orderId = (TextView) bindings[3];
        this.orderId.setTag(null);
        this.orderServiceType = (TextView) bindings[1];
        this.orderServiceType.setTag(null);
        this.orderStatus = (TextView) bindings[5];
        this.orderStatus.setTag(null);
        this.orderTime = (TextView) bindings[6];
        this.orderTime.setTag(null);
        // Stores this binding on the root view so the data binding utilities can find it again
        // from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable is ever registered whose change could mark this
        // binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.order is accepted. Any other id returns false and changes nothing.
        if (BR.order == variableId) {
            setOrder((PayOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and clearing them in one locked step means a setOrder that arrives
        // while the views are being written sets a new bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when the order is null, so the helpers receive 0, 0L and null
        // strings and every view is still rewritten.
        int serviceTypeVal = 0;
        int orderCurrencyVal = 0;
        long orderTimeStampVal = 0L;
        String orderTimeStr = null;
        String orderIDVal = null;
        String serialNumberVal = null;
        int orderAmountVal = 0;
        int transactionStatusVal = 0;
        String serviceTimeTextVal = null;
        String orderDurationGetResourcesGetStringPayServiceDurationPayUtilsGetServiceTimeTextGetRootGetContextServiceType = null;
        String orderTimeGetResourcesGetStringPayOrderTimeOrderTime = null;
        String orderServiceTypeJavaLangObjectNullPayUtilsGetServiceTypeTextRandroidRRstringPayServiceNoPackageGetRootGetContextServiceType = null;
        String orderIdGetResourcesGetStringPayOrderIdSubstringOrderId = null;
        String subStringOrderIdVal = null;
        String orderAmountGetRootGetContextAmountValOrderCurrencyVal = null;
        String transactionStatusValString = null;
        String orderStatusGetResourcesGetStringPayOrderStatusPayUtilsGetOrderStatusTextGetRootGetContextTransactionStatusVal = null;
        String orderDeviceIdGetResourcesGetStringPayDeviceIdSerialNumberVal = null;

        // variable
        com.melsatra.client.packet.rest.local.pojo.PayOrder order = mOrder;

        // 0x3 covers both the order bit and the invalidation bit. For example, right after
        // construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so this branch runs.
        if ((dirtyFlags & 0x3L) != 0) {
                if (order != null) {
                    serviceTypeVal = order.serviceType;
                    orderCurrencyVal = order.currency;
                    orderTimeStampVal = order.timeStamp;
                    orderIDVal = order.orderID;
                    serialNumberVal = order.serialNumber;
                    orderAmountVal = order.amount;
                    transactionStatusVal = order.payStatus;
                }
                // The service type feeds two views: the type label here, and the duration text on
                // the next line.
                orderServiceTypeJavaLangObjectNullPayUtilsGetServiceTypeTextRandroidRRstringPayServiceNoPackageGetRootGetContextServiceType = PayUtils.getServiceTypeText(getRoot().getContext(), serviceTypeVal);
                serviceTimeTextVal = PayUtils.getServiceTimeText(getRoot().getContext(), serviceTypeVal);
                orderTimeStr = PayUtils.getOrderDateTimeStr(orderTimeStampVal);
                subStringOrderIdVal = PayUtils.substringOrderId(orderIDVal);
                // getString with an argument fills the resource's format placeholder with the
                // serial number. The same pattern produces the duration, time, id and status lines
                // below.
                orderDeviceIdGetResourcesGetStringPayDeviceIdSerialNumberVal = orderDeviceId.getResources().getString(R.string.pay_device_id, serialNumberVal);
                orderAmountGetRootGetContextAmountValOrderCurrencyVal = PayUtils.getOrderAmountText(getRoot().getContext(), orderAmountVal, orderCurrencyVal);
                transactionStatusValString = PayUtils.getOrderStatusText(getRoot().getContext(), transactionStatusVal);
                orderDurationGetResourcesGetStringPayServiceDurationPayUtilsGetServiceTimeTextGetRootGetContextServiceType = orderDuration.getResources().getString(R.string.pay_service_duration, serviceTimeTextVal);
                orderTimeGetResourcesGetStringPayOrderTimeOrderTime = orderTime.getResources().getString(R.string.pay_order_time, orderTimeStr);
                orderIdGetResourcesGetStringPayOrderIdSubstringOrderId = orderId.getResources().getString(R.string.pay_order_id, subStringOrderIdVal);
                orderStatusGetResourcesGetStringPayOrderStatusPayUtilsGetOrderStatusTextGetRootGetContextTransactionStatusVal = orderStatus.getResources().getString(R.string.pay_order_status, transactionStatusValString);
        }
        // Same mask as the computation block, so the views are written exactly when their strings
        // were just recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.orderAmount, orderAmountGetRootGetContextAmountValOrderCurrencyVal);
            TextViewBindingAdapter.setText(this.orderDeviceId, orderDeviceIdGetResourcesGetStringPayDeviceIdSerialNumberVal);
            TextViewBindingAdapter.setText(this.orderDuration, orderDurationGetResourcesGetStringPayServiceDurationPayUtilsGetServiceTimeTextGetRootGetContextServiceType);
            TextViewBindingAdapter.setText(this.orderId, orderIdGetResourcesGetStringPayOrderIdSubstringOrderId);
            TextViewBindingAdapter.setText(this.orderServiceType, orderServiceTypeJavaLangObjectNullPayUtilsGetServiceTypeTextRandroidRRstringPayServiceNoPackageGetRootGetContextServiceType);
            TextViewBindingAdapter.setText(this.orderStatus, orderStatusGetResourcesGetStringPayOrderStatusPayUtilsGetOrderStatusTextGetRootGetContextTransactionStatusVal);
            TextViewBindingAdapter.setText(this.orderTime, orderTimeGetResourcesGetStringPayOrderTimeOrderTime);
        }
    }
    @NonNull
    public static OrderListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil so that a parent and attachToRoot can be passed.
        return android.databinding.DataBindingUtil.<OrderListItemBinding>inflate(inflater, R.layout.order_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OrderListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks the result through bind.
        return bind(inflater.inflate(R.layout.order_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static OrderListItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderListItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root view of this layout carries this tag. Any other view throws a
        // RuntimeException that includes the tag it found.
        if (!"layout/order_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderListItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): order
        flag 1 (0x2L): null
    flag mapping end*/
}
