package com.valberel.util;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Utils {

    /**
     * Re-formats a date from one pattern to another, e.g. ("yyyy-MM-dd hh:mm:ss", "dd/MM/yyyy",
     * "2019-03-05 10:20:30") gives "05/03/2019". Text that does not parse is returned as it is.
     */
    public static String changeDateFormat(String inputFormat, String outputFormat, String date) {
        if (date == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(outputFormat).format(new SimpleDateFormat(inputFormat).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Pads to two digits, e.g. 5 gives "05".
     */
    public static String doubleDigit(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /**
     * Styles each of strings[i] found in text with the font asset styles[i] and the colour
     * resource colors[i]; the rest of the text is left as it is.
     */
    public static SpannableString getBoldString(Context context, String text, String[] styles, int[] colors, String[] strings) {
        SpannableString spannable = new SpannableString(text);
        for (int i = 0; i < strings.length; i++) {
            int start = text.indexOf(strings[i]);
            if (start < 0) {
                continue;
            }
            int end = start + strings[i].length();
            final Typeface typeface = Typeface.createFromAsset(context.getAssets(), styles[i]);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colors[i])), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new MetricAffectingSpan() {
                @Override
                public void updateMeasureState(TextPaint paint) {
                    paint.setTypeface(typeface);
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    paint.setTypeface(typeface);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
