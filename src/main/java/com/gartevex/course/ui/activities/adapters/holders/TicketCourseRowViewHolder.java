/*
 * Binds a ticket course row model to the course row layout. The row shows a border colour by
 * departure flag, a highlighted look for recommended courses, and either an OPEN marker or the
 * times with travel time. It also shows the bus stop and carrier texts and a price line. Row
 * models of any other type are ignored and leave the views as they were.
 */
package com.gartevex.course.ui.activities.adapters.holders;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartevex.course.ui.activities.adapters.BaseListAdapter;
import com.gartevex.course.ui.activities.adapters.models.RecycleViewBaseRowModel;
import com.gartevex.course.ui.activities.adapters.models.RecycleViewTicketCourseRow;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import elrevel.online.R;

public class TicketCourseRowViewHolder extends AbstractViewHolder {
    private TextView dateFromTextView;
    private TextView dateToTextView;
    private TextView travelTimeTextView;
    private TextView descriptionFromTextView;
    private TextView descriptionToTextView;
    private TextView travelAgentTextView;
    private TextView priceTextView;
    private TextView openTextView;
    private ImageView plusButton;
    private ConstraintLayout openLayout;
    private ConstraintLayout timeLayout;
    private ConstraintLayout rowLayout;
    private View borderView;
    private ConstraintLayout eurobusRecommendsLayout;
    private TextView recommendTextView;

    private RecycleViewTicketCourseRow ticketCourseRow;

    public TicketCourseRowViewHolder(View itemView, BaseListAdapter adapterList) {
        super(itemView, adapterList);

        // The listener reads ticketCourseRow when tapped, so it uses the last bound row. It passes
        // on the position field that BaseListAdapter sets after binding, and a row without a click
        // listener ignores the tap.
        itemView.setClickable(true);
        itemView.setOnClickListener((clickedView) ->
        {
            AdapterView.OnItemClickListener clickListener = ticketCourseRow.getClickListener();
            if (clickListener == null) return;
            clickListener.onItemClick(
                    null,
                    clickedView,
                    position,
                    0);
        });

        borderView = itemView.findViewById(R.id.border_view);
        dateFromTextView = itemView.findViewById(R.id.date_from_textView);
        dateToTextView = itemView.findViewById(R.id.date_to_textView);
        travelTimeTextView = itemView.findViewById(R.id.travel_time_textView);
        descriptionFromTextView = itemView.findViewById(R.id.description_from_textView);
        descriptionToTextView = itemView.findViewById(R.id.description_to_textView);
        travelAgentTextView = itemView.findViewById(R.id.travel_agent_textView);
        priceTextView = itemView.findViewById(R.id.price_textView);
        openTextView = itemView.findViewById(R.id.open_textView);
        plusButton = itemView.findViewById(R.id.plus_button);
        openLayout = itemView.findViewById(R.id.open_layout);
        timeLayout = itemView.findViewById(R.id.time_layout);
        rowLayout = itemView.findViewById(R.id.layout);

        eurobusRecommendsLayout = itemView.findViewById(R.id.eurobus_recommends_layout);
        recommendTextView = itemView.findViewById(R.id.recommends_textView);
    }

    @Override
    public void initComponent(RecycleViewBaseRowModel baseRowModel) {
        if (!(baseRowModel instanceof RecycleViewTicketCourseRow)) return;

        this.ticketCourseRow = (RecycleViewTicketCourseRow) baseRowModel;

        // The border colour depends only on isDeparture, and both branches set it, so a recycled
        // holder never keeps the previous row's colour.
        if (!ticketCourseRow.isDeparture()){
            borderView.setBackgroundColor(Color.parseColor("#2972F0"));
        }
        else {
            borderView.setBackgroundColor(Color.parseColor("#4CC251"));
        }

        plusButton.setBackgroundResource(R.drawable.ic_outline_add_shopping_cart_24);

        // A value of 1 switches the row to the emphasis background and shows the banner with its
        // translated text; any other value restores the plain border and hides the banner.
        if(ticketCourseRow.getRekomendacja() == 1){
            rowLayout.setBackgroundResource(R.drawable.rounded_emphasis);
            eurobusRecommendsLayout.setVisibility(View.VISIBLE);
            recommendTextView.setText(ticketCourseRow.recommendTranslation);
        }
        else {
            rowLayout.setBackgroundResource(R.drawable.rounded_border);
            eurobusRecommendsLayout.setVisibility(View.GONE);
        }
        // The OPEN view applies only to rows that are open and not departure rows; an open
        // departure row still shows its times.
        if (ticketCourseRow.isOpen() && !(ticketCourseRow.isDeparture())) {
            openLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.GONE);
            travelTimeTextView.setVisibility(View.GONE);
            openTextView.setText("OPEN");

        } else {
            travelTimeTextView.setVisibility(View.VISIBLE);
            openLayout.setVisibility(View.GONE);
            timeLayout.setVisibility(View.VISIBLE);
            // date parsing
            try {
                // Both timestamps must match MM/dd/yyyy HH:mm:ss; if either fails to parse, the
                // catch below leaves both time views with the text they held before.
                Date departureDate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").parse(ticketCourseRow.getDeparture());
                Date arrivalDate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").parse(ticketCourseRow.getArrival());

                Locale locale = Locale.getDefault();
                String languageVersion = ticketCourseRow.languageVersion;
                // A language version such as "de_DE" or "de-DE" keeps only the language part, "de".
                // An empty value falls back to the device locale.
                if(!ticketCourseRow.languageVersion.isEmpty()){
                    languageVersion = languageVersion.split("[_-]")[0];
                    locale = new Locale(languageVersion);
                }

                // The EEE HH:mm pattern gives the abbreviated weekday name in the chosen locale
                // followed by the 24-hour time.
                dateFromTextView.setText(new SimpleDateFormat("EEE HH:mm", locale).format(departureDate));
                dateToTextView.setText(new SimpleDateFormat("EEE HH:mm", locale).format(arrivalDate));
            } catch (Exception e) {
            }
            // travel time parsing
            int hour = ticketCourseRow.getTravelTime() / 60;
            int min = ticketCourseRow.getTravelTime() % 60;
            // For example, a travel time of 125 gives hour 2 and min 5 and the text 2 h: 5 m,
            // while a travel time of 0 hides the view.
            if (hour == 0 && min == 0) {
                travelTimeTextView.setVisibility(View.GONE);
            } else {
                travelTimeTextView.setVisibility(View.VISIBLE);
                travelTimeTextView.setText(String.format("%d h: %d m", hour, min));
            }
        }

        descriptionFromTextView.setText(ticketCourseRow.getBusStopFromInfo());
        descriptionToTextView.setText(ticketCourseRow.getBusStopToInfo());
        travelAgentTextView.setText(ticketCourseRow.getCarrierName());

        // A zero or negative price hides the price line.
        if (ticketCourseRow.getPrice() <= 0) {
            priceTextView.setVisibility(View.GONE);
        } else {
            priceTextView.setVisibility(View.VISIBLE);
            // The translated people-count text becomes part of the format string itself, so the
            // passenger count appears only if that text contains a specifier for it, and any
            // percent sign in it is read as a specifier. For example, price 12.5, currency EUR,
            // two passengers and the text for %s people give 12.50 EUR for 2 people, with the
            // decimal separator of the default locale.
            priceTextView.setText(String.format("%.2f %s "+ticketCourseRow.peopleCountTranslation,
                    ticketCourseRow.getPrice(), ticketCourseRow.getCurrency(), String.valueOf(ticketCourseRow.getPassengers()) ));
        }
    }

    @Override
    public int getResourceId(){
        return R.layout.course_row_item;
    }
}
