/*
 * Shows cards of a title and a drawable image, and opens the track list screen for a card when its
 * image is tapped, passing the card title as the "titlename" extra. The row count comes from the
 * number given at construction, not from the list, so a caller can show only the first entries of
 * a longer list.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabetec.freemusicdownload.R;
import com.quabetec.freemusicdownload.activities.MusicList;
import com.quabetec.freemusicdownload.items.MainElementsItems;

import java.util.ArrayList;

public class MainElementsAdapter extends RecyclerView.Adapter<MainElementsAdapter.MViewHolder> {
    ArrayList<MainElementsItems> arrayList=new ArrayList<>();
    private int total_items=0;
    private Context mCtx;


    public class MViewHolder extends RecyclerView.ViewHolder{
        TextView titleTV;
        ImageView imageTV;
        RelativeLayout genre_head_layout;
        public MViewHolder(View itemView) {
            super(itemView);
            titleTV=itemView.findViewById(R.id.main_title_card);
            imageTV=itemView.findViewById(R.id.main_image_card);
            genre_head_layout=itemView.findViewById(R.id.genre_head_layout);
        }
    }

    /**
     * item_num must be no larger than items.size(), because onBindViewHolder indexes the list at
     * every position below the count and a larger number throws IndexOutOfBoundsException when
     * those rows are bound.
     */
    public MainElementsAdapter(ArrayList<MainElementsItems> items,int item_num,Context context){
         this.arrayList=items;
         this.total_items=item_num;
         this.mCtx=context;
    }

    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.main_card_view,parent,false);

        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MViewHolder holder, final int position) {
        holder.titleTV.setText(arrayList.get(position).getTitle());
        // getImage is used as a drawable resource id here, so entries must hold an R.drawable
        // value rather than a URL.
        holder.imageTV.setImageResource(arrayList.get(position).getImage());
        // Only the image is clickable; the listener uses the position captured at bind time to
        // look up the title it sends.
        holder.imageTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent=new Intent(mCtx,MusicList.class);
                myIntent.putExtra("titlename",arrayList.get(position).getTitle());
                mCtx.startActivity(myIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return total_items;
    }


}
