/*
 * EditText whose three constructors each apply the font asset named by Constants.SFTEXT_REGULAR,
 * so views built in code and views inflated from XML share one font.
 */
package com.valberel.util.edittext;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.valberel.util.Constants;

public class EditTextSFTextRegular extends EditText {

    public EditTextSFTextRegular(Context context) {
        super(context);
        applyCustomFont();
    }

    public EditTextSFTextRegular(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public EditTextSFTextRegular(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont();
    }

    /**
     * Loads a fresh Typeface from assets for each instance; a missing asset makes createFromAsset
     * throw.
     */
    private void applyCustomFont() {
        Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), Constants.SFTEXT_REGULAR);
        setTypeface(customFont);
    }

}
