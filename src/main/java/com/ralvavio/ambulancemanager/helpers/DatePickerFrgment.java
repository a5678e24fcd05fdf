package com.ralvavio.ambulancemanager.helpers;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker that writes the chosen day into the given EditText as "yyyy-MM-dd", the form the
 * other date pickers of the app use. It opens at today.
 */
public class DatePickerFrgment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private EditText editText;

    /**
     * Used by the system when it recreates the dialog; the EditText is then gone and a picked day
     * is not written anywhere.
     */
    public DatePickerFrgment() {
    }

    public DatePickerFrgment(EditText editText) {
        this.editText = editText;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        if (editText != null) {
            editText.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime()));
        }
    }
}
