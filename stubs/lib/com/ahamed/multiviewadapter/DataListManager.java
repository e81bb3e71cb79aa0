/*
 * Stand-in for the library com.ahamed.multiviewadapter (DataListManager), written for this app,
 * with only the members the app calls. Holds one list of items shown by a RecyclerAdapter; set
 * replaces the items and notifies the adapter. The manager is shown once it is passed to
 * RecyclerAdapter.addDataManager.
 */
package com.ahamed.multiviewadapter;

import java.util.ArrayList;
import java.util.List;

public class DataListManager<M> {

    private final RecyclerAdapter adapter;
    private final List<M> items = new ArrayList<>();

    public DataListManager(RecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public void set(List<M> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        adapter.notifyDataSetChanged();
    }

    int size() {
        return items.size();
    }

    M get(int index) {
        return items.get(index);
    }
}
