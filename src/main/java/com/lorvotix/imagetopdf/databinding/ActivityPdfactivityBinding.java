/*
 * Gives typed, final references to the views of the activity_pdfactivity layout, and creates the
 * binding either by inflating that layout or by binding a view that already exists. The overloads
 * without a component argument forward DataBindingUtil.getDefaultComponent() to the deprecated
 * ones. Those call ViewDataBinding.inflateInternal or bind keyed by R.layout.activity_pdfactivity,
 * which build the concrete subclass that fills the fields.
 */
package com.lorvotix.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorvotix.imagetopdf.R;

/**
 * Abstract so that the views can only be assigned through the protected constructor, after the
 * implementation has located them.
 */
public abstract class ActivityPdfactivityBinding extends ViewDataBinding {
    /**
     * Every field is a view found by id in the layout. The non-null annotation holds only if the
     * layout contains each of these ids.
     */
    @NonNull
    public final CardView card1;

    @NonNull
    public final TextView count;

    @NonNull
    public final TextView docName;

    @NonNull
    public final ImageView location;

    @NonNull
    public final ImageView mImage;

    @NonNull
    public final TextView more;

    @NonNull
    public final TextView openWith;

    @NonNull
    public final ImageView share;

    /**
     * Stores each view as passed. The implementation passes 0 for _localFieldCount because no
     * observable fields are watched.
     */
    protected ActivityPdfactivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView card1, TextView count, TextView docName, ImageView location, ImageView mImage,
        TextView more, TextView openWith, ImageView share) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card1 = card1;
        this.count = count;
        this.docName = docName;
        this.location = location;
        this.mImage = mImage;
        this.more = more;
        this.openWith = openWith;
        this.share = share;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and may be null.
     */
    @NonNull
    public static ActivityPdfactivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPdfactivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_pdfactivity and returns the binding created for it, cast to
        // this type.
        return ViewDataBinding.<ActivityPdfactivityBinding>inflateInternal(inflater, R.layout.activity_pdfactivity, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view gets no layout parameters from a parent.
     */
    @NonNull
    public static ActivityPdfactivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPdfactivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityPdfactivityBinding>inflateInternal(inflater, R.layout.activity_pdfactivity, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_pdfactivity layout, because the lookup is
     * keyed by that layout id.
     */
    public static ActivityPdfactivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPdfactivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPdfactivityBinding)bind(component, view, R.layout.activity_pdfactivity);
    }
}
