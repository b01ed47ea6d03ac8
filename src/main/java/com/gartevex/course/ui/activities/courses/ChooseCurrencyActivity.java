/*
 * Shows a single-section list of the currencies PLN, EUR and GBP and returns the one the user taps
 * to the calling activity. onCreate wires the back button, reads optional intent extras, then
 * builds the section model in initAdapter before handing it to a NestedListAdapter. Tapping a row
 * puts the chosen code in a "currency" result extra with RESULT_OK; the back button finishes
 * without setting a result, so the caller gets the default canceled result.
 */
package com.gartevex.course.ui.activities.courses;

import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevex.course.ui.activities.adapters.NestedListAdapter;
import com.gartevex.course.ui.activities.adapters.models.RecycleViewBaseRowModel;
import com.gartevex.course.ui.activities.adapters.models.RecycleViewBaseSectionModel;

import java.util.ArrayList;
import java.util.List;

import elrevel.online.R;

public class ChooseCurrencyActivity extends AppCompatActivity {

    /**
     * Row order follows this array, and the click listener maps a tapped position back into it, so
     * position 1 gives EUR.
     */
    private static String[] CURRENCIES = new String[]{"PLN", "EUR", "GBP"};
    private List<RecycleViewBaseSectionModel> sectionModelList = new ArrayList<>();
    private TextView chooseCurrencyTextView;
    private NestedListAdapter adapter;
    private RecyclerView recyclerView;
    private ImageButton backButton;
    private String selectedCurrency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_currency);

        backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Value sent by the caller; a tap overwrites it with the chosen code before it is
        // returned.
        selectedCurrency = getIntent().getStringExtra("currency");

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        chooseCurrencyTextView = findViewById(R.id.choose_currency_textView);

        // Optional heading text; without this extra the layout's own text stays.
        if (getIntent().hasExtra("search_currency"))
            chooseCurrencyTextView.setText(getIntent().getStringExtra("search_currency"));


        // initAdapter must run first: it replaces sectionModelList, and the adapter is given that
        // new list.
        initAdapter();
        adapter = new NestedListAdapter(this, sectionModelList);
        recyclerView.setAdapter(adapter);


    }

    private void initAdapter() {
        sectionModelList = new ArrayList<>();

        // Icon exists only from API level 23 (M), so on older devices every row gets a null right
        // image.
        Icon rightIcon = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            rightIcon = Icon.createWithResource(this, R.drawable.ic_keyboard_arrow_right_24dp);

        RecycleViewBaseSectionModel sectionModel = new RecycleViewBaseSectionModel("Currencies");

        for (String currency : CURRENCIES) {
            sectionModel.addRow(new RecycleViewBaseRowModel(currency)
                    .setRightImage(rightIcon)
                    .setLayoutId(R.layout.row_item)
                    .setClickListener((parent, view, position, id) -> {
                        // position indexes CURRENCIES directly and must match the row order; a
                        // position outside 0..2 would throw ArrayIndexOutOfBoundsException.
                        selectedCurrency = CURRENCIES[position];
                        Intent data = new Intent();
                        data.putExtra("currency", selectedCurrency);
                        setResult(RESULT_OK, data);
                        finish();
                    })
            );
        }

        sectionModelList.add(sectionModel);
    }
}
