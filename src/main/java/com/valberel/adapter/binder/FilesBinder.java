/*
 * Renders the user's own files as rows marked "By me" inside a multi-view adapter, each with a
 * menu to view, download, share or email the file. canBindData accepts only UserFiles. create
 * records the parent's context, which bind, the menu and every later step rely on. A chosen action
 * runs through a storage permission request, then a download from FILE_BASE_URL plus the item's
 * src into the app's Download folder when the file is not there yet. It ends in a toast, a viewer
 * or a share chooser.
 */
package com.valberel.adapter.binder;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ahamed.multiviewadapter.BaseViewHolder;
import com.ahamed.multiviewadapter.ItemBinder;
import com.valberel.R;
import com.valberel.model.UserFiles;
import com.valberel.ui.BaseActivity;
import com.valberel.util.MyDownloadManager;
import com.valberel.util.Utils;
import com.valberel.util.textview.TextViewSFDisplayRegular;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.io.IOException;

/**
 * The context taken from the parent must be both an Activity and a BaseActivity, since
 * checkPermission and downloadFile cast it to each.
 */
public class FilesBinder extends ItemBinder<UserFiles, FilesBinder.FilesViewHolder> {

    /**
     * Where the writer's own files are served: the system property "files.base.url" when set
     * (runs on a machine without the real server point it at a stand-in), else the live host.
     */
    private static final String FILE_BASE_URL = System.getProperty("files.base.url", "https://uploads.example/common-upload/");

    /**
     * Overwritten by every create() call, so it holds the latest parent's context. bind needs it
     * for the icon, so create must run before any bind.
     */
    private Context mContext;

    @Override
    public FilesViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        mContext = parent.getContext();
        // The parent is passed for layout params, while attachToRoot stays false because the list
        // attaches the row itself.
        return new FilesViewHolder(inflater.inflate(R.layout.item_list_files, parent, false));
    }


    @Override
    public boolean canBindData(Object item) {
        // Lets the multi-view adapter hand this binder only UserFiles items; other types go to
        // other binders.
        return item instanceof UserFiles;
    }

    @Override
    public void bind(FilesViewHolder holder, final UserFiles userFiles) {

        holder.tvFileName.setText(userFiles.fileName);
        // Shows the time the file was mailed to the customer, reformatted from year-month-day with
        // clock time to day/month/year.
        holder.tvDate.setText(Utils.changeDateFormat("yyyy-MM-dd hh:mm:ss", "dd/MM/yyyy", userFiles.sendCustomerByMailTime));
        holder.tvOwner.setText("By me");
        holder.imgView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.eye_gray));
        // The eye icon opens the menu. The listener captures this bind's userFiles, so a recycled
        // row acts on its present item.
        holder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionDialog(userFiles);
            }
        });

    }

    static class FilesViewHolder extends BaseViewHolder<UserFiles> {

        @BindView(R.id.tv_file_name)
        TextViewSFDisplayRegular tvFileName;
        @BindView(R.id.tv_date)
        TextViewSFDisplayRegular tvDate;
        @BindView(R.id.tv_owner)
        TextViewSFDisplayRegular tvOwner;
        @BindView(R.id.img_view)
        ImageView imgView;

        /**
         * ButterKnife fills the four annotated fields here and throws if any id is absent from the
         * row layout.
         */
        public FilesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Each entry dismisses the sheet, then passes the flags (isDownload, isEmailShare, isShare) to
     * checkPermission: view sets none, download sets the first, email the second, and share the
     * third.
     */
    private void showOptionDialog(final UserFiles userFiles) {
        final Dialog dialog = new Dialog(mContext, R.style.Theme_Design_Light_BottomSheetDialog);
        dialog.setTitle(null);
        dialog.setContentView(R.layout.dialog_file_option_menu);
        dialog.setCancelable(true);

        View llDownload = dialog.findViewById(R.id.ll_download);
        View llView = dialog.findViewById(R.id.ll_view);
        View llEmail = dialog.findViewById(R.id.ll_email);
        View llShare = dialog.findViewById(R.id.ll_share);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);

        llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkPermission(userFiles, false, false, false);
            }
        });


        llDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkPermission(userFiles, true, false, false);
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkPermission(userFiles, false, false, true);
            }
        });

        llEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkPermission(userFiles, false, true, false);
            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Attributes are applied after show(), at full width and pinned to the bottom, over a
        // transparent window background.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setAttributes(params);
    }

    private void downloadFile(final UserFiles userFiles, final boolean isDownload,
                              final boolean isEmailShare, final boolean isShare) {

        // Files land in <external storage>/Download/<app name>. mkdir makes only that last folder,
        // and its result is ignored.
        File sd = new File(Environment.getExternalStorageDirectory(), "/Download/" + mContext.getString(R.string.app_name));
        if (!sd.exists()) {
            sd.mkdir();
        }

        final File file = new File(sd, userFiles.fileName);
        // For a name such as ../x.pdf the canonical path leaves the folder, so the failure toast
        // shows and no request is made.
        if (!isInsideFolder(sd, file)) {
            Toast.makeText(mContext, "Download failed", Toast.LENGTH_SHORT).show();
            return;
        }
        // A file already on disk is reused without checking its contents, and the message becomes
        // Already Downloaded.
        if (!file.exists()) {
            ((BaseActivity) mContext).showProgress();
            // Joins the base and src with no separator added: a src of docs/a.pdf is fetched from
            // the base followed by docs/a.pdf.
            String url = FILE_BASE_URL + userFiles.src;

            new MyDownloadManager(mContext).setDownloadUrl(url).setTitle(userFiles.fileName)
                    .setDestinationUri(file).setDownloadCompleteListener(new MyDownloadManager.DownloadCompleteListener() {
                @Override
                public void onDownloadComplete() {
                    ((BaseActivity) mContext).hideProgress();
                    // The view, share or email step waits for this callback, so it never runs on a
                    // partial file.
                    showOutput("Download complete", isDownload, file
                            , isEmailShare, isShare);
                }

                @Override
                public void onDownloadFailure() {
                    ((BaseActivity) mContext).hideProgress();
                    // Progress was hidden first, so the screen is usable again; the action is
                    // dropped.
                    Toast.makeText(mContext, "Download failed", Toast.LENGTH_SHORT).show();
                }
            }).startDownload();
        } else {
            showOutput("Already Downloaded", isDownload, file, isEmailShare, isShare);
        }
    }

    private static boolean isInsideFolder(File folder, File file) {
        try {
            // The added separator makes /d/App/ the prefix, so a sibling such as /d/App2/x is
            // rejected.
            String folderPath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            // An unresolvable path is treated as outside, which makes downloadFile refuse the
            // file.
            return false;
        }
    }

    /**
     * isDownload takes priority and only shows the message. Share or email both go to shareFile,
     * where isEmailShare picks the mail form, and with no flag set the file is opened.
     */
    private void showOutput(String message, boolean isDownload, File file, boolean isEmailShare, boolean isShare) {
        if (!isDownload) {
            if (isShare || isEmailShare) {
                shareFile(file, isEmailShare);
            } else {
                viewFile(file);
            }
        } else {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    private void viewFile(File file) {
        try {
            // getUriForFile throws unless the authority matches a declared FileProvider covering
            // this folder; the catch below absorbs that.
            Uri uri = FileProvider.getUriForFile(mContext, "com.valberel.provider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String type = uri.toString();
            String ext = MimeTypeMap.getFileExtensionFromUrl(type);
            type = mime.hasExtension(ext) ? mime.getMimeTypeFromExtension(ext) : "*/*";
            intent.setDataAndType(uri, type);
            // Grants the viewer read access to this one URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mContext.startActivity(intent);
        } catch (Exception e) {
            // Failures such as no matching viewer app are only printed; the user gets no message.
            e.printStackTrace();
        }
    }


    private void shareFile(File file, boolean isEmailShare) {

        Uri uri = FileProvider.getUriForFile(mContext, "com.valberel.provider", file);
        //For Email
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        if (isEmailShare) {
            // Mail apps alone are offered, while the intent sent keeps its type and attachment.
            shareIntent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
            shareIntent.putExtra(Intent.EXTRA_EMAIL, "");
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        mContext.startActivity(Intent.createChooser(shareIntent, "Share File"));
    }


    /**
     * The permission result arrives asynchronously in the listener, so the item and flags ride
     * along as final captured parameters. Only a grant leads on to downloadFile.
     */
    private void checkPermission(final UserFiles userFiles, final boolean isDownload,
                                 final boolean isEmailShare, final boolean isShare) {
        Dexter.withActivity((Activity) mContext)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        downloadFile(userFiles, isDownload, isEmailShare, isShare);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // Nothing is fetched; the user has to choose the action again after
                        // allowing access.
                        Toast.makeText(mContext, "give storage permission first", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Asks again immediately, so no explanation is shown before the system
                        // prompt.
                        token.continuePermissionRequest();
                    }
                }).check();
    }
}
