package com.ralvavio.ambulancemanager.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ralvavio.ambulancemanager.R;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Small helpers for toasts, JSON and intent values, dates and dialogs.
 */
public class AppUtil {

    /**
     * Dates as the server sends and takes them, in UTC.
     */
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    /**
     * Dates as the date pickers write them.
     */
    private static final String PICKER_DATE_FORMAT = "yyyy-MM-dd";

    public static void showToast(Context context, String message) {
        Display.DisplayToast(context, message);
    }

    public static boolean isOnline(Context context) {
        return CommonUtils.isOnline(context);
    }

    /**
     * "" when the key is absent or null.
     */
    public static String getJsonString(JSONObject jsonObject, String key) {
        return jsonObject.isNull(key) ? "" : jsonObject.optString(key, "");
    }

    public static int getJsonInt(JSONObject jsonObject, String key) {
        return jsonObject.optInt(key, 0);
    }

    public static long getJsonLong(JSONObject jsonObject, String key) {
        return jsonObject.optLong(key, 0);
    }

    public static boolean getJsonBoolean(JSONObject jsonObject, String key) {
        return jsonObject.optBoolean(key, false);
    }

    /**
     * Requests send their text as UTF-8, so the text only needs to survive a UTF-8 round trip.
     */
    public static String convertStringToUTF8(String text) {
        return new String(text.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
    }

    /**
     * Picker date "yyyy-MM-dd" to the server form, e.g. "2024-05-01" to "2024-05-01T00:00:00Z".
     * Text in another form is returned as it is.
     */
    public static String dateFormtte(String date) {
        return convertDate(date, PICKER_DATE_FORMAT, SERVER_DATE_FORMAT);
    }

    /**
     * Server date to the picker form, e.g. "2024-05-01T00:00:00Z" to "2024-05-01". Text in another
     * form is returned as it is.
     */
    public static String dateFormttedisplay(String date) {
        return convertDate(date, SERVER_DATE_FORMAT, PICKER_DATE_FORMAT);
    }

    private static String convertDate(String date, String fromPattern, String toPattern) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat from = new SimpleDateFormat(fromPattern, Locale.ENGLISH);
        from.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat to = new SimpleDateFormat(toPattern, Locale.ENGLISH);
        to.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return to.format(from.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * "" when the extra is absent.
     */
    public static String getIntentStringData(Intent intent, String key) {
        Object value = getExtra(intent, key);
        return value == null ? "" : value.toString();
    }

    /**
     * Push data arrives as text extras, so text is parsed; 0 when absent or not a number.
     */
    public static double getIntentDoubleData(Intent intent, String key) {
        Object value = getExtra(intent, key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0 : Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long getIntentLongData(Intent intent, String key) {
        Object value = getExtra(intent, key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getIntentIntData(Intent intent, String key) {
        Object value = getExtra(intent, key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Object getExtra(Intent intent, String key) {
        Bundle extras = intent.getExtras();
        return extras == null ? null : extras.get(key);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Puts a (vector) drawable beside the text: position 0 left, 1 top, 2 right, 3 bottom.
     */
    public static void setVectorForPreLollipop(TextView textView, int drawableRes, Context context, int position) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableRes);
        Drawable[] drawables = new Drawable[4];
        drawables[position] = drawable;
        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * The first geocoder match joined as "address,city,state,country,zip."; "" when nothing is
     * found.
     */
    public static String getAddressFromLatLang(double lat, double lon, Context context) {
        StringBuilder result = new StringBuilder();
        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);
            if (addresses == null || addresses.isEmpty()) {
                return "";
            }
            Address address = addresses.get(0);
            if (address.getAddressLine(0) != null) {
                result.append(address.getAddressLine(0)).append(",");
            }
            if (address.getLocality() != null) {
                result.append(address.getLocality()).append(",");
            }
            if (address.getAdminArea() != null) {
                result.append(address.getAdminArea()).append(",");
            }
            if (address.getCountryName() != null) {
                result.append(address.getCountryName()).append(",");
            }
            if (address.getPostalCode() != null) {
                result.append(address.getPostalCode()).append(".");
            }
        } catch (Exception e) {
            Display.Log.e("getAddressFromLatLang: " + e.getMessage());
        }
        return result.toString();
    }

    /**
     * "" for null, so a view never shows the text "null".
     */
    public static String getData(String value) {
        return value == null ? "" : value;
    }

    /**
     * Server time (UTC) as "dd MMM yyyy, hh:mm a" in the device zone; the text itself when it
     * cannot be read.
     */
    public static String getFormattedDate(String dateTime) {
        SimpleDateFormat server = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH);
        server.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat target = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH);
        target.setTimeZone(TimeZone.getDefault());
        try {
            return target.format(server.parse(dateTime));
        } catch (Exception e) {
            return dateTime;
        }
    }

    public static Gson getGson() {
        return new Gson();
    }

    /**
     * True when some activity can handle the intent.
     */
    public static boolean isAvailable(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static boolean isValidEmail(String email) {
        return CommonUtils.isValidEmail(email);
    }

    /**
     * Ten digits, the national number the server gets with "+91-" in front.
     */
    public static boolean isValidMobileNumber(String mobileNumber) {
        return mobileNumber != null && mobileNumber.matches("[0-9]{10}");
    }

    /**
     * Metres to kilometres, rounded to two decimals: 12345 gives 12.35.
     */
    public static double RoundIntToDouble(int metres) {
        return Math.round(metres / 10.0) / 100.0;
    }

    /**
     * Asks before calling; the caller has already checked the CALL_PHONE permission.
     */
    public static void callConfirmationDialog(final Activity activity, final String phoneNumber) {
        new AlertDialog.Builder(activity)
                .setMessage("Do you want to call " + phoneNumber + "?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * For a permission the user refused for good: explains why and offers the app's settings
     * screen, where it can still be granted.
     */
    public static void showDialogToAskExternalStatePermissionForNeverAllow(final Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.grant), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(activity.getString(R.string.deny), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Same texts as the request error toasts, shown in a dialog.
     */
    public static void showErrorDialog(Context context, VolleyError error) {
        int message;
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            message = R.string.connection_error;
        } else if (error instanceof AuthFailureError) {
            message = R.string.auth_error;
        } else if (error instanceof ServerError) {
            message = R.string.server_error;
        } else {
            message = R.string.network_error;
        }
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
