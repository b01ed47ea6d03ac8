/*
 * Builds a two-level list: the outer RecyclerView shows one section per item, each with a title
 * and an inner RecyclerView whose rows are driven by a BaseListAdapter. Every outer item uses the
 * same section layout. Binding a section rebuilds the inner list's adapter from that section's row
 * models.
 */
package com.gartevex.course.ui.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevex.course.ui.activities.adapters.models.RecycleViewBaseSectionModel;

import java.util.List;

import elrevel.online.R;

public class NestedListAdapter extends RecyclerView.Adapter<NestedListAdapter.SectionViewHolder> {
    private List<RecycleViewBaseSectionModel> list;
    private Context context;

    public NestedListAdapter(Context context, List<RecycleViewBaseSectionModel> sectionsList){
        this.context = context;
        this.list = sectionsList;

    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent , int viewType) {
        // Only one view type is used, so viewType is ignored and every holder inflates the section
        // layout.
        View itemView = LayoutInflater.from( parent.getContext() ).inflate(R.layout.section_item, parent, false );

        return new SectionViewHolder( itemView );
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, final int position) {
        RecycleViewBaseSectionModel sectionModel = list.get( position );
        holder.init(sectionModel);

    }

    @Override
    public int getItemCount(){
        return list.size();
    }

    /**
     * This is an inner, non-static class so that init can use the outer adapter's context for the
     * inner adapter, layout manager and dividers.
     */
    class SectionViewHolder extends RecyclerView.ViewHolder {
        private TextView sectionTitleTextView;
        private RecyclerView sectionRecycleView;

        private BaseListAdapter adapter;

        private RecycleViewBaseSectionModel sectionModel;

        public SectionViewHolder(View itemView){
            super(itemView);

            // Both views must exist in the section layout; these lookups run once per holder and
            // are reused across binds.
            sectionTitleTextView  = itemView.findViewById( R.id.section_title_textView );
            sectionRecycleView  = itemView.findViewById( R.id.section_recycle_view );

        }

        /**
         * Called on every bind. It builds a fresh BaseListAdapter, layout manager and animator for
         * this section's rows, so the inner list always shows the section currently bound.
         */
        public void init(RecycleViewBaseSectionModel sectionModel)
        {
            this.sectionModel = sectionModel;

            sectionTitleTextView.setText(sectionModel.getSectionTitle());

            // The inner adapter keeps the list returned by getRowModelList as given rather than a
            // copy of it.
            adapter = new BaseListAdapter( context, sectionModel.getRowModelList() );

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager( context );
            // A new layout manager is set on each bind, replacing the one a recycled holder kept
            // from its previous section.
            sectionRecycleView.setLayoutManager( layoutManager );
            // Dividers go between rows of the inner list only, added once for the holder.
            if (sectionRecycleView.getItemDecorationCount() == 0)
                sectionRecycleView.addItemDecoration( new DividerItemDecoration( context, DividerItemDecoration.VERTICAL ) );
            sectionRecycleView.setItemAnimator( new DefaultItemAnimator() );
            sectionRecycleView.setAdapter( adapter );

        }

    }
}
