/*
 * Binds the motion settings layout to a MotionSetModel. The time, zone and sensitivity labels are
 * shown only when motion detection is on and the model reports support for that label, and the
 * switch is checked when motion is off. Setting the model, or a change to one of its four
 * ObservableBoolean fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits and updates only the views whose masks they hit. Instances come from
 * inflate or bind, and bind rejects any root whose tag is not this layout's tag.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.camera.preference.motion.MotionSetModel;
import com.melsatra.mynetvue4.view.SwitchButton;

public class MotionSetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit map of pending work: 1 isMotionOn, 2 isSupportTime, 4 isSupportSensitivity, 8
     * isSupportZone, 16 model replaced, 32 full refresh. The higher bits are only ever set on the
     * local copy inside executeBindings. It starts as all ones, and the constructor's
     * invalidateAll then replaces that with 32.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private MotionSetModel mModel;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView timeLabelTv;
    @NonNull
    private final TextView zoneLabelTv;
    @NonNull
    private final TextView sensitivityLabelTv;
    /**
     * Found by id rather than by binding tag, so the constructor leaves its tag in place.
     */
    @NonNull
    public final TextView notyTv;
    @NonNull
    public final SwitchButton timeSetSb;

    static {
        sIncludes = null;
        // Views listed here are found by id; noty_tv goes into slot 5 of the array that
        // mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.noty_tv, 5);
    }

    public MotionSetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of observable slots this binding can watch, matching local ids 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4);
        // Six slots: 0 is the root, 1 to 4 are the tagged views bound by expressions, and 5 is
        // noty_tv from sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each tagged view has its tag cleared once it has been mapped.
        this.rootLayout.setTag(null);
        this.timeLabelTv = (TextView) bindings[2];
        this.timeLabelTv.setTag(null);
        this.zoneLabelTv = (TextView) bindings[3];
        this.zoneLabelTv.setTag(null);
        this.sensitivityLabelTv = (TextView) bindings[4];
        this.sensitivityLabelTv.setTag(null);
        this.notyTv = (TextView) bindings[5];
        this.timeSetSb = (SwitchButton) bindings[1];
        this.timeSetSb.setTag(null);
        this.setRootTag(root);
        // Makes the first executeBindings set every bound view, even before any model is set.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing is enough, because 32 falls inside every mask that
            // executeBindings tests (63, 57, 51, 53, 49).
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch(variableId) {
        // Only variable id 21 is handled; any other id returns false so the caller knows the value
        // was not applied, and a non-null object of another type fails the cast.
        case 21:
            this.setModel((MotionSetModel)variable);
            break;
        default:
            variableSet = false;
        }

        return variableSet;
    }

    public void setModel(@Nullable MotionSetModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 16 is in every view mask, so a new model refreshes all four bound views.
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public MotionSetModel getModel() {
        return this.mModel;
    }

    /**
     * Called for an observable registered through updateRegistration. localFieldId is the slot
     * used there: 0 motion on, 1 time, 2 sensitivity, 3 zone. A true result means a dirty bit was
     * set.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return this.onChangeModelIsMotionOn((ObservableBoolean)object, fieldId);
        case 1:
            return this.onChangeModelIsSupportTime((ObservableBoolean)object, fieldId);
        case 2:
            return this.onChangeModelIsSupportSensitivity((ObservableBoolean)object, fieldId);
        case 3:
            return this.onChangeModelIsSupportZone((ObservableBoolean)object, fieldId);
        default:
            return false;
        }
    }

    private boolean onChangeModelIsMotionOn(ObservableBoolean ModelIsMotionOn, int fieldId) {
        // Only a change reported with field id 0 counts; any other id returns false and leaves the
        // flags untouched.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeModelIsSupportTime(ObservableBoolean ModelIsSupportTime, int fieldId) {
        // Same rule, setting bit 2, which only the time label mask 51 contains.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeModelIsSupportSensitivity(ObservableBoolean ModelIsSupportSensitivity, int fieldId) {
        // Same rule, setting bit 4, which only the sensitivity label mask 53 contains.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeModelIsSupportZone(ObservableBoolean ModelIsSupportZone, int fieldId) {
        // Same rule, setting bit 8, which only the zone label mask 57 contains.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives while the
            // views are being set adds fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        MotionSetModel Model = this.mModel;
        boolean modelIsSupportTime = false;
        boolean modelIsSupportZone = false;
        boolean modelIsSupportSensitivity = false;
        boolean modelIsMotionOnGet = false;
        boolean modelIsSupportSensitivityGet = false;
        boolean modelIsMotionOnInverse = false;
        int modelIsSupportZoneModelSensitivityMotionSensitivityVISIBLEMotionSetVISIBLEGONE = 0;
        int modelIsSupportTimeModelZoneMotionZoneVISIBLEMotionSetVISIBLEGONE = 0;
        int modelIsSupportZoneModelTimeMotiontimeVISIBLEMotionSetVISIBLEGONE = 0;
        // 63 covers all six bits, so isMotionOn is read and registered on any pass that has work
        // to do. With a null model the observable is null and motion counts as off.
        if((dirtyFlags & 63L) != 0L) {
            ObservableBoolean modelIsMotionOn;
            if(Model != null) {
                modelIsMotionOn = Model.isMotionOn;
            } else {
                modelIsMotionOn = null;
            }

            this.updateRegistration(0, modelIsMotionOn);
            if(modelIsMotionOn != null) {
                modelIsMotionOnGet = modelIsMotionOn.get();
            }

            // With motion on, bit 2048 lets the zone block below read isSupportZone. With motion
            // off, that observable is not read or registered and its value stays false.
            if((dirtyFlags & 57L) != 0L) {
                if(modelIsMotionOnGet) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }

            // Bit 32768 works the same way for the isSupportTime block.
            if((dirtyFlags & 51L) != 0L) {
                if(modelIsMotionOnGet) {
                    dirtyFlags |= 32768L;
                } else {
                    dirtyFlags |= 16384L;
                }
            }

            // Bit 131072 works the same way for the isSupportSensitivity block.
            if((dirtyFlags & 53L) != 0L) {
                if(modelIsMotionOnGet) {
                    dirtyFlags |= 131072L;
                } else {
                    dirtyFlags |= 65536L;
                }
            }

            // 49 is motion, model and full refresh. The switch shows the inverse, so with motion
            // on it is unchecked.
            if((dirtyFlags & 49L) != 0L) {
                modelIsMotionOnInverse = !modelIsMotionOnGet;
            }
        }

        // Reached only when motion is on and a time mask bit was dirty. Registering slot 1 routes
        // later changes to onChangeModelIsSupportTime.
        if((dirtyFlags & 32768L) != 0L) {
            ObservableBoolean modelIsSupportTime1;
            if(Model != null) {
                modelIsSupportTime1 = Model.isSupportTime;
            } else {
                modelIsSupportTime1 = null;
            }

            this.updateRegistration(1, modelIsSupportTime1);
            if(modelIsSupportTime1 != null) {
                modelIsSupportTime = modelIsSupportTime1.get();
            }
        }

        // Reached only when motion is on; registers slot 2 for the sensitivity observable.
        if((dirtyFlags & 131072L) != 0L) {
            ObservableBoolean modelIsSupportSensitivity1;
            if(Model != null) {
                modelIsSupportSensitivity1 = Model.isSupportSensitivity;
            } else {
                modelIsSupportSensitivity1 = null;
            }

            this.updateRegistration(2, modelIsSupportSensitivity1);
            if(modelIsSupportSensitivity1 != null) {
                modelIsSupportSensitivityGet = modelIsSupportSensitivity1.get();
            }
        }

        // Reached only when motion is on; registers slot 3 for the zone observable.
        if((dirtyFlags & 2048L) != 0L) {
            ObservableBoolean modelIsSupportZone1;
            if(Model != null) {
                modelIsSupportZone1 = Model.isSupportZone;
            } else {
                modelIsSupportZone1 = null;
            }

            this.updateRegistration(3, modelIsSupportZone1);
            if(modelIsSupportZone1 != null) {
                modelIsSupportZone = modelIsSupportZone1.get();
            }
        }

        if((dirtyFlags & 57L) != 0L) {
            // Example: zone supported but motion off gives true & false = false, so the zone label
            // becomes GONE.
            modelIsSupportZone &= modelIsMotionOnGet;
            if((dirtyFlags & 57L) != 0L) {
                if(modelIsSupportZone) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }

            // GONE, not INVISIBLE, so a hidden label takes no space.
            modelIsSupportTimeModelZoneMotionZoneVISIBLEMotionSetVISIBLEGONE = modelIsSupportZone?View.VISIBLE:View.GONE;
        }

        if((dirtyFlags & 51L) != 0L) {
            // Same gating for time: support true with motion off still hides the label.
            modelIsSupportTime &= modelIsMotionOnGet;
            if((dirtyFlags & 51L) != 0L) {
                if(modelIsSupportTime) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }

            modelIsSupportZoneModelTimeMotiontimeVISIBLEMotionSetVISIBLEGONE = modelIsSupportTime?View.VISIBLE:View.GONE;
        }

        if((dirtyFlags & 53L) != 0L) {
            // Sensitivity support only counts while motion is on; both false or either false gives
            // GONE.
            modelIsSupportSensitivity = modelIsSupportSensitivityGet & modelIsMotionOnGet;
            if((dirtyFlags & 53L) != 0L) {
                if(modelIsSupportSensitivity) {
                    dirtyFlags |= 8192L;
                } else {
                    dirtyFlags |= 4096L;
                }
            }

            modelIsSupportZoneModelSensitivityMotionSensitivityVISIBLEMotionSetVISIBLEGONE = modelIsSupportSensitivity?View.VISIBLE:View.GONE;
        }

        // Each setter runs only under its own mask. For example, a change to isSupportSensitivity
        // sets bit 4, which only mask 53 contains, so only the sensitivity label is touched.
        if((dirtyFlags & 51L) != 0L) {
            this.timeLabelTv.setVisibility(modelIsSupportZoneModelTimeMotiontimeVISIBLEMotionSetVISIBLEGONE);
        }

        if((dirtyFlags & 57L) != 0L) {
            this.zoneLabelTv.setVisibility(modelIsSupportTimeModelZoneMotionZoneVISIBLEMotionSetVISIBLEGONE);
        }

        if((dirtyFlags & 53L) != 0L) {
            this.sensitivityLabelTv.setVisibility(modelIsSupportZoneModelSensitivityMotionSensitivityVISIBLEMotionSetVISIBLEGONE);
        }

        if((dirtyFlags & 49L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.timeSetSb, modelIsMotionOnInverse);
        }

    }

    @NonNull
    public static MotionSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MotionSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the activity_motion_set layout; the root and attach flag are passed straight to
        // DataBindingUtil.inflate.
        return (MotionSetBinding)DataBindingUtil.inflate(inflater, R.layout.activity_motion_set, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MotionSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MotionSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag check applies here
        // too.
        return bind(inflater.inflate(R.layout.activity_motion_set, null, false), bindingComponent);
    }

    @NonNull
    public static MotionSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MotionSetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag names the layout. A view from another layout, or one with no tag, fails
        // here, and the tag appears in the message.
        if(!"layout/activity_motion_set_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new MotionSetBinding(bindingComponent, view);
        }
    }
}
