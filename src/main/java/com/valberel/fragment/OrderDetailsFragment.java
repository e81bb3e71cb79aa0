/*
 * Fills the details tab's text views from the order the hosting OrderDetailsActivity holds; when
 * that order is null, the views keep their layout defaults. FIELDS and the values array are
 * matched by index, so a new field must go at the same position in both.
 */
package com.valberel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valberel.R;
import com.valberel.model.OrderByIdModel;
import com.valberel.ui.order.OrderDetailsActivity;

/**
 * Details tab: the order's own fields as the client gave them.
 */
public class OrderDetailsFragment extends BaseFragment {

    private static final int[] FIELDS = {R.id.tv_topic, R.id.tv_paper, R.id.tv_subject, R.id.tv_academic,
            R.id.tv_discipline, R.id.tv_style, R.id.tv_pages, R.id.tv_slides, R.id.tv_spacing, R.id.tv_sources,
            R.id.tv_deadline, R.id.tv_additional_details};

    public static OrderDetailsFragment newInstanace(boolean isEdit) {
        return new OrderDetailsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_details, container, false);
        // The order is read once, when the view is created, so the tab shows whatever order the
        // host held at that moment.
        OrderByIdModel.Data order = ((OrderDetailsActivity) activity).getOrderData();
        if (order != null) {
            String[] values = {order.topic, order.paperName, order.subjectName, order.academic, order.discipline,
                    order.styleName, order.pages, order.slides, order.space, order.source, order.deadline,
                    order.additionalDetail};
            // Matches each view to the value at the same index, e.g. index 6 puts order.pages into
            // tv_pages.
            for (int i = 0; i < FIELDS.length; i++) {
                ((TextView) view.findViewById(FIELDS[i])).setText(values[i]);
            }
        }
        return view;
    }
}
