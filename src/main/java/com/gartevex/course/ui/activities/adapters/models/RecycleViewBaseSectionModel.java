/*
 * Groups rows under one section title, for lists built as titled sections of rows.
 */
package com.gartevex.course.ui.activities.adapters.models;

import java.util.ArrayList;
import java.util.List;

public class RecycleViewBaseSectionModel {

    private String sectionTitle;
    private List<RecycleViewBaseRowModel> rowModelList;

    /**
     * Keeps the caller's list itself, so addRow and getRowModelList work on that same list; a
     * fixed-size or unmodifiable list makes addRow throw.
     */
    public RecycleViewBaseSectionModel(String sectionTitle, List<RecycleViewBaseRowModel> rowModelList) {
        this.sectionTitle = sectionTitle;
        this.rowModelList = rowModelList;
    }

    public RecycleViewBaseSectionModel(String sectionTitle) {
        this.sectionTitle = sectionTitle;
        this.rowModelList = new ArrayList<>();
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public List<RecycleViewBaseRowModel> getRowModelList() {
        return rowModelList;
    }

    /**
     * Returns this so rows can be added in a chain.
     */
    public RecycleViewBaseSectionModel addRow(RecycleViewBaseRowModel rowModel){
        this.rowModelList.add(rowModel);
        return this;
    }
}
