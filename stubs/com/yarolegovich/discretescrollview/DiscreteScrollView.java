package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import g.v.a.e.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the discrete scroll view library (not served): a horizontal list that pages one item
 * at a time, scales its items with the transformer and tells its listeners the current item.
 */
public class DiscreteScrollView extends RecyclerView {

    private final List<b<ViewHolder>> listeners = new ArrayList<>();
    private c_2 transformer;
    private int currentPosition = NO_POSITION;

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    public void setItemTransformer(c_2 transformer) {
        this.transformer = transformer;
    }

    public void a(b<ViewHolder> listener) {
        listeners.add(listener);
    }

    /** Runs after layouts too: scales the items by distance from the centre, tells a new current item. */
    @Override
    public void onScrolled(int dx, int dy) {
        View current = null;
        float nearest = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = ((child.getLeft() + child.getRight()) / 2f - getWidth() / 2f) / Math.max(1, child.getWidth());
            if (transformer != null) {
                transformer.transformItem(child, distance);
            }
            if (Math.abs(distance) < nearest) {
                nearest = Math.abs(distance);
                current = child;
            }
        }
        if (current != null && getChildAdapterPosition(current) != currentPosition) {
            currentPosition = getChildAdapterPosition(current);
            for (b<ViewHolder> listener : listeners) {
                listener.a(getChildViewHolder(current), currentPosition);
            }
        }
    }

    public interface b<T extends ViewHolder> {
        void a(@Nullable T currentItemHolder, int adapterPosition);
    }
}
