/*
 * Stand-in for the library com.ahamed.multiviewadapter (BaseViewHolder), written for this app,
 * with only the members the app calls. The view holder type that ItemBinders create.
 */
package com.ahamed.multiviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
