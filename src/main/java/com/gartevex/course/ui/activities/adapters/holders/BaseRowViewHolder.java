/*
 * Binds a basic row model to a layout with a title, a description, two image slots and a
 * foreground layer. Clicks on the foreground layer go to the click listener of the row model bound
 * last, together with the holder's adapter position.
 */
package com.gartevex.course.ui.activities.adapters.holders;

import android.graphics.drawable.Icon;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartevex.course.ui.activities.adapters.BaseListAdapter;
import com.gartevex.course.ui.activities.adapters.models.RecycleViewBaseRowModel;

import java.util.ArrayList;
import java.util.List;

import elrevel.online.R;

public class BaseRowViewHolder extends AbstractViewHolder {
    public TextView titleTextView;
    public TextView descriptionTextView;
    public ImageView mainImageView;
    public ImageView rightImageView;
    public ConstraintLayout viewForeground;
    public ConstraintLayout viewBackground;
    private List<Button> backgroundHandlers;

    private RecycleViewBaseRowModel baseRowModel;

    public BaseRowViewHolder(View itemView, BaseListAdapter adapterList) {
        super(itemView, adapterList);
        backgroundHandlers = new ArrayList<>();
        this.titleTextView  = itemView.findViewById( R.id.titleTextView );
        this.descriptionTextView  = itemView.findViewById( R.id.descriptionTextView );
        this.mainImageView = itemView.findViewById(R.id.mainImageView);
        this.rightImageView = itemView.findViewById(R.id.rightImageView);
        this.viewForeground = itemView.findViewById(R.id.viewForeground);
        this.viewBackground = itemView.findViewById(R.id.viewBackground);

        // The listener reads baseRowModel at click time, so it acts on the most recent bind; a row
        // without a click listener ignores the tap.
        viewForeground.setOnClickListener((View view) -> {
            if(baseRowModel.getClickListener() == null) return;
            // The parent AdapterView is null and the id is 0, so only the view and the adapter
            // position carry information.
            baseRowModel.getClickListener().onItemClick(
                    null,
                    view,
                    getAdapterPosition(),
                    0);
        });

    }

    @Override
    public void initComponent(RecycleViewBaseRowModel baseRowModel){
        this.baseRowModel = baseRowModel;
        this.titleTextView.setText(baseRowModel.getTitle());
        // Passing null hides the main image on every bind.
        setIcon(this.mainImageView, null);
        if(!setIcon(this.rightImageView, baseRowModel.getRightImage())) {
            this.rightImageView.setVisibility(View.GONE);
        }

        this.descriptionTextView.setText(baseRowModel.getDescription());
    }

    /**
     * Returns whether an icon was given. The view is shown whenever the icon is non-null, but the
     * image is only set on API 23 and above, where ImageView.setImageIcon exists.
     */
    private boolean setIcon(ImageView imageView, Icon icon){
        if(icon == null) {
            imageView.setVisibility(View.GONE);
        }
        else {
            imageView.setVisibility(View.VISIBLE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                imageView.setImageIcon(icon);
        }
        return !(icon == null);
    }

    @Override
    public int getResourceId(){
        return R.layout.row_item;
    }
}
