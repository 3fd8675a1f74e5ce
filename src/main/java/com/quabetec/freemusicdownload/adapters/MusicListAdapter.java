/*
 * Lists tracks as rows with a cover image, title and artist name, and opens the player screen for
 * a row when it is tapped. It takes the same track item type as MainElementsWebAdapter and builds
 * the player intent the same way, except that no "image" extra is added, so the player receives
 * six keys from here. Rows follow the list's size, and the list passed in is kept, so later
 * changes show after a notify call.
 */
package com.quabetec.freemusicdownload.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quabetec.freemusicdownload.R;
import com.quabetec.freemusicdownload.items.MainElementsWebItems;
import com.quabetec.freemusicdownload.player.PlayerActivity;

import java.util.ArrayList;

public class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.MMHolder> {
    ArrayList<MainElementsWebItems> arrayList=new ArrayList<>();
    Context mCtx;

    public  class MMHolder extends RecyclerView.ViewHolder{
        TextView titleText,subText;
        ImageView imageView;
        LinearLayout linearLayout;
        /**
         * The views are looked up once per holder, so rebinding a recycled row does not search its
         * view tree again.
         */
        public MMHolder(View itemView) {
            super(itemView);

            imageView=itemView.findViewById(R.id.music_list_imageview);
            titleText=itemView.findViewById(R.id.music_list_musicname);
            subText=itemView.findViewById(R.id.music_list_authorname);
            linearLayout=itemView.findViewById(R.id.music_list_linearlayout);
        }
    }

    public MusicListAdapter(ArrayList<MainElementsWebItems> items,Context context){
        this.arrayList=items;
        this.mCtx=context;
    }

    @NonNull
    @Override
    public MMHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.music_list_single_item,parent,false);
        return new MMHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MMHolder holder, final int position) {
        holder.titleText.setText(arrayList.get(position).getTitle());
        holder.subText.setText(arrayList.get(position).getArtist_name());
        // The placeholder and error drawable cover slow and failed loads; resize(450,450) gives
        // centerCrop the target size it requires, and a newer request on a recycled ImageView
        // replaces the older one.
        Picasso.get().load(arrayList.get(position).getImage()).placeholder(R.drawable.ic_navigate_next).error(R.drawable.ic_navigate_next).centerCrop().
                resize(450,450).into(holder.imageView);
        // The whole row layout takes the click, and the listener uses the position captured when
        // the row was bound.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent=new Intent(mCtx,PlayerActivity.class);
                myIntent.putExtra("audiourl",arrayList.get(position).getAudio_url());
                myIntent.putExtra("downloadurl",arrayList.get(position).getAudiodownload_url());
                myIntent.putExtra("duration",arrayList.get(position).getDuration());
                myIntent.putExtra("artistname",arrayList.get(position).getArtist_name());
                myIntent.putExtra("artistid",arrayList.get(position).getArtist_id());
                myIntent.putExtra("musicname",arrayList.get(position).getTitle());
                mCtx.startActivity(myIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


}
