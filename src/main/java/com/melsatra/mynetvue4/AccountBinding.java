/*
 * Binds the account screen layout to an AccountPresenter: the presenter's click handlers are wired
 * to six text views, and two of those views take their visibility from presenter flags.
 * setPresenter marks a dirty bit and asks for a rebind. executeBindings later takes and clears the
 * dirty bits under the object lock, reads the presenter once, and pushes listeners and
 * visibilities onto the views. Listener objects are created once per binding and reused, with
 * their presenter swapped in by setValue. The static inflate and bind methods build an instance
 * from the layout or from a view that is already inflated.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.ui.menu.acount.AccountPresenter;
import com.melsatra.mynetvue4.view.NVTitleBar;

public class AccountBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // The title bar gets no listener or visibility from the presenter; it is located by its id
        // and stored at slot 7 of the bindings array.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title_bar, 7);
    }
    // views
    @NonNull
    public final TextView cardBtn;
    @NonNull
    public final TextView logoutTv;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView nameBtn;
    @NonNull
    public final TextView orderDetails;
    @NonNull
    public final TextView passBtn;
    @NonNull
    public final NVTitleBar titleBar;
    @NonNull
    public final TextView userNameBtn;
    // variables
    @Nullable
    private AccountPresenter mPresenter;
    // OnClickListeners
    private OnClickListenerImpl4 logOutListener;
    private OnClickListenerImpl3 changeNameListener;
    private OnClickListenerImpl changePswListener;
    private OnClickListenerImpl2 orderDetailsListener;
    private OnClickListenerImpl5 userNameListener;
    private OnClickListenerImpl1 startCadListListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with 0x2
     * before the first bind.
     */
    private long dirtyFlags = -1L;
    public AccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 7: slot 0 is the root layout, slots 1 to 6 are the text views and slot 7 is
        // the title bar.
        Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds);
        this.cardBtn = (TextView) bindings[4];
        this.cardBtn.setTag(null);
        this.logoutTv = (TextView) bindings[6];
        this.logoutTv.setTag(null);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.nameBtn = (TextView) bindings[2];
        this.nameBtn.setTag(null);
        this.orderDetails = (TextView) bindings[5];
        this.orderDetails.setTag(null);
        this.passBtn = (TextView) bindings[3];
        this.passBtn.setTag(null);
        this.titleBar = (NVTitleBar) bindings[7];
        this.userNameBtn = (TextView) bindings[1];
        this.userNameBtn.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the views are bound even before a presenter is set; at that
        // point every listener is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone is enough to rebind everything, because executeBindings tests the mask
            // 0x3, which covers this bit and the presenter bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the presenter id (25) is accepted, and any other id returns false. A value for that
        // id that is not an AccountPresenter fails the cast.
        if (BR.presenter == variableId) {
            setPresenter((AccountPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed. The next executeBindings then removes all six listeners, shows cardBtn and
     * hides passBtn.
     */
    public void setPresenter(@Nullable AccountPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public AccountPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setPresenter that arrives during
        // this pass sets a fresh bit and schedules another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean presenterCanChangePassword = false;
        android.view.View.OnClickListener presenterShowUserNmaeListener = null;
        boolean presenterNeedPayGone = false;
        android.view.View.OnClickListener presenterShowChangePSWListener = null;
        android.view.View.OnClickListener presenterOnLogOutListener = null;
        int presenterNeedPayGoneVisibility = 0;
        AccountPresenter presenter = mPresenter;
        android.view.View.OnClickListener presenterShowChangeNameListener = null;
        android.view.View.OnClickListener presenterStartCadListListener = null;
        android.view.View.OnClickListener presenterShowOrderDetailsListener = null;
        int presenterCanChangePasswordVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null presenter, every listener stays null and both booleans stay false.
                if (presenter != null) {
                    // read presenter::needPayGone()
                    presenterNeedPayGone = presenter.needPayGone();
                    // read presenter::showChangePSW(View)
                    presenterShowChangePSWListener = (((changePswListener == null) ? (changePswListener = new OnClickListenerImpl()) : changePswListener).setValue(presenter));
                    // read presenter::startCadList(View)
                    presenterStartCadListListener = (((startCadListListener == null) ? (startCadListListener = new OnClickListenerImpl1()) : startCadListListener).setValue(presenter));
                    // read presenter::showOrderDetails(View)
                    presenterShowOrderDetailsListener = (((orderDetailsListener == null) ? (orderDetailsListener = new OnClickListenerImpl2()) : orderDetailsListener).setValue(presenter));
                    // read presenter::showChangeName(View)
                    presenterShowChangeNameListener = (((changeNameListener == null) ? (changeNameListener = new OnClickListenerImpl3()) : changeNameListener).setValue(presenter));
                    // read presenter::onLogOut(View)
                    presenterOnLogOutListener = (((logOutListener == null) ? (logOutListener = new OnClickListenerImpl4()) : logOutListener).setValue(presenter));
                    // read presenter::canChangePassword()
                    presenterCanChangePassword = presenter.canChangePassword();
                    // read presenter::showUserNmae(View)
                    presenterShowUserNmaeListener = (((userNameListener == null) ? (userNameListener = new OnClickListenerImpl5()) : userNameListener).setValue(presenter));
                }

                // Bits 0x4 and 0x8 record which branch of needPayGone was taken, and bits 0x10 and
                // 0x20 record the branch of canChangePassword, as the flag mapping below lists.
                // These bits are set on the local copy only.
                if((dirtyFlags & 0x3L) != 0) {
                    if(presenterNeedPayGone) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(presenterCanChangePassword) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read presenter::needPayGone() ? View.GONE : View.VISIBLE
                    presenterNeedPayGoneVisibility = presenterNeedPayGone ? View.GONE : View.VISIBLE;
                    // read presenter::canChangePassword() ? View.VISIBLE : View.GONE
                    presenterCanChangePasswordVisibility = presenterCanChangePassword ? View.VISIBLE : View.GONE;
        }
        // Views are updated only when the presenter changed or everything was invalidated; for
        // example, flags 0x1 and 0x2 both pass this test.
        if ((dirtyFlags & 0x3L) != 0) {

            // needPayGone true gives GONE (8), and false gives VISIBLE (0).
            this.cardBtn.setVisibility(presenterNeedPayGoneVisibility);
            this.cardBtn.setOnClickListener(presenterStartCadListListener);
            this.logoutTv.setOnClickListener(presenterOnLogOutListener);
            this.nameBtn.setOnClickListener(presenterShowChangeNameListener);
            this.orderDetails.setOnClickListener(presenterShowOrderDetailsListener);
            // The sense is reversed here: canChangePassword true shows the password button, and
            // false hides it.
            this.passBtn.setVisibility(presenterCanChangePasswordVisibility);
            this.passBtn.setOnClickListener(presenterShowChangePSWListener);
            this.userNameBtn.setOnClickListener(presenterShowUserNmaeListener);
        }
    }
    @NonNull
    public static AccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_acount and attaches it to root when attachToRoot is
        // true.
        return DataBindingUtil.<AccountBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_acount, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds the detached view through bind, which checks its
        // root tag.
        return bind(inflater.inflate(com.melsatra.mynetvue4.R.layout.activity_acount, null, false), bindingComponent);
    }
    @NonNull
    public static AccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must be this layout's marker string; a view from any other layout is
        // rejected with a RuntimeException.
        if (!"layout/activity_acount_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccountBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
        flag 2 (0x4L): presenter.needPayGone() ? View.GONE : View.VISIBLE
        flag 3 (0x8L): presenter.needPayGone() ? View.GONE : View.VISIBLE
        flag 4 (0x10L): presenter.canChangePassword() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): presenter.canChangePassword() ? View.VISIBLE : View.GONE
    flag mapping end*/
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private AccountPresenter value;
        /**
         * Returns null for a null presenter, so the view gets no listener at all rather than one
         * that would dereference null.
         */
        public OnClickListenerImpl4 setValue(AccountPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Calls the presenter passed to the last setValue. executeBindings attaches this
            // listener only after a setValue with a non-null presenter.
            this.value.onLogOut(view); 
        }
    }
    /**
     * Forwards passBtn clicks to the presenter's showChangePSW, with the same null handling in
     * setValue.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private AccountPresenter value;
        public OnClickListenerImpl setValue(AccountPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.showChangePSW(view); 
        }
    }
    /**
     * Forwards orderDetails clicks to showOrderDetails.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private AccountPresenter value;
        public OnClickListenerImpl2 setValue(AccountPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.showOrderDetails(view); 
        }
    }
    /**
     * Forwards cardBtn clicks to startCadList.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private AccountPresenter value;
        public OnClickListenerImpl1 setValue(AccountPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.startCadList(view); 
        }
    }
    /**
     * Forwards nameBtn clicks to showChangeName.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private AccountPresenter value;
        public OnClickListenerImpl3 setValue(AccountPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.showChangeName(view); 
        }
    }
    /**
     * Forwards userNameBtn clicks to showUserNmae.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private AccountPresenter value;
        public OnClickListenerImpl5 setValue(AccountPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.showUserNmae(view); 
        }
    }
}
