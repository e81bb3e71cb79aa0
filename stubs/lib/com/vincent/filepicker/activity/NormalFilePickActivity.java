/*
 * Stand-in for the library com.vincent.filepicker (NormalFilePickActivity), written for this
 * app, with only what the app uses: started for a result with extras "MaxNumber" (int) and
 * "Suffix" (String[] of suffixes without the dot; missing means every file), it lists the
 * matching files under external storage and returns the picked ones as an
 * ArrayList<NormalFile> in extra "ResultPickFILE". See BasePickActivity for the list itself.
 */
package com.vincent.filepicker.activity;

import android.content.Intent;

import com.vincent.filepicker.filter.entity.NormalFile;

import java.io.File;

public class NormalFilePickActivity extends BasePickActivity<NormalFile> {

    @Override
    String[] suffixes(Intent intent) {
        return intent.getStringArrayExtra("Suffix");
    }

    @Override
    NormalFile toResult(File file) {
        return new NormalFile(file.getAbsolutePath());
    }

    @Override
    String resultKey() {
        return "ResultPickFILE";
    }
}
