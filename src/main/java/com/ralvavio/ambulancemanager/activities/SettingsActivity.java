/*
 * Lets the user step a radius value in kilometres between 1 and 50 using plus and minus controls.
 * The value is kept in shared preferences under Neary_by_Radius_in_Km_Key: it is read into the
 * field on start and saved when Back is pressed.
 */
package com.ralvavio.ambulancemanager.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;

public class SettingsActivity extends AppCompatActivity {

    EditText etRadiusNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Settings");
        setContentView(R.layout.activity_settings);
        etRadiusNumber = findViewById(R.id.et_radius_number);
        // When nothing is saved yet, the field starts at "5".
        etRadiusNumber.setText(CommonUtils.getSP(this).getString("Neary_by_Radius_in_Km_Key", "5"));
    }

    /**
     * Steps by one within 1 to 50. For example, 50 plus shows a toast and stays 50, and 1 minus
     * stays 1.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_plus:
                if (getCurrentRadius() < 50) {
                    etRadiusNumber.setText(String.valueOf(getCurrentRadius() + 1));
                } else {
                    Display.DisplayToast(SettingsActivity.this, "Reached Maximum Limit");
                }

                break;
            case R.id.tv_minus:
                if (getCurrentRadius() > 1) {
                    etRadiusNumber.setText(String.valueOf(getCurrentRadius() - 1));
                } else {
                    Display.DisplayToast(SettingsActivity.this, "Reached Minimum Limit");
                }
                break;
        }
    }

    private int getCurrentRadius() {
        // Falls back to the default of 5 when the field is empty or not a whole number.
        try {
            return Integer.parseInt(etRadiusNumber.getText().toString());
        } catch (NumberFormatException e) {
            return 5;
        }
    }

    @Override
    public void onBackPressed() {
        // commit() writes synchronously before leaving. The text is stored as typed, and
        // getCurrentRadius reads it back as 5 if it is not a whole number.
        CommonUtils.getSP(this).edit().putString("Neary_by_Radius_in_Km_Key", etRadiusNumber.getText().toString()).commit();
        super.onBackPressed();
    }
}
