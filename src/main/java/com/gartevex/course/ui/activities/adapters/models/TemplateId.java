/*
 * Maps between view holder class names and the two row layout resources, in both directions.
 */
package com.gartevex.course.ui.activities.adapters.models;

import com.gartevex.course.ui.activities.adapters.holders.BaseRowViewHolder;
import com.gartevex.course.ui.activities.adapters.holders.TicketCourseRowViewHolder;

import elrevel.online.R;

public final class TemplateId {
    public static int TICKET_COURSE_ROW_LAYOUT = R.layout.course_row_item;
    public static int BASE_ROW_LAYOUT = R.layout.row_item;

    /**
     * Compares against the fully qualified class name, so key must come from Class.getName; an
     * unknown key yields -1 and a null key throws NullPointerException.
     */
    public static int getLayoutId(String key) {
        if (key.equals(TicketCourseRowViewHolder.class.getName()))
            return TICKET_COURSE_ROW_LAYOUT;
        if (key.equals(BaseRowViewHolder.class.getName()))
            return BASE_ROW_LAYOUT;
        return -1;
    }

    /**
     * Returns null for any layout other than the two known ones.
     */
    public static Class getViewHolderById(int layoutId){
        if (layoutId == TICKET_COURSE_ROW_LAYOUT)
            return TicketCourseRowViewHolder.class;
        if (layoutId == BASE_ROW_LAYOUT)
            return BaseRowViewHolder.class;
        return null;
    }
}
