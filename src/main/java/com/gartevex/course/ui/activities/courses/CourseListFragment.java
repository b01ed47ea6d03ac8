/*
 * Shows a list of bus courses, one ticket row per Course, or a no-results panel when there are
 * none. Courses come either from the constructor or, in a re-created fragment, from the Gson text
 * in the arguments, which onCreate parses back. The view is inflated once and kept in root; on
 * that first build each Course is converted to a row model and the rows go to a BaseListAdapter.
 */
package com.gartevex.course.ui.activities.courses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gartevex.course.modules.search.models.Course;
import com.gartevex.course.ui.activities.adapters.BaseListAdapter;
import com.gartevex.course.ui.activities.adapters.models.RecycleViewBaseRowModel;
import com.gartevex.course.ui.activities.adapters.models.RecycleViewTicketCourseRow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import elrevel.online.R;

public class CourseListFragment extends Fragment {

    private RecyclerView recyclerView;
    private BaseListAdapter adapter;
    /**
     * initContent replaces this with a fresh list before the adapter is created, so the initial
     * empty list never reaches the adapter.
     */
    private List<RecycleViewBaseRowModel> rowModels = new ArrayList<>();
    private View root;
    private List<Course> courses;
    private ConstraintLayout noResultsLayout;

    public CourseListFragment() {
        // The system re-creates the fragment this way after a rotation or a restore; onCreate
        // then takes the courses from the arguments.
    }

    public CourseListFragment(List<Course> courses) {
        // The list is held by reference and read only once, when the view is first built. A copy
        // goes into the arguments for a re-created fragment.
        this.courses = courses;
        Bundle arguments = new Bundle();
        arguments.putString("courses", new Gson().toJson(courses));
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reached when no list was passed in; it needs arguments holding "courses", otherwise
        // getArguments() is null and this throws. Arrays.asList gives a fixed-size list backed by
        // the parsed array.
        if (courses == null) {
            courses = Arrays.asList(new Gson().fromJson(getArguments().getString("courses"), Course[].class));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view built earlier, so initView and the row conversion run once per fragment
        // instance and later calls return the same root.
        if (root == null) {
            initView(inflater, container);
        }

        return root;
    }

    private void initView(LayoutInflater inflater, ViewGroup container) {
        root = inflater.inflate(R.layout.fragment_course_list, container, false);

        recyclerView = root.findViewById(R.id.course_list_recycle_view);
        noResultsLayout = root.findViewById(R.id.no_results_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Must follow the findViewById calls, since initContent switches the visibility of
        // recyclerView and noResultsLayout.
        initAdapter();
    }


    private void initAdapter() {
        initContent();
        adapter = new BaseListAdapter(getContext(), rowModels);
        recyclerView.setAdapter(adapter);
    }

    private void initContent() {
        rowModels = new ArrayList<>();

        // Each row takes the departure value from the start stop and the arrival from the end
        // stop; isOpen starts false, isDeparture is always true and the language is fixed. A null
        // stop, course info or carrier makes this loop throw.
        for (Course course : courses) {
            rowModels.add(
                    new RecycleViewTicketCourseRow(
                            false,
                            course.getBusStopFrom().getDeparture(),
                            course.getBusStopTo().getArrival(),
                            course.getCourseInfo().getTravelTime(),
                            course.getBusStopFrom().getInfo(),
                            course.getBusStopTo().getInfo(),
                            course.getCarrier().getName(),
                            course.getCourseInfo().getPrice(),
                            course.getCourseInfo().getCurrency(),
                            true,
                            course.getCourseInfo().getPassengerCount(),
                            course.getRekomendacja(),
                            "pl-PL"
                    ).setLayoutId(R.layout.course_row_item)
            );
        }

        // With zero courses, such as an empty search result, the list is hidden and the no-results
        // panel shown; otherwise the reverse, so exactly one of the two views is visible.
        if (rowModels.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            noResultsLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noResultsLayout.setVisibility(View.GONE);
        }
    }
}
