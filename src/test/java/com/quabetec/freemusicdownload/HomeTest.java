/*
 * Robolectric tests of HomeFragment as MainActivity shows it, on a screen 2000dp tall so that each
 * RecyclerView lays out all of its children. Each test starts the app, waits with AppHost.runUntil
 * until the expected children are present, and reads titles with texts. Taps on headers and cards
 * are followed by next, which launches the activity that the tap asked for from its intent.
 */
package com.quabetec.freemusicdownload;

import static com.quabetec.freemusicdownload.AppHost.loaded;
import static com.quabetec.freemusicdownload.AppHost.next;
import static com.quabetec.freemusicdownload.AppHost.runUntil;
import static com.quabetec.freemusicdownload.AppHost.texts;
import static com.quabetec.freemusicdownload.AppHost.tracks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.quabetec.freemusicdownload.activities.GenreList;
import com.quabetec.freemusicdownload.activities.InstList;
import com.quabetec.freemusicdownload.activities.MusicList;
import com.quabetec.freemusicdownload.activities.TopDownloadList;
import com.quabetec.freemusicdownload.mainfragments.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The home screen, its sections, and the lists its headers and cards open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeTest {
    /**
     * Ten tracks in popularity order; the home row shows the first six, and the list that the
     * header opens shows all ten.
     */
    static final List<String> BY_POPULARITY = Arrays.asList("Night/Day", "Quiet Harbor", "Street Lights", "Neon Rails", "Rooftop Talk", "Paper Lanterns", "Morning Coffee", "Glass Garden", "Slow River", "Summer Kite");
    /**
     * The same ten tracks in download order, for the top-downloads row and TopDownloadList.
     */
    static final List<String> BY_DOWNLOADS = Arrays.asList("Slow River", "Paper Lanterns", "Morning Coffee", "Glass Garden", "Street Lights", "Rooftop Talk", "Summer Kite", "Night/Day", "Neon Rails", "Quiet Harbor");
    MainActivity activity;

    @Before
    public void start() {
        activity = AppHost.start();
    }

    @Test
    public void startShowsHomeAndDismissesTheProgressDialogAfterThreeSeconds() {
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HomeFragment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressClass && dialog.isShowing());
        // At 2900 ms the dialog still shows; one more 100 ms step reaches 3000 ms, when it must be
        // gone, which pins the delay between 2.9 and 3 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void genreAndInstrumentSectionsShowTheFirstSixWithImages() throws InterruptedException {
        final RecyclerView genres = activity.findViewById(R.id.genre_main_recycler);
        final RecyclerView instruments = activity.findViewById(R.id.instrument_main_recycler);
        // Only the instrument section is waited on, so the genre section must be filled by then
        // too.
        runUntil(() -> instruments.getChildCount() > 0);
        assertEquals(Arrays.asList("Electronic", "Lounge", "Techno", "Chillout", "Pop", "Classical"), texts(genres, R.id.main_title_card));
        assertEquals(Arrays.asList("Bass", "Cello", "Drum", "Electric guitar", "Flute", "Guitar"), texts(instruments, R.id.main_title_card));
        // Child 5 is the sixth genre card, Classical, and instrument child 3 is Electric guitar;
        // getCreatedFromResId tells which drawable was set.
        assertEquals(R.drawable.classical, shadowOf(((ImageView) genres.getChildAt(5).findViewById(R.id.main_image_card)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.electricguitar_inst, shadowOf(((ImageView) instruments.getChildAt(3).findViewById(R.id.main_image_card)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void topSectionsShowTheSixMostPopularAndMostDownloadedWithArtwork() throws InterruptedException {
        final RecyclerView top = activity.findViewById(R.id.toplistRecyclerView);
        final RecyclerView topDownloads = activity.findViewById(R.id.topdownloadRecycler);
        // Waits on the counts and also on the last card of each row holding a Picasso image rather
        // than its placeholder, because the artwork arrives after the titles.
        runUntil(() -> top.getChildCount() == 6 && topDownloads.getChildCount() == 6
                && loaded((ImageView) top.getChildAt(5).findViewById(R.id.main_image_card))
                && loaded((ImageView) topDownloads.getChildAt(5).findViewById(R.id.main_image_card)));
        assertEquals(BY_POPULARITY.subList(0, 6), texts(top, R.id.main_title_card));
        assertEquals(BY_DOWNLOADS.subList(0, 6), texts(topDownloads, R.id.main_title_card));
        assertTrue(loaded((ImageView) top.getChildAt(5).findViewById(R.id.main_image_card)));
    }

    @Test
    public void genreAndInstrumentHeadersOpenEveryCard() throws InterruptedException {
        activity.findViewById(R.id.genre_head_layout).performClick();
        // cards waits for exactly 20 children, which the tall screen lets the list lay out
        // together; index 12 is the thirteenth genre.
        List<String> genres = cards(next(GenreList.class), R.id.genre_main_recycler, 20);
        assertEquals(20, genres.size());
        assertEquals("Hip hop", genres.get(12));
        activity.findViewById(R.id.top_head_instrument_layout).performClick();
        List<String> instruments = cards(next(InstList.class), R.id.instrument_main_recycler, 11);
        assertEquals(11, instruments.size());
        assertEquals("Violin", instruments.get(10));
    }

    @Test
    public void topHeadersOpenEveryTrackOfTheirQuery() throws InterruptedException {
        // Tapped only after the loading dialog closes, because the header builds its URL from the
        // key as it stands at the tap.
        runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.top_head_layout).performClick();
        // The full list holds all ten tracks, and its first six match the home row.
        assertEquals(BY_POPULARITY, tracks(next(MusicList.class), 10));
        activity.findViewById(R.id.top_head_download_layout).performClick();
        assertEquals(BY_DOWNLOADS, tracks(next(TopDownloadList.class), 10));
    }

    @Test
    public void aCategoryCardOpensThatCategorysTracks() throws InterruptedException {
        final RecyclerView genres = activity.findViewById(R.id.genre_main_recycler);
        runUntil(() -> genres.getChildCount() == 6);
        // A tap on the sixth genre card, Classical, opens MusicList for that category, which is
        // expected to hold these two tracks.
        genres.getChildAt(5).findViewById(R.id.main_image_card).performClick();
        assertEquals(Arrays.asList("Paper Lanterns", "Slow River"), tracks(next(MusicList.class), 2));

        activity.findViewById(R.id.top_head_instrument_layout).performClick();
        InstList instList = next(InstList.class);
        // Waits until all 11 instrument cards are laid out before tapping the fourth one, Electric
        // guitar.
        cards(instList, R.id.instrument_main_recycler, 11);
        ((RecyclerView) instList.findViewById(R.id.instrument_main_recycler)).getChildAt(3).findViewById(R.id.main_image_card).performClick();
        // The Electric guitar list is expected to hold these three tracks, in this order.
        assertEquals(Arrays.asList("Street Lights", "Neon Rails", "Summer Kite"), tracks(next(MusicList.class), 3));
    }

    @Test
    public void aRefusedClientIdLeavesTheListEmpty() throws InterruptedException {
        runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The url extra makes MusicList skip the settings fetch, so the wrong client_id goes
        // straight to the API.
        Intent refused = new Intent(RuntimeEnvironment.getApplication(), MusicList.class)
                .putExtra("url", "https://api.jamendo.com/v3.0/tracks/?client_id=wrong&format=jsonpretty&limit=200");
        MusicList refusedList = Robolectric.buildActivity(MusicList.class, refused).setup().get();
        // A request sent after the refused one has been answered.
        activity.findViewById(R.id.top_head_layout).performClick();
        // The titles are not checked here; waiting for ten rows is only what orders the two
        // answers.
        tracks(next(MusicList.class), 10);
        // Once its refused answer has come back, the adapter still has no items.
        assertEquals(0, AppHost.list(refusedList).getAdapter().getItemCount());
    }

    static List<String> cards(Activity activity, int id, final int count) throws InterruptedException {
        // findViewById returns null until the fragment's transaction has run, so both checks sit
        // inside the wait condition.
        runUntil(() -> activity.findViewById(id) != null && ((RecyclerView) activity.findViewById(id)).getChildCount() == count);
        return texts((RecyclerView) activity.findViewById(id), R.id.main_title_card);
    }
}
