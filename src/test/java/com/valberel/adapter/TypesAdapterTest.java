/*
 * Robolectric tests for TypesAdapter over nine subject rows. Helpers build the list, create and
 * bind a holder at one position, and run a search through the adapter's Filter. The search helper
 * first calls performFiltering alone to show the row count does not change before results are
 * published. It then filters for real and runs the main looper until the listener fires. The tests
 * cover headings, search with the catch-all row, the empty search, and single selection by tap.
 */
package com.valberel.adapter;

import android.view.View;
import android.widget.Filter;
import android.widget.FrameLayout;

import com.valberel.model.TypesModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TypesAdapterTest {

    /**
     * The order matters to the tests: index 0 is Art, 3 is Chemistry, 6 is History and 7 is the
     * catch-all "Other (not listed)".
     */
    private static final String[] SUBJECTS = {"Art", "Biology", "Business", "Chemistry", "Economics", "English",
            "History", "Other (not listed)", "Psychology"};

    private static List<TypesModel.Data> subjects() {
        List<TypesModel.Data> list = new ArrayList<>();
        for (String name : SUBJECTS) {
            TypesModel.Data data = new TypesModel.Data();
            data.subjectName = name;
            list.add(data);
        }
        return list;
    }

    private static TypesAdapter.SimpleViewHolder bind(TypesAdapter adapter, int position) {
        // The FrameLayout only serves as a parent for inflation, and view type 0 is passed.
        TypesAdapter.SimpleViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static void search(TypesAdapter adapter, String text) throws InterruptedException {
        final boolean[] done = {false};
        // On a device the filtering runs first on a worker thread, while the list is still shown:
        // the shown rows change only when the main thread publishes the result.
        int shown = adapter.getItemCount();
        // performFiltering is protected, so it is called by reflection to run only the
        // worker-thread half of filtering.
        ReflectionHelpers.callInstanceMethod(adapter.getFilter(), "performFiltering", ReflectionHelpers.ClassParameter.from(CharSequence.class, text));
        // The displayed rows must stay unchanged until the main thread publishes the result.
        assertEquals(shown, adapter.getItemCount());
        adapter.getFilter().filter(text, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                done[0] = true;
            }
        });
        // Waits at most 500 × 10 ms = 5 s. Each pass idles the main looper so the published result
        // and the listener posted there can run.
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Fails if the listener never ran, for example when publishing was never reached.
        assertTrue(done[0]);
    }

    @Test
    public void rowsShowTheKindsLabelUnderTheirHeadings() {
        TypesAdapter adapter = new TypesAdapter(RuntimeEnvironment.getApplication(), subjects(), "subjects");
        TypesAdapter.SimpleViewHolder first = bind(adapter, 0);
        assertEquals("Art", first.tvTitle.getText().toString());
        // The test expects "Most popular" above position 0, no heading at 1, and "All types" at 6.
        assertEquals("Most popular", first.tvHeading.getText().toString());
        assertEquals(View.GONE, bind(adapter, 1).tvHeading.getVisibility());
        assertEquals("All types", bind(adapter, 6).tvHeading.getText().toString());
    }

    @Test
    public void searchKeepsMatchesAndOtherThenEmptySearchRestoresAndSelectsFirst() throws Exception {
        TypesAdapter adapter = new TypesAdapter(RuntimeEnvironment.getApplication(), subjects(), "subjects");
        // The upper-case "ISTR" must match "Chemistry" case-insensitively. "Other (not listed)"
        // matches nothing but is expected to stay, which gives 2 rows.
        search(adapter, "ISTR");
        assertEquals(2, adapter.getItemCount());
        assertEquals("Chemistry", adapter.getData().get(0).subjectName);
        assertEquals("Other (not listed)", adapter.getData().get(1).subjectName);
        // After a search the first row is expected to carry "All types", not "Most popular".
        assertEquals("All types", bind(adapter, 0).tvHeading.getText().toString());

        // An empty search must bring back all nine rows and leave the first row selected.
        search(adapter, "");
        assertEquals(SUBJECTS.length, adapter.getItemCount());
        assertEquals("Art", adapter.getSelectedItem().subjectName);
    }

    @Test
    public void tapSelectsOnlyThatRow() {
        TypesAdapter adapter = new TypesAdapter(RuntimeEnvironment.getApplication(), subjects(), "subjects");
        // Tapping 0 and then 3 must leave only row 3 selected; a fresh bind of row 3 must show its
        // check mark.
        bind(adapter, 0).rlView.performClick();
        bind(adapter, 3).rlView.performClick();
        assertSame(adapter.getData().get(3), adapter.getSelectedItem());
        assertFalse(adapter.getData().get(0).isSelected);
        assertEquals(View.VISIBLE, bind(adapter, 3).imgChecked.getVisibility());
    }
}
