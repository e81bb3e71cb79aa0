/*
 * Autocomplete text field that replaces its typeface with a font file read from the app's assets.
 * Each constructor lets the superclass apply attributes and style first, then calls
 * applyCustomFont, so the asset font overrides any typeface those set.
 */
package com.valberel.util.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.valberel.util.Constants;

public class AutoCompleteText extends AutoCompleteTextView {

    public AutoCompleteText(Context context) {
        super(context);
        applyCustomFont();
    }

    public AutoCompleteText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public AutoCompleteText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont();
    }

    private void applyCustomFont() {
        String fontName = Constants.SFDISPLAY_REGULAR;
        // A null or empty name skips loading and keeps the superclass typeface; a name with no
        // matching asset makes createFromAsset throw during construction.
        if (!TextUtils.isEmpty(fontName)) {
            Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), fontName);
            setTypeface(customFont);
        }
    }

}
