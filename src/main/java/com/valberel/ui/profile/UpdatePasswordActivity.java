/*
 * Changes the password from three ButterKnife-bound fields: old, new and confirmation. The
 * header's right text and the save button both run isValid, which checks the fields in a fixed
 * order and stops at the first problem. setPassword then sends the trimmed old and new values with
 * the user id and access token. On an accepted reply it shows the server's message and leaves
 * through finish and finishToRight. The back control leaves through onBackPressed, which also
 * calls finishToRight.
 */
package com.valberel.ui.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valberel.R;
import com.valberel.model.GeneralModel;
import com.valberel.ui.BaseActivity;
import com.valberel.util.Constants;
import com.valberel.util.edittext.EditTextSFDisplayRegular;
import com.valberel.util.textview.TextViewSFDisplayRegular;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the logged-in writer's password: the old one, the new one and its confirmation.
 */
public class UpdatePasswordActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    TextViewSFDisplayRegular tvRight;
    @BindView(R.id.et_old_password)
    EditTextSFDisplayRegular etOldPassword;
    @BindView(R.id.et_new_password)
    EditTextSFDisplayRegular etNewPassword;
    @BindView(R.id.et_confirm_password)
    EditTextSFDisplayRegular etConfirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        // Binding must follow setContentView so the views exist; until then every @BindView field
        // is null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_back, R.id.tv_right, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.tv_right:
            // Falls through on purpose, so the header text and the save button run the same check
            // and submit.
            case R.id.tv_save:
                if (isValid()) setPassword();
                break;
        }
    }

    /**
     * Only the first failing check is reported. For example, old "abc", new "x1" and an empty
     * confirmation give "Please enter confirm password", even though new and confirmation also
     * differ.
     */
    private boolean isValid() {
        if (isEmpty(getText(etOldPassword))) {
            validationError("Please enter old password");
            return false;
        } else if (isEmpty(getText(etNewPassword))) {
            validationError("Please enter new password");
            return false;
        } else if (isEmpty(getText(etConfirmPassword))) {
            validationError("Please enter confirm password");
            return false;
        } else if (!getText(etNewPassword).equals(getText(etConfirmPassword))) {
            validationError("New password and confirm password do not match");
            return false;
        }
        return true;
    }

    private String getText(EditTextSFDisplayRegular editText) {
        // Trims surrounding whitespace, so a field holding only spaces reads as "" and the padded
        // form never reaches the server.
        return editText.getText().toString().trim();
    }

    private void setPassword() {
        if (!isNetworkConnected()) return;
        showProgress();
        // The fields are read again at send time, and the trimmed values match what isValid just
        // checked.
        getService().setPassword(Constants.SET_PASSWORD, getText(etOldPassword), getText(etNewPassword),
                getLoginUserId(), getAccessToken()).enqueue(new Callback<GeneralModel>() {
            @Override
            public void onResponse(Call<GeneralModel> call, Response<GeneralModel> response) {
                hideProgress();
                if (checkStatus(response.body())) {
                    Toast.makeText(UpdatePasswordActivity.this, response.body().msg, Toast.LENGTH_SHORT).show();
                    // A successful save leaves through finish and finishToRight, the same
                    // finishToRight call the back path makes.
                    finish();
                    finishToRight();
                }
            }

            @Override
            public void onFailure(Call<GeneralModel> call, Throwable t) {
                // On failure the activity stays open with the fields filled in, so the user can
                // try again.
                failureError("password change failed");
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishToRight();
    }
}
