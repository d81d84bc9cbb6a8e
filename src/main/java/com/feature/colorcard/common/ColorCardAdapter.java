/*
 * Shows one card image per drawable resource id in a RecyclerView. Each row is inflated from
 * item_color_card, and its root view must be an ImageView, because binding casts itemView to
 * ImageView and sets the id at that position as its image.
 */
package com.feature.colorcard.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.recognize_color_card.ui.R;

import java.util.List;

public class ColorCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * The caller's list itself is kept, so the adapter reads the caller's later edits, but
     * RecyclerView only redraws after it is notified of them.
     */
    public List<Integer> cards;

    public ColorCardAdapter(Context context, List<Integer> cards) {
        this.context = context;
        this.cards = cards;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View card = LayoutInflater.from(context).inflate(R.layout.item_color_card, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed. Every row
        // uses the default view type 0, so there is one layout for all of them.
        return new RecyclerView.ViewHolder(card) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(cards.get(position));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
