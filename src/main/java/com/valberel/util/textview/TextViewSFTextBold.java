/*
 * Text view whose typeface is the font from app assets named by Constants.SFTEXT_BOLD. The
 * constructors call the superclass before applyCustomFont, so layout and style attributes are
 * applied first and then overridden by this font.
 */
package com.valberel.util.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valberel.util.Constants;

public class TextViewSFTextBold extends TextView {

    public TextViewSFTextBold(Context context) {
        super(context);
        applyCustomFont();
    }

    public TextViewSFTextBold(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public TextViewSFTextBold(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont();
    }

    private void applyCustomFont() {
        String fontName = Constants.SFTEXT_BOLD;

        if (!TextUtils.isEmpty(fontName)) {
            // createFromAsset resolves the name relative to the assets folder; a missing file
            // throws, so the view fails to inflate.
            Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), fontName);
            setTypeface(customFont);
        }
    }

}
