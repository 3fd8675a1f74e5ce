package com.quabetec.freemusicdownload;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (mvn test -Dtest=Start), not a test: starts the app as a phone would
 * and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = AppHost.start();
        final RecyclerView top = activity.findViewById(R.id.toplistRecyclerView);
        final RecyclerView topDownloads = activity.findViewById(R.id.topdownloadRecycler);
        AppHost.runUntil(() -> top.getChildCount() == 6 && topDownloads.getChildCount() == 6);
        System.out.println("=== home screen");
        print(activity.findViewById(R.id.main_container));
    }

    static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
