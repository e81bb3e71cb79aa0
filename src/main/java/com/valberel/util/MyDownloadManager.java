/*
 * Runs one DownloadManager request built from a URL, a title and a destination file, which are set
 * through chained setters. The setters must run before startDownload, because the request is built
 * from these fields there. startDownload registers a receiver for download-complete broadcasts,
 * enqueues the request and keeps its id. The receiver ignores other ids, unregisters itself on its
 * own completion, then queries that id's status. It calls the listener's complete method on
 * success and its failure method otherwise.
 */
package com.valberel.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

/**
 * Hands one file download to Android's DownloadManager and reports when that download ends.
 */
public class MyDownloadManager {

    /**
     * Holds the application context, so the receiver and the system service do not keep an
     * Activity alive.
     */
    private Context mContext;
    private String downloadUrl;
    private String title;
    private File destination;
    private DownloadCompleteListener listener;
    /**
     * Set from enqueue's return value; the receiver and isSuccessful both rely on it.
     */
    private long downloadId;

    public interface DownloadCompleteListener {
        void onDownloadComplete();

        void onDownloadFailure();
    }

    public MyDownloadManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public MyDownloadManager setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public MyDownloadManager setTitle(String title) {
        this.title = title;
        return this;
    }

    public MyDownloadManager setDestinationUri(File destination) {
        this.destination = destination;
        return this;
    }

    public MyDownloadManager setDownloadCompleteListener(DownloadCompleteListener listener) {
        this.listener = listener;
        return this;
    }

    public void startDownload() {
        final DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // The notification stays visible while the download runs and after it completes.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl))
                .setTitle(title)
                .setDestinationUri(Uri.fromFile(destination))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // Only the completion broadcast of this download is taken; the receiver goes with it.
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // An intent without the id extra reads as -1, and completions of any other
                // download are skipped.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // The receiver is unregistered before the listener check, so it is removed even
                // when no listener was set.
                mContext.unregisterReceiver(this);
                if (listener == null) {
                    return;
                }
                if (isSuccessful(manager)) {
                    listener.onDownloadComplete();
                } else {
                    listener.onDownloadFailure();
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        downloadId = manager.enqueue(request);
    }

    private boolean isSuccessful(DownloadManager manager) {
        // The query is filtered to this download's id only.
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
        try {
            // A null cursor, no row, or any status other than successful gives false, which leads
            // to onDownloadFailure.
            return cursor != null && cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        } finally {
            // The cursor is closed on both return paths.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
