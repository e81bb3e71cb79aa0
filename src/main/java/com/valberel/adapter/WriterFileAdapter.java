/*
 * Shows a list of writer files as rows marked "By Client" and turns a tap on a row's menu icon
 * into one of four file actions. The chosen action sets a flag triple. checkPermission asks for
 * storage write access, then downloadFile fetches the file into the app's Download folder unless
 * it is already there. Finally showOutput either announces the result or hands the file to a
 * viewer or a share chooser. The context must be both an Activity and a BaseActivity, because the
 * permission request and the progress calls cast it to each.
 */
package com.valberel.adapter;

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
import android.support.v7.widget.RecyclerView;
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

import com.valberel.R;
import com.valberel.model.OrderByIdModel;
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
import java.util.List;

/**
 * Rows come only from a list that doRefresh supplies; mDataset stays null until that first call.
 */
public class WriterFileAdapter extends RecyclerView.Adapter<WriterFileAdapter.SimpleViewHolder> {

    /**
     * Serves drawables, dialogs, toasts and intents, and is cast for the permission request and
     * for progress display.
     */
    private Context mContext;
    private List<OrderByIdModel.WriterFiles> mDataset;
    private boolean isDownload = false, isEmailShare = false, isShare = false;
    private File file;

//=========================constructor============================

    public WriterFileAdapter(Context context) {
        mContext = context;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_files, parent, false);

        return new SimpleViewHolder(view);
    }

    /**
     * Stores the caller's list by reference and redraws every row. Later changes to that list show
     * only after another refresh.
     */
    public void doRefresh(List<OrderByIdModel.WriterFiles> mDataset) {
        this.mDataset = mDataset;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {

        // This is final so the click listener below can capture it. Each bind installs a new
        // listener, so a recycled row acts on its current item.
        final OrderByIdModel.WriterFiles item = mDataset.get(position);

        holder.tvFileName.setText(item.fileName);
        // Reformats the stored time from year-month-day with clock time to day/month/year, which
        // drops the time part.
        holder.tvDate.setText(Utils.changeDateFormat("yyyy-MM-dd hh:mm:ss", "dd/MM/yyyy", item.dateTime));
        holder.tvOwner.setText("By Client");
        holder.imgView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.menu_dot));
        holder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionDialog(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

//    ================for view holder===================


    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_file_name)
        TextViewSFDisplayRegular tvFileName;
        @BindView(R.id.tv_date)
        TextViewSFDisplayRegular tvDate;
        @BindView(R.id.tv_owner)
        TextViewSFDisplayRegular tvOwner;
        @BindView(R.id.img_view)
        ImageView imgView;

        public SimpleViewHolder(View view) {
            super(view);
            // Fills the four @BindView fields from the row view; the binding throws if the layout
            // lacks any of their ids.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds a bottom sheet with view, download, share and email entries plus cancel. Each entry
     * dismisses the sheet and then calls checkPermission with its own flags.
     */
    private void showOptionDialog(OrderByIdModel.WriterFiles writerFiles) {
        final Dialog dialog = new Dialog(mContext, R.style.Theme_Design_Light_BottomSheetDialog);
        dialog.setTitle(null);
        dialog.setContentView(R.layout.dialog_file_option_menu);
        dialog.setCancelable(true);


        View llView = dialog.findViewById(R.id.ll_view);
        View llDownload = dialog.findViewById(R.id.ll_download);
        View llEmail = dialog.findViewById(R.id.ll_email);
        View llShare = dialog.findViewById(R.id.ll_share);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);

        llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isDownload = false;
                isEmailShare = false;
                isShare = false;
                // View: all flags are false, so once the file is present, showOutput opens it with
                // viewFile.
                checkPermission(writerFiles, false, false, false);
            }
        });


        llDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isDownload = true;
                isEmailShare = false;
                isShare = false;
                // Download: only isDownload is true, so the result is just a toast, with no viewer
                // and no chooser.
                checkPermission(writerFiles, true, false, false);
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isDownload = false;
                isEmailShare = false;
                isShare = true;
                // Share: isShare routes to shareFile with the email selector off.
                checkPermission(writerFiles, false, false, true);
            }
        });

        llEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isDownload = false;
                isEmailShare = true;
                isShare = false;
                // Email: isEmailShare also routes to shareFile, but with the mail-only selector
                // on.
                checkPermission(writerFiles, false, true, false);
            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Copies the window's current attributes and widens them to full width, anchored to the
        // bottom edge. They are applied after show(), together with a transparent background.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setAttributes(params);
    }

    /**
     * The flags arrive from the menu through checkPermission and pass unchanged to showOutput once
     * the file exists locally.
     */
    private void downloadFile(final OrderByIdModel.WriterFiles writerFiles, final boolean isDownload,
                              final boolean isEmailShare, final boolean isShare) {

        // The target folder is <external storage>/Download/<app name>. mkdir creates only this
        // last level, and its result is not checked.
        File sd = new File(Environment.getExternalStorageDirectory(), "/Download/" + mContext.getString(R.string.app_name));
        if (!sd.exists()) {
            sd.mkdir();
        }

        // The server-given name becomes the local name, so equal names from different items map to
        // the same file.
        final File file = new File(sd, writerFiles.fileName);
        // A name such as ../x.pdf resolves to .../Download/x.pdf, outside the folder. It is
        // refused with the failure toast, and nothing is fetched.
        if (!isInsideFolder(sd, file)) {
            Toast.makeText(mContext, "Download failed", Toast.LENGTH_SHORT).show();
            return;
        }
        // An existing file is reused as is, with no download and no content check; the message
        // then reads Already Downloaded.
        if (!file.exists()) {
            ((BaseActivity) mContext).showProgress();
            // Progress stays visible until one of the two callbacks below hides it. The URL is the
            // item's filePath as given.
            new MyDownloadManager(mContext).setDownloadUrl(writerFiles.filePath).setTitle(writerFiles.fileName)
                    .setDestinationUri(file).setDownloadCompleteListener(new MyDownloadManager.DownloadCompleteListener() {
                @Override
                public void onDownloadComplete() {
                    ((BaseActivity) mContext).hideProgress();
                    // Passes the same flags on, so view, share and email act only after the
                    // download finishes.
                    showOutput("Download complete", isDownload, file, isEmailShare, isShare);
                }

                @Override
                public void onDownloadFailure() {
                    ((BaseActivity) mContext).hideProgress();
                    Toast.makeText(mContext, "Download failed", Toast.LENGTH_SHORT).show();
                }
            }).startDownload();
        } else {
            showOutput("Already Downloaded", isDownload, file, isEmailShare, isShare);
        }
    }

    private static boolean isInsideFolder(File folder, File file) {
        try {
            // The trailing separator stops prefix matches on siblings: for folder /d/App the
            // prefix is /d/App/, so /d/App2/x fails.
            String folderPath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside the folder, so downloadFile refuses
            // it.
            return false;
        }
    }

    /**
     * isDownload wins and shows only the message. Otherwise share or email goes to shareFile, with
     * isEmailShare choosing the mail-only form, and no flag at all opens viewFile.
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
            // The authority must match a FileProvider the app declares, and the file must lie
            // under one of its paths, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(mContext, "com.valberel.provider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String type = uri.toString();
            String ext = MimeTypeMap.getFileExtensionFromUrl(type);
            type = mime.hasExtension(ext) ? mime.getMimeTypeFromExtension(ext) : "*/*";
            intent.setDataAndType(uri, type);
            // Lets the receiving app read the content URI without holding storage permission
            // itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mContext.startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as no app for the type, is only logged; the user sees nothing.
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
     * Requests write access through Dexter and goes on to downloadFile only when it is granted.
     * The answer comes back later in the listener, so the flags travel as captured final
     * parameters.
     */
    private void checkPermission(final OrderByIdModel.WriterFiles writerFiles, final boolean isDownload,
                                 final boolean isEmailShare, final boolean isShare) {
        Dexter.withActivity((Activity) mContext)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        downloadFile(writerFiles, isDownload, isEmailShare, isShare);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // On denial the action is dropped; the user must tap the menu again once
                        // access is granted.
                        Toast.makeText(mContext, "give storage permission first", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues at once, so the system prompt reappears with no explanation
                        // shown first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

}
