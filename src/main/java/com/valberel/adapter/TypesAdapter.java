/*
 * Shows a single-choice list of TypesModel.Data rows, where the types key picks which field of
 * each row is displayed and searched. onBindViewHolder draws the title, the section heading and
 * the selection state. A row click clears every isSelected flag in the visible list, flags the
 * clicked row and redraws. getFilter narrows mDataset into mDatasetFiltered by case-insensitive
 * substring, and publishResults switches the headings between search mode and normal mode.
 * getSelectedItem reads the first flagged row back out of the visible list.
 */
package com.valberel.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valberel.R;
import com.valberel.model.TypesModel;
import com.valberel.util.Constants;
import com.valberel.util.textview.TextViewSFTextBold;
import com.valberel.util.textview.TextViewSFTextRegular;

import java.util.ArrayList;
import java.util.List;

public class TypesAdapter extends RecyclerView.Adapter<TypesAdapter.SimpleViewHolder> implements Filterable {

    /**
     * Full list given to the constructor; it is never replaced, and every filter pass starts from
     * it.
     */
    private List<TypesModel.Data> mDataset;
    /**
     * List currently on screen. It starts as the same object as mDataset, and filtered lists hold
     * the same row objects, so an isSelected flag set through either list is seen in both.
     */
    private List<TypesModel.Data> mDatasetFiltered;
    private Context context;
    /**
     * True after a non-empty query has been published; it decides which section headings are
     * drawn.
     */
    private boolean isSearchMode = false;
    /**
     * Must equal one of the six Constants keys handled below, because neither switch has a
     * default; any other value gives blank titles and searches that match nothing.
     */
    private String types;

    /**
     * The list is stored as given, not copied, so the caller and the adapter share it.
     */
    public TypesAdapter(Context context, List<TypesModel.Data> list, String type) {
        this.mDataset = list;
        this.mDatasetFiltered = list;
        this.context = context;
        this.types = type;
    }

    /**
     * Inflates the item views
     */
    @Override
    @NonNull
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_types, parent, false);
        return new SimpleViewHolder(view);
    }

    /**
     * Binds each item in the ArrayList to a view
     */
    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, final int position) {
        // position indexes the visible list, which during a search differs from mDataset.
        TypesModel.Data data = mDatasetFiltered.get(position);

        String mData = "";
        // With no matching case, mData stays empty and the title is blanked.
        switch (types) {
            case Constants.PAPER_TYPES:
                mData = data.paperName;
                break;
            case Constants.ACADEMIC_TYPES:
                mData = data.academicLevelName;
                break;
            case Constants.SUBJECTS_TYPES:
                mData = data.subjectName;
                break;
            case Constants.DISCIPLIN_TYPES:
                mData = data.discipline;
                break;
            case Constants.FORMATED_STYLE_TYPES:
                mData = data.styleName;
                break;
            case Constants.CATEGORY_TYPES:
                mData = data.category;
                break;
        }
        holder.tvTitle.setText(mData);

        // In search mode only row 0 gets a heading, the all_types one.
        if (isSearchMode) {
            if (position == 0) {
                holder.tvHeading.setVisibility(View.VISIBLE);
                holder.tvHeading.setText(R.string.all_types);
            } else {
                // The heading must be hidden explicitly because holders are recycled; a holder
                // last bound at position 0 would otherwise keep its heading.
                holder.tvHeading.setVisibility(View.GONE);
            }
        } else {
            // In normal mode rows 0 to 5 sit under most_popular and row 6 opens all_types. The
            // split at 6 is fixed whatever the data holds, so a 4-row list shows only the first
            // heading.
            if (position == 0) {
                holder.tvHeading.setVisibility(View.VISIBLE);
                holder.tvHeading.setText(R.string.most_popular);
            } else if (position == 6) {
                holder.tvHeading.setVisibility(View.VISIBLE);
                holder.tvHeading.setText(R.string.all_types);
            } else {
                holder.tvHeading.setVisibility(View.GONE);
            }
        }

        // Selected rows get colorPrimary, the bold face and the check mark. Both branches set all
        // three, so a recycled holder keeps no state from its previous row.
        if (data.isSelected) {
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            // The typeface is loaded from assets on every bind.
            Typeface face = Typeface.createFromAsset(context.getAssets(),
                    Constants.SFTEXT_BOLD);
            holder.tvTitle.setTypeface(face);
            holder.imgChecked.setVisibility(View.VISIBLE);
        } else {
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
            Typeface face = Typeface.createFromAsset(context.getAssets(),
                    Constants.SFTEXT_REGULAR);
            holder.tvTitle.setTypeface(face);
            holder.imgChecked.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind and uses the position captured when the row was
        // bound.
        holder.rlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first leaves at most one flagged row in the visible list. The full
                // redraw is needed because the previously selected row can be anywhere in the
                // list.
                clearSelected();
                mDatasetFiltered.get(position).isSelected = true;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Only the visible list is reset, so rows currently hidden by the filter keep their flags.
     */
    private void clearSelected() {
        if (mDatasetFiltered != null && mDatasetFiltered.size() > 0) {
            for (int i = 0; i < mDatasetFiltered.size(); i++) {
                mDatasetFiltered.get(i).isSelected = false;
            }
        }
    }

    /**
     * Does nothing on a null or empty list.
     */
    private void selectFirst() {
        if (mDatasetFiltered != null && mDatasetFiltered.size() > 0) {
            mDatasetFiltered.get(0).isSelected = true;
        }
    }

    /**
     * Get Selected Item
     */
    public TypesModel.Data getSelectedItem() {
        // Returns the first flagged row in the visible list, or null when there is none. A flagged
        // row hidden by the current filter is not returned.
        if (mDatasetFiltered != null && mDatasetFiltered.size() > 0) {
            for (int i = 0; i < mDatasetFiltered.size(); i++) {
                if (mDatasetFiltered.get(i).isSelected) {
                    return mDatasetFiltered.get(i);
                }
            }
        }
        return null;
    }

    // Return the size of your data
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatasetFiltered != null ? mDatasetFiltered.size() : 0;
    }

    /**
     * Returns the live visible list rather than a copy, so changes made by the caller reach the
     * adapter.
     */
    public List<TypesModel.Data> getData() {
        return mDatasetFiltered;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                String charString = constraint.toString();
                // This runs on a worker thread, so it only builds the result; publishResults swaps
                // it in on the UI thread.
                List<TypesModel.Data> filteredList = mDataset;

                // An empty query restores the full list (publishResults moves the selection back
                // to its first row).
                if (!charString.isEmpty()) {
                    // A fresh list is built so that mDataset itself is never changed by filtering.
                    filteredList = new ArrayList<>();
                    for (TypesModel.Data row : mDataset) {

                        String mData = "";
                        // Uses the same field choice as onBindViewHolder; the chosen field must be
                        // non-null in every row for toLowerCase to run.
                        switch (types) {
                            case Constants.PAPER_TYPES:
                                mData = row.paperName.toLowerCase();
                                break;
                            case Constants.ACADEMIC_TYPES:
                                mData = row.academicLevelName.toLowerCase();
                                break;
                            case Constants.SUBJECTS_TYPES:
                                mData = row.subjectName.toLowerCase();
                                break;
                            case Constants.DISCIPLIN_TYPES:
                                mData = row.discipline.toLowerCase();
                                break;
                            case Constants.FORMATED_STYLE_TYPES:
                                mData = row.styleName.toLowerCase();
                                break;
                            case Constants.CATEGORY_TYPES:
                                mData = row.category.toLowerCase();
                                break;
                        }
                        // "other" entries are always kept in the search results
                        if (!TextUtils.isEmpty(mData)) {
                            // Example: for the query "Lab", the text "lab report" matches; "other"
                            // is kept by the next branch; "essay" is dropped.
                            if (mData.contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            } else if (mData.contains("other")) {
                                filteredList.add(row);
                            }
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                // For an empty query this is mDataset itself, so the visible list becomes the full
                // list object again.
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Takes the list performFiltering built, then redraws every row.
                isSearchMode = constraint.length() > 0;
                // The cast holds because performFiltering stores a List in values in both of its
                // paths.
                mDatasetFiltered = (List<TypesModel.Data>) results.values;
                // clearSelected now runs over the full list, so a choice made during a search is
                // cleared as well.
                if (!isSearchMode) {
                    clearSelected();
                    selectFirst();
                }
                // A full redraw is needed because both the rows and the heading layout change.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Provide a reference to the type of views you're using
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        /**
         * The fields are package-private so the binding class can assign them; ButterKnife.bind
         * fills them in the constructor.
         */
        @BindView(R.id.tv_heading)
        TextViewSFTextBold tvHeading;

        @BindView(R.id.tv_title)
        TextViewSFTextRegular tvTitle;

        @BindView(R.id.img_checked)
        ImageView imgChecked;

        @BindView(R.id.rl_view)
        View rlView;

        SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
