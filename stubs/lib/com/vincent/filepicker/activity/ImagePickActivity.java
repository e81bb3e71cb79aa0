/*
 * Stand-in for the library com.vincent.filepicker (ImagePickActivity), written for this app,
 * with only what the app uses: started for a result with extra "MaxNumber" (int), it lists the
 * jpg, jpeg, png and gif files under external storage and returns the picked ones as an
 * ArrayList<ImageFile> in extra "ResultPickImage". The camera option ("IsNeedCamera") is left
 * out: the extra is read by nobody here. See BasePickActivity for the list itself.
 */
package com.vincent.filepicker.activity;

import android.content.Intent;

import com.vincent.filepicker.filter.entity.ImageFile;

import java.io.File;

public class ImagePickActivity extends BasePickActivity<ImageFile> {

    @Override
    String[] suffixes(Intent intent) {
        return new String[]{"jpg", "jpeg", "png", "gif"};
    }

    @Override
    ImageFile toResult(File file) {
        return new ImageFile(file.getAbsolutePath());
    }

    @Override
    String resultKey() {
        return "ResultPickImage";
    }
}
