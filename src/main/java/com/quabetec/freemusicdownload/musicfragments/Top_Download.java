/*
 * Shows a three-column grid of tracks ranked by weekly downloads. Creating the view binds an empty
 * list to the adapter right away. A worker thread then reads a client id from a remote settings
 * file, builds the tracks query with it and hands the list and adapter to GetListForHome, which
 * fills them when the response arrives.
 */
package com.quabetec.freemusicdownload.musicfragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dezlum.codelabs.getjson.GetJson;
import com.quabetec.freemusicdownload.R;
import com.quabetec.freemusicdownload.adapters.MainElementsWebAdapter;
import com.quabetec.freemusicdownload.items.MainElementsWebItems;
import com.quabetec.freemusicdownload.methods.GetListForHome;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class Top_Download extends Fragment {

    RecyclerView topListRecyclerView;
    RecyclerView.LayoutManager layoutManager;
    MainElementsWebAdapter mainElementsWebAdapter;
    ArrayList<MainElementsWebItems> arrayList = new ArrayList<>();
    /**
     * Set by the worker thread before the query URL is built from it.
     */
    public String key;

    public Top_Download(){

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_top__download, container, false);

        topListRecyclerView = view.findViewById(R.id.topdownloadRecycler);
        layoutManager = new GridLayoutManager(getContext(), 3);
        topListRecyclerView.setLayoutManager(layoutManager);
        mainElementsWebAdapter = new MainElementsWebAdapter(arrayList, 6, getContext());
        topListRecyclerView.setAdapter(mainElementsWebAdapter);

        // The context is read once here on the main thread, because getContext returns null if the
        // fragment has been detached by the time the worker runs.
        final Context context = getContext();
        // The settings are fetched off the main thread, so a slow network does not freeze the
        // screen. The list request follows once they arrive.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    GetJson getJson = new GetJson();
                    // A failed or interrupted fetch is only logged, and the query is still built
                    // and sent afterwards with whatever key holds.
                    key = getJson.AsJSONObject("http://settings-host.example/settings.json").get("jamendo_id").getAsString();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }


                // Asks for up to 200 tracks boosted by weekly downloads, of which only the first
                // six become items.
                String jamendUrl = "https://api.jamendo.com/v3.0/tracks/?client_id="+key+"&format=jsonpretty&limit=200&boost=downloads_week";

                new GetListForHome().getJson(context, arrayList, mainElementsWebAdapter, 6, jamendUrl);
            }
        }).start();

        return view;
    }
}
