package com.ralvavio.ambulancemanager.helpers;

import android.widget.EditText;

/**
 * The time picker of the blood request screen; same as TimePickerFragment.
 */
public class TimePickerFrgmt extends TimePickerFragment {

    public TimePickerFrgmt() {
    }

    public TimePickerFrgmt(EditText editText) {
        super(editText);
    }
}
