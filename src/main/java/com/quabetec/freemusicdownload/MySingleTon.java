/*
 * Builds one Volley RequestQueue on the first getInstance call and hands every added request to
 * it; later calls ignore their context and return the same instance.
 */
package com.quabetec.freemusicdownload;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley request queue of the app.
 */
public class MySingleTon {
    private static MySingleTon mInstance;
    private RequestQueue requestQueue;

    private MySingleTon(Context context) {
        // The application context is kept instead of the caller's, so the static instance does not
        // hold on to an activity.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * synchronized so two threads arriving first cannot each build a queue.
     */
    public static synchronized MySingleTon getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MySingleTon(context);
        }
        return mInstance;
    }

    public <T> void addRequest(Request<T> request) {
        requestQueue.add(request);
    }
}
