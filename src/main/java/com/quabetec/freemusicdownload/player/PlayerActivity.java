/*
 * Fills its views from the launching intent's extras, drives one lazily created MediaPlayer from a
 * single button that cycles through start, pause and resume, and queues the track's download with
 * BackgroundDownload. The player exists only after the first Play tap and is released in
 * onDestroy.
 */
package com.quabetec.freemusicdownload.player;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quabetec.freemusicdownload.R;
import com.quabetec.freemusicdownload.mainfragments.DownloadFragment;
import com.quabetec.freemusicdownload.methods.BackgroundDownload;

import java.io.IOException;

/**
 * Shows one track from the extras the track adapters send, streams it with Play / Pause and
 * queues its download.
 */
public class PlayerActivity extends AppCompatActivity {
    /**
     * Null until the first Play tap; the click handler uses that null to decide whether to create
     * and prepare the stream.
     */
    MediaPlayer mediaPlayer;
    Button playBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.player_title)).setText(intent.getStringExtra("musicname"));
        ((TextView) findViewById(R.id.player_artist)).setText(intent.getStringExtra("artistname"));
        // The API gives the duration in seconds.
        ((TextView) findViewById(R.id.player_duration)).setText(DownloadFragment.convertSecondsToHMmSs(Long.parseLong(intent.getStringExtra("duration"))));
        // The list rows send no "image", so the placeholder stays.
        Picasso.get().load(intent.getStringExtra("image")).placeholder(R.drawable.ic_navigate_next).into((ImageView) findViewById(R.id.player_image));

        playBtn = findViewById(R.id.player_play);
        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three states: no player yet means set up and stream, playing means pause, and
                // anything else means resume.
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(intent.getStringExtra("audiourl"));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // On an IOException the handler returns before any listener is set or the
                        // text changes.
                        return;
                    }
                    // Playback begins only from this callback, because a player may not start
                    // before preparation finishes.
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                        }
                    });
                    // prepareAsync returns at once, so the button reads Pause before any sound;
                    // PlayerTest idles the main looper to let onPrepared run.
                    mediaPlayer.prepareAsync();
                    playBtn.setText("Pause");
                } else if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playBtn.setText("Play");
                } else {
                    mediaPlayer.start();
                    playBtn.setText("Pause");
                }
            }
        });
        findViewById(R.id.player_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new BackgroundDownload on each tap; PlayerTest expects the title Night/Day to
                // be saved as MusicDownloads/Night_Day.mp3.
                new BackgroundDownload(PlayerActivity.this, intent.getStringExtra("downloadurl"), intent.getStringExtra("artistname"), intent.getStringExtra("musicname")).downloadManager();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when Play was never tapped; release frees the player's resources and stream.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
