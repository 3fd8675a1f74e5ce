/*
 * Fetches a JSON track listing with Volley and fills the caller's list with the first few entries,
 * notifying the caller's adapter after each one. getJson only queues the request on the app's
 * shared request queue and returns at once. The list is filled later, in onResponse. The list and
 * adapter must be the pair the adapter is bound to, because items go straight into the list and
 * only then is the adapter told.
 */
package com.quabetec.freemusicdownload.methods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quabetec.freemusicdownload.MySingleTon;
import com.quabetec.freemusicdownload.items.MainElementsWebItems;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetListForHome {

    private Context mCtx;
    /**
     * arrayLimit sets how many leading entries of the response's results array become items, and
     * webUrl must answer with a JSON object that holds that array.
     */
    public void getJson(final Context mCtx, final ArrayList arrayList, final RecyclerView.Adapter arrayAdapter, final int arrayLimit, String webUrl){

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.DEPRECATED_GET_OR_POST, webUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                MainElementsWebItems mainElementsWebItems;

                    try {
                        JSONArray jsonArray = response.getJSONArray("results");
                        // Reads the first arrayLimit entries of "results". With fewer than that,
                        // getJSONObject throws once the array runs out.
                        for (int i = 0 ; i <arrayLimit; i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            String trackname = jsonObject.getString("name");
                            String imageUrl = jsonObject.getString("image");

                            String durationValue = jsonObject.getString("duration");
                            String artistId = jsonObject.getString("artist_id");
                            String artistName = jsonObject.getString("artist_name");
                            String albumName = jsonObject.getString("album_name");
                            String licenseUrl = jsonObject.getString("license_ccurl");
                            String releaseDate = jsonObject.getString("releasedate");
                            String audioUrl = jsonObject.getString("audio");

                            String audioDownload = jsonObject.getString("audiodownload");

                            // Each entry needs all ten string fields. A missing one throws
                            // JSONException, which ends the loop: items already added stay and the
                            // rest are dropped.
                            mainElementsWebItems = new MainElementsWebItems(trackname, imageUrl, durationValue, artistId, artistName, albumName, licenseUrl, releaseDate, audioUrl, audioDownload);
                            arrayList.add(mainElementsWebItems);
                            Log.d("name", trackname+imageUrl);
                            // Notifying inside the loop refreshes the whole list once per added
                            // item, so a limit of 6 causes six refreshes.
                            arrayAdapter.notifyDataSetChanged();

                        }



                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

        }, new Response.ErrorListener() {
            // Network and server errors are ignored, and the list stays as it was.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        MySingleTon.getInstance(mCtx).addRequest(jsonObjectRequest);
        }

}
