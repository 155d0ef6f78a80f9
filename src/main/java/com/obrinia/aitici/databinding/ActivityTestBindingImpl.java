/*
 * Implements the activity_test binding by mapping the inflated views into an array and keeping a
 * bit mask of dirty values. setUser and the change callbacks from the observed User and its name
 * field only set bits and request a rebind. executeBindings later takes and clears the mask under
 * the lock, re-reads user.name and writes it into tvContent. Listener slot 0 tracks user.name with
 * bit 0x1 and slot 1 tracks user with bit 0x2, while invalidateAll sets bit 0x4 to force a full
 * bind.
 */
package com.obrinia.aitici.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrinia.aitici.R;

public class ActivityTestBindingImpl extends ActivityTestBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have IDs but no binding expression are listed with their slot in the bindings
        // array: btnAction at 2 and frameLayout at 3, while slot 0 is the root and slot 1 is
        // tvContent.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnAction, 2);
        sViewsWithIds.put(R.id.frameLayout, 3);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActivityTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an array of 4 slots, one for each bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable listener slots, one for user.name and one for user.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // The tags on the root and tvContent are cleared once mapBindings has used them, and
        // setRootTag then links the root back to this binding.
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        // invalidateAll marks the binding dirty, so the first pass writes tvContent even before
        // any user is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with the full-rebind bit
                // 0x4, which the 0x7 checks in executeBindings still catch.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 1 is recognised; any other ID returns false, so the caller knows the
        // value was not applied.
        if (1 == variableId) {
            setUser((com.obrinia.aitici.entity.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.obrinia.aitici.entity.User User) {
        // updateRegistration moves listener slot 1 to the new user and drops the old listener;
        // passing null only unregisters.
        updateRegistration(1, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged(1) tells observers of this binding that the bindable user changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the listener slot given to updateRegistration: 0 for the name field and
        // 1 for the user.
        switch (localFieldId) {
            case 0 :
                return onChangeUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeUser((com.obrinia.aitici.entity.User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserName(androidx.databinding.ObservableField<java.lang.String> UserName, int fieldId) {
        // Only fieldId 0 is handled; any other property ID returns false and leaves the mask
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUser(com.obrinia.aitici.entity.User User, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a change arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userName = null;
        com.obrinia.aitici.entity.User user = mUser;
        androidx.databinding.ObservableField<java.lang.String> userNameGet = null;

        // 0x7 covers all three bits, so a change to user, a change to user.name or a full
        // invalidation each re-read the name; for example, setUser sets 0x2, and 0x2 & 0x7 is
        // non-zero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (user != null) {
                    // read user.name
                    userNameGet = user.name;
                }
                // Re-registering slot 0 on each pass keeps the listener on the current user's name
                // field, and passing null when there is no user removes the old listener.
                updateRegistration(0, userNameGet);


                if (userNameGet != null) {
                    // read user.name.get()
                    userName = userNameGet.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // userName stays null if user or its name field is null, so in that case tvContent is
            // given null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, userName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user.name
        flag 1 (0x2L): user
        flag 2 (0x4L): null
    flag mapping end*/
}
