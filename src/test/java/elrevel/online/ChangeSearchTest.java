/*
 * Drives the searchChangeCourse action of CourseSearchPlugin through Host, passing a change cart,
 * a customer id and an Authorization value. The plugin starts SearchCourseActivity for a result,
 * and the test then runs that screen and waits for its day page. After tapping a course, the test
 * hands the finished screen back to MainActivity and reads the cart the plugin returns. It borrows
 * the booking server and its helpers from CourseSearchTest.
 */
package elrevel.online;

import static elrevel.online.CourseSearchTest.alert;
import static elrevel.online.CourseSearchTest.booking;
import static elrevel.online.CourseSearchTest.day;
import static elrevel.online.CourseSearchTest.iso;
import static elrevel.online.CourseSearchTest.page;
import static elrevel.online.CourseSearchTest.rows;
import static elrevel.online.CourseSearchTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.gartevex.course.modules.general.services.GeneralParamsService;
import com.gartevex.course.ui.activities.courses.SearchCourseActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** searchChangeCourse through Cordova, against the booking API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChangeSearchTest {
    private Host host;

    @Before
    public void startApp() throws Exception {
        // The booking server is started before the Host and stopped after every test, so each test
        // gets a fresh server on the same port.
        CourseSearchTest.startBooking();
        host = new Host();
    }

    @After
    public void stopBooking() {
        booking.stop(0);
    }

    /**
     * Only cityTo varies between tests. serviceDateDep is the day four days ahead, in yyyy-MM-dd
     * with the dashes removed, which gives yyyyMMdd.
     */
    private static String changeCart(int cityTo) {
        return "{\"searchCriteria\":{\"cityCodeFrom\":1,\"cityCodeTo\":" + cityTo + ",\"cityNameFrom\":\"Warszawa\","
                + "\"cityNameTo\":\"Berlin\",\"cityCountryFrom\":\"Polska\",\"cityCountryTo\":\"Niemcy\",\"idCarrier\":\"7\","
                + "\"serviceDateDep\":\"" + iso(day(4)).replace("-", "") + "\",\"ticketGID\":\"T-1\"},"
                + "\"languageVersion\":\"en_GB\",\"translations\":{\"no_courses\":\"No courses\",\"do_refresh\":\"Refresh\","
                + "\"unknown_city\":\"We do not go there\"}}";
    }

    @Test
    public void listsTheDaysChangesWithTheTokenAndReturnsTheTappedOne() throws Exception {
        // The two arguments after the cart are the customer id and the token. The test finds both
        // again, in the shared header store and in the returned cart.
        Host.Reply reply = host.exec("CourseSearchPlugin", "searchChangeCourse", changeCart(2), 42, "Bearer t0k3n");
        // The intent is kept so that the tapped row's result can later be delivered against this
        // same request.
        Intent started = host.startedForResult();
        SearchCourseActivity screen = host.run(SearchCourseActivity.class, started);

        // The stand-in answers only a request that carries an Authorization header.
        View page = page(screen, 4);
        // The token sits in static application headers on GeneralParamsService, so it stays there
        // for every later request in the process.
        assertEquals("Bearer t0k3n", GeneralParamsService.applicationHeaders.getHeaders().get("Authorization"));
        assertEquals(2, rows(page).size());
        // Row 1 is the day's second course. Its date text ends with the 22:15 departure time.
        assertTrue(text(rows(page).get(1), R.id.date_from_textView).endsWith("22:15"));
        assertEquals("Berlin, ZOB am Funkturm", text(rows(page).get(1), R.id.description_to_textView));

        // Tapping a row finishes the screen with a result. Delivering that result to MainActivity
        // lets the plugin answer the pending Reply.
        rows(page).get(1).performClick();
        host.deliver(started, screen);
        JSONObject cart = new JSONObject(reply.succeeded());
        assertEquals(42, cart.getInt("idCustomer"));
        assertEquals("Bearer t0k3n", cart.getString("token"));
        // The timetable id 1101 and the yyyyMMdd service date come from the tapped course as the
        // server returned it.
        assertEquals(1101, cart.getJSONObject("course").getInt("idTimetable"));
        assertEquals(iso(day(4)).replace("-", ""), cart.getJSONObject("course").getString("serviceDate"));
    }

    @Test
    public void theServersErrCodeShowsItsMessageAndRefresh() throws Exception {
        // City code 99 is one the booking server does not serve. Its error appears as the cart's
        // unknown_city translation.
        host.exec("CourseSearchPlugin", "searchChangeCourse", changeCart(99), 42, "Bearer t0k3n");
        SearchCourseActivity screen = host.run(SearchCourseActivity.class, host.startedForResult());

        assertEquals("We do not go there", alert());
        View page = page(screen, 4);
        // The day falls back to the no-results layout, and its button shows the do_refresh text
        // instead of offering another day.
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_results_layout).getVisibility());
        assertEquals("Refresh", text(page, R.id.go_to_result_btn));
    }
}
