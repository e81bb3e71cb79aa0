/*
 * Lets the user attach files to the order held by the hosting OrderDetailsActivity and send them,
 * with a file name, word count and comment, as one multipart request. Tapping the upload area
 * opens a bottom dialog. The chosen option asks for storage and camera permissions, then starts an
 * image or document picker. Its result, handled in onActivityResult, replaces fileList and shows
 * the files through setFileAdapter. Tapping save runs isValid, which needs the order id read in
 * onCreateView, the three text fields and a visible file list, before uploadPaper builds the parts
 * and enqueues the call.
 */
package com.valberel.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valberel.R;
import com.valberel.adapter.UploadFileAdapter;
import com.valberel.model.MyFileModel;
import com.valberel.model.OrderByIdModel;
import com.valberel.model.OrderModel;
import com.valberel.ui.order.OrderDetailsActivity;
import com.valberel.util.Constants;
import com.valberel.util.edittext.EditTextSFTextRegular;
import com.valberel.util.textview.TextViewSFDisplayBold;
import com.valberel.util.textview.TextViewSFTextRegular;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.activity.NormalFilePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.NormalFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadPaperFragment extends BaseFragment {

    @BindView(R.id.tv_file_name)
    EditTextSFTextRegular tvFileName;
    @BindView(R.id.tv_word_count)
    EditTextSFTextRegular tvWordCount;
    @BindView(R.id.et_details)
    EditTextSFTextRegular etDetails;

    @BindView(R.id.tv_files_count)
    TextViewSFTextRegular tvFilesCount;
    @BindView(R.id.rv_files)
    RecyclerView rvFiles;

    @BindView(R.id.tv_no_files)
    TextViewSFDisplayBold tvNoFiles;
    @BindView(R.id.tv_uploadfilename)
    TextViewSFTextRegular tvUploadfilename;
    @BindView(R.id.ll_files)
    LinearLayout llFiles;

    /**
     * Set from the activity's order data in onCreateView; if that data is null it stays null,
     * which is the first thing isValid checks.
     */
    private String orderId;
    /**
     * Nothing in this class changes it, so every upload sends "1" as the paper_type form part.
     */
    private int writerOrderId = 1;
    private String filePath;
    /**
     * Files from the latest pick that returned any; uploadPaper turns each one into a multipart
     * part.
     */
    private ArrayList<File> fileList;
    /**
     * Created on the first non-empty pick and reused afterwards, so later picks only refresh its
     * data.
     */
    private UploadFileAdapter fileAdapter;
    private OrderByIdModel.Data orderData;

    /**
     * Stores the order data in the arguments bundle under Constants.ORDER_DATA; onCreateView takes
     * its order data from the hosting activity, not from these arguments.
     */
    public static UploadPaperFragment newInstanace(OrderModel.Data data) {
        UploadPaperFragment fragment = new UploadPaperFragment();
        Bundle args = new Bundle();
        args.putSerializable(Constants.ORDER_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        View view = inflater.inflate(R.layout.activity_upload_papers, container, false);
        ButterKnife.bind(this, view);
        // The cast requires the host to be OrderDetailsActivity; any other host throws
        // ClassCastException here.
        if (activity != null) orderData = ((OrderDetailsActivity) activity).getOrderData();
        if (orderData != null) orderId = orderData.orderId;
        // Only the layout manager is set here; the adapter is attached later, by setFileAdapter
        // after the first pick.
        rvFiles.setLayoutManager(new LinearLayoutManager(activity));

        return view;
    }

    @OnClick({R.id.tv_upload_info, R.id.rl_upload_files, R.id.rl_save_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_upload_info:
                activity.showToolTip(view, getString(R.string.tooltip_upload));
                break;
            case R.id.rl_upload_files:
                selectFileDialog();
                break;
            case R.id.rl_save_order:
                if (isValid()) uploadPaper();
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is reported, so a user with several
     * empty fields fixes them one message at a time.
     */
    public boolean isValid() {
        if (activity.isEmpty(orderId)) {
            activity.validationError("Please select Order first");
            return false;
        } else if (activity.isEmpty(getFileName())) {
            activity.validationError("Please enter file name");
            return false;
        } else if (activity.isEmpty(getWordCount())) {
            activity.validationError("Please enter word count");
            return false;
        } else if (activity.isEmpty(getComments())) {
            activity.validationError("Please enter comment");
            return false;
        } else if (getComments().split(" ").length < 3) {
            activity.validationError("Please enter atleast 3 words in comment");
            return false;
        } else if (llFiles.getVisibility() == View.GONE) {
            activity.validationError("Please select File");
            return false;
        } else return true;
    }

    /**
     * The camera option calls checkPermission(false) and the document option
     * checkPermission(true); each dismisses the dialog right after starting the permission check.
     */
    public void selectFileDialog() {
        final Dialog dialog = new Dialog(activity, R.style.Theme_Design_Light_BottomSheetDialog);
        dialog.setTitle(null);
        dialog.setContentView(R.layout.dialog_camera_document_select);
        dialog.setCancelable(true);

        final TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        LinearLayout llCamera = dialog.findViewById(R.id.ll_camera);
        LinearLayout llDocument = dialog.findViewById(R.id.ll_document);

        llCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission(false);
                dialog.dismiss();
            }
        });

        llDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission(true);
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Copies the window's current attributes so only width and gravity change, making the
        // dialog span the screen width at the bottom; they are applied after show() together with
        // a transparent background.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wmlp.gravity = Gravity.BOTTOM;
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setAttributes(wmlp);
    }

    /**
     * All three permissions are requested whichever option was chosen, and a picker starts only
     * when all are granted. Request code 1024 is the document picker and 256 the image picker,
     * matched in onActivityResult; both allow at most 5 files, and documents are limited to the
     * listed suffixes.
     */
    public void checkPermission(final boolean isDocument) {
        Dexter.withActivity(activity).
                withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            if (isDocument) {
                                Intent intent = new Intent(activity, NormalFilePickActivity.class);
                                intent.putExtra("MaxNumber", 5);
                                String[] suffix = {"xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf"};
                                intent.putExtra("Suffix", suffix);
                                startActivityForResult(intent, 1024);
                            } else {
                                Intent intent = new Intent(activity, ImagePickActivity.class);
                                intent.putExtra("IsNeedCamera", true);
                                intent.putExtra("MaxNumber", 5);
                                startActivityForResult(intent, 256);
                            }
                        }

                        // Checked separately from the grant branch, so a permanent denial of any
                        // one permission shows this toast and no picker opens.
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            Toast.makeText(activity, "Please give permission", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Goes on with the request without showing any rationale, so the system
                        // permission prompt appears directly.
                        token.continuePermissionRequest();
                    }
                })
                .onSameThread()
                .check();
    }

    //Handle result of file
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new list is made for every pick that returns files, so it replaces the earlier
        // selection instead of adding to it; a cancelled or empty pick keeps the earlier one.
        switch (requestCode) {

            // Image picker result: each picked path becomes a File in a new list.
            case 256:

                if (resultCode == Activity.RESULT_OK && data != null) {

                    ArrayList<ImageFile> fileList = data.getParcelableArrayListExtra("ResultPickImage");
                    if (fileList != null && fileList.size() > 0) {
                        // Only the first picked path is logged.
                        Log.e("Image Path == > ", fileList.get(0).getPath());
                        this.fileList = new ArrayList<>();
                        for (ImageFile file : fileList) {
                            this.fileList.add(new File(file.getPath()));
                        }
                        setFileAdapter(this.fileList);

                    } else Toast.makeText(activity, "File not selected", Toast.LENGTH_SHORT).show();
                }
                break;

            // Document picker result, handled like the image case but read from the
            // "ResultPickFILE" extra.
            case 1024:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<NormalFile> docPaths = data.getParcelableArrayListExtra("ResultPickFILE");
                    if (docPaths != null && docPaths.size() > 0) {
                        Log.e("Doc Path == > ", docPaths.get(0).getPath());
                        this.fileList = new ArrayList<>();
                        for (NormalFile file : docPaths) {
                            this.fileList.add(new File(file.getPath()));
                        }
                        setFileAdapter(this.fileList);
                    } else Toast.makeText(activity, "File not selected", Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }

    /**
     * Returns without a request when there is no network. For each file the extension comes from
     * its file URI and is lowercased before the MIME lookup, for example "report.PDF" gives "pdf"
     * and then "application/pdf"; a file whose extension maps to no MIME type gets no part.
     */
    public void uploadPaper() {
        if (!activity.isNetworkConnected()) return;

        activity.showProgress();
        MultipartBody.Part[] fileToUpload = null;

        if (fileList != null && fileList.size() > 0) {
            fileToUpload = new MultipartBody.Part[fileList.size()];
            for (int i = 0; i < fileList.size(); i++) {
                File file = fileList.get(i);

                final String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                String mimeType = mime.getMimeTypeFromExtension(ext.toLowerCase());

                RequestBody requestFile = null;
                if (mimeType != null) {
                    requestFile = RequestBody.create(MediaType.parse(mimeType), file);
                }
                if (requestFile != null) {
                    fileToUpload[i] = MultipartBody.Part.createFormData("file_docs[]", file.getName(), requestFile);
                }

            }


        }

        // Every text value is sent as a form part; the service method takes them by position, so
        // their order in the uploadPaper call below matters.
        RequestBody action = RequestBody.create(MultipartBody.FORM, Constants.UPLOAD_PAPER);
        RequestBody fileName = RequestBody.create(MultipartBody.FORM, getFileName());
        RequestBody wordCount = RequestBody.create(MultipartBody.FORM, getWordCount());
        RequestBody comment = RequestBody.create(MultipartBody.FORM, getComments());
        RequestBody paper_type = RequestBody.create(MultipartBody.FORM, String.valueOf(writerOrderId));
        RequestBody orderID = RequestBody.create(MultipartBody.FORM, this.orderId);
        RequestBody userID = RequestBody.create(MultipartBody.FORM, activity.getLoginUserId());
        RequestBody accessToken = RequestBody.create(MultipartBody.FORM, activity.getAccessToken());

        Call<MyFileModel> call = activity.getService().uploadPaper(action, fileToUpload, fileName, wordCount, orderID, paper_type, comment, userID, accessToken);

        call.enqueue(new Callback<MyFileModel>() {
            @Override
            public void onResponse(Call<MyFileModel> call, Response<MyFileModel> response) {
                MyFileModel model = response.body();
                // When checkStatus accepts the response the form is reset and the file list
                // hidden, so isValid asks for a new pick before the next save; hideProgress runs
                // whether or not the response is accepted.
                if (activity.checkStatus(model)) {
                    tvFileName.setText("");
                    tvWordCount.setText("");
                    etDetails.setText("");

                    tvUploadfilename.setText(getString(R.string.upload_files_photo));
                    tvFilesCount.setText("0 Files");
                    filePath = "";
                    llFiles.setVisibility(View.GONE);
                    Toast.makeText(activity, model.msg, Toast.LENGTH_SHORT).show();
                }
                activity.hideProgress();
            }

            @Override
            public void onFailure(Call<MyFileModel> call, Throwable t) {
                // A transport failure is reported through the activity's failureError with a fixed
                // message.
                activity.failureError("file upload failed");
            }
        });
    }

    /**
     * For a non-empty list it shows the count, for example 3 files gives "3 Files", and attaches
     * the adapter on the first call only; a null or empty list hides the list and shows "0 Files".
     */
    public void setFileAdapter(List<File> files) {
        if (files != null && files.size() > 0) {
            tvFilesCount.setText(files.size() + " Files");
            if (fileAdapter == null) {
                fileAdapter = new UploadFileAdapter(activity);
            }
            fileAdapter.doRefresh(files);
            if (rvFiles.getAdapter() == null) rvFiles.setAdapter(fileAdapter);
            llFiles.setVisibility(View.VISIBLE);
        } else {
            llFiles.setVisibility(View.GONE);
            tvFilesCount.setText("0 Files");
        }
    }


    /**
     * These getters trim, so text of only spaces counts as empty in isValid.
     */
    public String getFileName() {
        return tvFileName.getText().toString().trim();
    }

    public String getWordCount() {
        return tvWordCount.getText().toString().trim();
    }

    public String getComments() {
        return etDetails.getText().toString().trim();
    }

}
