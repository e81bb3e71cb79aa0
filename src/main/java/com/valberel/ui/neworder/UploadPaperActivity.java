package com.valberel.ui.neworder;

import android.os.Bundle;
import android.view.View;

import com.valberel.R;
import com.valberel.fragment.OrdersFragment;
import com.valberel.ui.BaseActivity;
import com.valberel.util.Constants;

/**
 * Upload entry: starts with no order chosen, so it lists the writer's current orders; the chosen
 * order opens on its details screen, whose Upload tab uploads the paper.
 */
public class UploadPaperActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_order);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, OrdersFragment.newInstanace(Constants.CURRENT, true))
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishToBottom();
    }
}
