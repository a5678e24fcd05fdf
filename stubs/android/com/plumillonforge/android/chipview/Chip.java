// Stands in for com.plumillonforge.android.chipview.Chip (ChipView library): one chip's text.
package com.plumillonforge.android.chipview;

public interface Chip {
    String getText();
}
