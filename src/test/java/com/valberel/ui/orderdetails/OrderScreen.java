package com.valberel.ui.orderdetails;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valberel.model.OrderModel;
import com.valberel.start.AppHost;
import com.valberel.ui.BaseActivity;
import com.valberel.ui.order.OrderDetailsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Opens one order as the order lists do, logged in with the seed account. */
final class OrderScreen {

    /** Where the FileProvider shows the app's download folder to other apps. */
    static final String SHARED = "content://com.valberel.provider/download/Valberel%20Writer/";

    static void login() {
        AppHost.startServer();
        assertNull(AppHost.login("writer@example.com", "secret123"));
    }

    /** As UnpaidOrdersAdapter: the row's OrderModel.Data, with order_type as the lists send it, and the list's filter. */
    static OrderDetailsActivity open(String orderId, String orderType, String filterType) {
        OrderModel.Data data = new OrderModel.Data();
        data.orderId = orderId;
        data.orderNumber = "58" + orderId.substring(1);
        data.orderType = orderType;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("order_data", data).putExtra("filter_type_orders", filterType);
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        AppHost.settle();
        return activity;
    }

    static View page(OrderDetailsActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps and runs the main looper: a ButterKnife click takes no further click until it has run. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a file row's menu icon, then an entry of the menu it opens. */
    static void menu(View row, int iconId, int entryId) {
        row.findViewById(iconId).performClick();
        ShadowDialog.getLatestDialog().findViewById(entryId).performClick();
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Download/<app name>; Download itself is the device's, so it is made here. */
    static File downloadFolder() {
        // The provider keeps the roots it first found, but each test has storage of its own.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdir();
        return new File(download, "Valberel Writer");
    }

    /** The file as a finished download leaves it. */
    static void downloaded(String name) throws IOException {
        downloadFolder().mkdir();
        new File(downloadFolder(), name).createNewFile();
    }

    /** Sets the status of download id (if queued) and sends its completion broadcast. */
    static void finish(DownloadManager manager, long id, int status) {
        if (shadowOf(manager).getRequest(id) != null) shadowOf(shadowOf(manager).getRequest(id)).setStatus(status);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The writer's orders the stand-in lists under that method, asked through the app's service. */
    static List<String> orderIds(BaseActivity activity, String method) throws IOException {
        Object body = activity.getService().getOrder(method, activity.getLoginUserId(), activity.getAccessToken()).execute().body();
        List<String> ids = new ArrayList<>();
        for (OrderModel.Data d : new Gson().fromJson(new Gson().toJson(body), OrderModel.class).data) ids.add(d.orderId);
        return ids;
    }
}
