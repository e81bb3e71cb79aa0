/*
 * A generic RecyclerView adapter that inflates the same layoutId for every row and leaves all
 * binding to the caller's OnViewBindListner, which gets the row's root view and its position. The
 * adapter never reads the list items. It uses the list only for its size, so a caller that changes
 * the list must notify the adapter itself.
 */
package com.valberel.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Inflates one row layout for each item and hands the row's view to the listener, which binds it.
 */
public class RecyclerviewAdapter extends RecyclerView.Adapter<RecyclerviewAdapter.SimpleViewHolder> {

    private ArrayList mDataset;
    private int layoutId;
    private OnViewBindListner listner;

    public interface OnViewBindListner {
        void bindView(View view, int position);
    }

    public RecyclerviewAdapter(ArrayList list, int layoutId, OnViewBindListner listner) {
        this.mDataset = list;
        this.layoutId = layoutId;
        this.listner = listner;
    }

    @Override
    @NonNull
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // but leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
        // The listener is dereferenced without a check, so it must be non-null; it does all the
        // view work for every bound row.
        listner.bindView(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return mDataset != null ? mDataset.size() : 0;
    }

    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SimpleViewHolder(View view) {
            super(view);
        }
    }
}
