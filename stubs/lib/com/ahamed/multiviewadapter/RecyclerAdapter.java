/*
 * Stand-in for the library com.ahamed.multiviewadapter (RecyclerAdapter), written for this app,
 * with only the members the app calls. Shows the items of its DataListManagers one after another,
 * in the order they were added. An item's view type is the index of the first registered binder
 * whose canBindData accepts it; that binder creates and binds its holder.
 */
package com.ahamed.multiviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final List<ItemBinder> binders = new ArrayList<>();
    private final List<DataListManager> managers = new ArrayList<>();

    public void registerBinder(ItemBinder binder) {
        binders.add(binder);
        notifyDataSetChanged();
    }

    public void addDataManager(DataListManager manager) {
        managers.add(manager);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (DataListManager manager : managers) {
            count += manager.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        for (int i = 0; i < binders.size(); i++) {
            if (binders.get(i).canBindData(item)) {
                return i;
            }
        }
        throw new IllegalStateException("No binder registered for item " + item);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return binders.get(viewType).create(LayoutInflater.from(parent.getContext()), parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        binders.get(holder.getItemViewType()).bind(holder, getItem(position));
    }

    private Object getItem(int position) {
        for (DataListManager manager : managers) {
            if (position < manager.size()) {
                return manager.get(position);
            }
            position -= manager.size();
        }
        throw new IndexOutOfBoundsException("No item at " + position);
    }
}
