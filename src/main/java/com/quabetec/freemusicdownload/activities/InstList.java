/*
 * Fills the whole screen, android.R.id.content, with an Instrument_Fragment and no layout of its
 * own.
 */
package com.quabetec.freemusicdownload.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.quabetec.freemusicdownload.R;
import com.quabetec.freemusicdownload.musicfragments.Instrument_Fragment;

/**
 * Every instrument as a card.
 */
public class InstList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Instrument_Fragment instrument_fragment = new Instrument_Fragment();
        // Set before the transaction, so the fragment has its count when it builds its list;
        // HomeTest expects 11 cards here.
        instrument_fragment.totalItems = getResources().getStringArray(R.array.instruments_name).length;
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, instrument_fragment).commit();
    }
}
