/*
 * Text view that takes its typeface from the asset named by Constants.SFDISPLAY_REGULAR. Each of
 * the three constructors defers to the superclass and then calls applyCustomFont, which is the
 * only place the font is chosen.
 */
package com.valberel.util.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valberel.util.Constants;

public class TextViewSFDisplayRegular extends TextView {

    public TextViewSFDisplayRegular(Context context) {
        super(context);
        applyCustomFont();
    }

    public TextViewSFDisplayRegular(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public TextViewSFDisplayRegular(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont();
    }

    /**
     * Uses the same asset file as AutoCompleteText. It is applied after super(), so XML typeface
     * attributes never take effect here.
     */
    private void applyCustomFont() {
        String fontName = Constants.SFDISPLAY_REGULAR;
        // When the constant is null or empty, the load is skipped and the view keeps the typeface
        // the superclass gave it.
        if (!TextUtils.isEmpty(fontName)) {
            // getContext() is usable here because super() has already stored the context.
            Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), fontName);
            setTypeface(customFont);
        }
    }

}
