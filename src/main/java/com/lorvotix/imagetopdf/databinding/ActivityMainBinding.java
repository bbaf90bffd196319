/*
 * Gives typed, final references to the views of the activity_main layout, together with the static
 * entry points that create them. A caller either inflates the layout through an inflate overload
 * or attaches to a view that is already inflated through bind. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take
 * one, so creation ends in either ViewDataBinding.inflateInternal or bind. Both are keyed by
 * R.layout.activity_main, and they build the concrete subclass that fills these fields.
 */
package com.lorvotix.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorvotix.imagetopdf.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Abstract because the fields are assigned only in the protected constructor, which the concrete
 * implementation calls once it has located every view.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * Each field holds the view with the matching id in the layout. The non-null annotation
     * assumes the layout really contains that id, because a missing view would arrive here as
     * null.
     */
    @NonNull
    public final RelativeLayout blankRL;

    @NonNull
    public final BottomNavigationView bottomNavigationView;

    @NonNull
    public final TextView dateAsc;

    @NonNull
    public final TextView dateDesc;

    @NonNull
    public final ImageView fill;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final AppCompatTextView line;

    @NonNull
    public final LinearLayout mainLL;

    @NonNull
    public final RelativeLayout mainRL;

    @NonNull
    public final ImageView more;

    @NonNull
    public final TextView nameAsc;

    @NonNull
    public final TextView nameDesc;

    @NonNull
    public final CardView optionCV;

    @NonNull
    public final TextView sizeAsc;

    @NonNull
    public final TextView sizeDesc;

    @NonNull
    public final TextView title;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Stores each view exactly as passed. _localFieldCount tells the base class how many
     * observable fields to watch, and the implementation passes 0.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout blankRL, BottomNavigationView bottomNavigationView, TextView dateAsc,
        TextView dateDesc, ImageView fill, FrameLayout fragmentContainer,
        AppCompatTextView line, LinearLayout mainLL, RelativeLayout mainRL, ImageView more,
        TextView nameAsc, TextView nameDesc, CardView optionCV, TextView sizeAsc,
        TextView sizeDesc, TextView title, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blankRL = blankRL;
        this.bottomNavigationView = bottomNavigationView;
        this.dateAsc = dateAsc;
        this.dateDesc = dateDesc;
        this.fill = fill;
        this.fragmentContainer = fragmentContainer;
        this.line = line;
        this.mainLL = mainLL;
        this.mainRL = mainRL;
        this.more = more;
        this.nameAsc = nameAsc;
        this.nameDesc = nameDesc;
        this.optionCV = optionCV;
        this.sizeAsc = sizeAsc;
        this.sizeDesc = sizeDesc;
        this.title = title;
        this.viewPager = viewPager;
    }

    /**
     * Uses the default component. When attachToRoot is true the new hierarchy is added to root;
     * otherwise root only supplies layout parameters and may be null.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_main and returns the binding created for that
        // layout, cast to this type.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    /**
     * Same as passing a null root with attachToRoot false, so the inflated root gets no layout
     * parameters from a parent.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_main layout, because the lookup is keyed
     * by that layout id.
     */
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of the layout-id lookup is cast to this type, so a view from a different
        // layout fails here.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
