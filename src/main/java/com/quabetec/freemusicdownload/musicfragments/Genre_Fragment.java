/*
 * Shows a three-column grid of genre tiles, each pairing a name from the genre string resource
 * with a bundled picture. Each time the view is created, the list is rebuilt from scratch and
 * handed to a new adapter together with a count of six.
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

public class Genre_Fragment extends Fragment {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    MainElementsAdapter arrayAdapter;
    String[] genreCatArray;
    ArrayList<MainElementsItems> arrayList = new ArrayList<>();
    public int totalItems = 6;
    /**
     * Pictures are matched to names by position, so entry i here belongs to entry i of the genre
     * string array. That array must have no more entries than the twenty listed here.
     */
    int[] images = {R.drawable.electronic, R.drawable.lounge, R.drawable.techno, R.drawable.chillout, R.drawable.pop, R.drawable.classical, R.drawable.raggae, R.drawable.jazz, R.drawable.indie, R.drawable.lounge, R.drawable.metal, R.drawable.experimental, R.drawable.hip, R.drawable.rock, R.drawable.dance, R.drawable.ambient, R.drawable.instrumental, R.drawable.chillout, R.drawable.country, R.drawable.punk};


    public Genre_Fragment(){

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_genre_, container, false);

        genreCatArray = getResources().getStringArray(R.array.genre_group);

        recyclerView = view.findViewById(R.id.genre_main_recycler);
        layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);

        // onCreateView can run again on the same fragment when its view is recreated, and the list
        // is a field, so without clearing it every tile would be added twice.
        arrayList.clear();

        int i = 0;
        for (String queryValue : genreCatArray){
            // Title-cases each name, so "ROCK" becomes "Rock". An empty name would throw here.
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
