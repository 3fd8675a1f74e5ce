/*
 * A value object for one track: ten strings fixed by the constructor, seven of which have getters
 * (title, image, duration, artist id and name, stream URL and download URL).
 */
package com.quabetec.freemusicdownload.items;

/**
 * A track from the Jamendo API, as GetListForHome reads it.
 */
public class MainElementsWebItems {
    private String title;
    private String image;
    /**
     * Kept as text; PlayerActivity reads its "duration" extra with Long.parseLong, so a value that
     * ends up there must be digits only.
     */
    private String duration;
    private String artist_id;
    private String artist_name;
    private String album_name;
    private String license_url;
    private String release_date;
    /**
     * The stream link and the download link are separate; in PlayerTest one is an /audio/ URL and
     * the other a /download/ URL.
     */
    private String audio_url;
    private String audiodownload_url;

    /**
     * All ten parameters are strings, so two swapped arguments still compile; the caller must keep
     * this exact order.
     */
    public MainElementsWebItems(String title, String image, String duration, String artist_id, String artist_name, String album_name, String license_url, String release_date, String audio_url, String audiodownload_url) {
        this.title = title;
        this.image = image;
        this.duration = duration;
        this.artist_id = artist_id;
        this.artist_name = artist_name;
        this.album_name = album_name;
        this.license_url = license_url;
        this.release_date = release_date;
        this.audio_url = audio_url;
        this.audiodownload_url = audiodownload_url;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDuration() {
        return duration;
    }

    public String getArtist_id() {
        return artist_id;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public String getAudiodownload_url() {
        return audiodownload_url;
    }
}
