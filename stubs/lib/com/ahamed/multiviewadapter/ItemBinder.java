/*
 * Stand-in for the library com.ahamed.multiviewadapter (ItemBinder), written for this app, with
 * only the members the app calls. One binder per item type: RecyclerAdapter asks canBindData to
 * choose the binder, then create for a new holder and bind to show an item.
 */
package com.ahamed.multiviewadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class ItemBinder<M, VH extends BaseViewHolder<M>> {

    public abstract VH create(LayoutInflater inflater, ViewGroup parent);

    public abstract boolean canBindData(Object item);

    public abstract void bind(VH holder, M item);
}
