/*
 * Robolectric tests of PlayerActivity, opened the way a user reaches it: from the second card of
 * the home screen's top row, and from the first row of the list that the top header opens. The
 * first test checks the text extras, the artwork, and the Play/Pause toggle against
 * ShadowMediaPlayer. The second checks that a row sends no image and that Download queues exactly
 * one DownloadManager request.
 */
package com.quabetec.freemusicdownload.player;

import static com.quabetec.freemusicdownload.AppHost.loaded;
import static com.quabetec.freemusicdownload.AppHost.next;
import static com.quabetec.freemusicdownload.AppHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabetec.freemusicdownload.AppHost;
import com.quabetec.freemusicdownload.MainActivity;
import com.quabetec.freemusicdownload.R;
import com.quabetec.freemusicdownload.activities.MusicList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** The player, opened from a track that the app shows. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Test
    public void aTopCardShowsItsTrackAndPlayTogglesWithPause() throws InterruptedException {
        MainActivity activity = AppHost.start();
        final RecyclerView top = activity.findViewById(R.id.toplistRecyclerView);
        runUntil(() -> top.getChildCount() == 6);
        // Child 1 is the second card, Quiet Harbor in popularity order.
        top.getChildAt(1).performClick();
        final PlayerActivity player = next(PlayerActivity.class);
        assertEquals("Quiet Harbor", ((TextView) player.findViewById(R.id.player_title)).getText().toString());
        assertEquals("Harbor Cats", ((TextView) player.findViewById(R.id.player_artist)).getText().toString());
        // 287 seconds is 4 min 47 s, shown as 0:04:47.
        assertEquals("0:04:47", ((TextView) player.findViewById(R.id.player_duration)).getText().toString());
        runUntil(() -> loaded((ImageView) player.findViewById(R.id.player_image)));
        assertTrue(loaded((ImageView) player.findViewById(R.id.player_image)));

        // The device's part: what the stream holds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://api.jamendo.com/audio/1002.mp3"), new ShadowMediaPlayer.MediaInfo(287000, 0));
        TextView play = player.findViewById(R.id.player_play);
        // The first tap creates the player and calls prepareAsync; idling the looper runs the
        // prepared callback, which starts playback.
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pause", play.getText().toString());
        assertTrue(player.mediaPlayer.isPlaying());
        // The second tap finds the player playing and pauses it at once, so no idle is needed.
        play.performClick();
        assertEquals("Play", play.getText().toString());
        assertFalse(player.mediaPlayer.isPlaying());
    }

    @Test
    public void downloadQueuesARowsTrackIntoMusicDownloads() throws InterruptedException {
        MainActivity activity = AppHost.start();
        // As a user does, waits for the loading dialog: the header's URL takes the key as it stands.
        runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.top_head_layout).performClick();
        MusicList musicList = next(MusicList.class);
        final RecyclerView list = AppHost.list(musicList);
        // Waits for any row; the first is Night/Day, the top of the popularity order.
        runUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        PlayerActivity player = next(PlayerActivity.class);
        // The placeholder, checked by its resource id, shows that no artwork was loaded.
        assertEquals(R.drawable.ic_navigate_next, shadowOf(((ImageView) player.findViewById(R.id.player_image)).getDrawable()).getCreatedFromResId());

        player.findViewById(R.id.player_download).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        // The track's download URL is queued, not the stream URL.
        assertEquals(Uri.parse("https://api.jamendo.com/download/1001.mp3"), request.getUri());
        // The title Night/Day becomes the file name Night_Day.mp3 under MusicDownloads, the same
        // name that DownloadsTest writes.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "MusicDownloads/Night_Day.mp3"), new File(request.getDestination().getPath()));
    }
}
