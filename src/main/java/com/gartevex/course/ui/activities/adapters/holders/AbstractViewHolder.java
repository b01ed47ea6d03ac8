/*
 * Base class for row holders created by BaseListAdapter: it keeps the owning adapter and the row's
 * position, and leaves the layout id and the binding to subclasses.
 */
package com.gartevex.course.ui.activities.adapters.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevex.course.ui.activities.adapters.BaseListAdapter;
import com.gartevex.course.ui.activities.adapters.models.RecycleViewBaseRowModel;

public abstract class AbstractViewHolder extends RecyclerView.ViewHolder{
    protected int position;
    protected BaseListAdapter baseListAdapter;

    public AbstractViewHolder(View itemView, BaseListAdapter baseListAdapter) {
        super(itemView);
        this.baseListAdapter = baseListAdapter;
    }

    public abstract int getResourceId();

    public abstract void initComponent(RecycleViewBaseRowModel baseRowModel);

    /**
     * BaseListAdapter sets this right after initComponent on each bind.
     */
    public void setPosition(int position){
        this.position = position;
    }
}
