/*
 * Builds the home screen: it starts a background fetch of a settings file for the API client key,
 * shows a progress dialog for three seconds, fills four containers with the genre, top,
 * top-download and instrument list fragments, and makes each section header open its full list
 * screen. The key field is shared between the fetch thread and the click listeners; the top-music
 * and top-download headers put it into the Jamendo tracks URL they pass on, while the genre and
 * instrument headers start their screens with no extras.
 */
package com.quabetec.freemusicdownload.mainfragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dezlum.codelabs.getjson.GetJson;
import com.google.gson.JsonObject;
import com.quabetec.freemusicdownload.ProgressClass;
import com.quabetec.freemusicdownload.R;
import com.quabetec.freemusicdownload.activities.GenreList;
import com.quabetec.freemusicdownload.activities.InstList;
import com.quabetec.freemusicdownload.activities.MusicList;
import com.quabetec.freemusicdownload.activities.TopDownloadList;
import com.quabetec.freemusicdownload.musicfragments.Genre_Fragment;
import com.quabetec.freemusicdownload.musicfragments.Instrument_Fragment;
import com.quabetec.freemusicdownload.musicfragments.Top_Download;
import com.quabetec.freemusicdownload.musicfragments.Top_Fragment;

import java.util.concurrent.ExecutionException;

public class HomeFragment extends Fragment {
    FragmentManager fragmentManager;
    FragmentTransaction genreFragmentTransaction,topFragmentTransaction;
    FragmentTransaction  topDownloadTransaction;
    FragmentTransaction instrumentTransaction;
    RelativeLayout topHeadMusicLayout,topHeadDownload,instrumentLayout;
    RelativeLayout genreHeadLayout;
    ProgressClass progressDialog;
    /**
     * Written by the fetch thread started in onCreateView and read on the main thread when a
     * header is clicked.
     */
    public  String key;

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_home,container,false);
        // The settings are fetched off the main thread, so a slow network does not freeze the
        // screen.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    GetJson getJson=new GetJson();
                    // This call blocks the background thread until the response is parsed; the two
                    // exceptions caught below are the checked ones it declares, and any other
                    // failure ends the thread with key still unset.
                    JsonObject jsonObject=getJson.AsJSONObject("https://app-settings.example/settings.json");
                    // Until the fetch ends, or if it throws one of the caught exceptions, key is
                    // null and the list URLs below carry the text "null" as client_id.
                    key =jsonObject.get("jamendo_id").getAsString();

                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // The dialog closes after a fixed 3000 ms, whether or not the key has arrived; the Handler
        // made with no argument binds to the calling thread's looper, the main one here, so
        // dismiss runs on the UI thread.
        progressDialog=new ProgressClass(getActivity());
        progressDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        },3000);

        genreHeadLayout=view.findViewById(R.id.genre_head_layout);
        topHeadMusicLayout=view.findViewById(R.id.top_head_layout);
        topHeadDownload=view.findViewById(R.id.top_head_download_layout);
        instrumentLayout=view.findViewById(R.id.top_head_instrument_layout);


        // getFragmentManager returns the manager that holds this fragment, so the four list
        // fragments are placed through it rather than as children of this one.
        fragmentManager=getFragmentManager();


        try {
            // Each container gets its own transaction, and replace first removes any fragment
            // already in that container, so a recreated view does not stack copies. An exception
            // from any of these steps shows the toast and skips the transactions after it.
            genreFragmentTransaction=fragmentManager.beginTransaction();
            genreFragmentTransaction.replace(R.id.genre_fragment_layout,new Genre_Fragment());
            genreFragmentTransaction.commit();
            topFragmentTransaction=fragmentManager.beginTransaction();
            topFragmentTransaction.replace(R.id.top_recomended_layout,new Top_Fragment());
            topFragmentTransaction.commit();

            topDownloadTransaction=fragmentManager.beginTransaction();
            topDownloadTransaction.replace(R.id.top_download_layout,new Top_Download());
            topDownloadTransaction.commit();
            instrumentTransaction=fragmentManager.beginTransaction();
            instrumentTransaction.replace(R.id.top_instrument_layout,new Instrument_Fragment());
            instrumentTransaction.commit();
        }catch (Exception e){
            Toast.makeText(getContext(),"There is error...please refresh",Toast.LENGTH_SHORT).show();
        }

        topHeadMusicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent=new Intent(getContext(), MusicList.class);
                // Asks for up to 200 tracks with boost=popularity_week; the top-download header
                // builds the same URL with downloads_week instead.
                myIntent.putExtra("url","https://api.jamendo.com/v3.0/tracks/?client_id="+key+"&format=jsonpretty&limit=200&boost=popularity_week");
                startActivity(myIntent);
            }
        });
        genreHeadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // GenreList and, below, InstList are started without extras, so they do not
                // receive the key from here.
                Intent myIntent=new Intent(getContext(),GenreList.class);
                startActivity(myIntent);
            }
        });
        topHeadDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // Opens TopDownloadList rather than MusicList, passing the URL under the same
                    // "url" key.
                    Intent myIntent=new Intent(getContext(), TopDownloadList.class);
                    myIntent.putExtra("url","https://api.jamendo.com/v3.0/tracks/?client_id="+key+"&format=jsonpretty&limit=200&boost=downloads_week");
                    startActivity(myIntent);


            }
        });
        instrumentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent=new Intent(getContext(),InstList.class);
                startActivity(myIntent);
            }
        });
        return view;
    }

}
