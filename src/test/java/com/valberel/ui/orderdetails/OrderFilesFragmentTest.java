/*
 * Tests the files tab of an order. It lists the client's files and the writer's own with their
 * owners, or a no-files note, and hands a downloaded file to viewing, sharing and email through
 * content URIs. It also downloads a file through DownloadManager and shows the message for refused
 * storage permission. OrderScreen prepares files on the emulated external storage. The download
 * test copies the bytes itself, then sends the completion broadcast.
 */
package com.valberel.ui.orderdetails;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.StrictMode;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.karumi.dexter.DexterActivity;
import com.valberel.R;
import com.valberel.fragment.OrderFilesFragment;
import com.valberel.ui.order.OrderDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static com.valberel.ui.orderdetails.OrderScreen.SHARED;
import static com.valberel.ui.orderdetails.OrderScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The files tab, its two lists and their menus. */
@RunWith(RobolectricTestRunner.class)
public class OrderFilesFragmentTest {

    @Before
    public void setUp() {
        OrderScreen.login();
    }

    /**
     * Returns the first row of the given list on the files tab; each test checks only that first
     * row.
     */
    private static View row(OrderDetailsActivity activity, int listId) {
        return ((RecyclerView) OrderScreen.page(activity, OrderFilesFragment.class).findViewById(listId)).getChildAt(0);
    }

    @Test
    public void listsTheClientsFilesAndMineElseNoFiles() {
        OrderDetailsActivity activity = OrderScreen.open("1004", "CURRENT_ORDER", "getCurrentOrders");
        // Order 1004 has files of both kinds, so the first row of each list is checked, along with
        // the hidden no-files note.
        View client = row(activity, R.id.rv_client_files);
        View mine = row(activity, R.id.rv_my_files);
        assertEquals("housing_brief.txt By Client", text(client, R.id.tv_file_name) + " " + text(client, R.id.tv_owner));
        assertEquals("housing_draft.txt By me", text(mine, R.id.tv_file_name) + " " + text(mine, R.id.tv_owner));
        assertEquals(View.GONE, OrderScreen.page(activity, OrderFilesFragment.class).findViewById(R.id.tv_no_files).getVisibility());
        // 1005 has files of neither kind.
        View none = OrderScreen.page(OrderScreen.open("1005", "CURRENT_ORDER", "getCurrentOrders"), OrderFilesFragment.class);
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_no_files).getVisibility());
    }

    @Test
    public void viewShareAndEmailHandTheDownloadedFileOn() throws Exception {
        // Granting storage permission first lets the menu actions act on the file without the
        // permission screen.
        OrderScreen.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OrderDetailsActivity activity = OrderScreen.open("1004", "CURRENT_ORDER", "getCurrentOrders");
        OrderScreen.downloaded("housing_brief.txt");
        OrderScreen.downloaded("housing_draft.txt");
        // Clearing what was started while opening leaves only the intents from the menu taps
        // below.
        shadowOf(activity).clearNextStartedActivities();
        // As a device does for apps targeting API 24+: a file:// URI in an intent throws.
        StrictMode.VmPolicy policy = StrictMode.getVmPolicy();
        // The method is hidden from apps, so it is reached by reflection; the saved policy is
        // restored in finally so later tests are unaffected.
        StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        try {
            OrderScreen.menu(row(activity, R.id.rv_client_files), R.id.img_view, R.id.ll_view);
            OrderScreen.menu(row(activity, R.id.rv_my_files), R.id.img_view, R.id.ll_view);
        } finally {
            StrictMode.setVmPolicy(policy);
        }
        for (String name : new String[]{"housing_draft.txt", "housing_brief.txt"}) { // the latest first
            // Each view intent must carry the shared content URI, the text/plain type and read
            // permission for the app that receives it.
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(SHARED + name, view.getData().toString());
            assertEquals("text/plain", view.getType());
            assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }

        OrderScreen.menu(row(activity, R.id.rv_my_files), R.id.img_view, R.id.ll_share);
        // Share goes through a chooser, so the send intent itself is found in the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(SHARED + "housing_draft.txt", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        OrderScreen.menu(row(activity, R.id.rv_my_files), R.id.img_view, R.id.ll_email);
        // Mail apps are chosen through the selector; the intent they get carries the file.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("mailto:", email.getSelector().getData().toString());
        // The selector limits the choice to mail apps, while the send intent keeps a wildcard type
        // and the file as its stream.
        assertEquals("*/*", email.getType());
        assertEquals(SHARED + "housing_draft.txt", email.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void myFileDownloadsFromTheFileHost() throws Exception {
        OrderScreen.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OrderDetailsActivity activity = OrderScreen.open("1004", "CURRENT_ORDER", "getCurrentOrders");
        // Creates the Download folder and clears FileProvider's cached roots, so the destination
        // lies in this test's storage.
        OrderScreen.downloadFolder();
        OrderScreen.menu(row(activity, R.id.rv_my_files), R.id.img_view, R.id.ll_download);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        // The address is the API base URL, read from a system property, followed by common-upload/
        // and the stored name 5_housing_draft.txt.
        assertEquals(System.getProperty("api.base.url") + "common-upload/5_housing_draft.txt", shadowOf(request).getUri().toString());
        // The host's part: the download itself, from that address to the request's destination.
        File file = new File(shadowOf(request).getDestination().getPath());
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            // Files.copy fails if the destination already exists, so the file must not be there
            // before this copy.
            Files.copy(in, file.toPath());
        }
        // Marks request 0 successful and sends the completion broadcast, which the app answers
        // with its toast.
        OrderScreen.finish(manager, 0, DownloadManager.STATUS_SUCCESSFUL);
        assertEquals("Download complete", ShadowToast.getTextOfLatestToast());
        // Reading the saved file back shows that its content came from the file host.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").startsWith("Draft: Housing markets"));
    }

    @Test
    public void refusedStoragePermissionIsShown() {
        OrderDetailsActivity activity = OrderScreen.open("1004", "CURRENT_ORDER", "getCurrentOrders");
        shadowOf(activity).clearNextStartedActivities();
        // Storage permission is not granted in this test, so the tap starts Dexter's permission
        // activity.
        OrderScreen.menu(row(activity, R.id.rv_client_files), R.id.img_view, R.id.ll_download);
        // Dexter asks through its own activity; the user refuses.
        Activity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The first requested permission must be external storage write.
        String[] asked = shadowOf(dexter).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // Answering with the same request code and a denial brings the permission-refused message.
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("give storage permission first", ShadowToast.getTextOfLatestToast());
    }
}
