// Stands in for com.adroitandroid.chipcloud.ChipListener (ChipCloud library): hears which chip,
// by index, the user selected or deselected.
package com.adroitandroid.chipcloud;

public interface ChipListener {
    void chipSelected(int index);

    void chipDeselected(int index);
}
