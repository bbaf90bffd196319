/*
 * Holds a typed reference to each id-bearing view of the fragment_main layout, so callers reach
 * widgets without looking them up by id. Instances come only from the static inflate and bind
 * factories, which pass R.layout.fragment_main to ViewDataBinding helpers. The overloads without a
 * component forward to the ones with a component, supplying DataBindingUtil.getDefaultComponent().
 * The class is abstract with a protected constructor, so a subclass must locate the views and pass
 * them in the exact parameter order, and each final field is assigned once.
 */
package com.lorvotix.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotix.imagetopdf.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Abstract so that a subclass decides how the views are found; this type only declares the fields
 * and the factories that pick the layout.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView add;

  @NonNull
  public final RelativeLayout blankRL;

  @NonNull
  public final ImageView camera;

  @NonNull
  public final CardView cameraCard;

  @NonNull
  public final CardView cancel;

  @NonNull
  public final CardView convert;

  @NonNull
  public final EditText etDocumentName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final RecyclerView folderImageRecycler;

  @NonNull
  public final RecyclerView folderRecycler;

  @NonNull
  public final ImageView gallery;

  @NonNull
  public final CardView galleryCard;

  @NonNull
  public final RelativeLayout galleryFrame;

  @NonNull
  public final RelativeLayout galleryInnerFrame;

  @NonNull
  public final RecyclerView generatedPDFRec;

  @NonNull
  public final RelativeLayout generatedRL;

  @NonNull
  public final ImageView hideIcon;

  @NonNull
  public final RelativeLayout high;

  @NonNull
  public final ImageView highImg;

  @NonNull
  public final TextView highText;

  @NonNull
  public final TextView importTotal;

  @NonNull
  public final RelativeLayout loadRL;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final RelativeLayout low;

  @NonNull
  public final ImageView lowImg;

  @NonNull
  public final TextView lowText;

  @NonNull
  public final RelativeLayout mImport;

  @NonNull
  public final SwitchCompat mSwitch1;

  @NonNull
  public final SwitchCompat mSwitch2;

  @NonNull
  public final RelativeLayout mainFrame1;

  @NonNull
  public final RelativeLayout medium;

  @NonNull
  public final ImageView mediumImg;

  @NonNull
  public final TextView mediumText;

  @NonNull
  public final RelativeLayout original;

  @NonNull
  public final ImageView originalImg;

  @NonNull
  public final TextView originalText;

  @NonNull
  public final RelativeLayout paswordRL;

  @NonNull
  public final ImageView pdf;

  @NonNull
  public final CardView pdfCard;

  @NonNull
  public final ScrollView saveFrame;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final RelativeLayout searchRL;

  @NonNull
  public final RecyclerView selectedImgRecycler;

  /**
   * The parameters follow the field order, and several neighbours share a type (for example
   * etDocumentName and etPassword, or folderImageRecycler and folderRecycler), so swapping two of
   * them still compiles but wires the wrong view to a field.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView add, RelativeLayout blankRL, ImageView camera, CardView cameraCard, CardView cancel,
      CardView convert, EditText etDocumentName, EditText etPassword,
      RecyclerView folderImageRecycler, RecyclerView folderRecycler, ImageView gallery,
      CardView galleryCard, RelativeLayout galleryFrame, RelativeLayout galleryInnerFrame,
      RecyclerView generatedPDFRec, RelativeLayout generatedRL, ImageView hideIcon,
      RelativeLayout high, ImageView highImg, TextView highText, TextView importTotal,
      RelativeLayout loadRL, LottieAnimationView lottieAnimationView, RelativeLayout low,
      ImageView lowImg, TextView lowText, RelativeLayout mImport, SwitchCompat mSwitch1,
      SwitchCompat mSwitch2, RelativeLayout mainFrame1, RelativeLayout medium, ImageView mediumImg,
      TextView mediumText, RelativeLayout original, ImageView originalImg, TextView originalText,
      RelativeLayout paswordRL, ImageView pdf, CardView pdfCard, ScrollView saveFrame,
      EditText searchBar, RelativeLayout searchRL, RecyclerView selectedImgRecycler) {
    // The superclass records the component, the root view and how many local observable fields it
    // tracks, and it must run before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.blankRL = blankRL;
    this.camera = camera;
    this.cameraCard = cameraCard;
    this.cancel = cancel;
    this.convert = convert;
    this.etDocumentName = etDocumentName;
    this.etPassword = etPassword;
    this.folderImageRecycler = folderImageRecycler;
    this.folderRecycler = folderRecycler;
    this.gallery = gallery;
    this.galleryCard = galleryCard;
    this.galleryFrame = galleryFrame;
    this.galleryInnerFrame = galleryInnerFrame;
    this.generatedPDFRec = generatedPDFRec;
    this.generatedRL = generatedRL;
    this.hideIcon = hideIcon;
    this.high = high;
    this.highImg = highImg;
    this.highText = highText;
    this.importTotal = importTotal;
    this.loadRL = loadRL;
    this.lottieAnimationView = lottieAnimationView;
    this.low = low;
    this.lowImg = lowImg;
    this.lowText = lowText;
    this.mImport = mImport;
    this.mSwitch1 = mSwitch1;
    this.mSwitch2 = mSwitch2;
    this.mainFrame1 = mainFrame1;
    this.medium = medium;
    this.mediumImg = mediumImg;
    this.mediumText = mediumText;
    this.original = original;
    this.originalImg = originalImg;
    this.originalText = originalText;
    this.paswordRL = paswordRL;
    this.pdf = pdf;
    this.pdfCard = pdfCard;
    this.saveFrame = saveFrame;
    this.searchBar = searchBar;
    this.searchRL = searchRL;
    this.selectedImgRecycler = selectedImgRecycler;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload called with the default component, so the two calls give
    // equal results.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.__my_component__, viewGroup, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_main; when root is non-null it supplies layout parameters for the
    // new view, and the view is added to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload with no parent, so no parent layout parameters apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.__my_component__, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated tree detached, so the caller must
    // add binding.getRoot() to a container itself.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  /**
   * For a view tree that is already inflated from fragment_main; nothing is inflated here, and the
   * lookup uses the default component.
   */
  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the fragment_main layout id so that the binding for that layout is built over this
    // view, then narrows the result to this type.
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
