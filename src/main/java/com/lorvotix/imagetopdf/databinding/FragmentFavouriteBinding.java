/*
 * Gives typed, final references to the two views of the fragment_favourite layout, and creates the
 * binding by inflating that layout or by binding a view that already exists. The overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones. Those
 * call ViewDataBinding.inflateInternal or bind, keyed by R.layout.fragment_favourite.
 */
package com.lorvotix.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotix.imagetopdf.R;

/**
 * Abstract, so the two fields are set only through the protected constructor, after the
 * implementation has found the views.
 */
public abstract class FragmentFavouriteBinding extends ViewDataBinding {
    /**
     * The non-null annotation holds only if the layout contains the ids empty and favouriteRec.
     */
    @NonNull
    public final ImageView empty;

    @NonNull
    public final RecyclerView favouriteRec;

    /**
     * Stores both views as passed; the implementation gives 0 for _localFieldCount.
     */
    protected FragmentFavouriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView empty, RecyclerView favouriteRec) {
        super(_bindingComponent, _root, _localFieldCount);
        this.empty = empty;
        this.favouriteRec = favouriteRec;
    }

    /**
     * If attachToRoot is false, root only supplies layout parameters, which is the usual case when
     * inflating for a container that adds the view itself.
     */
    @NonNull
    public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_favourite and returns the binding created for it, cast to
        // this type.
        return ViewDataBinding.<FragmentFavouriteBinding>inflateInternal(inflater, R.layout.fragment_favourite, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root view gets no layout parameters from one.
     */
    @NonNull
    public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentFavouriteBinding>inflateInternal(inflater, R.layout.fragment_favourite, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_favourite layout.
     */
    public static FragmentFavouriteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFavouriteBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentFavouriteBinding)bind(component, view, R.layout.fragment_favourite);
    }
}
