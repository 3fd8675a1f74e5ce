/*
 * Lists the files in the MusicDownloads folder of external storage, each with its name, a readable
 * size and its path, once read access to storage is granted. On view creation it sets up an empty
 * list and adapter, then either scans the folder at once or asks for the permission, in which case
 * the scan runs from onRequestPermissionsResult if the user grants it. getMedia fills the list
 * that the adapter also holds, so adding to it and notifying is enough to show new rows.
 */
package com.quabetec.freemusicdownload.mainfragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quabetec.freemusicdownload.R;
import com.quabetec.freemusicdownload.adapters.DownloadedListAdapter;
import com.quabetec.freemusicdownload.items.DownloadedList;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class DownloadFragment extends Fragment {
    RecyclerView downloadedList;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter recyclerAdapter;
    File root;
    ArrayList<DownloadedList> downloadedArray=new ArrayList<>();
    /**
     * Request code that ties the permission answer in onRequestPermissionsResult to the request
     * made in onCreateView.
     */
    final int MY_PERMISSION=1;
    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_download,container,false);
        downloadedList=view.findViewById(R.id.downloaded_list);
        layoutManager=new LinearLayoutManager(getContext());
        downloadedList.setLayoutManager(layoutManager);
        // Only the path is built here; nothing creates the folder, so scanning a folder that does
        // not exist yet lists nothing.
        root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MusicDownloads/");
         // The adapter shares downloadedArray, so getMedia only has to add to it and notify. A
         // recreated view starts it empty again.
         downloadedArray.clear();
         recyclerAdapter=new DownloadedListAdapter(downloadedArray,getContext());
        downloadedList.setAdapter(recyclerAdapter);

        // Both branches below ask for the same permission with MY_PERMISSION; the scan is deferred
        // to the callback in either case.
        if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            // Permission is not granted

            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)){
                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSION);

            }else {
                // No explanation needed, we can request the permission.

                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSION);

            }
        }else {
            getMedia(root);
        }

        return  view;
    }
    public  void getMedia(File root)  {
        try {

                // listFiles returns null when the folder is missing or unreadable; the
                // NullPointerException that follows is caught below and printed, and the list
                // stays empty. Subfolders are listed like files.
                for (File fs : root.listFiles()) {

                    String name=fs.getName();
                    String location=fs.getPath();
                    String duration=getFileSize(fs.length());
                    String fileSize=getFileSize(fs.length());
                    DownloadedList downloadedList=new DownloadedList(1,name,duration,fileSize,location);
                    downloadedArray.add(downloadedList);

                    recyclerAdapter.notifyDataSetChanged();

                }

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Picks the largest unit in which the size is at least 1 by taking the logarithm base 1024;
     * for 1,500,000 bytes, log10(1500000)/log10(1024) is about 2.06, so digitGroups is 2 and the
     * text is 1500000/1048576 formatted as "1.4 MB". Zero or negative sizes give "0" with no unit.
     */
    public static String getFileSize(long size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
    /**
     * Example: 3725 seconds gives s = 5, m = 62 % 60 = 2 and h = 1, printed as "1:02:05"; hours
     * are taken modulo 12.
     */
    public static String convertSecondsToHMmSs(long seconds) {
        long s = seconds % 60;
        long m = (seconds / 60) % 60;
        long h = (seconds / (60 * 60)) % 12;
        return String.format("%d:%02d:%02d", h, m, s);
    }
    @Override
    public void onRequestPermissionsResult(  int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case MY_PERMISSION:{
                // A granted answer is checked again with checkSelfPermission before scanning; an
                // empty result array or a denial only shows a toast, leaving the list empty.
                if (grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
                        Toast.makeText(getContext(),"Permission Granted",Toast.LENGTH_SHORT).show();
                        getMedia(root);
                    }

                }else{
                    Toast.makeText(getContext(),"No Permission Granted",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
