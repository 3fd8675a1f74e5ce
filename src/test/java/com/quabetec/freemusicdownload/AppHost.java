package com.quabetec.freemusicdownload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabetec.freemusicdownload.activities.MusicList;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The phone's part in the tests and the start: Picasso's provider, launches, the main looper. */
public class AppHost {

    public static MainActivity start() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Lets the main looper run, 100 ms of app time a step, until done holds or about 20 s pass. */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** Starts the activity that the app last asked for, from the intent it sent. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static RecyclerView list(MusicList musicList) {
        return (RecyclerView) ((ViewGroup) musicList.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Waits for a track list to show count rows, and gives their titles. */
    public static List<String> tracks(MusicList musicList, int count) throws InterruptedException {
        final RecyclerView list = list(musicList);
        runUntil(() -> list.getChildCount() == count);
        return texts(list, R.id.music_list_musicname);
    }

    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Whether Picasso has put a loaded image, not its placeholder, into the view. */
    public static boolean loaded(ImageView image) {
        return image.getDrawable() != null && image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }
}
