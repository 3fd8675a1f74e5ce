/*
 * Shows one row per downloaded file with its title, a second detail text and its path, and opens
 * the file in another app when the title is tapped. The adapter keeps the list it is given rather
 * than a copy, so the owner can add entries and call notifyDataSetChanged to refresh the rows.
 * Each bind reads the entry at its position and wires a click listener that turns that entry's
 * location into a file URI for a view intent.
 */
package com.quabetec.freemusicdownload.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quabetec.freemusicdownload.R;
import com.quabetec.freemusicdownload.items.DownloadedList;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

public class DownloadedListAdapter extends RecyclerView.Adapter<DownloadedListAdapter.MMHolder>{
    ArrayList<DownloadedList> arrayList=new ArrayList<>();
    Context mCtx;
    public  class MMHolder extends RecyclerView.ViewHolder{
        TextView downloaded_title,downloaded_duration,downloaded_location;
        public MMHolder(View itemView) {
            super(itemView);
            downloaded_title=itemView.findViewById(R.id.downloaded_title);
            downloaded_duration=itemView.findViewById(R.id.downloaded_duration);
            downloaded_location=itemView.findViewById(R.id.downloaded_location);
        }
    }

    /**
     * The list parameter is raw-typed, so its entries are only assumed to be DownloadedList when
     * onBindViewHolder reads them.
     */
    public  DownloadedListAdapter(ArrayList arrayList, Context context){
        this.arrayList=arrayList;
        this.mCtx=context;
    }

    @NonNull
    @Override
    public MMHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params from the XML apply, and attachToRoot is
        // false because RecyclerView adds the row itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.downloaded_list_row,parent,false);
        return new MMHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MMHolder holder, final int position) {
        holder.downloaded_title.setText(arrayList.get(position).getTitle());
        holder.downloaded_duration.setText(arrayList.get(position).getDuration());
        holder.downloaded_location.setText(arrayList.get(position).getLocation());
        holder.downloaded_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click reads the list at the position captured when this row was bound, and
                // the stored location must be a file path for File and fromFile to point at the
                // download.
                Uri uri=Uri.fromFile(new File(arrayList.get(position).getLocation()));
                Intent myIntent=new Intent();
                myIntent.setAction(Intent.ACTION_VIEW);
                // The type is guessed from the extension at the end of the URI text; for an
                // extension it does not know the result is null and the intent then carries no
                // type.
                String mimeType = URLConnection.guessContentTypeFromName(uri.toString());
                myIntent.setDataAndType(uri,mimeType);
                mCtx.startActivity(myIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
