/*
 * Lists favourite image paths that are stored as a JSON array in shared preferences. onCreateView
 * builds the binding, the preferences, Gson and the adapter, and registers a local receiver for
 * the "TAG_FAV" action. onResume and each such broadcast call loadFavourites, which decodes the
 * list and either fills the adapter or shows the empty view. The receiver is unregistered in
 * onDestroyView, pairing with its registration in onCreateView.
 */
package com.lorvotix.imagetopdf.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvotix.imagetopdf.Adapter.FavouriteAdapter;
import com.lorvotix.imagetopdf.R;
import com.lorvotix.imagetopdf.databinding.FragmentFavouriteBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FavouriteFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Static, so it holds the binding of whichever instance most recently inflated its view.
     */
    public static FragmentFavouriteBinding fragmentFavouriteBinding;
    View view;
    SharedPreferences sharedPreferences;
    private String mParam1;
    private String mParam2;
    Gson gson;
    String json;
    FavouriteAdapter favouriteAdapter;
    ArrayList<String> mFavouriteImageList = new ArrayList<>();
    private MyReceiver myReceiver;

    /**
     * Packs the two strings into the arguments bundle so they come back after the fragment is
     * recreated; onCreate reads them under the same keys.
     */
    public static FavouriteFragment newInstance(String param1, String param2) {
        FavouriteFragment fragment = new FavouriteFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFavourites();
    }

    /**
     * Needs onCreateView to have run first, since it uses the preferences, Gson, adapter and
     * binding set there; onResume comes after onCreateView in the lifecycle.
     */
    public void loadFavourites() {
        mFavouriteImageList = new ArrayList<>();
        // A missing key yields an empty string, which Gson decodes to null, so the null check
        // below covers the case where nothing was ever saved.
        json = sharedPreferences.getString("Fav_Image", "");
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        mFavouriteImageList = gson.fromJson(json, type);
        // Both a null result and an empty array hide the list and show the empty view.
        if(mFavouriteImageList!=null && mFavouriteImageList.size()>0) {
            fragmentFavouriteBinding.favouriteRec.setVisibility(View.VISIBLE);
            fragmentFavouriteBinding.empty.setVisibility(View.GONE);
            favouriteAdapter.Addall(mFavouriteImageList);
            favouriteAdapter.notifyDataSetChanged();
        }else{
            fragmentFavouriteBinding.favouriteRec.setVisibility(View.GONE);
            fragmentFavouriteBinding.empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentFavouriteBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_favourite, container, false);

        view = fragmentFavouriteBinding.getRoot();

        myReceiver = new MyReceiver();
        // Registered here and removed in onDestroyView, so broadcasts are only handled while this
        // view exists.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(myReceiver, new IntentFilter("TAG_FAV"));
        sharedPreferences = getActivity().getSharedPreferences("Favourites_pref", Context.MODE_PRIVATE);
        gson = new Gson();

        fragmentFavouriteBinding.favouriteRec.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        fragmentFavouriteBinding.favouriteRec.setLayoutAnimation(null);
        favouriteAdapter = new FavouriteAdapter(getActivity());
        fragmentFavouriteBinding.favouriteRec.setAdapter(favouriteAdapter);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(myReceiver);
    }

    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            loadFavourites();
        }
    }
}
