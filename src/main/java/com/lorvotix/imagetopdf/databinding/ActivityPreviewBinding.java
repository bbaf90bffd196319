/*
 * Gives typed, final references to three views of the activity_preview layout, and creates the
 * binding by inflating that layout or by binding a view that already exists. The overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones. Those
 * call ViewDataBinding.inflateInternal or bind, keyed by R.layout.activity_preview.
 */
package com.lorvotix.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorvotix.imagetopdf.R;

/**
 * Abstract, so the fields are set only through the protected constructor once the implementation
 * has found the views.
 */
public abstract class ActivityPreviewBinding extends ViewDataBinding {
    /**
     * The non-null fields hold only if the layout contains the ids date, name and topRL.
     */
    @NonNull
    public final TextView date;

    @NonNull
    public final TextView name;

    @NonNull
    public final RelativeLayout topRL;

    /**
     * Stores the views as passed; the implementation gives 0 for _localFieldCount.
     */
    protected ActivityPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView date, TextView name, RelativeLayout topRL) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.name = name;
        this.topRL = topRL;
    }

    /**
     * If attachToRoot is true the inflated hierarchy is added to root; otherwise root only
     * supplies layout parameters.
     */
    @NonNull
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_preview and returns the binding created for it, cast to this
        // type.
        return ViewDataBinding.<ActivityPreviewBinding>inflateInternal(inflater, R.layout.activity_preview, root, attachToRoot, component);
    }

    /**
     * No parent is used, so the root view gets no layout parameters from one.
     */
    @NonNull
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityPreviewBinding>inflateInternal(inflater, R.layout.activity_preview, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_preview layout.
     */
    public static ActivityPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPreviewBinding)bind(component, view, R.layout.activity_preview);
    }
}
