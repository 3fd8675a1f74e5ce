package com.quabetec.freemusicdownload.activities;

/**
 * Lists every track of the "url" extra, as MusicList does.
 */
public class TopDownloadList extends MusicList {
}
