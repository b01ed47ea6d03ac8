/*
 * Runs the searchCourse action of CourseSearchPlugin end to end. Host.exec hands a JSON cart to
 * the plugin, and the plugin starts SearchCourseActivity for a result. The test runs that screen
 * and waits for a day page filled from a local booking HTTP server, then taps rows and buttons.
 * Finally it delivers the finished screen's result back to MainActivity so the Reply holds the
 * cart the plugin answers with. The static helpers are shared with ChangeSearchTest: server start,
 * day arithmetic, cart building, page and row lookup, and alert text. The server is a static
 * field, started before and stopped after each test.
 */
package elrevel.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import booking.BookingApi;

import com.gartevex.course.modules.search.models.Course;
import com.gartevex.course.ui.activities.courses.ChooseCurrencyActivity;
import com.gartevex.course.ui.activities.courses.CourseListFragment;
import com.gartevex.course.ui.activities.courses.SearchCourseActivity;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** searchCourse through Cordova, against the booking API stand-in (stubs/booking). */
@RunWith(RobolectricTestRunner.class)
public class CourseSearchTest {
    /**
     * City objects in the JSON shape the cart's cityFrom and cityTo take, giving only name, id and
     * country.
     */
    static final String WARSZAWA = "{\"name\":\"Warszawa\",\"id\":1,\"country\":\"Polska\"}";
    static final String BERLIN = "{\"name\":\"Berlin\",\"id\":2,\"country\":\"Niemcy\"}";
    static final String PRAHA = "{\"name\":\"Praha\",\"id\":3,\"country\":\"Czechy\"}";

    /**
     * Static so that ChangeSearchTest and the refresh test can stop and restart it. Each start
     * replaces the reference.
     */
    static HttpServer booking;
    Host host;

    @Before
    public void startApp() throws Exception {
        startBooking();
        host = new Host();
    }

    @After
    public void stopBooking() {
        booking.stop(0);
    }

    static void startBooking() throws Exception {
        // The port comes from the baseAddress system property, the same address the fragment test
        // posts to directly.
        booking = BookingApi.start(URI.create(System.getProperty("baseAddress")).getPort());
    }

    /** A day from today, as the cart and the server write it. */
    static Date day(int fromToday) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls across month and year ends, so the result is exactly that many
        // calendar days ahead, at the current time of day.
        c.add(Calendar.DATE, fromToday);
        return c.getTime();
    }

    /** The first day at least three days ahead that falls on the weekday (Calendar.MONDAY …). */
    static int daysToNext(int weekday) {
        // The search starts at 3, which keeps the day before the found one ahead of today. For
        // example, if today is a Monday, day 3 is a Thursday and n stops at 7. The loop ends
        // within seven steps.
        int n = 3;
        while (dayOf(day(n)) != weekday) {
            n++;
        }
        return n;
    }

    static int dayOf(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Gives Calendar.DAY_OF_WEEK, which runs from 1 for SUNDAY to 7 for SATURDAY, in the
        // default time zone.
        return c.get(Calendar.DAY_OF_WEEK);
    }

    static String iso(Date date) {
        // Formats in the default time zone, like day. The change cart removes the dashes to get
        // yyyyMMdd.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    static String cart(String from, String to, int date, String extra) {
        // from and to are spliced in as raw JSON, and the return date is two days after the
        // outbound date. extra must be empty or start with a comma, as in ",\"checkedRet\":true",
        // because it is appended after currency inside searchCriteria. The translations
        // no_results_day and results_found_day carry a %s that the screen fills with a day.
        return "{\"searchCriteria\":{\"cityFrom\":" + from + ",\"cityTo\":" + to + ",\"date\":\"" + iso(day(date)) + "\",\"retDate\":\"" + iso(day(date + 2))
                + "\",\"adults\":2,\"firstStep\":true,\"departure\":true,\"currency\":\"PLN\"" + extra + "},"
                + "\"canChangeCurrency\":true,\"languageVersion\":\"en_GB\",\"translations\":{"
                + "\"no_courses\":\"No courses\",\"no_results_day\":\"Nothing on %s\",\"results_found_day\":\"Courses on %s\","
                + "\"do_refresh\":\"Refresh\",\"unknown_city\":\"We do not go there\"}}";
    }

    /** The day page at this position once it shows its courses or its no-results layout. */
    static View page(SearchCourseActivity screen, int position) {
        RecyclerView days = screen.findViewById(R.id.recycler_view);
        // A one-element array lets the lambda pass the found view out to the caller.
        View[] page = new View[1];
        Host.await(() -> {
            RecyclerView.ViewHolder holder = days.findViewHolderForAdapterPosition(position);
            // A missing holder, or one with zero width, has not been laid out yet, so the check is
            // retried on the next await step.
            if (holder == null || holder.itemView.getWidth() == 0) {
                return false;
            }
            page[0] = holder.itemView;
            RecyclerView list = page[0].findViewById(R.id.course_list_recycle_view);
            // A page still loading shows neither the no-results layout nor a visible list with
            // rows, so it is not taken as ready.
            return page[0].findViewById(R.id.no_results_layout).getVisibility() == View.VISIBLE
                    || (list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
        }, "day page " + position);
        return page[0];
    }

    static List<View> rows(View page) {
        RecyclerView list = page.findViewById(R.id.course_list_recycle_view);
        List<View> rows = new ArrayList<>();
        // Only rows currently attached to a visible list are collected. A hidden list gives an
        // empty list, and rows scrolled out of view are left out.
        if (list.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < list.getChildCount(); i++) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String alert() {
        // Waits for any dialog, then reads the newest one's message. It cannot tell a new dialog
        // from an old one, so tests that need a fresh alert reset ShadowDialog first or compare
        // against an earlier dialog.
        Host.await(() -> ShadowDialog.getLatestDialog() != null, "an alert");
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void oneWayListsTheDaysCoursesAndReturnsTheTappedOne() throws Exception {
        // Warszawa to Berlin three days ahead, for 2 adults in PLN, so page 3 is the requested
        // day.
        Host.Reply reply = host.exec("CourseSearchPlugin", "searchCourse", cart(WARSZAWA, BERLIN, 3, ""));
        Intent started = host.startedForResult();
        SearchCourseActivity screen = host.run(SearchCourseActivity.class, started);

        View page = page(screen, 3);
        // The page header writes the day as English EEE dd MMM yyyy, matching the cart's en_GB
        // language.
        assertEquals(new SimpleDateFormat("EEE dd MMM yyyy", new java.util.Locale("en")).format(day(3)), text(page, R.id.date_textView));
        List<View> rows = rows(page);
        assertEquals(2, rows.size());
        assertTrue(text(rows.get(0), R.id.date_from_textView).endsWith("07:30"));
        assertTrue(text(rows.get(0), R.id.date_to_textView).endsWith("16:30"));
        // The first course runs from 07:30 to 16:30, nine hours, shown as 9 h: 0 m.
        assertEquals("9 h: 0 m", text(rows.get(0), R.id.travel_time_textView));
        assertEquals("Warszawa, Dworzec Zachodni", text(rows.get(0), R.id.description_from_textView));
        assertEquals("Berlin, ZOB am Funkturm", text(rows.get(0), R.id.description_to_textView));
        assertEquals("Elrevel Lines", text(rows.get(0), R.id.travel_agent_textView));
        assertEquals("258.00 PLN / 2 os.", text(rows.get(0), R.id.price_textView));
        assertTrue(text(rows.get(1), R.id.date_from_textView).endsWith("22:15"));

        // On a one-way search, a tap finishes the screen at once. Its result is then handed to
        // MainActivity for the plugin.
        rows.get(1).performClick();
        assertTrue(screen.isFinishing());
        host.deliver(started, screen);
        JSONObject cart = new JSONObject(reply.succeeded());
        // The id joins 11, the yyyyMMdd day and 1, and row 1 was the one tapped. The return-trip
        // test shows the same pattern, with 12 for the return leg.
        assertEquals("11-" + iso(day(3)).replace("-", "") + "-1", cart.getJSONObject("course").getString("id"));
        assertEquals(258.0, cart.getJSONObject("course").getJSONObject("courseInfo").getDouble("price"), 0.001);
    }

    @Test
    public void returnTripShowsTheReturnLegAndReturnsBothCourses() throws Exception {
        // checkedRet asks for a return trip. The cart keeps the return date two days after the
        // outbound date, at day 5.
        Host.Reply reply = host.exec("CourseSearchPlugin", "searchCourse",
                cart(WARSZAWA, BERLIN, 3, ",\"checkedRet\":true"));
        Intent started = host.startedForResult();
        SearchCourseActivity screen = host.run(SearchCourseActivity.class, started);

        // The outbound leg pages past the planned return date (day 5) to day 6.
        for (int position = 3; position < 6; position++) {
            // Each next-date tap moves the outbound leg on by one day, so pages 3, 4 and 5 lead to
            // page 6.
            page(screen, position).findViewById(R.id.next_date_textView).performClick();
        }
        // Only an alert of the return leg counts below.
        ShadowDialog.reset();
        rows(page(screen, 6)).get(0).performClick();
        // In a return search, the first pick keeps the screen open and switches to the return leg
        // instead of finishing.
        assertFalse(screen.isFinishing());
        // The return date moves to the outbound day, the first page of the return leg.
        View page = page(screen, 0);
        // The cart names no return cities, so the return leg reverses the outbound ones.
        assertEquals("Berlin, Niemcy", text(screen.getWindow().getDecorView(), R.id.city_from_textView));
        assertEquals("Berlin, ZOB am Funkturm", text(rows(page).get(0), R.id.description_from_textView));
        assertTrue(text(rows(page).get(0), R.id.date_from_textView).endsWith("08:00"));
        Dialog shown = ShadowDialog.getLatestDialog();
        // The dialog's message is passed as the asserted value, so any alert text shows up in the
        // failure message. The assertion holds only when no dialog appeared after the reset.
        assertNull(shown == null ? null : text(shown.getWindow().getDecorView(), android.R.id.message), shown);

        rows(page).get(1).performClick();
        host.deliver(started, screen);
        JSONObject cart = new JSONObject(reply.succeeded());
        // Both ids use day 6. The outbound course was chosen there, and the return leg moved to
        // that same day.
        String sixth = iso(day(6)).replace("-", "");
        assertEquals("11-" + sixth + "-0", cart.getJSONObject("course").getString("id"));
        assertEquals("12-" + sixth + "-1", cart.getJSONObject("retCourse").getString("id"));
    }

    @Test
    public void backOnTheFirstLegClosesWithNoResult() throws Exception {
        Host.Reply reply = host.exec("CourseSearchPlugin", "searchCourse", cart(WARSZAWA, BERLIN, 3, ""));
        Intent started = host.startedForResult();
        SearchCourseActivity screen = host.run(SearchCourseActivity.class, started);
        page(screen, 3);

        screen.findViewById(R.id.back_btn).performClick();
        assertTrue(screen.isFinishing());
        host.deliver(started, screen);
        // A condition that is true at once still idles the main looper for one 20 ms step, so any
        // queued answer would arrive before the next check.
        Host.await(() -> true, "the main thread");
        // Going back from the first leg finishes the screen, but the plugin never answers the
        // callback.
        assertFalse(reply.answered());
    }

    @Test
    public void dayButtonsFetchThatDayAndAnEmptyDayJumpsToTheNearestCourses() throws Exception {
        // Warszawa to Praha runs on Mondays, Wednesdays and Fridays.
        int monday = daysToNext(Calendar.MONDAY);
        host.exec("CourseSearchPlugin", "searchCourse", cart(WARSZAWA, PRAHA, monday, ""));
        SearchCourseActivity screen = host.run(SearchCourseActivity.class, host.startedForResult());
        // Monday's page holds the route's one course for that day.
        assertEquals(1, rows(page(screen, monday)).size());

        page(screen, monday).findViewById(R.id.next_date_textView).performClick();
        View tuesday = page(screen, monday + 1);
        // Tuesday has nothing. Its button names the nearest day with courses through
        // results_found_day, written in English dd MMMM.
        assertEquals(View.VISIBLE, tuesday.findViewById(R.id.no_results_layout).getVisibility());
        assertEquals("No courses", text(tuesday, R.id.no_courses_label));
        String mondayText = new SimpleDateFormat("dd MMMM", new java.util.Locale("en")).format(day(monday));
        assertEquals("Courses on " + mondayText, text(tuesday, R.id.go_to_result_btn));

        // Tapping that button jumps back to Monday's page and its one course.
        tuesday.findViewById(R.id.go_to_result_btn).performClick();
        assertEquals(1, rows(page(screen, monday)).size());

        page(screen, monday).findViewById(R.id.prev_date_textView).performClick();
        // The day before Monday is still at least two days ahead and also has no courses.
        View sunday = page(screen, monday - 1);
        assertEquals(View.VISIBLE, sunday.findViewById(R.id.no_results_layout).getVisibility());
    }

    @Test
    public void aFailedSearchOffersRefreshThatReloadsOnceTheServerAnswers() throws Exception {
        // With the server stopped, the first fetch fails with a refused connection, and the screen
        // shows that message as an alert.
        booking.stop(0);
        host.exec("CourseSearchPlugin", "searchCourse", cart(WARSZAWA, BERLIN, 3, ""));
        SearchCourseActivity screen = host.run(SearchCourseActivity.class, host.startedForResult());

        View page = page(screen, 3);
        assertTrue(alert().contains("Connection refused"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_results_layout).getVisibility());
        assertEquals("Refresh", text(page, R.id.go_to_result_btn));

        startBooking();
        // The server is back on the same port, so the no-results button reloads the day. The await
        // keeps looking up the page until both courses appear.
        page.findViewById(R.id.go_to_result_btn).performClick();
        Host.await(() -> rows(page(screen, 3)).size() == 2, "the courses after refresh");
    }

    @Test
    public void aServerErrorShowsItsTranslation() throws Exception {
        // City id 99 is unknown to the booking server, and its error comes back under the
        // unknown_city key.
        String nowhere = "{\"name\":\"Atlantis\",\"id\":99,\"country\":\"?\"}";
        host.exec("CourseSearchPlugin", "searchCourse", cart(WARSZAWA, nowhere, 3, ""));
        SearchCourseActivity screen = host.run(SearchCourseActivity.class, host.startedForResult());
        assertEquals("We do not go there", alert());

        // A paged day whose answer carries the error shows the same translation.
        Dialog first = ShadowDialog.getLatestDialog();
        // The first dialog is kept so that the wait notices a new alert from the next day's fetch
        // rather than the old one.
        page(screen, 3).findViewById(R.id.next_date_textView).performClick();
        Host.await(() -> ShadowDialog.getLatestDialog() != first, "the paged day's alert");
        assertEquals("We do not go there", alert());
        // The alert shows the translation, while the day label shows the raw error key.
        assertEquals("unknown_city", text(page(screen, 4), R.id.no_result_for_day_lbl));
    }

    @Test
    public void theChosenCurrencyReloadsThePrices() throws Exception {
        host.exec("CourseSearchPlugin", "searchCourse", cart(WARSZAWA, BERLIN, 3, ""));
        SearchCourseActivity screen = host.run(SearchCourseActivity.class, host.startedForResult());
        page(screen, 3);

        screen.findViewById(R.id.currency_btn).performClick();
        // The chooser is started for a result by the search screen, not MainActivity, so the
        // choice is delivered back through the screen's shadow.
        Intent choose = shadowOf(screen).getNextStartedActivityForResult().intent;
        ChooseCurrencyActivity currencies = host.run(ChooseCurrencyActivity.class, choose);
        RecyclerView section = ((RecyclerView) currencies.findViewById(R.id.recycler_view)).getChildAt(0)
                .findViewById(R.id.section_recycle_view);
        // The currency list is the inner recycler of the first section. It is ready once it has
        // three rows, and row 1 is EUR.
        Host.await(() -> section.getChildCount() == 3, "the currencies");
        assertEquals("EUR", text(section.getChildAt(1), R.id.titleTextView));
        // Clicking the row's foreground view picks the currency and finishes the chooser.
        section.getChildAt(1).findViewById(R.id.viewForeground).performClick();
        assertTrue(currencies.isFinishing());
        shadowOf(screen).receiveResult(choose, shadowOf(currencies).getResultCode(), shadowOf(currencies).getResultIntent());

        assertEquals("EUR", ((TextView) screen.findViewById(R.id.currency_btn)).getText().toString());
        // The prices are fetched again in EUR and the text changes asynchronously, so the test
        // waits for the new value.
        Host.await(() -> text(rows(page(screen, 3)).get(0), R.id.price_textView).equals("60.71 EUR / 2 os."), "EUR prices");
    }

    @Test
    public void courseListFragmentShowsARowPerCourseOrNoResults() throws Exception {
        // Posts the search form straight to the server's CoursesList endpoint and turns the
        // coursesList array into Course objects with Gson, without going through the plugin.
        String body = "{\"form\":{\"cityFrom\":" + WARSZAWA + ",\"cityTo\":" + BERLIN + ",\"date\":\"" + iso(day(3))
                + "\",\"adults\":1,\"currency\":\"PLN\"}}";
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(
                System.getProperty("baseAddress") + "/api/Courses/CoursesList").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(body.getBytes("UTF-8"));
        JSONArray list = new JSONObject(new String(post.getInputStream().readAllBytes(), "UTF-8")).getJSONArray("coursesList");
        List<Course> courses = Arrays.asList(new Gson().fromJson(list.toString(), Course[].class));

        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        View shown = fragment(screen.get(), courses);
        RecyclerView rows = shown.findViewById(R.id.course_list_recycle_view);
        Host.await(() -> rows.getChildCount() == 2, "the rows");
        assertEquals("Elrevel Lines", text(rows.getChildAt(0), R.id.travel_agent_textView));
        // The fragment's "pl-PL" rows name the weekday in Polish.
        assertEquals(new SimpleDateFormat("EEE", new java.util.Locale("pl")).format(day(3)) + " 07:30", text(rows.getChildAt(0), R.id.date_from_textView));
        assertTrue(text(rows.getChildAt(0), R.id.date_to_textView).endsWith("16:30"));
        assertEquals(View.GONE, shown.findViewById(R.id.no_results_layout).getVisibility());

        // A rotation re-creates the fragment with the same courses.
        screen.recreate();
        // After recreate, the fragment manager restores the fragment into android.R.id.content.
        // The new view is looked up there, because the earlier reference belongs to the destroyed
        // activity.
        RecyclerView again = screen.get().getSupportFragmentManager().findFragmentById(android.R.id.content).getView()
                .findViewById(R.id.course_list_recycle_view);
        Host.await(() -> again.getChildCount() == 2, "the rows after a rotation");

        // An empty course list shows the no-results layout and hides the list.
        View empty = fragment(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), new ArrayList<>());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_results_layout).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.course_list_recycle_view).getVisibility());
    }

    private static View fragment(AppCompatActivity activity, List<Course> courses) {
        CourseListFragment fragment = new CourseListFragment(courses);
        // commitNow attaches the fragment synchronously to the set-up activity, so getView already
        // holds the inflated view when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }
}
