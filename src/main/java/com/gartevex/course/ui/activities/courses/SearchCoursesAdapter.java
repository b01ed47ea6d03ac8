/*
 * Shows a list of travel days in which each adapter position is a day counted from baseDate, and
 * its holder lists the joinable courses for that day. Replies are cached per position in
 * responses. On a cache miss, a bind writes the day into the shared base form, shows a progress
 * bar and starts a DownloadCourse thread. That thread copies the request, queries the search or
 * changes service, caches a reply or an error entry, and posts a rebind to the UI thread. Date
 * buttons move currentPosition and trim the cache, and an empty day can jump to the nearest cached
 * day with courses.
 */
package com.gartevex.course.ui.activities.courses;

import android.content.Context;
import android.os.Debug;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.gartevex.course.modules.changes.models.ChangeCartItem;
import com.gartevex.course.modules.changes.models.ChangeCourse;
import com.gartevex.course.modules.changes.models.ChangeCoursesResponse;
import com.gartevex.course.modules.changes.models.SearchChangeCourseCriteria;
import com.gartevex.course.modules.changes.services.ChangesHttpService;
import com.gartevex.course.modules.general.interfaces.IHttpClientCallback;
import com.gartevex.course.modules.general.services.AlertManagerService;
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
import com.gartevex.course.ui.activities.adapters.BaseListAdapter;
import com.gartevex.course.ui.activities.adapters.models.RecycleViewBaseRowModel;
import com.gartevex.course.ui.activities.adapters.models.RecycleViewTicketCourseRow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import elrevel.online.R;

public class SearchCoursesAdapter extends RecyclerView.Adapter<SearchCoursesAdapter.SearchCoursesViewHolder> {
    /**
     * Replies keyed by adapter position, that is, by days after baseDate. An entry with a course
     * list makes a bind render from it, and a missing one starts a download. Download callbacks
     * write it, the date buttons trim it and setBase0DateOffset seeds it.
     */
    public HashMap<Integer, ICourseResponse> responses = new HashMap<>();
    /**
     * Day zero of the list. Position n shows this instant plus n calendar days, with the same time
     * of day, so the exact match against parsed departures in onBindViewHolder succeeds only when
     * this holds local midnight.
     */
    public Date baseDate = new Date();
    /**
     * Only stored here; the position it names is the one setBase0DateOffset seeds and makes
     * current.
     */
    private int base0DateOffset = 0;

    private Context context;
    /**
     * The day the user is on. The date buttons and the jump button move it, and onBindViewHolder
     * measures against it to set binding.
     */
    private int currentPosition = 0;
    /**
     * Results already loaded for the starting day. Its request form is the one every download
     * copies, and onBindViewHolder overwrites that form's date before each download.
     */
    private ICourseResponse baseResponse;
    private RecyclerView adaptersRecyclerView;
    /**
     * Set when a download starts for the current day or a neighbour of it; each download callback
     * clears it.
     */
    public boolean binding = false;
    /**
     * Source of the language version and the translation table used for labels, alerts, rows and
     * outgoing carts.
     */
    private ICartItem baseCartItem;

    public SearchCoursesAdapter(Context context, ICourseResponse baseResponse, RecyclerView adaptersRecyclerView, ICartItem baseCartItem) {
        this.context = context;
        this.baseResponse = baseResponse;
        this.adaptersRecyclerView = adaptersRecyclerView;
        this.baseCartItem = baseCartItem;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public SearchCoursesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_course_view_holder, parent, false);
        return new SearchCoursesViewHolder(view);
    }

    /**
     * Must run before that position is first bound. It caches the base response there and makes
     * that position current, so the first bind renders the loaded results without a download.
     */
    public void setBase0DateOffset(int base0DateOffset) {
        this.base0DateOffset = base0DateOffset;
        this.currentPosition = base0DateOffset;
        responses.put(base0DateOffset, baseResponse);
    }

    @Override
    public void onBindViewHolder(SearchCoursesViewHolder holder, int position) {
        // The day for this position; for example, position 3 is three calendar days after
        // baseDate, at the same time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(baseDate);
        calendar.add(Calendar.DATE, position);
        Date currentDate = calendar.getTime();

        ICourseResponse response = responses.get(position);
        if (response != null && response.getCoursesList() != null) {
            // The same test as getItemCount. An open ticket past the first step gets one page with
            // every joinable course, and otherwise only courses departing on this day are kept.
            boolean showAll = !((IGetCourseRequest) response.getRequest()).getForm().isFirstStep() && ((IGetCourseRequest) response.getRequest()).getForm().isOpen();
            List<ICourse> courses = new ArrayList<>();
            for (ICourse course : response.getCoursesList()) {
                if (course.isCanJoin()) {
                    if (showAll) {
                        courses.add(course);
                    } else {
                        try {
                            // Departures are read as MM/dd/yyyy, which parses to midnight of that
                            // day. A course is kept only when that instant equals currentDate to
                            // the millisecond. Courses whose departure does not parse are dropped
                            // silently.
                            Date date = new SimpleDateFormat("MM/dd/yyyy").parse(course.getBusStopFrom().getDeparture());
                            if (date.equals(currentDate)) {
                                courses.add(course);
                            }
                        } catch (Exception ignore) {
                        }
                    }
                }
            }
            holder.initComponent(courses, currentDate, position);
        } else {
            // Cache miss: the day goes into the shared base form, as the outbound date on the
            // first step and as the return date after it. This must come before DownloadCourse is
            // created, because its constructor copies the form with this date in it.
            IGetCourseRequest baseRequest = (IGetCourseRequest) baseResponse.getRequest();
            if (baseRequest.getForm().isFirstStep()) {
                baseRequest.getForm().setDate(new SimpleDateFormat("yyyy-MM-dd").format(currentDate));
            } else {
                baseRequest.getForm().setRetDate(new SimpleDateFormat("yyyy-MM-dd").format(currentDate));
            }

            ProgressBarService.sharedProgressBarService.showProgressBar((AppCompatActivity) context);
            // True when the day being fetched is the current one or next to it; for example, with
            // current position 7, position 8 gives true and position 9 gives false.
            binding = Math.abs(getCurrentPosition() - position) <= 1;
            // When the reply arrives the thread caches it and has the day bound again on the UI
            // thread, in whichever holder shows it then, so that bind takes the cached branch above.
            new DownloadCourse(position, baseResponse).start();
        }
    }


    @Override
    public int getItemCount() {
        // One page when the ticket is open and past the first step, the case in which
        // onBindViewHolder shows every joinable course; otherwise the days run on without end.
        return !((IGetCourseRequest)baseResponse.getRequest()).getForm().isFirstStep() && ((IGetCourseRequest)baseResponse.getRequest()).getForm().isOpen() ? 1 : Integer.MAX_VALUE; /* Integer.MAX_VALUE makes the list of days practically endless. */
    }

    /**
     * Shows one day: a date header with labels for the neighbouring days, a nested list of course
     * rows, or a no-results panel with a refresh or jump button. initComponent must run before
     * display, as it fills the views and the fields that display reads.
     */
    public class SearchCoursesViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private BaseListAdapter adapter;
        private List<RecycleViewBaseRowModel> rowModels = new ArrayList<>();
        private List<ICourse> courses;
        private TextView dateTextView;
        private Date slidesDate;
        private ICourseResponse response;
        private TextView noResultsLabel;
        private TextView resultsOnLabel;
        private Button goToResultsButton;
        private TextView noCoursesLabel;
        private ConstraintLayout noResultsLayout;
        private Button prevDateButton;
        private Button nextDateButton;
        private ConstraintLayout dateInfoLayout;

        public SearchCoursesViewHolder(View view) {
            super(view);
            dateInfoLayout = view.findViewById(R.id.date_info);
            noResultsLabel = view.findViewById(R.id.no_result_for_day_lbl);
            resultsOnLabel = view.findViewById(R.id.result_on_lbl);
            goToResultsButton = view.findViewById(R.id.go_to_result_btn);
            prevDateButton = view.findViewById(R.id.prev_date_textView);
            nextDateButton = view.findViewById(R.id.next_date_textView);

            // Position 0 has no earlier day, so nothing happens. Otherwise the previous day
            // becomes current and the entry ten days ahead of it is dropped; for example, from 12
            // the list goes to 11 and cached day 21 is removed, which does nothing if it is
            // absent.
            prevDateButton.setOnClickListener((v) -> {
                if (getAdapterPosition() == 0) {
                    return;
                }
                currentPosition = getAdapterPosition() - 1;
                adaptersRecyclerView.smoothScrollToPosition(currentPosition);
                responses.remove(currentPosition + 10);
            });

            // The next day becomes current and the entry ten days behind it is dropped; for
            // example, from 12 the list goes to 13 and cached day 3 is removed.
            nextDateButton.setOnClickListener((v) -> {
                currentPosition = getAdapterPosition() + 1;
                adaptersRecyclerView.smoothScrollToPosition(currentPosition);
                responses.remove(currentPosition - 10);
            });

            dateTextView = itemView.findViewById(R.id.date_textView);
        }

        /**
         * Reads the entry cached for this position, the same one onBindViewHolder filtered, so
         * that entry must be present when this runs. The date header is hidden only for an open
         * ticket past the first step.
         */
        public void initComponent(List<ICourse> courses, Date date, int position) {
            slidesDate = date;
            this.courses = courses;
            this.response = responses.get(position);
            recyclerView = itemView.findViewById(R.id.course_list_recycle_view);
            noResultsLayout = itemView.findViewById(R.id.no_results_layout);
            noCoursesLabel = itemView.findViewById(R.id.no_courses_label);

            IGetCourseRequest request = (IGetCourseRequest) response.getRequest();
            if (request.getForm().isFirstStep() || !request.getForm().isOpen()) {
                dateInfoLayout.setVisibility(View.VISIBLE);

                // An empty language version keeps the device locale.
                Locale locale = Locale.getDefault();
                String languageVersion = baseCartItem.getLanguageVersion();
                if (!baseCartItem.getLanguageVersion().isEmpty()) {
                    // Only the language part of the code is used; for example, "en_GB" or "en-GB"
                    // gives the locale "en".
                    locale = new Locale(languageVersion.split("[_-]")[0]);
                }

                dateTextView.setText(new SimpleDateFormat("EEE dd MMM yyyy", locale).format(date));
                // The neighbour buttons name the day before and the day after; for example, slide
                // day 10 gives labels for days 9 and 11.
                prevDateButton.setText(new SimpleDateFormat("EEE dd", locale).format(addToDate(date, -1)));
                nextDateButton.setText(new SimpleDateFormat("EEE dd", locale).format(addToDate(date, 1)));
            } else {
                dateInfoLayout.setVisibility(View.GONE);
            }

            // A failed day shows its message and a blue refresh button, which reloads only when
            // the context is a SearchCourseActivity. The method returns before any course rows are
            // built.
            if (response.isErrorOccurred()) {
                recyclerView.setVisibility(View.GONE);
                noResultsLayout.setVisibility(View.VISIBLE);
                goToResultsButton.setBackgroundResource(R.drawable.ripple_blue);
                goToResultsButton.setText(baseCartItem.getTranslations().get("do_refresh"));
                goToResultsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (context != null) {
                            if (context instanceof SearchCourseActivity) {
                                ((SearchCourseActivity) context).reload();
                            }
                        }
                    }
                });
                noCoursesLabel.setText(baseCartItem.getTranslations().get("no_courses"));
                noResultsLabel.setText(response.getErrorOccurredMessage());
                return;
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            initAdapter();

        }

        /**
         * Rows are built first. A new BaseListAdapter then replaces the nested list's adapter, so
         * no rows from a day bound earlier remain.
         */
        private void initAdapter() {
            initContent();
            adapter = new BaseListAdapter(context, rowModels);
            recyclerView.setAdapter(adapter);
        }

        private void initContent() {
            // Rebuilt from scratch with one row per course, in the same order, so a row's position
            // is also its index in courses, which selectCourse relies on.
            rowModels = new ArrayList<>();
            for (int i = 0; i < courses.size(); i++) {
                ICourse course = courses.get(i);
                IGetCourseRequest request = (IGetCourseRequest) response.getRequest();
                // The same test as showAll in onBindViewHolder.
                boolean isOpen = request.getForm().isOpen() && !request.getForm().isFirstStep();
                RecycleViewTicketCourseRow row = new RecycleViewTicketCourseRow(isOpen, course.getBusStopFrom().getArrival(), course.getBusStopTo().getArrival(),
                        course.getCourseInfo().getTravelTime(), course.getBusStopFrom().getInfo(), course.getBusStopTo().getInfo(),
                        course.getCarrier().getName(), course.getCourseInfo().getPrice(), course.getCourseInfo().getCurrency(), request.getForm().isFirstStep(),
                        request.getForm().getPassengerCount(), course.getRekomendacja(), baseCartItem.getLanguageVersion());

                // Each label is set only when the translation table exists and has its key.
                if (baseCartItem.getTranslations() != null && baseCartItem.getTranslations().containsKey("recommended")) {
                    row.setRecommendTranslation(baseCartItem.getTranslations().get("recommended"));
                }
                if (baseCartItem.getTranslations() != null && baseCartItem.getTranslations().containsKey("people_count")) {
                    row.setPeopleCountTranslation(baseCartItem.getTranslations().get("people_count"));
                }

                // The clicked row's position goes straight to selectCourse as an index into
                // courses.
                row.setLayoutId(R.layout.course_row_item).setClickListener((parent, view, pos, id) -> {
                    selectCourse(pos);
                });

                rowModels.add(row);
            }

            // Chooses between the list and the empty-day panel, based on the rows just built.
            display();
        }

        /**
         * Moves by whole calendar days through Calendar, so a day with a clock change still shifts
         * the label by one date.
         */
        private Date addToDate(Date date, int toAdd) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.DATE, toAdd);
            return c.getTime();
        }

        /**
         * Passes the chosen course to the hosting activity; the cast requires the context to be a
         * SearchCourseActivity.
         */
        private void selectCourse(int position) {
            ICourse course = this.courses.get(position);
            ((SearchCourseActivity) context).selectCourse(course);
        }

        /**
         * Looks at cached days with a non-empty course list and keeps the key nearest this
         * holder's position. On equal distance, the day met first in HashMap order stays. For
         * example, at position 5 with days 2 and 9 holding courses, day 2 wins. The holder's own
         * day counts too, when its reply had courses but none departed that day. The result is the
         * first course's departure parsed as MM/dd/yyyy, not the key. With no such day the lookup
         * finds no entry, and a departure that fails to parse also gives null.
         */
        private Date findClosestCourse() {
            int index = getAdapterPosition();
            int closestIndex = -1;
            for (int key : responses.keySet()) {
                if (responses.get(key).getCoursesList() == null || responses.get(key).getCoursesList().length == 0) {
                    continue;
                }
                if (closestIndex == -1) {
                    closestIndex = key;
                }
                if (Math.abs(index - key) < Math.abs(index - closestIndex)) {
                    closestIndex = key;
                }
            }

            ICourseResponse res = responses.get(closestIndex);
            if (res == null) {
                return null;
            } else {
                try {
                    Date date = new SimpleDateFormat("MM/dd/yyyy").parse(res.getCoursesList()[0].getBusStopFrom().getDeparture());
                    return date;
                }catch (Exception ignored){
                    return null;
                }
            }
        }

        /**
         * Shows the course list when rows exist. Otherwise it shows the orange empty-day panel,
         * which names this day, and offers the jump button only when findClosestCourse returns a
         * date.
         */
        public void display() {
            Locale locale = Locale.getDefault();
            String languageVersion = baseCartItem.getLanguageVersion();
            if (!baseCartItem.getLanguageVersion().isEmpty()) {
                locale = new Locale(languageVersion.split("[_-]")[0]);
            }

            if (rowModels.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                noResultsLayout.setVisibility(View.VISIBLE);
                goToResultsButton.setBackgroundResource(R.drawable.ripple_orange);

                noCoursesLabel.setText(baseCartItem.getTranslations().get("no_courses"));
                // The translated no_results_day text is a format pattern that takes this slide's
                // long date.
                noResultsLabel.setText(String.format(baseCartItem.getTranslations().get("no_results_day"), new SimpleDateFormat("dd MMMM yyyy", locale).format(slidesDate)));
                Date date = findClosestCourse();
                if (date == null) {
                    resultsOnLabel.setVisibility(View.GONE);
                    goToResultsButton.setVisibility(View.GONE);
                } else {
                    resultsOnLabel.setVisibility(View.VISIBLE);
                    goToResultsButton.setVisibility(View.VISIBLE);

                    // The translated results_found_day text is a format pattern that takes the
                    // found day and month.
                    goToResultsButton.setText(String.format(baseCartItem.getTranslations().get("results_found_day"), new SimpleDateFormat("dd MMMM", locale).format(date)));
                    goToResultsButton.setOnClickListener(v -> {
                        int clickedPosition = getAdapterPosition();

                        // The day difference is added to the clicked position to get the target
                        // position. For example, slide day 10, found day 13 and clicked position 5
                        // give position 8. Rounding keeps a day of 23 or 25 hours, at a clock
                        // change, a whole day.
                        long differenceInMilliSeconds = date.getTime() - slidesDate.getTime();

                        int toScroll = (int) Math.round((double) differenceInMilliSeconds / TimeUnit.DAYS.toMillis(1)) + clickedPosition;

                        // Unlike the date buttons, this jumps without animation and drops no
                        // cached entry.
                        adaptersRecyclerView.scrollToPosition(toScroll);
                        currentPosition = toScroll;
                    });
                }
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                noResultsLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Loads one day off the UI thread. It keeps its own copy of the base response, taken when it
     * is constructed, so later binds that rewrite the shared form do not change this request. Each
     * callback hides the progress bar, clears binding, caches a reply or an error entry at its
     * position and posts notifyItemChanged to the UI thread.
     */
    class DownloadCourse extends Thread {
        private ICourseResponse baseResponse;
        private IGetCourseRequest request;
        private int position;

        public DownloadCourse(int position, ICourseResponse baseResponse) {
            this.position = position;
            try {
                // Gson round-trip gives this download its own copy of the response and its request
                this.baseResponse = new GsonBuilder().create().fromJson(new GsonBuilder().create().toJson(baseResponse), baseResponse.getClass());
                this.request = (IGetCourseRequest) this.baseResponse.getRequest();
            } catch (Exception ex) {
                Log.e("TAG", "DownloadCourse: " + ex.getMessage());
            }
        }

        @Override
        public void run() {
            // A change-course response is fetched from the changes service, and any other response
            // from the search service.
            if (baseResponse instanceof ChangeCoursesResponse) {
                getChangeCart();
                return;
            }
            // The cart sent is built from the copied request's departure course and form, plus the
            // shared translations and language version.
            SearchHttpService.getCart(new IHttpClientCallback<String>() {
                @Override
                public void handleSuccessCallback(String result) {
                    if (Debug.isDebuggerConnected()) {
                        Debug.waitForDebugger();
                    }
                    ProgressBarService.sharedProgressBarService.hideProgressBar((AppCompatActivity) context);
                    binding = false;

                    // The parsed reply gets a request rebuilt from this download's form and
                    // departure course, because onBindViewHolder and initComponent read the form
                    // through the cached response's request.
                    responses.put(position, new GsonBuilder().create().fromJson(result, GetCoursesResponse.class));
                    responses.get(position).setRequest(new GetCoursesRequest((SearchCourseCriteria) request.getForm(), (Course) ((GetCoursesRequest) baseResponse.getRequest()).getDepartureCourse()));
                    // A non-zero error number goes through the same path as a transport failure,
                    // with the response's error as the message.
                    if (responses.get(position).getErrorNr() != 0) {
                        this.handleErrorCallback(responses.get(position).getError(), null);
                        return;
                    }

                    // Cleared on success, so the rebind shows this day's courses rather than an
                    // error panel.
                    responses.get(position).setErrorOccurred(false);
                    ((AppCompatActivity) context).runOnUiThread(() -> notifyItemChanged(position));
                }

                @Override
                public void handleErrorCallback(String message, Exception exception) {
                    if (Debug.isDebuggerConnected()) {
                        Debug.waitForDebugger();
                    }
                    ProgressBarService.sharedProgressBarService.hideProgressBar((AppCompatActivity) context);
                    // The message is tried first as a translation key, falling back to the raw
                    // text.
                    AlertManagerService.sharedAlertManagerService.createBaseAlert("", baseCartItem.getTranslations().get(message) == null ? message : baseCartItem.getTranslations().get(message), () -> {
                    }, (AppCompatActivity) context);
                    binding = false;
                    // With no cached entry, an empty one is stored, so the rebind takes the cached
                    // branch and initComponent shows the error panel instead of starting another
                    // download. An entry the success path has already cached is reused.
                    if (!responses.containsKey(position)) {
                        GetCoursesResponse emptyResponse = new GetCoursesResponse();
                        emptyResponse.setCoursesList(new Course[0]);
                        responses.put(position, emptyResponse);
                    }

                    responses.get(position).setErrorOccurred(true);
                    responses.get(position).setErrorOccurredMessage(message);
                    // The request is rebuilt as on success, so initComponent can read its form.
                    responses.get(position).setRequest(new GetCoursesRequest((SearchCourseCriteria) request.getForm(),
                            (Course) ((GetCoursesRequest) request).getDepartureCourse()));
                    ((AppCompatActivity) context).runOnUiThread(() -> notifyItemChanged(position));
                }
            }, new CartItem((Course) ((GetCoursesRequest) this.request).getDepartureCourse(),
                    null,
                    (SearchCourseCriteria) this.request.getForm(),
                    false,
                    baseCartItem.getTranslations(),
                    baseCartItem.getLanguageVersion()
            ));
        }

        /**
         * Follows the search path's steps against the changes service. The cached reply gets the
         * copied request as it is, not a rebuilt one.
         */
        private void getChangeCart() {
            ChangesHttpService.getCourse(new IHttpClientCallback<String>() {
                @Override
                public void handleSuccessCallback(String result) {
                    if (Debug.isDebuggerConnected()) {
                        Debug.waitForDebugger();
                    }
                    ProgressBarService.sharedProgressBarService.hideProgressBar((AppCompatActivity) context);
                    binding = false;

                    ChangeCoursesResponse changeCoursesResponse = new GsonBuilder().create().fromJson(result, ChangeCoursesResponse.class);
                    responses.put(position, changeCoursesResponse);
                    responses.get(position).setRequest(baseResponse.getRequest());

                    if (responses.get(position).getErrorNr() != 0) {
                        this.handleErrorCallback(responses.get(position).getError(), null);
                        return;
                    }

                    responses.get(position).setErrorOccurred(false);
                    ((AppCompatActivity) context).runOnUiThread(() -> notifyItemChanged(position));
                }

                @Override
                public void handleErrorCallback(String message, Exception exception) {
                    if (Debug.isDebuggerConnected()) {
                        Debug.waitForDebugger();
                    }
                    ProgressBarService.sharedProgressBarService.hideProgressBar((AppCompatActivity) context);
                    AlertManagerService.sharedAlertManagerService.createBaseAlert("", baseCartItem.getTranslations().get(message) == null ? message : baseCartItem.getTranslations().get(message), () -> {
                    }, (AppCompatActivity) context);
                    binding = false;
                    // A failed change lookup with nothing cached stores a response with an empty
                    // item array and then marks it as an error.
                    if (!responses.containsKey(position)) {
                        ChangeCoursesResponse emptyResponse = new ChangeCoursesResponse();
                        emptyResponse.setItems(new ChangeCourse[0]);
                        responses.put(position, emptyResponse);
                    }

                    responses.get(position).setErrorOccurred(true);
                    responses.get(position).setErrorOccurredMessage(message);
                    responses.get(position).setRequest(baseResponse.getRequest());
                    ((AppCompatActivity) context).runOnUiThread(() -> notifyItemChanged(position));
                }
            },
                    new ChangeCartItem(
                            null,
                            null,
                            (SearchChangeCourseCriteria) request.getForm(),
                            baseCartItem.getTranslations(),
                            baseCartItem.getLanguageVersion()));
        }
    }
}
