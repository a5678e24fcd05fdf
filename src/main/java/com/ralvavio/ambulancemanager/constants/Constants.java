/*
 * Gathers the app's shared constants in one class: numeric response codes, ambulance status codes
 * in both String and int forms, role identifiers, keys for stored values and extras, request
 * codes, and event name strings grouped in the nested FireBaseEvents interface. Several values
 * appear under more than one name, so a comparison against any of those names matches the same
 * code. Some names also exist both here and in FireBaseEvents with different values, so which one
 * a reference reaches depends on how it is qualified.
 */
package com.ralvavio.ambulancemanager.constants;

/**
 * Holds only static members, so callers reach them as Constants.NAME without creating an instance.
 */
public class Constants {
    public static final long ORG_ID = 16882;
    public static final String APP_KEY = "AmbulanceManagerApp";
    public static final String APP_SALT = "YOUR_APP_SALT";
    public static final int DEFAULT_MAX_RETRIES = 2;
    /**
     * Equals RESPONSE_SUCCESS and SUCCESS_RESULT, because all three are 0, so a check against any
     * of them accepts the same code.
     */
    public static final int RESPONSE_CODE_SUCCESS = 0;

    /**
     * Status codes as strings whose digits match the int STATUS_AMBULANCE_* values (offline 1,
     * ready 2, in use 3, then 4). Moving between the two forms needs Integer.parseInt or
     * String.valueOf, because "2" never equals the int 2.
     */
    public static final String STATUS_OFFLINE = "1";
    public static final String STATUS_READY = "2";
    public static final String STATUS_IN_USE = "3";
    public static final String STATUS_ATTENDING = "4";
    /**
     * Has the same value "4" as STATUS_ATTENDING, so a check against either constant matches the
     * same status, and the two cannot be told apart from the value alone.
     */
    public static final String STATUS_ON_MY_WAY = "4";

    // Constants for Location data key
    public static final String RECEIVER = ".RECEIVER";
    public static final String RESULT_DATA_KEY = ".RESULT_DATA_KEY";
    public static final String LOCATION_DATA_EXTRA = ".LOCATION_DATA_EXTRA";

    // Google API Key
    public static final String API_KEY = "YOUR_GOOGLE_API_KEY";

    public static final String GCM_TOKEN_SENT_TO_SERVER_STATUS = "GCM_TOKEN_SENT_TO_SERVER_STATUS";
    public static final String NOTIFICATION_RECEIVED = "NOTIFICATION_RECEIVED";
    public static final String DYNAMIC_LINK = "DYNAMIC_LINK";

    // events
    public static final String EVENT = "event";
    /**
     * Same strings as the FireBaseEvents members of the same names, so either reference gives an
     * equal value.
     */
    public static final String EVENT_INVOKE_NOTIFICATION_ACCEPTED = "EVENT_INVOKE_NOTIFICATION_ACCEPTED";
    public static final String EVENT_INVOKE_NOTIFICATION_REJECTED = "EVENT_INVOKE_NOTIFICATION_REJECTED";

    public static final String EVENT_GCM_RECEIVED = "EVENT_GCM_RECEIVED";
    public static final String EVENT_GCM_CLICKED = "EVENT_GCM_CLICKED";

    /**
     * The positive codes below (101, 501, 400, 206, 207, 500, 214) differ from each other and from
     * 0 and -1, so a switch over them has no overlapping cases.
     */
    public static final int RESPONSE_SUCCESS = 0;
    /**
     * Same value as RESPONSE_CODE_FAILURE_1.
     */
    public static final int RESPONSE_FAILURE = -1;
    public static final int RESPONSE_DUPLICATE_EMAIL = 101;
    public static final int RESPONSE_SERVER_ERROR = 501;
    public static final int RESPONSE_ACCESS_DENIED = 400;
    public static final int RESPONSE_CODE_PASSWORD_EXPIRE = 206;
    public static final int RESPONSE_CODE_INCOMPLETE_REGISTRATION = 207;
    public static final int NOT_LOGGED_IN = 500;
    public static final int RESPONSE_CODE_PASSWORD_UPDATE = 214;
    /**
     * Key paired with DEFAULT_NEAR_BY_RADIUS_IN_KM. That default is the String "5", so numeric use
     * needs parsing; for example Double.parseDouble gives 5.0.
     */
    public static final String NEARY_BY_RADIUS_IN_KM_KEY = "Neary_by_Radius_in_Km_Key";
    public static final String DEFAULT_NEAR_BY_RADIUS_IN_KM = "5";

    public static final String KEY_1 = "KEY_1";
    public static final String KEY_2 = "KEY_2";
    public static final String KEY_3 = "KEY_3";
    public static final int TERMINATE = 2003;

    public static final String READY_STATUS_EVERY_LOGIN = "readyStatusEveryLogin";

    // sync status
    public static final String ACTION_SYNC_STATUS = "ACTION_SYNC_STATUS";
    public static final String SYNC_EXECUTION_COMPLETED = "SYNC_EXECUTION_COMPLETED";
    public static final String IS_USER_OFFLINE = "is_user_offline";
    public static final String INCIDENT_REPORT = "incident_report";
    public static final String SERVER_ID = "server_id";

    // user details constants
    public static final String USER_ID = "userId";
    public static final String EMT_SP = "EMT_SP";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String TOKEN_TYPE = "token_type";
    public static final String USER_CURRENT_STATUS_CODE = "currentStatusCode";

    // login variables
    public static final String PASSWORD = "password";
    public static final String PROFILE_ID = "profileId";
    public static final String IMEI = "IMEI";
    public static final String CURRENT_LOCATION = "currentLocation";
    public static final String PATIENT_ID = "patientId";
    public static final String LOGIN_EMT_RESPONSE_VO = "loginData";
    public static final String GCM_COMMUNICATION_ID = "gcmCommunicationId";
    public static final String SHOW_TERMS_AND_CONDITIONS = "showTermsAndConditions";
    public static final String APP_PACKAGE_NAME = "appPackageName";
    public static final String INCIDENT_EVENTS = "incident_events";
    public static final String INCIDENT_EVENT_NAME = "event_name";
    public static final String INCIDENT_EVENT_TEXT = "event_text";
    public static final String INCIDENT_ADDED = "added";
    public static final String INCIDENT_ACCEPTED = "accepted";
    public static final String INCIDENT_ALLOCATED = "allocated";
    public static final String INCIDENT_REJECTED = "rejected";

    public static final long ORG_TYPE_ID_HOSPITAL = 1;

    // orgId and Org Branch id
    public static final String ORGID = "orgId";
    public static final String ORG_BRANCH_ID = "orgBranchId";
    public static final String ORG_TYPE = "orgType";
    public static final String ROLES = "roles";

    // ROLES
    public static final String ROLE_HOSPITAL_MANAGER = "ROLE_HOSPITAL_MANAGER";
    public static final String ROLE_AMBULANCE_MANAGER = "ROLE_AMBULANCE_MANAGER";
    public static final String ROLE_EMERGENCY_MEDICAL_TECHNICIAN = "30";
    public static final String ROLE_AMBULANCE_DRIVER = "32";
    public static final String ROLE_ID = "roleId";
    /**
     * 111 lies outside the 1 to 9 range of the single statuses below, so it never equals any of
     * them.
     */
    public static final int STATUS_AMBULANCE_ALL  = 111;
    public static final int STATUS_AMBULANCE_OFFLINE  =  1;
    public static final int STATUS_AMBULANCE_READY = 2;
    public static final int STATUS_AMBULANCE_IN_USE = 3;
    public static final int STATUS_AMBULANCE_ON_THE_WAY = 4;
    /**
     * Continues the 1 to 4 sequence with 5 and 6; no constant here uses 7 or 8, and out of service
     * is 9.
     */
    public static final int STATUS_PICKED_UP = 5;
    public static final int STATUS_DROPPED = 6;
    public static final int STATUS_AMBULANCE_OUT_OF_SERVICE=9;
    public static final int SUCCESS_RESULT = 0;

    /**
     * The request codes 1212, 1213 and 1 differ, so a handler keyed on the request code can tell
     * which call a result belongs to. A new code must avoid these values.
     */
    public static final int REQUEST_CODE_GET_INCIDENT_ADDRESS = 1212;
    public static final int REQUEST_CODE_DESTINATION_LOCATION = 1213;
    public static final int APP_PERMISSIONS_REQUEST_CODE = 1;

    public static final String ADDRESS_LINE_1 = "ADDRESS_LINE_1";
    public static final String ADDRESS_LINE_2 = "ADDRESS_LINE_2";
    /**
     * Typed CharSequence rather than String, so any place that needs a String must call
     * toString().
     */
    public static final CharSequence RECEPTION_PNO = "RECEPTION_PNO";

    public static String COUNTRY = "COUNTRY";
    public static final String STATE = "STATE";
    public static final String DISTRICT = "DISTRICT";
    public static final String CITY = "CITY";
    public static final String POSTAL_CODE = "POSTAL_CODE";
    /**
     * Unlike its neighbours, its value is not its own name, so code that matches on it must use
     * the lower-case string.
     */
    public static final String SUB_LOCALITY = "sublocality_level_1";
    public static final String LOCALITY = "LOCALITY";
    public static final String FORMATTED_ADDRESS = "FORMATTED_ADDRESS";
    /**
     * Same value as RESPONSE_FAILURE.
     */
    public static final int RESPONSE_CODE_FAILURE_1 = -1;
    public static final int RESPONSE_CODE_FAILURE_2 = -2;
    public static final int RESPONSE_NULL = 1234;
    public static final String IS_USER_LOGGED_IN = "isUserLoggedIn";
    public static final String HOSPITAL = "Hospital";

    /**
     * Interface fields are implicitly public static final, so these are constants reached as
     * Constants.FireBaseEvents.NAME, and each value equals its own name.
     */
    public interface FireBaseEvents {
        String APP_LAUNCHED = "APP_LAUNCHED";
        String LOGIN_CLICKED = "LOGIN_CLICKED";
        String FORGOT_PASSWORD_CLICKED = "FORGOT_PASSWORD_CLICKED";
        String DASHBOARD_AMBULANCES_CLICKED = "DASHBOARD_AMBULANCES_CLICKED";
        String DASHBOARD_OFFLINE_READY_STATUS_CHANGED = "DASHBOARD_OFFLINE_READY_STATUS_CHANGED";
        String DASHBOARD_ADD_INCIDENT_CLICKED = "DASHBOARD_ADD_INCIDENT_CLICKED";
        String DASHBOARD_INCIDENT_LIST_CLICKED = "DASHBOARD_INCIDENT_LIST_CLICKED";
        String DASHBOARD_MENU_TRIP_DETAILS_REPORT_CLICKED = "DASHBOARD_MENU_TRIP_DETAILS_REPORT_CLICKED";
        String DASHBOARD_MENU_DECLINE_REPORT_CLICKED = "DASHBOARD_MENU_DECLINE_REPORT_CLICKED";
        String DASHBOARD_CHANGE_PASSWORD_CLICKED = "DASHBOARD_CHANGE_PASSWORD_CLICKED";
        String LOGOUT_CLICKED = "LOGOUT_CLICKED";
        String TERMS_AND_CONDITIONS_ACCEPTED = "TERMS_AND_CONDITIONS_ACCEPTED";
        String EVENT_INCIDENT_DETAILS_CLICKED = "EVENT_INCIDENT_DETAILS_CLICKED";
        String EVENT_INVOKE_NOTIFICATION_ACCEPTED = "EVENT_INVOKE_NOTIFICATION_ACCEPTED";
        String EVENT_INVOKE_NOTIFICATION_REJECTED = "EVENT_INVOKE_NOTIFICATION_REJECTED";
        String EVENT_EMERGENCY_REJECTED = "EVENT_EMERGENCY_REJECTED";
        String INCIDENT_TOKEN_URL_CLICKED = "INCIDENT_TOKEN_URL_CLICKED";
        String MAPS_NAVIGATION_CLICKED = "MAPS_NAVIGATION_CLICKED";
        String NOTIFICIACTION_CLEAR_ALL_CLICKED = "NOTIFICIACTION_CLEAR_ALL_CLICKED";
        String ROLE_HOSPITAL_MANAGER_LOGIN = "ROLE_HOSPITAL_MANAGER_LOGIN";
        String ROLE_AMBULANCE_MANAGER_LOGIN = "ROLE_AMBULANCE_MANAGER_LOGIN";
        String CALL_BUTTON_CLICKED = "CALL_BUTTON_CLICKED";
        String INCIDENT_CALL_BUTTON_CLICKED = "INCIDENT_CALL_BUTTON_CLICKED";
        String NOTIFICATION_VIDEO_PLAYED = "NOTIFICATION_VIDEO_PLAYED";

        // hospital specific
        String DASHBOARD_HOSPITAL_INFO_CLICKED = "DASHBOARD_HOSPITAL_INFO_CLICKED";
        String NAVIGATE_TO_HOSPITAL_INFO_MANAGEMENT = "NAVIGATE_TO_HOSPITAL_INFO_MANAGEMENT";
        /**
         * Differs from ADD_FECILITIES_CLCKED below, so an event recorded under one string is not
         * counted under the other.
         */
        String ADD_FACILITIES_CLICKED = "ADD_FACILITIES_CLICKED";
        String ADD_SPECIALITIES_CLCKED = "ADD_SPECIALITIES_CLCKED";
        String ADD_FECILITIES_TIMINGS_CLCKED = "ADD_FECILITIES_TIMINGS_CLCKED";
        String ADD_SPECIALITIES_TIMINGS_CLCKED = "ADD_SPECIALITIES_TIMINGS_CLCKED";
        String ADD_FECILITIES_CLCKED = "ADD_FECILITIES_CLCKED";
        String ADD_INSURANCES_AND_CERTIFICATIONS_CLCKED = "ADD_INSURANCES_AND_CERTIFICATIONS_CLCKED";
        String BRANCH_DETAILS_ADDED = "BRANCH_DETAILS_ADDED";
        String HOSPITAL_INFO_SYNC_CLICKED = "HOSPITAL_INFO_SYNC_CLICKED";
        String DASHBOARD_HOSPITAL_AMBULANCES_CLICKED = "DASHBOARD_HOSPITAL_AMBULANCES_CLICKED";
        String NAVIGATE_TO_AMBULANCE_ALLOCATION = "NAVIGATE_TO_AMBULANCE_ALLOCATION";
        String DASHBOARD_HOSPITAL_NOTIFICATIONS_CLICKED = "DASHBOARD_HOSPITAL_NOTIFICATIONS_CLICKED";

        /**
         * These share names with Constants.INCIDENT_ADDED and the others but hold upper-case
         * values instead of "added", "accepted" and so on. An unqualified INCIDENT_ADDED inside
         * this interface resolves here rather than to the outer field.
         */
        String INCIDENT_ADDED = "INCIDENT_ADDED";
        String INCIDENT_ALLOCATED = "INCIDENT_ALLOCATED";
        String INCIDENT_ACCEPTED = "INCIDENT_ACCEPTED";
        String INCIDENT_REJECTED = "INCIDENT_REJECTED";
        String ADD_INCIDENT_CLICKED_FROM_CALL_RECIVER = "ADD_INCIDENT_CLICKED_FROM_CALL_RECIVER";
        String ADD_INCIDENT_CLICKED_FROM_CALL_LOG = "ADD_INCIDENT_CLICKED_FROM_CALL_LOG";
        String ADD_INCIDENT_CLICKED_FROM_CALL_HISTORY = "ADD_INCIDENT_CLICKED_FROM_CALL_HISTORY";
        String CALL_HISTORY_FAB_CLICKED = "CALL_HISTORY_FAB_CLICKED";
        String GPS_TRACKER_CLICKED = "GPS_TRACKER_CLICKED";
    }
}
