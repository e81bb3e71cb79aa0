/*
 * Shows each picked file's name in one row of the platform's simple_list_item_1 layout. The list
 * stays null until doRefresh supplies one and redraws all rows; until then the adapter reports
 * zero items.
 */
package com.valberel.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.List;

/**
 * Lists the files picked for an upload by name.
 */
public class UploadFileAdapter extends RecyclerView.Adapter<UploadFileAdapter.SimpleViewHolder> {

    private List<File> mDataset;
    private Context mContext;

    public UploadFileAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show only after
     * another doRefresh or notify call.
     */
    public void doRefresh(List<File> mDataset) {
        this.mDataset = mDataset;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
        // Only the last path segment is shown, e.g. a File for /sdcard/Docs/essay.pdf appears as
        // essay.pdf.
        holder.tvFileName.setText(mDataset.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mDataset != null ? mDataset.size() : 0;
    }

    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        TextView tvFileName;

        SimpleViewHolder(View view) {
            super(view);
            // text1 is the single TextView inside simple_list_item_1.
            tvFileName = view.findViewById(android.R.id.text1);
        }
    }
}
