/*
 * EditText whose three constructors each apply the font asset named by
 * Constants.SFDISPLAY_REGULAR, so views built in code and views inflated from XML look the same.
 */
package com.valberel.util.edittext;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.valberel.util.Constants;

public class EditTextSFDisplayRegular extends EditText {

    public EditTextSFDisplayRegular(Context context) {
        super(context);
        applyCustomFont();
    }

    public EditTextSFDisplayRegular(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public EditTextSFDisplayRegular(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont();
    }

    /**
     * A new Typeface is loaded from assets on every construction; createFromAsset throws if the
     * asset is missing.
     */
    private void applyCustomFont() {
        Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), Constants.SFDISPLAY_REGULAR);
        setTypeface(customFont);
    }

}
