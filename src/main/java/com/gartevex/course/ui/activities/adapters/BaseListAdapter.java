/*
 * Generic RecyclerView adapter that renders a list of row models; each row model picks its own
 * layout, and that layout determines its view holder class. getItemViewType reports the row's
 * layout id, and onCreateViewHolder inflates that layout and constructs the matching holder
 * reflectively. onBindViewHolder then passes the row model to the holder.
 */
package com.gartevex.course.ui.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevex.course.ui.activities.adapters.holders.AbstractViewHolder;
import com.gartevex.course.ui.activities.adapters.models.RecycleViewBaseRowModel;
import com.gartevex.course.ui.activities.adapters.models.TemplateId;

import java.lang.reflect.Constructor;
import java.util.List;

public class BaseListAdapter<T extends AbstractViewHolder> extends RecyclerView.Adapter<T> {
    private List<RecycleViewBaseRowModel> list;
    private Context context;

    public BaseListAdapter(Context context, List<RecycleViewBaseRowModel> sectionsList) {
        this.context = context;
        this.list = sectionsList;
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        // the view type is the layout id, which also selects the holder class
        Class<?> viewHolderClass = TemplateId.getViewHolderById(viewType);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        T viewHolder;
        try {
            // Every holder class used here must declare a constructor taking exactly (View,
            // BaseListAdapter); the adapter passes itself as the second argument.
            Constructor<?> constructor = viewHolderClass.getDeclaredConstructor(View.class, BaseListAdapter.class);
            viewHolder = (T) constructor.newInstance(new Object[]{itemView, this});
        } catch (Exception e) {
            viewHolder = null;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getLayoutId();
    }

    @Override
    public void onBindViewHolder(T holder, final int position) {
        holder.initComponent(list.get(position));

        // The position is stored after initComponent, so click handlers that read the holder's
        // position field see the index of the latest bind.
        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public Context getContext(){
        return context;
    }
}
