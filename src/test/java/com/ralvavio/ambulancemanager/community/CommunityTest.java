package com.ralvavio.ambulancemanager.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvavio.ambulancemanager.AppTestBase;
import com.ralvavio.ambulancemanager.host.Device;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** What the community screens' tests share: reading list rows and waiting for answers. */
abstract class CommunityTest extends AppTestBase {

    /** Signs in as the hospital manager and taps a dashboard tile. */
    void openFromDashboard(String tile) {
        signIn("hospmanager", "hosp@1234");
        device.click(tile);
        device.settle();
    }

    String text(String id) {
        return ((TextView) device.view(id)).getText().toString();
    }

    String error(String id) {
        CharSequence e = ((TextView) device.view(id)).getError();
        return e == null ? null : e.toString();
    }

    /** Waits until the screen's progress dialog is gone, i.e. its request was answered. */
    void answered() {
        Device.pumpUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing(), 5000);
    }

    /** Taps a row of the organisation locations dialog the view opens, once the locations arrived. */
    void chooseLocation(String opener, int row) {
        answered();
        device.click(opener);
        RecyclerView rv = list(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "dialog_recycleView");
        column(rv, "tv_hospital_name", 2);
        cell(rv, row, "ll_nbh_rv_item_new").performClick();
        Device.pump(0);
    }

    /** Taps the positive button of the dialog shown last. */
    void confirm() {
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Device.pump(0);
    }

    /** Taps a date icon and sets the day in the picker it opens (month from 1). */
    void pickDate(String icon, int year, int month, int day) {
        device.click(icon);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        confirm();
    }

    /** Taps the attach view and returns, as the document picker would, an image file holding the bytes. */
    void attachImage(String attach, byte[] bytes) throws IOException {
        Activity a = device.top();
        File file = new File(a.getCacheDir(), "picked.png");
        Files.write(file.toPath(), bytes);
        device.click(attach);
        Intent asked = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.getAction());
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Device.pump(0);
    }

    RecyclerView list(View root, String id) {
        return root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
    }

    /** The texts of one view of each row of a list, waiting up to 5 s for the list to have `count` rows. */
    List<String> column(RecyclerView rv, String id, int count) {
        Device.pumpUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count, 5000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(((TextView) cell(rv, i, id)).getText().toString());
        return out;
    }

    RecyclerView.ViewHolder holder(RecyclerView rv, int row) {
        rv.scrollToPosition(row);
        Device.pump(50);
        return rv.findViewHolderForAdapterPosition(row);
    }

    View cell(RecyclerView rv, int row, String id) {
        View item = holder(rv, row).itemView;
        return item.findViewById(item.getResources().getIdentifier(id, "id", item.getContext().getPackageName()));
    }

    /** Objects of a stand-in list whose field has the given value. */
    List<JsonObject> held(String key, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : backend.list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(String.valueOf(value))) out.add(o);
        }
        return out;
    }
}
