/*
 * Fills the whole screen, android.R.id.content, with a Genre_Fragment and no layout of its own.
 */
package com.quabetec.freemusicdownload.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.quabetec.freemusicdownload.R;
import com.quabetec.freemusicdownload.musicfragments.Genre_Fragment;

/**
 * Every genre as a card.
 */
public class GenreList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Genre_Fragment genre_fragment = new Genre_Fragment();
        // Set before the transaction, so the fragment has its count when it builds its list;
        // HomeTest expects 20 cards here.
        genre_fragment.totalItems = getResources().getStringArray(R.array.genre_group).length;
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, genre_fragment).commit();
    }
}
