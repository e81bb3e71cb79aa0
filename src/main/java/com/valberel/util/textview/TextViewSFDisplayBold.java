/*
 * Text view that shows its text in the font named by Constants.SFDISPLAY_BOLD, loaded from app
 * assets. All three constructors run the superclass first and then applyCustomFont, so the font
 * set here wins over XML or style typefaces.
 */
package com.valberel.util.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valberel.util.Constants;

public class TextViewSFDisplayBold extends TextView {

    public TextViewSFDisplayBold(Context context) {
        super(context);
        applyCustomFont();
    }

    public TextViewSFDisplayBold(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public TextViewSFDisplayBold(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont();
    }

    private void applyCustomFont() {
        String fontName = Constants.SFDISPLAY_BOLD;
        if (!TextUtils.isEmpty(fontName)) {
            // A new Typeface is created from the asset for every view instance, because nothing
            // here caches it.
            Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), fontName);
            setTypeface(customFont);
        }
    }

}
