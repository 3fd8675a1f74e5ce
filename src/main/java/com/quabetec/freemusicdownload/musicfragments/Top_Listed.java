/*
 * A fragment that only inflates its fixed layout. It holds no data and starts no requests.
 */
package com.quabetec.freemusicdownload.musicfragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quabetec.freemusicdownload.R;

public class Top_Listed extends Fragment {

    public Top_Listed() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_top__listed, container, false);

        return view;
    }

}
