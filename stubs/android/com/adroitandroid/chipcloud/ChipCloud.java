// Stands in for com.adroitandroid.chipcloud.ChipCloud (ChipCloud library): a FlowLayout of chips,
// one per label, set up through ChipCloud.Configure. Tapping a chip toggles it (colours fade over
// the transition times) and tells the ChipListener; setSelectedChip marks one without telling it.
package com.adroitandroid.chipcloud;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class ChipCloud extends FlowLayout {

    /** Any number of chips can be selected at once. */
    public enum Mode {
        /**
         * Only MULTI exists here, while the library's Mode also has SINGLE, REQUIRED and NONE.
         */
        MULTI
    }

    public static class Configure {
        private ChipCloud chipCloud;
        private int selectedColor;
        private int selectedFontColor;
        private int deselectedColor;
        private int deselectedFontColor;
        private int selectTransitionMS;
        private int deselectTransitionMS;
        private String[] labels = new String[0];
        private boolean allCaps;
        private int textSize;
        private int verticalSpacing;
        private int minHorizontalSpacing;
        private ChipListener chipListener;

        public Configure chipCloud(ChipCloud chipCloud) {
            this.chipCloud = chipCloud;
            return this;
        }

        public Configure selectedColor(int color) {
            selectedColor = color;
            return this;
        }

        public Configure selectedFontColor(int color) {
            selectedFontColor = color;
            return this;
        }

        public Configure deselectedColor(int color) {
            deselectedColor = color;
            return this;
        }

        public Configure deselectedFontColor(int color) {
            deselectedFontColor = color;
            return this;
        }

        public Configure selectTransitionMS(int ms) {
            selectTransitionMS = ms;
            return this;
        }

        public Configure deselectTransitionMS(int ms) {
            deselectTransitionMS = ms;
            return this;
        }

        public Configure labels(String[] labels) {
            this.labels = labels;
            return this;
        }

        /**
         * The mode argument is ignored, so each tap toggles only its own chip whatever mode is
         * passed, as MULTI does in the library.
         */
        public Configure mode(Mode mode) {
            return this;
        }

        public Configure allCaps(boolean allCaps) {
            this.allCaps = allCaps;
            return this;
        }

        /**
         * The gravity argument is ignored, so rows always pack from the left whatever is passed.
         */
        public Configure gravity(FlowLayout.Gravity gravity) {
            return this;
        }

        /** In pixels. */
        public Configure textSize(int px) {
            textSize = px;
            return this;
        }

        public Configure verticalSpacing(int px) {
            verticalSpacing = px;
            return this;
        }

        public Configure minHorizontalSpacing(int px) {
            minHorizontalSpacing = px;
            return this;
        }

        public Configure chipListener(ChipListener listener) {
            chipListener = listener;
            return this;
        }

        /** Replaces the cloud's chips with one deselected chip per label. */
        public void build() {
            chipCloud.configure = this;
            chipCloud.verticalSpacing = verticalSpacing;
            chipCloud.minHorizontalSpacing = minHorizontalSpacing;
            chipCloud.removeAllViews();
            for (int i = 0; i < labels.length; i++) {
                chipCloud.addView(chipCloud.newChip(i, labels[i]));
            }
        }
    }

    private Configure configure;

    public ChipCloud(Context context) {
        super(context);
    }

    public ChipCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Marks the chip at the index selected; the listener is not called. */
    public void setSelectedChip(int index) {
        TextView chip = (TextView) getChildAt(index);
        if (chip != null && !chip.isSelected()) {
            setChipState(chip, true, 0);
        }
    }

    private TextView newChip(final int index, String label) {
        TextView chip = new TextView(getContext());
        float density = getResources().getDisplayMetrics().density;
        chip.setText(label);
        chip.setAllCaps(configure.allCaps);
        if (configure.textSize > 0) {
            chip.setTextSize(TypedValue.COMPLEX_UNIT_PX, configure.textSize);
        }
        chip.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(16 * density);
        chip.setBackground(background);
        setChipState(chip, false, 0);
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = !v.isSelected();
                setChipState((TextView) v, selected, selected ? configure.selectTransitionMS : configure.deselectTransitionMS);
                if (configure.chipListener != null) {
                    if (selected) {
                        configure.chipListener.chipSelected(index);
                    } else {
                        configure.chipListener.chipDeselected(index);
                    }
                }
            }
        });
        return chip;
    }

    private void setChipState(TextView chip, boolean selected, int transitionMs) {
        chip.setSelected(selected);
        chip.setTextColor(selected ? configure.selectedFontColor : configure.deselectedFontColor);
        final GradientDrawable background = (GradientDrawable) chip.getBackground();
        int to = selected ? configure.selectedColor : configure.deselectedColor;
        if (transitionMs <= 0) {
            background.setColor(to);
            return;
        }
        ValueAnimator fade = ValueAnimator.ofArgb(selected ? configure.deselectedColor : configure.selectedColor, to);
        fade.setDuration(transitionMs);
        fade.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                background.setColor((Integer) animation.getAnimatedValue());
            }
        });
        fade.start();
    }
}
