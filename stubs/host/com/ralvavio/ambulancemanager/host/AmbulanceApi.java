/*
 * Part of the backend stand-in (see Backend): the routes for ambulances, incidents, allocation, tracking requests and
 * bids, over the "ambulances", "patients", "incidents", "trackingRequests", "biddingTrips" and "tripBids" of the seed
 * data. The signed-in user's "orgId" decides which ambulances are owned (orgId) and which are mapped (mappedOrgIds).
 */
package com.ralvavio.ambulancemanager.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.Period;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

final class AmbulanceApi {
    private AmbulanceApi() {
    }

    static void register(Backend b) {
        b.route("/ambulanceDetails/getOwnedOrgAmbulancesList", c -> ambulanceList(c, true));
        b.route("/ambulanceDetails/getMappingOrgAmbulancesList", c -> ambulanceList(c, false));
        b.route("/EMTWebservices/getOrgAmbulances", AmbulanceApi::orgAmbulances);
        b.route("/emergencyInfo/list", AmbulanceApi::incidentList);
        b.route("/EMTWebservices/getPatients", AmbulanceApi::patients);
        b.route("/EMTWebservices/invokeEmergencyForStranger", AmbulanceApi::newIncident);
        b.route("/EMTWebservices/nearbyOrgAmbulances", c -> nearby(c, true));
        b.route("/EMTWebservices/nearbyAmbulanceProviderAmbulances", c -> nearby(c, false));
        b.route("/EMTWebservices/allocateEmergencyToAmbulance", AmbulanceApi::allocate);
        b.route("/EMTWebservices/acceptOrRejectEmergencyByAmbulanceManager", AmbulanceApi::acceptOrReject);
        b.route("/EMTWebservices/getEmergencyProfilePic", AmbulanceApi::profilePic);
        b.route("/DriverUserLocationTrackingDetails/getDriverUserLocationTrackingDetails", AmbulanceApi::trackingRequests);
        b.route("/DriverUserLocationTrackingDetails/saveDriverUserLocationTrackingDetails", AmbulanceApi::saveTrackingRequest);
        b.route("/v1.0/getAmbulanceTripBiddingDetails", AmbulanceApi::biddingTrips);
        b.route("/v1.0/saveTripBiddingAmount", AmbulanceApi::saveBid);
    }

    private static Backend.Reply notSignedIn() {
        return Backend.Reply.status(401, "Unauthorized");
    }

    private static long orgOf(JsonObject user) {
        return user.get("orgId").getAsLong();
    }

    private static int intParam(Backend.Call c, String name, int otherwise) {
        try {
            return Integer.parseInt(c.param(name).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /** Status "111" (the app's "all"), "0" or none match every ambulance; any other code matches it exactly. */
    private static boolean statusMatches(JsonObject ambulance, String status) {
        return status == null || status.isEmpty() || status.equals("111") || status.equals("0")
                || status.equals(text(ambulance, "status"));
    }

    /** The org's ambulances (owned) or those other providers mapped to it, with the given status. */
    private static List<JsonObject> ambulances(Backend b, long orgId, boolean owned, String status) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.list("ambulances")) {
            JsonObject a = e.getAsJsonObject();
            boolean mine = a.get("orgId").getAsLong() == orgId;
            boolean mapped = false;
            if (a.has("mappedOrgIds")) for (JsonElement id : a.getAsJsonArray("mappedOrgIds")) mapped |= id.getAsLong() == orgId;
            if ((owned ? mine : mapped) && statusMatches(a, status)) rows.add(a);
        }
        return rows;
    }

    /** Rows offset .. offset+max-1 (max 10 when not given). */
    private static JsonArray page(Backend.Call c, List<JsonObject> rows) {
        int offset = Math.max(0, intParam(c, "offset", 0));
        int max = intParam(c, "max", 10);
        JsonArray out = new JsonArray();
        for (int i = offset; i < rows.size() && i < offset + max; i++) out.add(rows.get(i));
        return out;
    }

    /** Params status, max, offset: a bare array of the owned or mapped ambulances. */
    private static Backend.Reply ambulanceList(Backend.Call c, boolean owned) {
        JsonObject user = c.user();
        if (user == null) return notSignedIn();
        return Backend.Reply.json(page(c, ambulances(c.backend, orgOf(user), owned, c.param("status"))));
    }

    /** The org's own ambulances (status, max, offset optional) in an EMT answer; code 1 when it has none. */
    private static Backend.Reply orgAmbulances(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return Backend.Reply.json(AccountApi.answer(500, "User is not logged in"));
        List<JsonObject> rows = ambulances(c.backend, orgOf(user), true, c.param("status"));
        if (rows.isEmpty()) return Backend.Reply.json(AccountApi.answer(1, "No ambulances are registered for your organisation"));
        JsonObject out = AccountApi.answer(0, rows.size() + " ambulances");
        out.add("ambulancesList", page(c, rows));
        return Backend.Reply.json(out);
    }

    // ---- incidents ----

    /** The incidents, each seed date given as "daysAgo" and "at" (HH:mm, local time) made an ISO date first. */
    private static JsonArray incidents(Backend b) {
        JsonArray all = b.list("incidents");
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("daysAgo")) {
                ZonedDateTime when = LocalDate.now().minusDays(o.remove("daysAgo").getAsLong())
                        .atTime(LocalTime.parse(o.remove("at").getAsString())).atZone(ZoneId.systemDefault());
                o.addProperty("initiatedDate", iso(Date.from(when.toInstant())));
            }
        }
        return all;
    }

    private static String iso(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }

    private static LocalDate localDate(String iso) {
        return ZonedDateTime.parse(iso).withZoneSameInstant(ZoneId.systemDefault()).toLocalDate();
    }

    private static JsonObject incident(Backend b, String token) {
        for (JsonElement e : incidents(b)) {
            if (text(e.getAsJsonObject(), "tokenizedUrl").equals(token)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The incident with its patient (first and last name, date of birth, gender 1 male, 2 female) filled in. */
    private static JsonObject withPatient(Backend b, JsonObject incident) {
        JsonObject out = incident.deepCopy();
        JsonObject p = b.find("patients", "id", text(incident, "patientId"));
        JsonObject patient = new JsonObject();
        if (p != null) {
            patient.addProperty("firstName", text(p, "firstName"));
            patient.addProperty("lastName", text(p, "lastName"));
            patient.addProperty("dateOfBirth", text(p, "dateOfBirth"));
            patient.addProperty("gender", text(p, "gender").equals("Male") ? 1 : text(p, "gender").equals("Female") ? 2 : 0);
        }
        out.add("patient", patient);
        return out;
    }

    /** Params status (Active/Inactive) and date ("EEE, MMM dd, yyyy"): the org's incidents of that day. */
    private static Backend.Reply incidentList(Backend.Call c) throws Exception {
        JsonObject user = c.user();
        if (user == null) return notSignedIn();
        SimpleDateFormat f = new SimpleDateFormat("EEE, MMM dd, yyyy", Locale.ENGLISH);
        LocalDate day = f.parse(c.param("date")).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        JsonArray out = new JsonArray();
        for (JsonElement e : incidents(c.backend)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("orgId").getAsLong() == orgOf(user) && text(o, "status").equalsIgnoreCase(c.param("status"))
                    && localDate(text(o, "initiatedDate")).equals(day)) {
                out.add(withPatient(c.backend, o));
            }
        }
        return Backend.Reply.json(out);
    }

    private static String age(String dateOfBirth) {
        return dateOfBirth.isEmpty() ? "" : String.valueOf(Period.between(LocalDate.parse(dateOfBirth), LocalDate.now()).getYears());
    }

    /** Param phoneNumber: the patients registered with that number, or code 1 when there are none. */
    private static Backend.Reply patients(Backend.Call c) {
        if (c.user() == null) return Backend.Reply.json(AccountApi.answer(500, "User is not logged in"));
        JsonArray found = new JsonArray();
        for (JsonElement e : c.backend.list("patients")) {
            JsonObject p = e.getAsJsonObject();
            if (text(p, "phoneNumber").equals(c.param("phoneNumber"))) {
                JsonObject vo = new JsonObject();
                for (String k : new String[]{"id", "firstName", "lastName", "gender", "city"}) vo.add(k, p.get(k));
                vo.addProperty("age", age(text(p, "dateOfBirth")));
                found.add(vo);
            }
        }
        if (found.size() == 0) return Backend.Reply.json(AccountApi.answer(1, "No patient is registered with " + c.param("phoneNumber")));
        JsonObject out = AccountApi.answer(0, found.size() + " patients");
        out.add("patientProfileList", found);
        return Backend.Reply.json(out);
    }

    private static double number(Backend.Call c, String name) {
        try {
            return Double.parseDouble(c.param(name));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Form from the new-incident screen: a patient (patientId, or a new one from the names, age and gender index
     * 1 male, 2 female) and an incident at the pickup (initiatedLat/Lon, city) for the caller's phoneNumber.
     */
    private static Backend.Reply newIncident(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return Backend.Reply.json(AccountApi.answer(500, "User is not logged in"));
        String phone = c.param("phoneNumber") == null ? "" : c.param("phoneNumber").trim();
        if (!phone.matches("\\d{10}")) return Backend.Reply.json(AccountApi.answer(2, "A 10 digit phone number is required"));
        if (number(c, "initiatedLat") == 0 || number(c, "initiatedLon") == 0) {
            return Backend.Reply.json(AccountApi.answer(3, "Pick the pickup location on the map"));
        }
        Backend b = c.backend;
        JsonObject patient = b.find("patients", "id", c.param("patientId"));
        if (patient == null) {
            patient = new JsonObject();
            patient.addProperty("id", b.nextId("patients", "id"));
            patient.addProperty("phoneNumber", phone);
            patient.addProperty("firstName", c.param("firstName"));
            patient.addProperty("lastName", c.param("lastName"));
            int age = intParam(c, "age", -1);
            patient.addProperty("dateOfBirth", age < 0 ? "" : LocalDate.now().minusYears(age).toString());
            patient.addProperty("gender", new String[]{"", "Male", "Female"}[Math.max(0, Math.min(2, intParam(c, "gender", 0)))]);
            patient.addProperty("city", c.param("city"));
            b.list("patients").add(patient);
        }
        JsonObject o = new JsonObject();
        o.addProperty("emergencyId", b.nextId("incidents", "emergencyId"));
        o.addProperty("orgId", orgOf(user));
        o.addProperty("tokenizedUrl", UUID.randomUUID().toString().replace("-", "").substring(0, 8).toUpperCase());
        o.addProperty("status", "Active");
        o.addProperty("initiatedDate", iso(new Date()));
        o.add("patientId", patient.get("id"));
        o.addProperty("initiatorMobileNo", phone);
        o.addProperty("requestType", intParam(c, "requestType", 1));
        o.addProperty("reportedIssue", intParam(c, "reportedIssue", 0));
        o.addProperty("initiatedAddress", c.param("city"));
        o.addProperty("conversationAddress", c.param("conversationAddress"));
        o.addProperty("emergencyRemarks", c.param("emergencyRemarks"));
        o.addProperty("initiatedLat", c.param("initiatedLat"));
        o.addProperty("initiatedLon", c.param("initiatedLon"));
        o.addProperty("patientLat", c.param("initiatedLat"));
        o.addProperty("patientLong", c.param("initiatedLon"));
        if (number(c, "destinationLat") != 0) {
            o.addProperty("destinationLat", c.param("destinationLat"));
            o.addProperty("destinationLon", c.param("destinationLon"));
        }
        o.addProperty("distanceInKms", number(c, "distanceInKms"));
        o.addProperty("fare", c.param("fare"));
        o.addProperty("stranger", true);
        b.list("incidents").add(o);
        JsonObject out = AccountApi.answer(0, "Emergency invoked");
        out.add("emergencyInfo", emergencyInfo(b, o));
        return Backend.Reply.json(out);
    }

    /** The EmergencyInfoVO shape of an incident: its patient, place and allocated ambulance. */
    private static JsonObject emergencyInfo(Backend b, JsonObject incident) {
        JsonObject full = withPatient(b, incident);
        JsonObject vo = full.getAsJsonObject("patient").deepCopy();
        for (String k : new String[]{"tokenizedUrl", "reportedIssue", "initiatedAddress", "patientLat", "patientLong"}) {
            vo.add(k, incident.get(k));
        }
        vo.addProperty("phoneNumber", text(incident, "initiatorMobileNo"));
        vo.addProperty("ambulanceId", incident.has("ambulanceId") ? incident.get("ambulanceId").getAsLong() : 0);
        vo.addProperty("driverAssigned", incident.has("ambulanceId"));
        double km = incident.has("distanceInKms") ? incident.get("distanceInKms").getAsDouble() : 0;
        if (km > 0) vo.addProperty("distance", km + " km");
        vo.addProperty("profilePicUrl", "/EMTWebservices/getEmergencyProfilePic?token=" + text(incident, "tokenizedUrl"));
        return vo;
    }

    /** Params token and status: the emergency, and the org's own (or mapped providers') ambulances with that status. */
    private static Backend.Reply nearby(Backend.Call c, boolean own) {
        JsonObject user = c.user();
        if (user == null) return Backend.Reply.json(AccountApi.answer(500, "User is not logged in"));
        JsonObject incident = incident(c.backend, c.param("token"));
        if (incident == null) return Backend.Reply.json(AccountApi.answer(1, "No emergency found for this token"));
        JsonObject out = AccountApi.answer(0, "Nearby ambulances");
        out.add("emergencyInfo", emergencyInfo(c.backend, incident));
        JsonArray list = new JsonArray();
        for (JsonObject a : ambulances(c.backend, orgOf(user), own, c.param("status"))) list.add(a);
        out.add("ambulancesList", list);
        return Backend.Reply.json(out);
    }

    /**
     * Params token and ambulanceId: sends the emergency to the ambulance's driver. Code -1 when the ambulance has no
     * driver, -2 when its driver is already on another active emergency.
     */
    private static Backend.Reply allocate(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return Backend.Reply.json(AccountApi.answer(500, "User is not logged in"));
        Backend b = c.backend;
        JsonObject incident = incident(b, c.param("token"));
        if (incident == null) return Backend.Reply.json(AccountApi.answer(1, "No emergency found for this token"));
        JsonObject ambulance = b.find("ambulances", "ambulanceId", c.param("ambulanceId"));
        if (ambulance == null || !(ambulances(b, orgOf(user), true, null).contains(ambulance)
                || ambulances(b, orgOf(user), false, null).contains(ambulance))) {
            return Backend.Reply.json(AccountApi.answer(1, "This ambulance is not available to your organisation"));
        }
        if (text(ambulance, "driverName").isEmpty()) return Backend.Reply.json(AccountApi.answer(-1, "No driver is assigned to this ambulance"));
        String busyWith = text(ambulance, "emergencyToken");
        JsonObject other = busyWith.isEmpty() ? null : incident(b, busyWith);
        if (other != null && other != incident && text(other, "status").equals("Active")) {
            return Backend.Reply.json(AccountApi.answer(-2, "The driver is attending another emergency"));
        }
        if (incident.has("ambulanceId")) {
            JsonObject before = b.find("ambulances", "ambulanceId", incident.get("ambulanceId").getAsString());
            if (before != null && before != ambulance) before.remove("emergencyToken");
        }
        incident.addProperty("ambulanceId", ambulance.get("ambulanceId").getAsLong());
        incident.addProperty("ambulanceNo", text(ambulance, "licensePlateNo"));
        incident.addProperty("allocatedBy", user.get("username").getAsString());
        ambulance.addProperty("emergencyToken", text(incident, "tokenizedUrl"));
        return Backend.Reply.json(AccountApi.answer(0, "Emergency sent to " + text(ambulance, "driverName")));
    }

    /** Params token, reject ("2" rejects) and rejectedReason: the manager's answer, kept on the incident. */
    private static Backend.Reply acceptOrReject(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return Backend.Reply.json(AccountApi.answer(500, "User is not logged in"));
        JsonObject incident = incident(c.backend, c.param("token"));
        if (incident == null) return Backend.Reply.json(AccountApi.answer(1, "No emergency found for this token"));
        boolean reject = "2".equals(c.param("reject"));
        incident.addProperty("managerStatus", reject ? "Rejected" : "Accepted");
        if (reject) {
            incident.addProperty("rejectedReason", c.param("rejectedReason"));
            incident.addProperty("status", "Inactive");
        }
        return Backend.Reply.json(AccountApi.answer(0, reject ? "Emergency rejected" : "Emergency accepted"));
    }

    /** Param token: the picture of the incident's patient, when the data holds one. */
    private static Backend.Reply profilePic(Backend.Call c) {
        JsonObject incident = incident(c.backend, c.param("token"));
        JsonObject p = incident == null ? null : c.backend.find("patients", "id", text(incident, "patientId"));
        if (p == null || text(p, "profilePic").isEmpty()) return Backend.Reply.status(404, "No picture");
        return new Backend.Reply(200, "image/png", Base64.getDecoder().decode(text(p, "profilePic")));
    }

    // ---- location tracking requests ----

    /** Params ambulanceProviderId, offset, max: that provider's requests, newest first, with the total count. */
    private static Backend.Reply trackingRequests(Backend.Call c) {
        if (c.user() == null) return notSignedIn();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : c.backend.list("trackingRequests")) {
            if (text(e.getAsJsonObject(), "ambulanceProviderId").equals(c.param("ambulanceProviderId"))) rows.add(e.getAsJsonObject());
        }
        rows.sort(Comparator.comparing((JsonObject o) -> text(o, "initatedDate")).reversed());
        JsonObject out = AccountApi.answer(0, rows.size() + " requests");
        out.addProperty("totCount", rows.size());
        out.add("driverUserLocationTrackingDetailsList", page(c, rows));
        return Backend.Reply.json(out);
    }

    /** Form mobileNumber, the driver's current position and address, ambulanceProviderId: a request sent by SMS. */
    private static Backend.Reply saveTrackingRequest(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return notSignedIn();
        if (c.param("mobileNumber") == null || !c.param("mobileNumber").matches("\\d{10}")) {
            return Backend.Reply.json(AccountApi.answer(1, "A 10 digit mobile number is required"));
        }
        if (!String.valueOf(orgOf(user)).equals(c.param("ambulanceProviderId"))) {
            return Backend.Reply.json(AccountApi.answer(2, "You are not a manager of this ambulance provider"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", c.backend.nextId("trackingRequests", "id"));
        o.addProperty("ambulanceProviderId", orgOf(user));
        o.addProperty("driverProfileId", c.param("driverProfileId"));
        o.addProperty("mobileNumber", c.param("mobileNumber"));
        o.addProperty("initiatedAddress", c.param("driverCurrentAddress"));
        o.addProperty("initiatedLat", c.param("driverCurrentLat"));
        o.addProperty("initiatedLon", c.param("driverCurrentLong"));
        o.addProperty("isRequestUserLocation", "true".equals(c.param("isRequestUserLocation")));
        o.addProperty("initatedDate", iso(new Date()));
        o.addProperty("driverStatus", 0);
        // The request is only stored in the seed data; this stub sends no SMS, although the reply
        // says one was sent to the mobile number.
        c.backend.list("trackingRequests").add(o);
        JsonObject out = AccountApi.answer(0, "SMS sent to " + c.param("mobileNumber"));
        out.add("driverUserLocationTrackingDetails", o);
        return Backend.Reply.json(out);
    }

    // ---- bidding ----

    private static JsonObject bidOf(Backend b, String emergencyId, String profileId) {
        for (JsonElement e : b.list("tripBids")) {
            JsonObject bid = e.getAsJsonObject();
            if (text(bid, "emergencyId").equals(emergencyId) && text(bid, "userProfileId").equals(profileId)) return bid;
        }
        return null;
    }

    private static JsonObject biddingResponse(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("responseMessage", message);
        return o;
    }

    private static boolean isSignedInProfile(Backend.Call c, JsonObject user) {
        return user.getAsJsonObject("profile").get("profileId").getAsString().equals(c.param("userProfileId"));
    }

    /** Params userProfileId, offset, max: the trips open for bids, each with this manager's quote. */
    private static Backend.Reply biddingTrips(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return notSignedIn();
        if (!isSignedInProfile(c, user)) return Backend.Reply.json(biddingResponse(1, "Unknown user profile"));
        List<JsonObject> open = new ArrayList<>();
        for (JsonElement e : c.backend.list("biddingTrips")) {
            JsonObject trip = e.getAsJsonObject().deepCopy();
            if (!trip.get("open").getAsBoolean()) continue;
            JsonObject bid = bidOf(c.backend, text(trip, "emergencyId"), c.param("userProfileId"));
            trip.addProperty("managerQuotedAmount", bid == null ? 0 : bid.get("managerQuotedAmount").getAsDouble());
            open.add(trip);
        }
        JsonObject out = biddingResponse(0, open.size() + " trips open for bidding");
        out.addProperty("totalCount", open.size());
        out.add("ambTripDetailsList", page(c, open));
        return Backend.Reply.json(out);
    }

    /** Form userProfileId, emergencyId, managerQuotedAmount: this manager's quote for an open trip, kept or replaced. */
    private static Backend.Reply saveBid(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return notSignedIn();
        if (!isSignedInProfile(c, user)) return Backend.Reply.json(biddingResponse(1, "Unknown user profile"));
        JsonObject trip = c.backend.find("biddingTrips", "emergencyId", c.param("emergencyId"));
        if (trip == null || !trip.get("open").getAsBoolean()) return Backend.Reply.json(biddingResponse(2, "This trip is not open for bidding"));
        double amount = number(c, "managerQuotedAmount");
        if (amount <= 0) return Backend.Reply.json(biddingResponse(3, "Enter a valid bidding amount"));
        JsonObject bid = bidOf(c.backend, c.param("emergencyId"), c.param("userProfileId"));
        if (bid == null) {
            bid = new JsonObject();
            bid.add("emergencyId", trip.get("emergencyId"));
            bid.addProperty("userProfileId", user.getAsJsonObject("profile").get("profileId").getAsLong());
            c.backend.list("tripBids").add(bid);
        }
        bid.addProperty("managerQuotedAmount", amount);
        JsonObject saved = trip.deepCopy();
        saved.addProperty("managerQuotedAmount", amount);
        JsonObject out = biddingResponse(0, "Bid saved");
        int open = 0;
        for (JsonElement e : c.backend.list("biddingTrips")) if (e.getAsJsonObject().get("open").getAsBoolean()) open++;
        out.addProperty("totalCount", open);
        out.add("ambulanceTripBidding", saved);
        return Backend.Reply.json(out);
    }
}
