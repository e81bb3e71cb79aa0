/*
 * A welcome screen whose two buttons open the combined login and sign-up screen, on the sign-up
 * form or on the login form. Both buttons pass true as the second flag, while the Order tab passes
 * false.
 */
package com.valberel.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valberel.R;

/**
 * First screen after a logout: become a writer (sign up) or log in.
 */
public class IntroActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_become_writer, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_become_writer:
                goToLoginSignup(false, true);
                break;
            case R.id.btn_login:
                goToLoginSignup(true, true);
                break;
        }
    }
}
