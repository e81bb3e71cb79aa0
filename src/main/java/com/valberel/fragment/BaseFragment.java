package com.valberel.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberel.ui.BaseActivity;

/**
 * Base for the app's fragments. activity is the hosting BaseActivity, set when the fragment is
 * attached, so the fragments reach the shared helpers (service, progress, checks) through it.
 */
public class BaseFragment extends Fragment {

    protected BaseActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }
}
