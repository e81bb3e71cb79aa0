/*
 * Shows an order's two file lists, taken from the hosting OrderDetailsActivity. The order's
 * writerFiles feed rv_client_files through WriterFileAdapter, and its userFiles feed rv_my_files
 * through a multiview RecyclerAdapter. A missing order or list becomes an empty list, so both
 * adapters always get a non-null list.
 */
package com.valberel.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ahamed.multiviewadapter.DataListManager;
import com.ahamed.multiviewadapter.RecyclerAdapter;
import com.valberel.R;
import com.valberel.adapter.WriterFileAdapter;
import com.valberel.adapter.binder.FilesBinder;
import com.valberel.model.OrderByIdModel;
import com.valberel.model.UserFiles;
import com.valberel.ui.order.OrderDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Files tab: the client's files and the writer's own, each row with its view, download, share
 * and email menu.
 */
public class OrderFilesFragment extends BaseFragment {

    public static OrderFilesFragment newInstanace(boolean isEdit) {
        return new OrderFilesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_files, container, false);
        OrderByIdModel.Data order = ((OrderDetailsActivity) activity).getOrderData();
        // The lists are read once, at view creation; a later reload of the order appears only when
        // the view is rebuilt.
        List<OrderByIdModel.WriterFiles> clientFiles = order != null && order.writerFiles != null ? order.writerFiles : new ArrayList<OrderByIdModel.WriterFiles>();
        List<UserFiles> myFiles = order != null && order.userFiles != null ? order.userFiles : new ArrayList<UserFiles>();

        RecyclerView rvClientFiles = view.findViewById(R.id.rv_client_files);
        rvClientFiles.setLayoutManager(new LinearLayoutManager(activity));
        WriterFileAdapter clientAdapter = new WriterFileAdapter(activity);
        clientAdapter.doRefresh(clientFiles);
        rvClientFiles.setAdapter(clientAdapter);

        RecyclerView rvMyFiles = view.findViewById(R.id.rv_my_files);
        rvMyFiles.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerAdapter myAdapter = new RecyclerAdapter();
        // myFilesManager holds the rows and FilesBinder draws them; the adapter needs both
        // registered to show the UserFiles items.
        DataListManager<UserFiles> myFilesManager = new DataListManager<>(myAdapter);
        myAdapter.addDataManager(myFilesManager);
        myAdapter.registerBinder(new FilesBinder());
        myFilesManager.set(myFiles);
        rvMyFiles.setAdapter(myAdapter);

        // The empty message shows only when both lists are empty, e.g. one client file and no own
        // files keeps it hidden.
        view.findViewById(R.id.tv_no_files).setVisibility(clientFiles.isEmpty() && myFiles.isEmpty() ? View.VISIBLE : View.GONE);
        return view;
    }
}
