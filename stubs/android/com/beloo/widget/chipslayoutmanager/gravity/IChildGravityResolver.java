// Stands in for com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver
// (ChipsLayoutManager library): the android.view.Gravity of the item at a position.
package com.beloo.widget.chipslayoutmanager.gravity;

public interface IChildGravityResolver {
    int getItemGravity(int position);
}
