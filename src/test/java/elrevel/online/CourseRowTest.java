/*
 * Binds single RecycleViewTicketCourseRow models through a one-item BaseListAdapter on a throwaway
 * activity, then checks which texts and layouts the bound row view shows. Each test builds rows
 * that differ only in openness, direction, travel minutes, price and the recommended flag.
 * Translations are attached with setters before binding.
 */
package elrevel.online;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevex.course.ui.activities.adapters.BaseListAdapter;
import com.gartevex.course.ui.activities.adapters.holders.AbstractViewHolder;
import com.gartevex.course.ui.activities.adapters.models.RecycleViewBaseRowModel;
import com.gartevex.course.ui.activities.adapters.models.RecycleViewTicketCourseRow;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What a course row shows, by the rules of TicketCourseRowViewHolder. */
@RunWith(RobolectricTestRunner.class)
public class CourseRowTest {

    /**
     * Does by hand what a RecyclerView would do. It creates the holder for item 0's view type
     * inside a detached FrameLayout and binds it, so the row can be inspected without layout or
     * scrolling. The row is given the course_row_item layout before it enters the adapter.
     */
    private static View bind(RecycleViewTicketCourseRow row) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BaseListAdapter<AbstractViewHolder> adapter = new BaseListAdapter<>(activity,
                Collections.<RecycleViewBaseRowModel>singletonList(row.setLayoutId(R.layout.course_row_item)));
        FrameLayout parent = new FrameLayout(activity);
        AbstractViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    private static RecycleViewTicketCourseRow row(boolean open, boolean departure, int minutes, double price, int recommended) {
        // The times are fixed at 07:30 and 16:45 on the same day, in MM/dd/yyyy HH:mm:ss, with 3
        // people and the de_DE language.
        return new RecycleViewTicketCourseRow(open, "12/21/2026 07:30:00", "12/21/2026 16:45:00", minutes,
                "Warszawa", "Berlin", "Elrevel Lines", price, "EUR", departure, 3, recommended, "de_DE");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void timesTravelTimeAndPriceFollowTheRow() {
        // 555 minutes is 9 × 60 + 15, so the travel time reads 9 h: 15 m. The people-count format
        // fills %s with 3, and de_DE gives the German weekday abbreviation.
        View row = bind(row(false, true, 555, 30.5, 0).setPeopleCountTranslation("für %s"));
        assertEquals("Mo. 07:30", text(row, R.id.date_from_textView));
        assertEquals("Mo. 16:45", text(row, R.id.date_to_textView));
        assertEquals("9 h: 15 m", text(row, R.id.travel_time_textView));
        // A price of 30.5 is printed with two decimals, then the currency, then the people-count
        // text.
        assertEquals("30.50 EUR für 3", text(row, R.id.price_textView));
        assertEquals(View.GONE, row.findViewById(R.id.eurobus_recommends_layout).getVisibility());

        // With zero minutes and a zero price, both texts are hidden. A recommended value of 1
        // shows the recommends layout with its translation.
        View free = bind(row(false, true, 0, 0, 1).setRecommendTranslation("Empfohlen"));
        assertEquals(View.GONE, free.findViewById(R.id.travel_time_textView).getVisibility());
        assertEquals(View.GONE, free.findViewById(R.id.price_textView).getVisibility());
        assertEquals(View.VISIBLE, free.findViewById(R.id.eurobus_recommends_layout).getVisibility());
        assertEquals("Empfohlen", text(free, R.id.recommends_textView));
    }

    @Test
    public void anOpenReturnShowsOpenInsteadOfTimes() {
        // A return row (departure false) that is open swaps the time layout and the travel time
        // for the OPEN label.
        View open = bind(row(true, false, 555, 30.5, 0));
        assertEquals(View.VISIBLE, open.findViewById(R.id.open_layout).getVisibility());
        assertEquals("OPEN", text(open, R.id.open_textView));
        assertEquals(View.GONE, open.findViewById(R.id.time_layout).getVisibility());
        assertEquals(View.GONE, open.findViewById(R.id.travel_time_textView).getVisibility());

        // An open flag on a departure row is ignored.
        View departure = bind(row(true, true, 555, 30.5, 0));
        assertEquals(View.VISIBLE, departure.findViewById(R.id.time_layout).getVisibility());
    }
}
