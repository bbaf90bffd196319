/*
 * Builds the concrete binding for fragment_main by mapping each view id to a slot in an array and
 * handing those slots to FragmentMainBinding's constructor. A static SparseIntArray assigns
 * indices 1 to 43 to the ids, and slot 0 holds the root RelativeLayout. The public constructor
 * calls mapBindings with 44 slots, and the private constructor casts each slot to the type its
 * field expects. The binding declares no variables or observed fields, so its binding cycle only
 * sets and clears mDirtyFlags under the instance lock.
 */
package com.lorvotix.imagetopdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvotix.imagetopdf.R;

public class FragmentMainBindingImpl extends FragmentMainBinding  {

    /**
     * Null because this layout maps no included layouts, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Shared by every instance; each value here must match the index the private constructor reads
     * for that view's field.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 1 because slot 0 is the root view; 43 ids plus the root give the
        // array size of 44.
        sViewsWithIds.put(R.id.mainFrame1, 1);
        sViewsWithIds.put(R.id.camera_card, 2);
        sViewsWithIds.put(R.id.camera, 3);
        sViewsWithIds.put(R.id.gallery_card, 4);
        sViewsWithIds.put(R.id.gallery, 5);
        sViewsWithIds.put(R.id.pdf_card, 6);
        sViewsWithIds.put(R.id.pdf, 7);
        sViewsWithIds.put(R.id.galleryFrame, 8);
        sViewsWithIds.put(R.id.folderRecycler, 9);
        sViewsWithIds.put(R.id.galleryInnerFrame, 10);
        sViewsWithIds.put(R.id.folderImageRecycler, 11);
        sViewsWithIds.put(R.id.mImport, 12);
        sViewsWithIds.put(R.id.importTotal, 13);
        sViewsWithIds.put(R.id.saveFrame, 14);
        sViewsWithIds.put(R.id.etDocumentName, 15);
        sViewsWithIds.put(R.id.add, 16);
        sViewsWithIds.put(R.id.selectedImgRecycler, 17);
        sViewsWithIds.put(R.id.mSwitch1, 18);
        sViewsWithIds.put(R.id.mSwitch2, 19);
        sViewsWithIds.put(R.id.paswordRL, 20);
        sViewsWithIds.put(R.id.hideIcon, 21);
        sViewsWithIds.put(R.id.etPassword, 22);
        sViewsWithIds.put(R.id.original, 23);
        sViewsWithIds.put(R.id.originalImg, 24);
        sViewsWithIds.put(R.id.originalText, 25);
        sViewsWithIds.put(R.id.low, 26);
        sViewsWithIds.put(R.id.lowImg, 27);
        sViewsWithIds.put(R.id.lowText, 28);
        sViewsWithIds.put(R.id.medium, 29);
        sViewsWithIds.put(R.id.mediumImg, 30);
        sViewsWithIds.put(R.id.mediumText, 31);
        sViewsWithIds.put(R.id.high, 32);
        sViewsWithIds.put(R.id.highImg, 33);
        sViewsWithIds.put(R.id.highText, 34);
        sViewsWithIds.put(R.id.convert, 35);
        sViewsWithIds.put(R.id.cancel, 36);
        sViewsWithIds.put(R.id.generatedRL, 37);
        sViewsWithIds.put(R.id.searchRL, 38);
        sViewsWithIds.put(R.id.search_bar, 39);
        sViewsWithIds.put(R.id.generatedPDFRec, 40);
        sViewsWithIds.put(R.id.blankRL, 41);
        sViewsWithIds.put(R.id.loadRL, 42);
        sViewsWithIds.put(R.id.lottieAnimationView, 43);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and puts each mapped view into its slot; for
        // example, the view with R.id.add lands in bindings[16], which later becomes the add
        // field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, and the arguments follow the superclass
        // parameter order rather than index order, so the first argument is bindings[16] (add) and
        // the second is bindings[41] (blankRL).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[36]
            , (androidx.cardview.widget.CardView) bindings[35]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[42]
            , (com.airbnb.lottie.LottieAnimationView) bindings[43]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[18]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ScrollView) bindings[14]
            , (android.widget.EditText) bindings[39]
            , (android.widget.RelativeLayout) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            );
        // Slot 0 is the layout's outer RelativeLayout, which has no field in the superclass and is
        // kept only here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass; executeBindings later resets the flags to
        // 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit this binding uses, since it has no variables that would
                // need bits of their own.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the lock covers only the flag write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a pass is still scheduled; after executeBindings it reads 0
            // and the method returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is declared, so nothing is stored and the method reports true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change ever
        // leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, because no view in this layout has a bound expression to
            // update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
