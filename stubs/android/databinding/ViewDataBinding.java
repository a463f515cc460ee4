// Stand-in for the data binding runtime (com.android.databinding:library 3.1.4, not served): only the members this app calls.
package android.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public abstract class ViewDataBinding extends BaseObservable {
    /** Key of the root view's keyed tag holding its binding; its package byte (0x7e) is used by no loaded package. */
    static final int BINDING_TAG_KEY = 0x7e0d0001;

    private final View mRoot;
    private final Object[] mRegistered;
    private final Object[] mListeners;
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    /**
     * This runnable executes the bindings at once; the library's rebind runnable, on API 19 and
     * up, first waits for the root view to be attached to a window.
     */
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            executePendingBindings();
        }
    };
    private boolean mPendingRebind;
    private boolean mIsExecuting;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        // The component argument is not kept here, while the library stores it for generated
        // bindings to use.
        mRoot = root;
        mRegistered = new Object[localFieldCount];
        mListeners = new Object[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    /** A binding that observes no fields need not override this. */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // In the library this method is abstract.
        return false;
    }

    protected abstract void executeBindings();

    /** Posts the pending bindings to the main thread; they run once, on the next pass of its looper. */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // This always posts through a Handler on the main looper; the library posts a
        // Choreographer frame callback on API 16 and up.
        mUiHandler.post(mRebindRunnable);
    }

    public void executePendingBindings() {
        // A nested call just returns, whereas the library requests another rebind in that case.
        // The loop below reruns bindings requested during execution, up to 100 passes, which the
        // library leaves to a later post.
        if (mIsExecuting) {
            return;
        }
        mIsExecuting = true;
        try {
            boolean again;
            int passes = 0;
            do {
                synchronized (this) {
                    mPendingRebind = false;
                }
                if (hasPendingBindings()) {
                    executeBindings();
                }
                synchronized (this) {
                    again = mPendingRebind;
                }
            } while (again && ++passes < 100);
        } finally {
            mIsExecuting = false;
        }
    }

    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    static ViewDataBinding getBinding(View view) {
        Object binding = view == null ? null : view.getTag(BINDING_TAG_KEY);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        if (!unregister(localFieldId, observable)) {
            return false;
        }
        if (observable != null) {
            FieldListener listener = new FieldListener(this, localFieldId);
            observable.addOnPropertyChangedCallback(listener);
            mRegistered[localFieldId] = observable;
            mListeners[localFieldId] = listener;
        }
        return true;
    }

    protected boolean updateRegistration(int localFieldId, ObservableMap<?, ?> observable) {
        if (!unregister(localFieldId, observable)) {
            return false;
        }
        if (observable != null) {
            MapListener listener = new MapListener(this, localFieldId);
            ((ObservableMap) observable).addOnMapChangedCallback(listener);
            mRegistered[localFieldId] = observable;
            mListeners[localFieldId] = listener;
        }
        return true;
    }

    /** Drops the listener of this slot unless it already watches the given object; true when something changed. */
    @SuppressWarnings("unchecked")
    private boolean unregister(int localFieldId, Object target) {
        Object old = mRegistered[localFieldId];
        if (old == target) {
            return false;
        }
        Object listener = mListeners[localFieldId];
        if (old instanceof Observable) {
            ((Observable) old).removeOnPropertyChangedCallback((Observable.OnPropertyChangedCallback) listener);
        } else if (old instanceof ObservableMap) {
            ((ObservableMap) old).removeOnMapChangedCallback((ObservableMap.OnMapChangedCallback) listener);
        }
        mRegistered[localFieldId] = null;
        mListeners[localFieldId] = null;
        return true;
    }

    private void handleFieldChange(int localFieldId, Object sender, int fieldId) {
        if (mRegistered[localFieldId] == sender && onFieldChange(localFieldId, sender, fieldId)) {
            requestRebind();
        }
    }

    private static final class FieldListener extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mLocalFieldId;

        FieldListener(ViewDataBinding binding, int localFieldId) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                sender.removeOnPropertyChangedCallback(this);
            } else {
                binding.handleFieldChange(mLocalFieldId, sender, propertyId);
            }
        }
    }

    @SuppressWarnings("rawtypes")
    private static final class MapListener extends ObservableMap.OnMapChangedCallback {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mLocalFieldId;

        MapListener(ViewDataBinding binding, int localFieldId) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
        }

        @Override
        public void onMapChanged(ObservableMap sender, Object key) {
            ViewDataBinding binding = mBinding.get();
            if (binding != null) {
                binding.handleFieldChange(mLocalFieldId, sender, 0);
            }
        }
    }

    /** Puts a two-way bound value back into the map it was read from (nothing when the map is null). */
    @SuppressWarnings("unchecked")
    protected static <K, T> void setTo(java.util.Map<K, T> map, K key, T value) {
        if (map != null) {
            map.put(key, value);
        }
    }

    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    @SuppressWarnings("deprecation")
    protected static int getColorFromResource(View view, int resourceId) {
        return Build.VERSION.SDK_INT >= 23 ? view.getContext().getColor(resourceId)
                : view.getResources().getColor(resourceId);
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    /**
     * Collects the views of one layout into slots: a view tagged "layout/name_N" (the root) or "binding_N" goes to
     * slot N, a view whose id is in viewsWithIds goes to that slot, and an included layout's root is bound to its
     * own binding, which fills its slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        // The library stops here for any view that already has a binding, the root included.
        if (!isRoot && getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int slot = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            slot = trailingNumber(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith("binding_")) {
            slot = trailingNumber(tag, "binding_".length());
        }
        if (slot >= 0) {
            if (bindings[slot] == null) {
                bindings[slot] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        int includeRow = (includes != null && slot >= 0 && slot < includes.layouts.length) ? slot : -1;
        ViewGroup group = (ViewGroup) view;
        int nextInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (includeRow >= 0 && includes.layouts[includeRow] != null && child.getTag() instanceof String) {
                int found = findInclude((String) child.getTag(), includes.layouts[includeRow], nextInclude);
                if (found >= 0) {
                    nextInclude = found + 1;
                    int index = includes.indexes[includeRow][found];
                    if (bindings[index] == null) {
                        // Only this single child is bound; the library also collects the following
                        // siblings of a merge-rooted include and binds them together as an array.
                        bindings[index] = DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[includeRow][found]);
                    }
                    continue;
                }
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    private static int findInclude(String tag, String[] layouts, int from) {
        int slash = tag.indexOf('/');
        int underscore = tag.lastIndexOf('_');
        if (!tag.startsWith("layout") || slash < 0 || underscore <= slash || !tag.endsWith("_0")) {
            return -1;
        }
        String name = tag.substring(slash + 1, underscore);
        for (int i = from; i < layouts.length; i++) {
            if (name.equals(layouts[i])) {
                return i;
            }
        }
        return -1;
    }

    private static int trailingNumber(String tag, int start) {
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /** Per slot of a layout's views, the layouts included directly under that view. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
