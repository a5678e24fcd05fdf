/*
 * Holds the fixed strings used to talk to the backend: Methods keeps endpoint paths and
 * RequestParamKeys keeps the names of request parameters and headers. Nothing is computed here,
 * since both nested interfaces only declare constants that callers read as ServiceURLs.Methods.X
 * or ServiceURLs.RequestParamKeys.Y. Most paths are relative and need a base address in front,
 * while a few end in '?' or '=' so that a query string or an id value can be appended straight
 * after them.
 */
package com.ralvavio.ambulancemanager.constants;

/**
 * Only a holder for the two nested interfaces; it declares no fields or methods of its own.
 */
public class ServiceURLs {
    /**
     * Fields of an interface are implicitly public, static and final, so each entry here is a
     * compile-time constant that cannot be reassigned. Every entry except GPSLiveTrack starts with
     * '/' and has no scheme or host, so it has to be joined to a base address before a request is
     * made.
     */
    public interface Methods{
        String WEBSERVICES_SAVE_GCMINFO = "/webservices/saveGCMInfo";
        String WEBSERVICES_GET_INCIDENTS = "/emergencyInfo/list";
        String WEBSERVICE_LOGIN = "/api/login";
        String LOGOUT_API_URL = "/v1/user/logout";
        /**
         * Ends with '/', so a following segment can be added by plain concatenation without an
         * extra separator.
         */
        String TRACK_URL = "/et/";
        String getAmbulanceTripBiddingDetails = "/v1.0/getAmbulanceTripBiddingDetails";
        String LOGIN_VERIFY = "/EMTWebservices/verifyLogin";
        String WEBSERVICE_LOGOUT = "/EMTWebservices/EMTAppLogout";
        String WEBSERVICE_NEARBY_AP_AMBULANCES = "/EMTWebservices/nearbyAmbulanceProviderAmbulances";
        String WEBSERVICE_ACCEPT_REJECT_EMERGENCIES ="/EMTWebservices/acceptOrRejectEmergencyByAmbulanceManager";
        String WEBSERVICE_GET_ORG_AMBULANCE_LIST ="/EMTWebservices/getOrgAmbulances";
        String WEBSERVICE_GET_NEARBY_ORG_AMBULANCE_LIST = "/EMTWebservices/nearbyOrgAmbulances";
        String WEBSERVICE_ALLOCATE_AMBULANCE = "/EMTWebservices/allocateEmergencyToAmbulance";
        String WEBSERVICE_SAVE_ROLE_LOCATION_STATUS = "/EMTWebservices/saveRoleLocationStatus";
        String WEBSERVICE_INVOKE_EMERGENCY_FOR_STRANGER = "/EMTWebservices/invokeEmergencyForStranger";
        String WEBSERVICE_GET_PATIENTS = "/EMTWebservices/getPatients";
        /**
         * The trailing '?' means query parameters are concatenated directly after it, e.g. this
         * path + "a=1&b=2"; adding a second '?' would produce a malformed query.
         */
        String InvoiceForAmbulanceTripSummary = "/rest/AmbulanceTripCostSummary/ambulanceInvoiceFacilities?";
        String SAVE_USER_LOG = "/webservices/saveUserLog";
        String getMappingOrgAmbulancesList="/ambulanceDetails/getMappingOrgAmbulancesList";
        String getOwnedOrgAmbulancesList="/ambulanceDetails/getOwnedOrgAmbulancesList";
        String saveEmergencyRole = "/v1/user/saveEmergencyRole";
        String getDriverUserLocationTrackingDetails = "/DriverUserLocationTrackingDetails/getDriverUserLocationTrackingDetails";
        String  saveDriverUserLocationTrackingDetails= "/DriverUserLocationTrackingDetails/saveDriverUserLocationTrackingDetails";
        /**
         * The only full address in this interface; it already carries a query and ends with
         * 'vehicleID=', so the vehicle identifier is appended as the last parameter value.
         */
        String GPSLiveTrack = "https://empowerm.glovision.co/VTS/LiveTrack/?accountID=ACCOUNT_ID_PLACEHOLDER&vehicleID=";
        String saveUpdatePassword= "/webservices/saveUpdatePassword" ;
        String processForgotPassword= "/webservices/processForgotPassword";
        String logGCMCommunication= "/GCMCommunicationLog/save/";
        String getAmbulanceTripDecline = "/rest/customerCareDashboard/getAmbulanceTripDeclineStatusBasedOnOrganization";
        String saveAmbulanceDetails = "/rest/ambulanceDetails/save";
        /**
         * Unlike most entries, the query string is fixed here, so the path is usable as it stands
         * without extra parameters.
         */
        String getAppVersion = "/appVersion/getAppVersion?appName=driver";
        String predeterminedDestinationOrgBranch = "/orgBranch/predeterminedDestinationOrgBranch";
        String promotionsList = "/promotion/promotionsList";
        String deletePromotion = "/rest/promotion/deletePromotion";
        String CREATE_PROMOTION = "/promotion/createPromotion";
        String master_specialities = "/rest/speciality/list";
        String master_facilities = "/rest/facility/list";
        String master_insuranceCompanies= "/rest/insuranceCompany/list";
        String master_certifications= "/rest/certifications/list";
        String master_diagnosticTests= "/rest/diagnosticTests/list";
        /**
         * Ends with '?' like InvoiceForAmbulanceTripSummary, so its parameters go right after it.
         */
        String org_branch_gallery_save = "/rest/orgBranchGallery/save?";
        String nearest ="/orgBranch/nearest";
        String myOrgBranches= "/orgBranch/myOrgBranches";
        String orgBranchget="/orgBranch/get";
        String saveorgBranchCapabilityAvailability="/rest/orgBranchCapabilityAvailability/save";
        String getorgBranchCapabilityAvailability="/rest/orgBranchCapabilityAvailability/list";
        String deleteorgBranchCapabilityAvailability="/rest/orgBranchCapabilityAvailability/delete";
        String getPreferredOrgBranch = "/orgBranch/getPreferredOrgBranch";
        String org_branch_save="/rest/orgBranch/save";
        String updateorgBranch="/orgBranch/update";
        String sendBloodRequest = "/rest/publicBloodDonorRequest/sendBloodRequest";
        String getOpenBloodRequestedList = "/rest/publicBloodDonorRequest/getOpenBloodRequestedList";
        String NOTIFICATION_LIST_URL = "/rest/GCMCommunication/list";
        /**
         * Entries ending in '=' take their value by concatenation, e.g. LIKE_FEED_URL + 42 gives
         * "/rest/post/like?id=42"; the same holds for the answer list, patient record, profile
         * picture and attachment entries.
         */
        String LIKE_FEED_URL = "/rest/post/like?id=";
        String ANSWER_LIST = "/rest/post/answers?postId=";
        String USER_COMPLETE_RECORD = "/patientWebservices/patientCompleteRecord?patientId=";
        String ADD_NEW_QUESTION_URL = "/rest/post/save";
        String post_list = "/rest/post/list";
        String saveTripBiddingAmount = "/v1.0/saveTripBiddingAmount";
        String PROFILEPIC_URL = "/EMTWebservices/getEmergencyProfilePic?token=";
        String ADD_ANSWER_FOR_QUESTION_URL = "/rest/post/addAnswer";
        String clearAllNotifications="/rest/GCMCommunication/clearAll";
        String GET_ATTACHMENTS="/webservices/getUploadedImage?id=";
        String AmbulanceTripDetails ="/v1.0/getAmbulanceTripSummary";
        String GET_USER_ORG_LOCATIONS = "/patientWebservices/getUserOrgLocations";


    }
    /**
     * Each string is the exact parameter or header name put into a request, so changing its
     * spelling or case changes the name itself, not just the constant.
     */
    public interface RequestParamKeys{
        String AMBULANCE_ID = "ambulanceId";
        String STATUS = "status";
        String EMERGENCY_REMARKS = "emergencyRemarks";
        String EMEREGENCY_ID = "emergencyId";
        String ROLE_ID = "roleId";
        String LATITUDE = "latitude";
        String LONGITUDE ="longitude";
        String REQUEST_TYPE = "requestType";
        String MYDEVICE = "mydevice";
        String TOKEN = "token";
        String OFFSET = "offset";
        String MAX = "max";
        String IMEI = "IMEI";
        String DESTINATION_LAT = "destinationLat";
        String DESTINATION_LON = "destinationLon";
        String PHONE_NUMBER = "phoneNumber";
        /**
         * Same spelling as the standard HTTP Authorization header, unlike the lower camel-case
         * parameter names around it.
         */
        String AUTHORIZATION = "Authorization";
        String INITIATED_LAT = "initiatedLat";
        String INITIATED_LON = "initiatedLon";
        /**
         * Constant name and value differ: the key written is "fare".
         */
        String TOTAL_FARE = "fare";
        String DATE = "date";
        String DISTANCE_IN_KMS = "distanceInKms";
        String AGE = "age";
        String CITY = "city";
        String GENDER = "gender";
        String DEVICE_ID = "deviceId";
        String APP = "app";
        String REGISTRATION_ID = "registrationId";
        String USER_PROFILE_ID = "userProfileId";
        String FIRST_NAME = "firstName";
        String LAST_NAME = "lastName";
        String PATIENT_ID = "patientId";
        String CONVERSATION_ADDRESS = "conversationAddress";
        String REPORTED_ISSUE = "reportedIssue";
        String API_KEY = "apiKey";
        /**
         * MODEL, MANUFACTURER and OS_OSVERSION use capitalised or hyphenated values unlike the
         * camel-case keys elsewhere, so they cannot be derived from the constant names.
         */
        String MODEL = "Model";
        String MANUFACTURER = "Manufacturer";
        String OS_OSVERSION = "OS-OSversion";
        String APP_PACKAGE_NAME = "appPackageName";
        String ORG_BRANCH_ID = "orgBranchId";
        String LAST_SYNC_ID ="lastSyncId";
        String REJECTED_REASON ="rejectedReason";
        String REJECT ="reject";
    }
}
