/*
 * Queues one file download with the system download manager and saves it as an mp3 named after the
 * track title in a folder on external storage. The constructor only stores the inputs. Nothing is
 * fetched until downloadManager() is called, and each call queues a new, separate download.
 */
package com.quabetec.freemusicdownload.methods;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class BackgroundDownload {

    Context mCtx;
    String url;
    String label;
    String title;
    DownloadManager downloadManager;
    long queueid;
    Cursor cursor;

    public BackgroundDownload(Context mCtx, String url, String label, String title){

        this.mCtx = mCtx;
        this.url = url;
        this.label = label;
        this.title = title;

    }




    public void downloadManager(){

        downloadManager = (DownloadManager) mCtx.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        File downloadDir = new File(Environment.getExternalStorageDirectory() + File.separator + "/MusicDownloads/");
        // Slashes in the title would be read as directory separators, so both kinds become
        // underscores: "AC/DC" becomes "AC_DC.mp3".
        String fileName = title.replace('/', '_').replace('\\', '_') + ".mp3";
        request.setDestinationUri(Uri.fromFile(new File(downloadDir, fileName)));

        downloadManager.enqueue(request);

    }







}
