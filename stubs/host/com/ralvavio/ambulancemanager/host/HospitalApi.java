/*
 * Part of the backend stand-in (see Backend): the hospital manager's branches, their capabilities and timings,
 * their gallery, and the master lists (facilities, specialities, insurers, certifications), over the seed data.
 */
package com.ralvavio.ambulancemanager.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Iterator;
import java.util.Map;

final class HospitalApi {
    private HospitalApi() {
    }

    static void register(Backend b) {
        b.route("/orgBranch/myOrgBranches", HospitalApi::myOrgBranches);
        b.route("/orgBranch/getPreferredOrgBranch", HospitalApi::preferredOrgBranch);
        b.route("/orgBranch/get", HospitalApi::getBranch);
        b.route("/orgBranch/update", HospitalApi::updateBranch);
        b.route("/rest/orgBranch/save", HospitalApi::saveBranch);
        b.route("/rest/orgBranchCapabilityAvailability/list", HospitalApi::capabilities);
        b.route("/rest/orgBranchCapabilityAvailability/save", HospitalApi::saveCapability);
        b.route("/rest/orgBranchCapabilityAvailability/delete", HospitalApi::deleteCapability);
        b.route("/rest/orgBranchGallery/save", HospitalApi::saveGalleryImage);
        b.route("/rest/facility/list", c -> masterList(c, "facilities", "No Facilities got added Extra"));
        b.route("/rest/speciality/list", c -> masterList(c, "specialities", null));
        b.route("/rest/insuranceCompany/list", c -> masterList(c, "insuranceCompanies", null));
        b.route("/rest/certifications/list", c -> masterList(c, "certifications", null));
    }

    /**
     * The signed-in manager's branches (GET, or POST from the app's sync), each with its distance and travel time
     * from the manager, or the server's text when there are none.
     */
    private static Backend.Reply myOrgBranches(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return Backend.Reply.status(401, "Unauthorized");
        JsonArray mine = new JsonArray();
        for (JsonElement e : c.backend.list("orgBranches")) {
            JsonObject branch = e.getAsJsonObject();
            if (isManagedBy(branch, user)) mine.add(withDistance(c.backend, user, branch));
        }
        return mine.size() == 0 ? Backend.Reply.text("No OrgBranches Found") : Backend.Reply.json(mine);
    }

    /** The manager's preferred branch with its distance, or the server's text when none is marked preferred. */
    private static Backend.Reply preferredOrgBranch(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return Backend.Reply.status(401, "Unauthorized");
        JsonObject preferred = preferredBranch(c.backend, user);
        return preferred == null ? Backend.Reply.text("No Preferred OrgBranch Found") : Backend.Reply.json(withDistance(c.backend, user, preferred));
    }

    /**
     * One of the manager's branches (orgBranchId) with the availability of each speciality and facility it has:
     * specialities [{id, orgSpecialityDisplayName, orgSpecialityStatus}] and facilities alike, the id being the
     * capability's.
     */
    private static Backend.Reply getBranch(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return Backend.Reply.status(401, "Unauthorized");
        JsonObject branch = c.backend.find("orgBranches", "orgBranchId", c.param("orgBranchId"));
        if (branch == null || !isManagedBy(branch, user)) return Backend.Reply.status(404, "No OrgBranch Found");
        return Backend.Reply.json(branchWithCapabilities(c.backend, branch));
    }

    /**
     * Form orgBranchId, emergencyTimeFrom, emergencyTimeTo, availableBeds, and specialities / facilities as JSON
     * objects {"capability id": "true" | "false"}: stored on the branch, answered with the branch as /get gives it.
     */
    private static Backend.Reply updateBranch(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return Backend.Reply.status(401, "Unauthorized");
        JsonObject branch = c.backend.find("orgBranches", "orgBranchId", c.param("orgBranchId"));
        if (branch == null || !isManagedBy(branch, user)) return Backend.Reply.status(404, "No OrgBranch Found");
        int beds;
        try {
            beds = Integer.parseInt(c.param("availableBeds").trim());
        } catch (RuntimeException e) {
            return Backend.Reply.status(400, "availableBeds must be a number");
        }
        branch.addProperty("emergencyTimeFrom", c.param("emergencyTimeFrom"));
        branch.addProperty("emergencyTimeTo", c.param("emergencyTimeTo"));
        branch.addProperty("availableBeds", beds);
        for (String kind : new String[]{"specialities", "facilities"}) {
            String given = c.param(kind);
            if (given == null || given.isEmpty()) continue;
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(given).getAsJsonObject().entrySet()) {
                JsonObject capability = c.backend.find("capabilities", "id", e.getKey());
                if (capability != null && capability.get("orgBranchId").getAsString().equals(c.param("orgBranchId"))) {
                    capability.addProperty("availabilityStatus", Boolean.parseBoolean(e.getValue().getAsString()));
                }
            }
        }
        return Backend.Reply.json(branchWithCapabilities(c.backend, branch));
    }

    /**
     * Form orgBranch, the branch's details as JSON: a new branch (no orgBranchId) is stored for the signed-in manager
     * under a new id; one of the manager's branches takes the given details, keeping its id. Answered with the stored branch.
     */
    private static Backend.Reply saveBranch(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return Backend.Reply.status(401, "Unauthorized");
        JsonObject given;
        try {
            given = JsonParser.parseString(c.param("orgBranch")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Backend.Reply.status(400, "orgBranch must be a JSON object");
        }
        long id = given.has("orgBranchId") ? given.get("orgBranchId").getAsLong() : 0;
        JsonObject old = id > 0 ? c.backend.find("orgBranches", "orgBranchId", id) : null;
        if (id > 0 && (old == null || !isManagedBy(old, user))) return Backend.Reply.status(404, "No OrgBranch Found");
        JsonObject branch = old != null ? old : new JsonObject();
        for (Map.Entry<String, JsonElement> e : given.entrySet()) branch.add(e.getKey(), e.getValue());
        if (old == null) {
            branch.addProperty("orgBranchId", c.backend.nextId("orgBranches", "orgBranchId"));
            branch.addProperty("managerUsername", user.get("username").getAsString());
            branch.addProperty("preferred", false);
            c.backend.list("orgBranches").add(branch);
        }
        return Backend.Reply.json(branch);
    }

    /** A branch's capabilities and timings (orgBranchId), or the server's text when it has none. */
    private static Backend.Reply capabilities(Backend.Call c) {
        if (c.user() == null) return Backend.Reply.status(401, "Unauthorized");
        JsonArray rows = new JsonArray();
        for (JsonElement e : c.backend.list("capabilities")) {
            if (e.getAsJsonObject().get("orgBranchId").getAsString().equals(c.param("orgBranchId"))) rows.add(e);
        }
        return rows.size() == 0 ? Backend.Reply.text("No orgBranchCapabilityAvailabilityList found") : Backend.Reply.json(rows);
    }

    /**
     * Form fields of one capability or timing row (orgBranchCapabilityAvailabilityId when it is already stored,
     * orgId, orgTypeId, orgBranchId, specialityId, facilityId, certificationId, insuranceCompanyId,
     * diagnosticTestsId, dayOfWeek, startTime, endTime, availabilityStatus): stored, answered with the stored row.
     */
    private static Backend.Reply saveCapability(Backend.Call c) {
        if (c.user() == null) return Backend.Reply.status(401, "Unauthorized");
        JsonObject row = c.backend.find("capabilities", "id", c.param("orgBranchCapabilityAvailabilityId"));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", c.backend.nextId("capabilities", "id"));
            c.backend.list("capabilities").add(row);
        }
        JsonObject orgType = c.backend.find("orgTypes", "id", c.param("orgTypeId"));
        row.addProperty("orgId", number(c, "orgId"));
        row.addProperty("orgType", orgType == null ? null : orgType.get("displayName").getAsString());
        row.addProperty("orgBranchId", number(c, "orgBranchId"));
        row.addProperty("specialityId", number(c, "specialityId"));
        row.addProperty("facilityId", number(c, "facilityId"));
        row.addProperty("certificationId", number(c, "certificationId"));
        row.addProperty("insuranceCompanyId", number(c, "insuranceCompanyId"));
        row.addProperty("diagnosticTestId", number(c, "diagnosticTestsId"));
        row.addProperty("flag", number(c, "facilityId") > 0 ? "facility" : number(c, "specialityId") > 0 ? "speciality"
                : number(c, "certificationId") > 0 ? "certifications" : number(c, "insuranceCompanyId") > 0 ? "insurances" : "timing");
        row.addProperty("dayOfWeek", text(c, "dayOfWeek"));
        row.addProperty("startTime", text(c, "startTime"));
        row.addProperty("endTime", text(c, "endTime"));
        row.addProperty("availabilityStatus", !"false".equals(c.param("availabilityStatus")));
        return Backend.Reply.json(row);
    }

    /** Form id: the capability or timing row with that id is removed. */
    private static Backend.Reply deleteCapability(Backend.Call c) {
        if (c.user() == null) return Backend.Reply.status(401, "Unauthorized");
        for (Iterator<JsonElement> it = c.backend.list("capabilities").iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get("id").getAsString().equals(c.param("id"))) {
                it.remove();
                return Backend.Reply.text("orgBranchCapabilityAvailability deleted");
            }
        }
        return Backend.Reply.text("No orgBranchCapabilityAvailability found");
    }

    /** Multipart orgBranchId and the picture orgBranchGalleryPic: kept in the files and the branch's gallery. */
    private static Backend.Reply saveGalleryImage(Backend.Call c) {
        if (c.user() == null) return error(401, "Unauthorized");
        Backend.Call.Part picture = c.parts.get("orgBranchGalleryPic");
        if (picture == null || picture.content.length == 0) return error(400, "orgBranchGalleryPic is required");
        long id = c.backend.nextId("gallery", "id");
        c.backend.files.put(String.valueOf(id), picture);
        JsonObject image = new JsonObject();
        image.addProperty("id", id);
        image.addProperty("orgBranchId", number(c, "orgBranchId"));
        image.addProperty("fileName", picture.fileName);
        image.addProperty("contentType", picture.contentType);
        image.addProperty("size", picture.content.length);
        c.backend.list("gallery").add(image);
        return Backend.Reply.text("Image Successfully uploaded");
    }

    private static Backend.Reply masterList(Backend.Call c, String key, String emptyText) {
        JsonArray rows = c.backend.list(key);
        return rows.size() == 0 && emptyText != null ? Backend.Reply.text(emptyText) : Backend.Reply.json(rows);
    }

    // ---- helpers ----

    private static boolean isManagedBy(JsonObject branch, JsonObject user) {
        return branch.get("managerUsername").getAsString().equals(user.get("username").getAsString());
    }

    private static JsonObject preferredBranch(Backend backend, JsonObject user) {
        for (JsonElement e : backend.list("orgBranches")) {
            JsonObject branch = e.getAsJsonObject();
            if (isManagedBy(branch, user) && branch.has("preferred") && branch.get("preferred").getAsBoolean()) return branch;
        }
        return null;
    }

    /**
     * A copy of the branch with distanceInKms (straight line) and duration (at 30 km/h) from where the manager
     * last reported being, or from the manager's preferred branch when the manager never did.
     */
    private static JsonObject withDistance(Backend backend, JsonObject user, JsonObject branch) {
        JsonObject out = branch.deepCopy();
        JsonObject from = user.has("latitude") && !user.get("latitude").isJsonNull() ? user : null;
        if (from == null && preferredBranch(backend, user) != null) from = preferredBranch(backend, user).getAsJsonObject("address");
        JsonObject to = branch.getAsJsonObject("address");
        if (from == null || to == null || !to.has("latitude") || to.get("latitude").getAsString().isEmpty()) return out;
        double km = kilometres(from.get("latitude").getAsDouble(), from.get("longitude").getAsDouble(),
                to.get("latitude").getAsDouble(), to.get("longitude").getAsDouble());
        long minutes = Math.max(1, Math.round(km / 30 * 60));
        out.addProperty("distanceInKms", Math.round(km * 100) / 100.0);
        out.addProperty("duration", minutes + (minutes == 1 ? " min" : " mins"));
        return out;
    }

    private static double kilometres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The branch with its speciality and facility capabilities (rows without a day or times) and their names. */
    private static JsonObject branchWithCapabilities(Backend backend, JsonObject branch) {
        JsonObject out = branch.deepCopy();
        JsonArray specialities = new JsonArray();
        JsonArray facilities = new JsonArray();
        for (JsonElement e : backend.list("capabilities")) {
            JsonObject row = e.getAsJsonObject();
            if (!row.get("orgBranchId").getAsString().equals(branch.get("orgBranchId").getAsString())
                    || !row.get("dayOfWeek").getAsString().isEmpty() || !row.get("startTime").getAsString().isEmpty()) continue;
            boolean status = !row.has("availabilityStatus") || row.get("availabilityStatus").getAsBoolean();
            JsonObject speciality = backend.find("specialities", "id", row.get("specialityId").getAsLong());
            JsonObject facility = backend.find("facilities", "id", row.get("facilityId").getAsLong());
            if (row.get("specialityId").getAsLong() > 0 && speciality != null) {
                JsonObject s = new JsonObject();
                s.addProperty("id", row.get("id").getAsLong());
                s.addProperty("orgSpecialityDisplayName", speciality.get("displayName").getAsString());
                s.addProperty("orgSpecialityStatus", status);
                specialities.add(s);
            } else if (row.get("facilityId").getAsLong() > 0 && facility != null) {
                JsonObject f = new JsonObject();
                f.addProperty("id", row.get("id").getAsLong());
                f.addProperty("orgFacilityDisplayName", facility.get("displayName").getAsString());
                f.addProperty("orgFacilityStatus", status);
                facilities.add(f);
            }
        }
        out.add("specialities", specialities);
        out.add("facilities", facilities);
        return out;
    }

    private static long number(Backend.Call c, String name) {
        try {
            return Long.parseLong(c.param(name));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String text(Backend.Call c, String name) {
        return c.param(name) == null ? "" : c.param(name);
    }

    /** The {status, message} JSON error the app reads from a failed gallery upload. */
    private static Backend.Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", String.valueOf(status));
        o.addProperty("message", message);
        return new Backend.Reply(status, "application/json; charset=utf-8", Backend.GSON.toJson(o).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
