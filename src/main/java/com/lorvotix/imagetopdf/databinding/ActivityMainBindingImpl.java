/*
 * Concrete binding for activity_main that finds every view with an id in one pass and keeps a
 * dirty flag to schedule and clear rebinding. The static table maps each view id to a slot in an
 * array. mapBindings walks the inflated tree and fills that array, with slot 0 holding the root,
 * and the private constructor casts each slot into the matching superclass field. The layout
 * declares no variables and no observable fields, so a rebind has nothing to evaluate:
 * invalidateAll marks the binding dirty and requests a rebind, and executeBindings only clears the
 * flag.
 */
package com.lorvotix.imagetopdf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorvotix.imagetopdf.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 17 here, plus the root in slot 0, give the array size of 18 passed to
        // mapBindings. Adding a view id means changing this table, that count and the constructor
        // casts together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blankRL, 1);
        sViewsWithIds.put(R.id.mainLL, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.fill, 4);
        sViewsWithIds.put(R.id.more, 5);
        sViewsWithIds.put(R.id.mainRL, 6);
        sViewsWithIds.put(R.id.fragment_container, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
        sViewsWithIds.put(R.id.optionCV, 9);
        sViewsWithIds.put(R.id.name_asc, 10);
        sViewsWithIds.put(R.id.name_desc, 11);
        sViewsWithIds.put(R.id.date_asc, 12);
        sViewsWithIds.put(R.id.date_desc, 13);
        sViewsWithIds.put(R.id.size_asc, 14);
        sViewsWithIds.put(R.id.size_desc, 15);
        sViewsWithIds.put(R.id.bottom_navigation_view, 16);
        sViewsWithIds.put(R.id.line, 17);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The views are mapped before the private constructor runs, because super needs the filled
        // array as its arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, date_asc
        // is slot 12, so bindings[12] is passed third as dateAsc. A slot whose view was not found
        // stays null, and a view of another type fails its cast here.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (BottomNavigationView) bindings[16]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (ImageView) bindings[4]
            , (FrameLayout) bindings[7]
            , (AppCompatTextView) bindings[17]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[6]
            , (ImageView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (CardView) bindings[9]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[3]
            , (ViewPager) bindings[8]
            );
        // Slot 0 is the inflated root, which must be a RelativeLayout for this cast to succeed.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then attaches this binding
        // to the root so the binding can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, so this write cannot interleave with the check in
        // hasPendingBindings or the reset in executeBindings.
        synchronized(this) {
                // Only bit 0 is used. Setting it replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings resets the flag to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored; the value is ignored and true is
        // returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no binding expressions to apply, so a rebind only clears the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
