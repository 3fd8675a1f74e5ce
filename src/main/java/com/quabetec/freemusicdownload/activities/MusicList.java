package com.quabetec.freemusicdownload.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dezlum.codelabs.getjson.GetJson;
import com.quabetec.freemusicdownload.adapters.MusicListAdapter;
import com.quabetec.freemusicdownload.items.MainElementsWebItems;
import com.quabetec.freemusicdownload.methods.GetListForHome;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

/**
 * Lists every track of the query in the "url" extra or, without one, of the category in the
 * "titlename" extra.
 */
public class MusicList extends AppCompatActivity {
    ArrayList<MainElementsWebItems> arrayList = new ArrayList<>();
    public String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final MusicListAdapter musicListAdapter = new MusicListAdapter(arrayList, this);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(musicListAdapter);
        setContentView(recyclerView);
        // The settings are fetched off the main thread, so a slow network does not freeze the
        // screen. The list request follows once they arrive.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = getIntent().getStringExtra("url");
                if (url == null) {
                    try {
                        key = new GetJson().AsJSONObject("https://app-settings.example/settings.json").get("jamendo_id").getAsString();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    url = "https://api.jamendo.com/v3.0/tracks/?client_id="+key+"&format=jsonpretty&limit=200&tags="+Uri.encode(getIntent().getStringExtra("titlename"));
                }
                // The URLs ask for at most 200 tracks.
                new GetListForHome().getJson(MusicList.this, arrayList, musicListAdapter, 200, url);
            }
        }).start();
    }
}
