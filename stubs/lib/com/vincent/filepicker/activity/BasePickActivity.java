/*
 * Stand-in for part of the library com.vincent.filepicker, written for this app: the shared code
 * of its two pickers (ImagePickActivity, NormalFilePickActivity), not a class of the library.
 * Lists the files under external storage whose suffix matches, in a multiple-choice ListView
 * with at most "MaxNumber" picks. "Done" returns RESULT_OK with the picked files; back returns
 * RESULT_CANCELED. Built in code, so it needs no resources.
 */
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

abstract class BasePickActivity<T extends Parcelable> extends Activity {

    private static final int MAX_DEPTH = 10;

    private final List<File> files = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private int maxNumber;

    /** Lower-case suffixes without the dot; null accepts every file. */
    abstract String[] suffixes(Intent intent);

    abstract T toResult(File file);

    abstract String resultKey();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        maxNumber = getIntent().getIntExtra("MaxNumber", 9);
        final String[] suffixes = suffixes(getIntent());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithPicks();
            }
        });
        TextView empty = new TextView(this);
        empty.setText("Looking for files…");
        empty.setPadding(32, 32, 32, 32);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setEmptyView(empty);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.isItemChecked(position) && listView.getCheckedItemCount() > maxNumber) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(BasePickActivity.this, "At most " + maxNumber + " files", Toast.LENGTH_SHORT).show();
                }
            }
        });
        root.addView(done);
        root.addView(empty);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        final TextView emptyView = empty;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<File> found = new ArrayList<>();
                // Files are found by walking the folders under external storage on this background
                // thread, skipping hidden folders and anything more than MAX_DEPTH levels down.
                // The library's pickers query Android's MediaStore index instead, so the two can
                // list different files, for example a file the index has not picked up yet.
                collect(Environment.getExternalStorageDirectory(), suffixes, found, 0);
                Collections.sort(found, new Comparator<File>() {
                    @Override
                    public int compare(File a, File b) {
                        long d = b.lastModified() - a.lastModified();
                        return d > 0 ? 1 : d < 0 ? -1 : 0;
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        files.addAll(found);
                        for (File f : found) {
                            adapter.add(f.getName() + "\n" + f.getParent());
                        }
                        emptyView.setText("No files found");
                    }
                });
            }
        }).start();
    }

    /** Walks dir recursively, skipping hidden folders, and adds the files with a matching suffix. */
    private static void collect(File dir, String[] suffixes, List<File> out, int depth) {
        File[] children = dir == null || depth > MAX_DEPTH ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, suffixes, out, depth + 1);
            } else if (matches(child.getName(), suffixes)) {
                out.add(child);
            }
        }
    }

    private static boolean matches(String name, String[] suffixes) {
        if (suffixes == null) {
            return true;
        }
        String lower = name.toLowerCase(Locale.US);
        for (String suffix : suffixes) {
            if (lower.endsWith("." + suffix.toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }

    private void finishWithPicks() {
        ArrayList<T> picked = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < files.size(); i++) {
            if (checked != null && checked.get(i)) {
                picked.add(toResult(files.get(i)));
            }
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(resultKey(), picked);
        setResult(RESULT_OK, data);
        finish();
    }
}
