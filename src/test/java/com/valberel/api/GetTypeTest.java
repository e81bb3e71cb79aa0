/*
 * Checks the type-list calls and response parsing against the local web service that AppHost
 * starts. The first test enqueues getType for six kinds from a HomeActivity, stores each accepted
 * body with Preferences.saveTypes, and waits in settle. It then reads each kind back and checks
 * the list is not empty and every row has the field for its kind. The second test passes lenient
 * JSON straight to the Retrofit client's converter.
 */
package com.valberel.api;

import com.valberel.model.GeneralModel;
import com.valberel.model.TypesModel;
import com.valberel.start.AppHost;
import com.valberel.ui.BaseActivity;
import com.valberel.ui.home.HomeActivity;
import com.valberel.util.Constants;
import com.valberel.util.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class GetTypeTest {

    @Before
    public void setUp() {
        // The service must run before any activity sends a request; startServer starts it only
        // once per process and returns the same instance afterwards.
        AppHost.startServer();
    }

    @Test
    public void eachKindArrivesWithItsLabelAndSurvivesTheStore() {
        final BaseActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String[] kinds = {Constants.PAPER_TYPES, Constants.ACADEMIC_TYPES, Constants.SUBJECTS_TYPES,
                Constants.DISCIPLIN_TYPES, Constants.FORMATED_STYLE_TYPES, Constants.CATEGORY_TYPES};
        for (final String kind : kinds) {
            // All six calls are enqueued before any callback runs; the callbacks run only while
            // settle drives the main looper.
            activity.getService().getType(kind).enqueue(new Callback<TypesModel>() {
                @Override
                public void onResponse(Call<TypesModel> call, Response<TypesModel> response) {
                    if (activity.checkStatus(response.body())) {
                        Preferences.saveTypes(activity, response.body().data, kind);
                    }
                }

                @Override
                public void onFailure(Call<TypesModel> call, Throwable t) {
                }
            });
        }
        // settle returns when no call is running and the main looper is idle, or after 20 s.
        AppHost.settle();

        for (String kind : kinds) {
            List<TypesModel.Data> stored = Preferences.getTypes(activity, kind);
            // The kind is the assertion message, so a failure names the kind that failed.
            assertFalse(kind, stored.isEmpty());
            for (TypesModel.Data data : stored) {
                assertNotNull(kind, label(data, kind));
            }
        }
        // A key that was never saved must give an empty list, not null.
        assertEquals(new ArrayList<TypesModel.Data>(), Preferences.getTypes(activity, "never saved"));
    }

    @Test
    public void responsesAreReadLeniently() throws Exception {
        // Unquoted names and single-quoted values, which the service's lenient Gson accepts.
        GeneralModel model = ApiClient.getClient().<GeneralModel>responseBodyConverter(GeneralModel.class, new Annotation[0])
                .convert(ResponseBody.create(MediaType.parse("application/json"), "{success: '1', msg: 'Saved'}"));
        // Both fields are joined so that one assertion covers them, giving "1 Saved".
        assertEquals("1 Saved", model.success + " " + model.msg);
    }

    /**
     * Picks the field filled for each kind; the default branch covers CATEGORY_TYPES and any other
     * key.
     */
    private static String label(TypesModel.Data data, String kind) {
        switch (kind) {
            case Constants.PAPER_TYPES:
                return data.paperName;
            case Constants.ACADEMIC_TYPES:
                return data.academicLevelName;
            case Constants.SUBJECTS_TYPES:
                return data.subjectName;
            case Constants.DISCIPLIN_TYPES:
                return data.discipline;
            case Constants.FORMATED_STYLE_TYPES:
                return data.styleName;
            default:
                return data.category;
        }
    }
}
