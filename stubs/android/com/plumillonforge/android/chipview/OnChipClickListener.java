// Stands in for com.plumillonforge.android.chipview.OnChipClickListener (ChipView library).
package com.plumillonforge.android.chipview;

public interface OnChipClickListener {
    void onChipClick(Chip chip);
}
