/*
 * Loads the course options for a cart item that arrives as JSON and shows them in a horizontal,
 * paged RecyclerView. The user picks an outbound course and, if a return trip is wanted, a return
 * course, and the screen hands the cart item back as its JSON result. onCreate deserializes either
 * a plain or a change cart item, and getCart sends it to the matching HTTP service. Both callbacks
 * store courseResponse and call initAdapter, which builds the adapter and scrolls to the page for
 * the searched day. cartItem and courseResponse are shared by every step, and selectCourse and the
 * back button move the search criteria between the departure and return steps.
 */
package com.gartevex.course.ui.activities.courses;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.gartevex.course.modules.changes.models.ChangeCartItem;
import com.gartevex.course.modules.changes.models.ChangeCourse;
import com.gartevex.course.modules.changes.models.ChangeCoursesResponse;
import com.gartevex.course.modules.changes.models.SearchChangeCourseCriteria;
import com.gartevex.course.modules.changes.services.ChangesHttpService;
import com.gartevex.course.modules.general.interfaces.IHttpClientCallback;
import com.gartevex.course.modules.general.services.AlertManagerService;
import com.gartevex.course.modules.general.services.GeneralParamsService;
import com.gartevex.course.modules.general.services.ProgressBarService;
import com.gartevex.course.modules.search.interfaces.ICartItem;
import com.gartevex.course.modules.search.interfaces.ICourse;
import com.gartevex.course.modules.search.interfaces.ICourseResponse;
import com.gartevex.course.modules.search.interfaces.IGetCourseRequest;
import com.gartevex.course.modules.search.models.CartItem;
import com.gartevex.course.modules.search.models.Course;
import com.gartevex.course.modules.search.models.SearchCourseCriteria;
import com.gartevex.course.modules.search.models.requests.GetCoursesRequest;
import com.gartevex.course.modules.search.models.requests.GetCoursesResponse;
import com.gartevex.course.modules.search.services.SearchHttpService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import elrevel.online.R;

public class SearchCourseActivity extends AppCompatActivity {

    /**
     * Matched in onActivityResult to recognise the result coming back from ChooseCurrencyActivity.
     */
    private static int CURRENCY_REQUEST_CODE = 12345;

    private RecyclerView recyclerView;
    public ImageButton backButton;
    private Button currencyButton;

    private TextView cityFromTextView;
    private TextView cityToTextView;

    /**
     * Deserialized in onCreate as either CartItem or ChangeCartItem. The firstStep flag of its
     * search criteria tells which leg is being chosen.
     */
    private ICartItem cartItem;

    private ConstraintLayout connectionLayout;

    /**
     * Latest loaded response, carrying the request that initAdapter and selectCourse read the form
     * from. It is set to null before the return leg is fetched, so a failed fetch builds a fresh
     * empty response.
     */
    private ICourseResponse courseResponse;

    private TextView searchCourseTextView;

    private SearchCoursesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_search);

        recyclerView = findViewById(R.id.recycler_view);
        backButton = findViewById(R.id.back_btn);
        currencyButton = findViewById(R.id.currency_btn);

        cityFromTextView = findViewById(R.id.city_from_textView);
        cityToTextView = findViewById(R.id.city_to_textView);

        searchCourseTextView = findViewById(R.id.searchCourse_textView);

        connectionLayout = findViewById(R.id.connection_layout);
        // Green marks the departure leg, and the blue set in selectCourse marks the return leg.
        connectionLayout.setBackgroundColor(Color.parseColor("#4CC251"));

        currencyButton.setOnClickListener((view) -> {
            // The currency picker opens only when the cart allows currency changes and the
            // departure step is active.
            if (!cartItem.isCanChangeCurrency() || !cartItem.getSearchCriteria().isFirstStep()) {
                return;
            }
            Intent intent = new Intent(getApplicationContext(), ChooseCurrencyActivity.class);
            intent.putExtra("currency", cartItem.getSearchCriteria().getCurrency());
            if (cartItem.getTranslations().containsKey("search_currency")) {
                intent.putExtra("search_currency", cartItem.getTranslations().get("search_currency"));
            }
            startActivityForResult(intent, CURRENCY_REQUEST_CODE);
        });

        // On the return step this goes back to the departure step and reloads, and on the
        // departure step it closes the screen. The currency button is restored first because
        // selectCourse disables it.
        backButton.setOnClickListener((view) -> {
            currencyButton.setEnabled(cartItem.isCanChangeCurrency());
            if (cartItem.isCanChangeCurrency() == false) {
                currencyButton.setAlpha(0.4f);
            } else {
                currencyButton.setAlpha(1f);
            }

            if (cartItem.getSearchCriteria().isFirstStep()) {
                finish();
                return;
            }

            // Resets the step flags and restores the outbound cities before refetching the
            // departure list.
            cartItem.getSearchCriteria().setFirstStep(true);
            cartItem.getSearchCriteria().setDeparture(true);
            connectionLayout.setBackgroundColor(Color.parseColor("#4CC251"));
            cityFromTextView.setText(String.format("%s, %s", cartItem.getSearchCriteria().getCityFrom().getName(), cartItem.getSearchCriteria().getCityFrom().getCountry()));
            cityToTextView.setText(String.format("%s, %s", cartItem.getSearchCriteria().getCityTo().getName(), cartItem.getSearchCriteria().getCityTo().getCountry()));

            getCart();
        });

        LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);

        // Custom snapping moves at most one page per fling and keeps the adapter's current
        // position in step with the visible page.
        new LinearSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {

                if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
                    return RecyclerView.NO_POSITION;
                }

                // Flings slower than 1500 px/s, or any fling while the adapter is binding, snap
                // back to the current page.
                if(Math.abs(velocityX) < 1500 || adapter.binding) {
                    return adapter.getCurrentPosition();
                }

                // move one page per fling and drop the cached response ten pages behind
                if (velocityX > 0) {
                    adapter.setCurrentPosition(adapter.getCurrentPosition() + 1);
                    // For example, moving from page 11 to page 12 evicts the response cached for
                    // page 2.
                    adapter.responses.remove(adapter.getCurrentPosition() - 10);
                } else {
                    // The first page has nowhere further left to go, so a leftward fling there
                    // stays put.
                    if (adapter.getCurrentPosition() == 0) {
                        return adapter.getCurrentPosition();
                    }
                    adapter.setCurrentPosition(adapter.getCurrentPosition() - 1);
                    adapter.responses.remove(adapter.getCurrentPosition() + 10);
                }
                return adapter.getCurrentPosition();
            }

        }.attachToRecyclerView(recyclerView);
        recyclerView.setItemViewCacheSize(3);
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The "request" extra holds the cart item JSON, and the "change" extra chooses which model
        // it is parsed into.
        String jsonCartItem = getIntent().getStringExtra("request");

        boolean isChange = getIntent().getBooleanExtra("change", false);

        if (!isChange) {
            cartItem = new GsonBuilder().create().fromJson(jsonCartItem, CartItem.class);
        } else {
            cartItem = new GsonBuilder().create().fromJson(jsonCartItem, ChangeCartItem.class);
            // A missing idCustomer extra defaults to 0.
            int idCustomer = getIntent().getIntExtra("idCustomer", 0);
            String token = getIntent().getStringExtra("token");
            // The header set is a static shared object, so the token put here stays for later
            // requests after this screen closes.
            if(GeneralParamsService.applicationHeaders.getHeaders().containsKey("Authorization")) {
                GeneralParamsService.applicationHeaders.removeHeader("Authorization");
            }
            GeneralParamsService.applicationHeaders.addHeader("Authorization", token);
            ((ChangeCartItem) cartItem).setIdCustomer(idCustomer);
            ((ChangeCartItem) cartItem).setToken(token);
            ((SearchChangeCourseCriteria) cartItem.getSearchCriteria()).setAppType(2);
            ((SearchChangeCourseCriteria) cartItem.getSearchCriteria()).setOffset(1);
        }

        // When currency changes are not allowed, the button is disabled and dimmed to 0.4 alpha.
        currencyButton.setEnabled(cartItem.isCanChangeCurrency());
        if (cartItem.isCanChangeCurrency() == false) {
            currencyButton.setAlpha(0.4f);
        } else {
            currencyButton.setAlpha(1f);
        }

        // The title is replaced only when a translation exists, otherwise the layout text stays.
        if (cartItem.getTranslations() != null && cartItem.getTranslations().containsKey("search_courses")) {
            searchCourseTextView.setText(cartItem.getTranslations().get("search_courses"));
        }

        currencyButton.setText(cartItem.getSearchCriteria().getCurrency());
        cityFromTextView.setText(String.format("%s, %s", cartItem.getSearchCriteria().getCityFrom().getName(), cartItem.getSearchCriteria().getCityFrom().getCountry()));
        cityToTextView.setText(String.format("%s, %s", cartItem.getSearchCriteria().getCityTo().getName(), cartItem.getSearchCriteria().getCityTo().getCountry()));

        // First load of the departure step.
        getCart();
    }

    /**
     * Each load builds a new adapter. On the departure step the base date is today. On the return
     * step it is the departure date of the chosen outbound course, converted from MM/dd/yyyy to
     * yyyy-MM-dd so the time of day is dropped. If parsing fails, baseDate keeps whatever the
     * adapter already holds.
     */
    private void initAdapter() {

        adapter = new SearchCoursesAdapter(this, this.courseResponse, recyclerView, cartItem);

        try {
            adapter.baseDate = new SimpleDateFormat("yyyy-MM-dd").parse(cartItem.getSearchCriteria().isFirstStep() ? (new SimpleDateFormat("yyyy-MM-dd").format(new Date())) : (new SimpleDateFormat("yyyy-MM-dd").format((new SimpleDateFormat("MM/dd/yyyy").parse(cartItem.getCourse().getBusStopFrom().getDeparture())))));
        } catch (Exception ex) {
        }
        recyclerView.setAdapter(adapter);

        var request = (IGetCourseRequest) this.courseResponse.getRequest();
        // An open return on the return step has no fixed date to scroll to, so the pager stays at
        // its start.
        if (request.getForm().isOpen() && !request.getForm().isFirstStep()) {
            return;
        }

        long dayDiff = 0;

        try {
            // The departure step measures from the search date, and the return step from the
            // return date. A date before the base date keeps the pager at the first page.
            dayDiff = (request.getForm().isFirstStep() ? new SimpleDateFormat("yyyy-MM-dd").parse(request.getForm().getDate()).getTime() - adapter.baseDate.getTime() : new SimpleDateFormat("yyyy-MM-dd").parse(request.getForm().getRetDate()).getTime() - adapter.baseDate.getTime());

            if (dayDiff < 0) {
                return;
            }
        } catch (Exception ex) {
            return;
        }

        // Rounding absorbs clock shifts. For example, a difference of 71 hours is 2.96 days, which
        // rounds to page 3.
        int firstDay = (int) Math.round((double) dayDiff / TimeUnit.DAYS.toMillis(1));
        try {
            // The adapter receives the offset before the scroll, so page firstDay lines up with
            // the searched date. Failures leave the list at its start.
            adapter.setBase0DateOffset(firstDay);
            recyclerView.scrollToPosition(firstDay);
        } catch (Exception ex) {
        }
    }

    /**
     * Change cart items go to the change service. The progress bar shown here is hidden in both
     * callbacks.
     */
    private void getCart() {
        if (cartItem instanceof ChangeCartItem) {
            getChangeCart();
            return;
        }

        ProgressBarService.sharedProgressBarService.showProgressBar(this);
        SearchHttpService.getCart(new IHttpClientCallback<String>() {
            @Override
            public void handleSuccessCallback(String result) {
                ProgressBarService.sharedProgressBarService.hideProgressBar(SearchCourseActivity.this);
                courseResponse = new GsonBuilder().create().fromJson(result, GetCoursesResponse.class);

                // Wraps the criteria and the chosen outbound course so initAdapter and
                // selectCourse can read the form back from the response.
                courseResponse.setRequest(new GetCoursesRequest((SearchCourseCriteria)cartItem.getSearchCriteria(), (Course)cartItem.getCourse()));

                // A non-zero error number goes through the error callback, which shows an alert
                // and still builds the adapter.
                if(courseResponse.getErrorNr() != 0) {
                    handleErrorCallback(courseResponse.getError(), null);
                    return;
                }

                // The adapter is built on the main thread, whichever thread delivers the callback.
                runOnUiThread(() -> {
                    initAdapter();
                });
            }

            @Override
            public void handleErrorCallback(String message, Exception exception) {
                ProgressBarService.sharedProgressBarService.hideProgressBar(SearchCourseActivity.this);

                // The message is looked up as a translation key, and the raw message is shown when
                // there is no translation.
                AlertManagerService.sharedAlertManagerService.createBaseAlert("", cartItem.getTranslations().get(message) == null ? message : cartItem.getTranslations().get(message), () -> {
                }, SearchCourseActivity.this);

                // With no response yet, because the request failed or selectCourse cleared it, an
                // empty course list is used so the adapter can still show the error state.
                if(courseResponse == null){
                    var response = new GetCoursesResponse();
                    response.setCoursesList(new Course[]{});
                    courseResponse = response;
                }

                courseResponse.setErrorOccurred(true);
                courseResponse.setErrorOccurredMessage(message);

                courseResponse.setRequest(new GetCoursesRequest((SearchCourseCriteria)cartItem.getSearchCriteria(), (Course)cartItem.getCourse()));

                runOnUiThread(() -> {
                    initAdapter();
                });
            }
        }, cartItem);
    }

    /**
     * Same flow as getCart for change cart items, except that the search criteria themselves serve
     * as the request.
     */
    private void getChangeCart() {
        ProgressBarService.sharedProgressBarService.showProgressBar(this);
        ChangesHttpService.getCourse(new IHttpClientCallback<String>() {
            @Override
            public void handleSuccessCallback(String result) {
                ProgressBarService.sharedProgressBarService.hideProgressBar(SearchCourseActivity.this);
                courseResponse = new GsonBuilder().create().fromJson(result, ChangeCoursesResponse.class);

                var request = (IGetCourseRequest)cartItem.getSearchCriteria();

                courseResponse.setRequest(request);

                if(courseResponse.getErrorNr() != 0) {
                    handleErrorCallback(courseResponse.getError(), null);
                    return;
                }

                runOnUiThread(() -> {
                    initAdapter();
                });
            }

            @Override
            public void handleErrorCallback(String message, Exception exception) {
                ProgressBarService.sharedProgressBarService.hideProgressBar(SearchCourseActivity.this);
                AlertManagerService.sharedAlertManagerService.createBaseAlert("", cartItem.getTranslations().get(message) == null ? message : cartItem.getTranslations().get(message), () -> {
                }, SearchCourseActivity.this);

                // An empty ChangeCourse array plays the role of the empty list for the change
                // flow.
                if(courseResponse == null){
                    var response = new ChangeCoursesResponse();
                    response.setItems(new ChangeCourse[]{});
                    courseResponse = response;
                }

                courseResponse.setErrorOccurred(true);
                courseResponse.setErrorOccurredMessage(message);

                courseResponse.setRequest(cartItem.getSearchCriteria());

                runOnUiThread(() -> {
                    initAdapter();
                });
            }
        }, cartItem);
    }

    /**
     * Currency is locked once any course is chosen. A departure choice either switches to the
     * return step and reloads, or finishes when no return is wanted. A return choice stores the
     * course and finishes.
     */
    public void selectCourse(ICourse course) {
        currencyButton.setEnabled(false);
        currencyButton.setAlpha(0.4f);

        var request = (IGetCourseRequest) courseResponse.getRequest();
        if (request.getForm().isFirstStep()) {
            // Only the plain search request records the outbound course, since the change flow's
            // request is the criteria object.
            if (courseResponse.getRequest() instanceof GetCoursesRequest) {
                ((GetCoursesRequest)courseResponse.getRequest()).setDepartureCourse((Course)course);
            }
            request.getForm().setFirstStep(false);
            request.getForm().setDeparture(false);
            cartItem.setCourse(course);
            cartItem.setSearchCriteria(request.getForm());
            if (cartItem.getSearchCriteria().isCheckedRet()) {
                connectionLayout.setBackgroundColor(Color.parseColor("#2972F0"));
                // Without a different return route, the return leg is the outbound route reversed.
                if (!cartItem.getSearchCriteria().isCheckedDiffRet()) {
                    cartItem.getSearchCriteria().setRetCityTo(cartItem.getSearchCriteria().getCityFrom());
                    cartItem.getSearchCriteria().setRetCityFrom(cartItem.getSearchCriteria().getCityTo());
                }
                cityFromTextView.setText(String.format("%s, %s", cartItem.getSearchCriteria().getRetCityFrom().getName(), cartItem.getSearchCriteria().getRetCityFrom().getCountry()));
                cityToTextView.setText(String.format("%s, %s", cartItem.getSearchCriteria().getRetCityTo().getName(), cartItem.getSearchCriteria().getRetCityTo().getCountry()));

                if (!cartItem.getSearchCriteria().isOpen()) {
                    try {
                        Date retDate = new SimpleDateFormat("yyyy-MM-dd").parse(cartItem.getSearchCriteria().getRetDate());
                        Date depDate = new SimpleDateFormat("MM/dd/yyyy").parse(cartItem.getCourse().getBusStopFrom().getDeparture());

                        // If the chosen outbound departs after the requested return date, the
                        // return date is moved to the departure day. For example, a return
                        // requested one day before departure gives a positive diff and becomes the
                        // departure date.
                        long diff = depDate.getTime() - retDate.getTime();

                        if (diff > 0) {
                            cartItem.getSearchCriteria().setRetDate(new SimpleDateFormat("yyyy-MM-dd").format(depDate));
                        }
                    } catch (Exception ex) {
                    }
                }
                // Clears the outbound response so the error path cannot reuse it for the return
                // leg.
                this.courseResponse = null;
                getCart();
                return;
            }
            coursesReady();
            return;
        }
        cartItem.setRetCourse(course);
        coursesReady();
    }

    /**
     * Restarts the search from the max date of the page being viewed, so the refetch begins where
     * the user is. If no response is cached for that page, the date stays unchanged.
     */
    public void reload() {
        int pos = adapter.getCurrentPosition();
        var resp = adapter.responses.get(pos);
        if (resp != null) {
            cartItem.getSearchCriteria().setDate((new SimpleDateFormat("yyyy-MM-dd")).format(resp.getMaxDate()));
        }
        getCart();
    }

    /**
     * Returns the whole cart item as JSON under "cartItem" with RESULT_OK and closes the screen.
     */
    private void coursesReady() {
        Intent intent = new Intent();
        intent.putExtra("cartItem", new GsonBuilder().create().toJson(cartItem));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful currency result with data is handled here, and any other result goes
        // to the superclass.
        if (requestCode == CURRENCY_REQUEST_CODE && resultCode == RESULT_OK && intent != null) {
            String currency = intent.getStringExtra("currency");
            if (currency == null) {
                return;
            }
            currencyButton.setText(currency);
            // Writes the currency into the criteria before reload so the refetch uses it.
            cartItem.getSearchCriteria().setCurrency(currency);
            reload();
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
