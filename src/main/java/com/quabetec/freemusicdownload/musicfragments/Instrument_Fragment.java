/*
 * Shows a three-column grid of instrument tiles built from the instrument names resource. Each
 * tile is paired by position with a bundled picture, and the list is passed to a new adapter
 * together with a count of six.
 */
package com.quabetec.freemusicdownload.musicfragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quabetec.freemusicdownload.R;
import com.quabetec.freemusicdownload.adapters.MainElementsAdapter;
import com.quabetec.freemusicdownload.items.MainElementsItems;

import java.util.ArrayList;

public class Instrument_Fragment extends Fragment {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    MainElementsAdapter arrayAdapter;
    String[] genreCatArray;
    ArrayList<MainElementsItems> arrayList = new ArrayList<>();
    public int totalItems = 6;
    /**
     * There are eleven pictures, matched to names by index, so the names array may hold at most
     * eleven entries and must follow the same order.
     */
    int[] images = {R.drawable.bass_inst, R.drawable.cello_inst, R.drawable.drum_inst, R.drawable.electricguitar_inst, R.drawable.flute_inst, R.drawable.guitar_inst, R.drawable.keyboard_inst, R.drawable.organ_inst, R.drawable.piano_inst, R.drawable.saxophone_inst, R.drawable.violin_inst};


    public Instrument_Fragment(){

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_instrument_, container, false);

        genreCatArray = getResources().getStringArray(R.array.instruments_name);

        recyclerView = view.findViewById(R.id.instrument_main_recycler);
        layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);

        // The list field survives when the view is rebuilt, so it is emptied first to keep tiles
        // from being duplicated.
        arrayList.clear();

        int i = 0;
        for (String queryValue : genreCatArray){
            // Makes the first letter upper case and the rest lower case, so "electric GUITAR"
            // becomes "Electric guitar". Names must not be empty.
            String cap = queryValue.substring(0, 1).toUpperCase() + queryValue.substring(1).toLowerCase();
            MainElementsItems mainElementsItems = new MainElementsItems(cap, images[i]);
            arrayList.add(mainElementsItems);
            i++;
        }


        arrayAdapter = new MainElementsAdapter(arrayList, totalItems, getContext());
        recyclerView.setAdapter(arrayAdapter);

        return view;
    }
}
