/*
 * Holds one saved file's id, title, duration, size and location, fixed by the constructor; only
 * title, duration and location can be read back.
 */
package com.quabetec.freemusicdownload.items;

/**
 * A file saved in MusicDownloads.
 */
public class DownloadedList {
    private int id;
    private String title;
    private String duration;
    private String fileSize;
    private String location;

    /**
     * Arguments are stored as given, with no checks, so any of the strings may be null.
     */
    public DownloadedList(int id, String title, String duration, String fileSize, String location) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.fileSize = fileSize;
        this.location = location;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }

    public String getLocation() {
        return location;
    }
}
