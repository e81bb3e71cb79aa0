/*
 * Fills the upload form of current order 1004 one field at a time and checks that each save tap is
 * refused with the message for the first field still missing. It then picks a file through the
 * file-picker library's activity and uploads it. The picker activity is built directly on the
 * intent the app started, and its result is fed back through receiveResult. After the upload the
 * test asks the web service for the order's files to confirm that the new file was stored.
 */
package com.valberel.ui.orderdetails;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valberel.R;
import com.valberel.fragment.UploadPaperFragment;
import com.valberel.start.AppHost;
import com.valberel.ui.order.OrderDetailsActivity;
import com.vincent.filepicker.activity.NormalFilePickActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.valberel.ui.orderdetails.OrderScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The upload tab of current order 1004. */
@RunWith(RobolectricTestRunner.class)
public class UploadPaperFragmentTest {

    @Before
    public void setUp() {
        // Logs in before each test so the order screen opens with a session.
        OrderScreen.login();
    }

    /** Runs the picker stand-in on the intent the app started, picks its first file and taps Done. */
    private static Intent pickFirstFile(Intent started) throws InterruptedException {
        // The picker's views are reached by child position: child 2 of its content root is the
        // file list, and child 0 is the bar whose click returns the selection.
        Activity picker = Robolectric.buildActivity(NormalFilePickActivity.class, started).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(2);
        // The list fills asynchronously, so the loop polls up to 500 times at 10 ms, about five
        // seconds, idling the main looper each round so the result can be delivered.
        for (int i = 0; i < 500 && list.getCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.performItemClick(null, 0, 0);
        root.getChildAt(0).performClick();
        return shadowOf(picker).getResultIntent();
    }

    @Test
    public void checksTheFormInOrderThenUploadsThePickedFile() throws Exception {
        // A small PDF is written to external storage first, so the picker has a file to list.
        Files.write(new File(Environment.getExternalStorageDirectory(), "housing_final.pdf").toPath(), "%PDF-1.4 paper".getBytes());
        // Storage and camera access are granted up front, so the upload dialog and the picker open
        // without permission prompts.
        OrderScreen.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        OrderDetailsActivity activity = OrderScreen.open("1004", "CURRENT_ORDER", "getCurrentOrders");
        View form = OrderScreen.page(activity, UploadPaperFragment.class);

        // {field filled before the tap, its text, the refusal}
        Object[][] steps = {{0, "", "Please enter file name"}, {R.id.tv_file_name, "Final paper", "Please enter word count"},
                {R.id.tv_word_count, "1250", "Please enter comment"}, {R.id.et_details, "Final version", "Please enter atleast 3 words in comment"},
                {R.id.et_details, "Final version attached", "Please select File"}};
        // Each step fills one more field and expects the refusal for the next gap. For example,
        // step four leaves two words in the comment, so the three-word rule fires, and the last
        // step fails only for lack of a file.
        for (Object[] step : steps) {
            // Zero is never a view id here, so it marks the first step, which fills nothing.
            if ((int) step[0] != 0) ((TextView) form.findViewById((int) step[0])).setText((String) step[1]);
            OrderScreen.click(form.findViewById(R.id.rl_save_order));
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }

        shadowOf(activity).clearNextStartedActivities();
        OrderScreen.click(form.findViewById(R.id.rl_upload_files));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_document).performClick();
        // The document choice starts the picker for a result; that same intent goes to
        // pickFirstFile, and the intent it returns comes back as RESULT_OK.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, pickFirstFile(started.intent));
        assertEquals("1 Files", text(form, R.id.tv_files_count));
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_files).getVisibility());
        // The picker opened again and closed without a pick keeps the file picked before.
        OrderScreen.click(form.findViewById(R.id.rl_upload_files));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_document).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        // With every field valid and one file held, save uploads, and settle lets the reply arrive
        // before the toast is read.
        OrderScreen.click(form.findViewById(R.id.rl_save_order));
        AppHost.settle();
        assertEquals("File uploaded successfully", ShadowToast.getTextOfLatestToast());
        // A successful upload empties the name, the comment and the file list, so the three texts
        // join to ||0 Files.
        assertEquals("||0 Files", text(form, R.id.tv_file_name) + "|" + text(form, R.id.et_details) + "|" + text(form, R.id.tv_files_count));
        assertEquals(View.GONE, form.findViewById(R.id.ll_files).getVisibility());

        // The service is called directly for order 1004 and its data serialized with Gson, so a
        // failed check prints the whole file list as its message.
        String files = new Gson().toJson(activity.getService().getCompletedFiles("getFileByOrder", activity.getLoginUserId(),
                activity.getAccessToken(), "1004").execute().body().data);
        assertTrue(files, files.contains("\"file_name\":\"housing_final.pdf\""));
    }
}
