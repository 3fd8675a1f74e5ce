/*
 * Hosts the app's two top-level screens in one container: onCreate fills it with a HomeFragment,
 * and each button tap builds a fresh HomeFragment or DownloadFragment and passes it to show.
 */
package com.quabetec.freemusicdownload;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.quabetec.freemusicdownload.mainfragments.DownloadFragment;
import com.quabetec.freemusicdownload.mainfragments.HomeFragment;

/**
 * The launcher: shows HomeFragment, and the Home and Downloads buttons switch between the two
 * screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        show(new HomeFragment());
        findViewById(R.id.home_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(new HomeFragment());
            }
        });
        findViewById(R.id.downloads_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(new DownloadFragment());
            }
        });
    }

    void show(Fragment fragment) {
        // replace removes whatever fragment main_container holds before adding this one, and
        // commit schedules the change on the main thread rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }
}
