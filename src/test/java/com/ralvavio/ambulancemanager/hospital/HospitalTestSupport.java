package com.ralvavio.ambulancemanager.hospital;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralvavio.ambulancemanager.AppTestBase;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.database.DatabaseHandlerNew;
import com.ralvavio.ambulancemanager.host.Device;
import com.ralvavio.ambulancemanager.pojos.AvailabilityCapabilityVO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** What the hospital manager's tests share: signing in, tapping through the setup screens, running services. */
@Config(qualifiers = "h1200dp")
public abstract class HospitalTestSupport extends AppTestBase {

    protected static DatabaseHandlerNew db() {
        return DatabaseHandlerNew.dbInit(RuntimeEnvironment.getApplication());
    }

    /** Signs in as the seed's hospital manager and waits for the branches' rows and the master lists sign-in fetches. */
    protected void signInAsHospitalManager() {
        signIn("hospmanager", "hosp@1234");
        assertTrue("sign-in data stored", Device.pumpUntil(() -> db().getMasterDataCertificationsByHospital().size() == 3
                && db().getCapabilityAvailabilityList(301, "Hospital", "facility").size() == 2
                && db().getCapabilityAvailabilityList(302, "Hospital", "speciality").size() == 1, 10000));
    }

    protected Activity tap(String id) {
        device.click(id);
        return device.settle();
    }

    protected Activity tap(View view) {
        view.performClick();
        return device.settle();
    }

    protected Activity menu(String id) {
        device.menu(id);
        return device.settle();
    }

    /** Every shown view with this id name, in screen order. */
    protected List<View> all(View root, String idName) {
        List<View> found = new ArrayList<>();
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        collect(root, id, found);
        return found;
    }

    private static void collect(View v, int id, List<View> found) {
        if (v.getId() == id) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, found);
        }
    }

    protected View screen() {
        return device.top().getWindow().getDecorView();
    }

    /** The view of the screen showing this text. */
    protected View withText(String text) {
        List<View> found = new ArrayList<>();
        collectText(screen(), text, found);
        assertTrue("shown: " + text, found.size() > 0);
        return found.get(0);
    }

    private static void collectText(View v, String text, List<View> found) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectText(((ViewGroup) v).getChildAt(i), text, found);
        }
    }

    /** The branch card showing this name. */
    protected View card(String name) {
        View v = withText(name);
        while (v.getId() != R.id.ll_nbh_rv_item_new) v = (View) v.getParent();
        return v;
    }

    /** The timing block of one facility or speciality on a timings screen (views are rebuilt after each change). */
    protected View timings(String name) {
        return (View) withText(name).getParent();
    }

    /** One timing row of a block. */
    protected View row(View block, int index) {
        return ((ViewGroup) block.findViewById(R.id.ll_add_timings)).getChildAt(index);
    }

    /** Taps a time field and sets the time in the picker it opens. */
    protected void pickTime(View field, int hour, int minute) {
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Puts the device at a place, as its location providers would. */
    protected static void locateDeviceAt(double latitude, double longitude) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(location);
    }

    /** How many services the app started since the last call (the device runs them). */
    protected int runStartedServices() {
        device.settle();
        int count = device.services.size();
        device.services.clear();
        return count;
    }

    /** On the branch details form: "Upload images", "From Camera", and the camera returns a photo. */
    protected void takePicture() throws Exception {
        Activity form = device.top();
        device.click("text_upload_images");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).getNextStartedActivity();   // the camera is no screen of the app
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", new File(output.getPath()));
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** The ids of a branch's stored capabilities of one kind (facility, speciality, certifications, insurances). */
    protected static List<String> stored(long branch, String kind) {
        List<String> rows = new ArrayList<>();
        for (AvailabilityCapabilityVO vo : db().getCapabilityAvailabilityList(branch, "Hospital", kind)) {
            long id = vo.getFacilityId() + vo.getSpecialityId() + vo.getCertificationId() + vo.getInsuranceCompanyId();
            rows.add(String.valueOf(id));
        }
        return rows;
    }
}
