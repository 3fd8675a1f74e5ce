/*
 * Shows cards for tracks whose images are loaded over the network, and opens the player screen for
 * a track when its card is tapped. Each bind sets the title, asks Picasso to fetch and crop the
 * image into the card, and wires a listener that copies the track's fields into intent extras for
 * PlayerActivity. Unlike MainElementsAdapter, with which it shares the card layout, it takes the
 * image as a URL and sizes itself from the list.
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

public class MainElementsWebAdapter extends RecyclerView.Adapter<MainElementsWebAdapter.MMViewHolder> {
    ArrayList<MainElementsWebItems> arrayList=new ArrayList<>();

    private int total_items=0;
    Context mCtx;

    public class MMViewHolder extends RecyclerView.ViewHolder{
        TextView name;
        ImageView image;
        LinearLayout linearLayout;
        public MMViewHolder(View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.main_title_card);
            image=itemView.findViewById(R.id.main_image_card);
            // The click listener goes on this inner layout, so taps anywhere on the card open the
            // player, not just on the image.
            linearLayout=itemView.findViewById(R.id.main_card_item_linear);
        }
    }

    public MainElementsWebAdapter(ArrayList<MainElementsWebItems> items,int item_num,Context context){
        this.arrayList=items;
        this.total_items=item_num;
        this.mCtx=context;
    }

    @NonNull
    @Override
    public MMViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.main_card_view,parent,false);

        return new MMViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MMViewHolder holder, final int position) {

        holder.name.setText(arrayList.get(position).getTitle());
        // Picasso shows ic_navigate_next while loading and when the load fails; centerCrop needs a
        // target size, which resize(450,450) supplies, so the image is decoded at 450 by 450
        // pixels and cropped to fill it. Picasso ties the request to the ImageView, so a recycled
        // card's older request is replaced by this one.
        Picasso.get().load(arrayList.get(position).getImage()).placeholder(R.drawable.ic_navigate_next).error(R.drawable.ic_navigate_next).centerCrop().
                resize(450,450).into(holder.image);
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seven extras, including the image URL, describe the track to the player screen,
                // each read from the entry at the position captured when the card was bound.
                Intent myIntent=new Intent(mCtx,PlayerActivity.class);
                myIntent.putExtra("audiourl",arrayList.get(position).getAudio_url());
                myIntent.putExtra("downloadurl",arrayList.get(position).getAudiodownload_url());
                myIntent.putExtra("duration",arrayList.get(position).getDuration());
                myIntent.putExtra("artistname",arrayList.get(position).getArtist_name());
                myIntent.putExtra("artistid",arrayList.get(position).getArtist_id());
                myIntent.putExtra("musicname",arrayList.get(position).getTitle());
                myIntent.putExtra("image",arrayList.get(position).getImage());
                mCtx.startActivity(myIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }




}
