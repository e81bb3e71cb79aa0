/*
 * Stand-in for the library co.ceryle.segmentedbutton (SegmentedButton), written for this app.
 * It has only the members the app calls, plus the constructors Android needs to inflate it from
 * XML. A TextView, so android:text from XML shows as the button's label; SegmentedButtonGroup
 * colours it as selected or not.
 */
package co.ceryle.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class SegmentedButton extends TextView {

    public SegmentedButton(Context context) {
        this(context, null);
    }

    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }
}
