/*
 * Text view that loads the font named by Constants.SFTEXT_REGULAR from app assets and applies it
 * at construction. Every constructor calls the superclass first, then applyCustomFont, so this
 * font replaces any typeface from XML or style.
 */
package com.valberel.util.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valberel.util.Constants;

public class TextViewSFTextRegular extends TextView {

    public TextViewSFTextRegular(Context context) {
        super(context);
        applyCustomFont();
    }

    public TextViewSFTextRegular(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public TextViewSFTextRegular(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont();
    }

    private void applyCustomFont() {
        String fontName = Constants.SFTEXT_REGULAR;

        // A null or empty name skips the asset lookup, so setTypeface is never called and the
        // inherited typeface stays.
        if (!TextUtils.isEmpty(fontName)) {
            Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), fontName);
            setTypeface(customFont);
        }
    }

}
