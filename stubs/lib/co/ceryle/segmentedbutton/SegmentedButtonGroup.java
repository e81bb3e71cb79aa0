/*
 * Stand-in for the library co.ceryle.segmentedbutton (SegmentedButtonGroup), written for this app.
 * It has only the members the app calls, plus the constructors Android needs to inflate it from
 * XML. A horizontal LinearLayout whose children (SegmentedButtons) share the width equally; one
 * child is selected at a time (position 0 at first). Tapping a child selects it and notifies the
 * listener; setPosition only selects. The selected child gets setSelected(true), a #1E88E5
 * background and white text; the others a white background and dark text. There is no animation.
 */
package co.ceryle.segmentedbutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SegmentedButtonGroup extends LinearLayout {

    public interface OnClickedButtonListener {
        void onClickedButton(int position);
    }

    private static final int SELECTED_BACKGROUND = Color.parseColor("#1E88E5");
    private static final int UNSELECTED_TEXT = Color.parseColor("#212121");

    private int position;
    private OnClickedButtonListener listener;

    public SegmentedButtonGroup(Context context) {
        this(context, null);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Every addView variant, including inflation from XML, ends here. */
    @Override
    public void addView(final View child, int index, ViewGroup.LayoutParams params) {
        if (params instanceof LinearLayout.LayoutParams && ((LinearLayout.LayoutParams) params).weight == 0) {
            params.width = 0;
            ((LinearLayout.LayoutParams) params).weight = 1;
        }
        super.addView(child, index, params);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = indexOfChild(v);
                if (i >= 0) {
                    setPosition(i, true);
                    if (listener != null) {
                        listener.onClickedButton(i);
                    }
                }
            }
        });
        updateChildren();
    }

    public int getPosition() {
        return position;
    }

    /** Selects the child at position without notifying the listener; withAnimation is ignored. */
    public void setPosition(int position, boolean withAnimation) {
        this.position = position;
        updateChildren();
    }

    public void setOnClickedButtonListener(OnClickedButtonListener listener) {
        this.listener = listener;
    }

    private void updateChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean selected = i == position;
            child.setSelected(selected);
            child.setBackgroundColor(selected ? SELECTED_BACKGROUND : Color.WHITE);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(selected ? Color.WHITE : UNSELECTED_TEXT);
            }
        }
    }
}
