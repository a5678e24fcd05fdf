package com.ralvavio.ambulancemanager.helpers;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Patterns;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralvavio.ambulancemanager.application.EMT;
import com.ralvavio.ambulancemanager.constants.Constants;
import com.ralvavio.ambulancemanager.database.DatabaseHandlerNew;
import com.ralvavio.ambulancemanager.pojos.EMTResponseVO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Session store, server-reply parsing and small UI helpers shared by the screens.
 */
public class CommonUtils {

    private static final String TAG = "CommonUtils";

    /**
     * Indexed by the ambulance type code: 1 ALS, 2 BLS, 3 PTA. Other codes have no label.
     */
    private static final String[] AMBULANCE_TYPES = {"", "ALS", "BLS", "PTA"};

    /**
     * Indexed by the vehicle type code. Other codes have no label.
     */
    private static final String[] VEHICLE_TYPES = {"", "Van", "Car", "Bike"};

    /**
     * The login and session store (token, roles, profile, login reply). Logout clears all of it.
     */
    public static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences(Constants.EMT_SP, Context.MODE_PRIVATE);
    }

    /**
     * Kept apart from getSP, so logout does not forget whether the push token reached the server.
     */
    public static SharedPreferences getGcmPreferences(Context context) {
        return context.getSharedPreferences("GCM_SP", Context.MODE_PRIVATE);
    }

    /**
     * "Authorization: <token_type> <access_token>" as stored at login, or null when no one is
     * signed in.
     */
    public static HashMap<String, String> getLoginHeader() {
        SharedPreferences sp = getSP(EMT.getAppContext());
        String accessToken = sp.getString(Constants.ACCESS_TOKEN, null);
        if (TextUtils.isEmpty(accessToken)) {
            return null;
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", sp.getString(Constants.TOKEN_TYPE, "") + " " + accessToken);
        return headers;
    }

    /**
     * Builds "?k1=v1&k2=v2" for a GET url, or "" for no parameters. Values are used as given, since
     * callers encode them where needed.
     */
    public static String getAppendUrlForGetMethod(HashMap<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            query.append(query.length() == 0 ? "?" : "&").append(entry.getKey()).append("=").append(entry.getValue());
        }
        return query.toString();
    }

    public static ProgressDialog showProgressDialog(Context context) {
        return showProgressDialogWithCustomMsg(context, "Please wait...");
    }

    public static ProgressDialog showProgressDialogWithCustomMsg(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Safe with a null dialog and from a background thread (the dialog posts its own dismissal).
     */
    public static void dismissProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static String convertToJsonString(Object object) {
        String json = new Gson().toJson(object);
        Display.Log.d(TAG, json);
        return json;
    }

    /**
     * Null for a null, empty or malformed reply.
     */
    public static EMTResponseVO getEMTResponseVO(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, EMTResponseVO.class);
        } catch (JsonSyntaxException e) {
            Display.Log.e("Not an EMT response: " + e.getMessage());
            return null;
        }
    }

    /**
     * The reply the activity was started with, under the extra "KEY_1".
     */
    public static EMTResponseVO getEMTResponseVOFromActivityIntent(Activity activity) {
        return (EMTResponseVO) activity.getIntent().getSerializableExtra(Constants.KEY_1);
    }

    /**
     * The verifyLogin reply that login stored under "loginData".
     */
    public static EMTResponseVO getLoginEMTResponseVOFromSP() {
        return getEMTResponseVO(getSP(EMT.getAppContext()).getString(Constants.LOGIN_EMT_RESPONSE_VO, null));
    }

    /**
     * 0 when no one is signed in.
     */
    public static long getLoginProfileIdFromSP() {
        return getSP(EMT.getAppContext()).getLong(Constants.PROFILE_ID, 0);
    }

    /**
     * The Wi-Fi hardware address as "AA:BB:CC:DD:EE:FF", or "" when the device does not give it.
     */
    public static String getMacAddr() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (!networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder address = new StringBuilder();
                for (byte b : mac) {
                    if (address.length() > 0) {
                        address.append(":");
                    }
                    address.append(String.format("%02X", b));
                }
                return address.toString();
            }
        } catch (Exception e) {
            Display.Log.e("getMacAddr: " + e.getMessage());
        }
        return "";
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss", the form the master tables keep their dates in.
     */
    public static String getCurrentTimeStamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * True unless one of the app's processes is in the foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.pkgList != null) {
                for (String pkg : process.pkgList) {
                    if (pkg.equals(context.getPackageName())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The value of a push message's data key, or "" when the key is absent.
     */
    public static String checkdataNullOrNot(Map<String, String> data, String key) {
        Object value = data.get(key);
        return value == null ? "" : value.toString();
    }

    public static String getTwoDigitDecimalValue(double value) {
        return String.format(Locale.ENGLISH, "%.2f", value);
    }

    /**
     * Sets a vertical LinearLayoutManager and the adapter.
     */
    public static void setRecyclerViewData(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        setRecyclerViewData(context, recyclerView, adapter, false);
    }

    public static void setRecyclerViewData(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter, boolean hasFixedSize) {
        recyclerView.setHasFixedSize(hasFixedSize);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void startCallIntentActivity(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        startActivityIfAvailable(context, intent);
    }

    /**
     * Opens a map or navigation app for a geo: or google.navigation: uri.
     */
    public static void startMapIntentActivity(Context context, Uri uri) {
        startActivityIfAvailable(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    private static void startActivityIfAvailable(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Display.Log.e("No app for " + intent.getData());
        }
    }

    /**
     * Reads the date part "yyyy-MM-dd", so a trailing time is ignored. An unreadable text gives
     * the epoch rather than null.
     */
    public static Date stringToDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date);
        } catch (ParseException e) {
            Display.Log.e("stringToDate: " + e.getMessage());
            return new Date(0);
        }
    }

    public static String ambulanceType(int type) {
        return getAmbulanceType(type);
    }

    /**
     * "" for a code with no label.
     */
    public static String getAmbulanceType(int type) {
        return type > 0 && type < AMBULANCE_TYPES.length ? AMBULANCE_TYPES[type] : "";
    }

    /**
     * The ambulance type that was asked for; same codes as getAmbulanceType.
     */
    public static String getAmbulanceRequestType(int type) {
        return getAmbulanceType(type);
    }

    /**
     * "" for a code with no label.
     */
    public static String getVehicleType(int type) {
        return type > 0 && type < VEHICLE_TYPES.length ? VEHICLE_TYPES[type] : "";
    }

    /**
     * Labels for the Constants.STATUS_AMBULANCE_* codes.
     */
    public static String getAmbulancesStatus(int status) {
        switch (status) {
            case 1:
                return "Offline";
            case 2:
                return "Ready";
            case 3:
                return "In Use";
            case 4:
                return "On the way";
            case 5:
                return "Picked up";
            case 6:
                return "Dropped";
            case 9:
                return "Out of service";
            default:
                return "";
        }
    }

    /**
     * Facility 0 is the base price. Other ids are looked up in the facilities master table, which
     * gives "" when the id is unknown.
     */
    public static String getFacilityName(int facilityId) {
        if (facilityId == 0) {
            return "Base Price";
        }
        String name = DatabaseHandlerNew.dbInit(EMT.getAppContext()).getFacilityDetailsById(facilityId).getDisplayName();
        return name != null ? name : "";
    }

    public static CharSequence getUnderLinedText(String text) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), 0);
        return spannable;
    }

    /**
     * Whole years from a date of birth starting "yyyy-MM-dd" to today, e.g. "34 Yrs"; "" when it
     * cannot be read.
     */
    public static String convertToAge(String dateOfBirth) {
        if (TextUtils.isEmpty(dateOfBirth)) {
            return "";
        }
        Date dob;
        try {
            dob = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dateOfBirth);
        } catch (ParseException e) {
            return "";
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(dob);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age + " Yrs";
    }

    /**
     * Writes a copy of the image scaled down to fit width x height as a JPEG in the app's files
     * and returns its path. The original path comes back when the image cannot be read.
     */
    public static String decodeFile(String path, int width, int height) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= width && bounds.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        File file = new File(EMT.getAppContext().getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Display.Log.e("decodeFile: " + e.getMessage());
            return path;
        }
        return file.getAbsolutePath();
    }

    public static boolean checkPermissions(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void askUserToGrantRequiredPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
