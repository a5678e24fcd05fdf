// Stands in for com.plumillonforge.android.chipview.ChipView (ChipView library): its chips are its
// text child views, laid out in wrapping rows (as in ChipCloud's FlowLayout); a tap on one is
// reported to the OnChipClickListener as a Chip with that view's text.
package com.plumillonforge.android.chipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.adroitandroid.chipcloud.FlowLayout;

public class ChipView extends FlowLayout {

    private OnChipClickListener listener;

    public ChipView(Context context) {
        super(context);
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChipClickListener(OnChipClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof TextView) {
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String text = ((TextView) v).getText().toString();
                    if (listener != null) {
                        listener.onChipClick(new Chip() {
                            @Override
                            public String getText() {
                                return text;
                            }
                        });
                    }
                }
            });
        }
    }
}
