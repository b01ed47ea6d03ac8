/*
 * Holds the data for one generic list row: a title, an optional description, a right-side icon, a
 * click listener and the layout id to build the row from. Every setter returns the same object, so
 * a row can be built in one chained expression, and subclasses add their own fields on top.
 */
package com.gartevex.course.ui.activities.adapters.models;

import android.graphics.drawable.Icon;
import android.widget.AdapterView;

public class RecycleViewBaseRowModel {
    private Icon rightImage;
    private String title;
    private String description;
    private AdapterView.OnItemClickListener clickListener;
    /**
     * Stays 0 until setLayoutId is called; both screens that build rows set it to a layout
     * resource.
     */
    private int layoutId;

    public RecycleViewBaseRowModel(String title) {
        this.title = title;
    }

    public RecycleViewBaseRowModel() {
    }

    public int getLayoutId() {
        return layoutId;
    }

    public RecycleViewBaseRowModel setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public AdapterView.OnItemClickListener getClickListener() {
        return clickListener;
    }

    public RecycleViewBaseRowModel setClickListener(AdapterView.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public Icon getRightImage() {
        return rightImage;
    }

    public RecycleViewBaseRowModel setRightImage(Icon rightImage) {
        this.rightImage = rightImage;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public RecycleViewBaseRowModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public RecycleViewBaseRowModel setDescription(String description) {
        this.description = description;
        return this;
    }
}
