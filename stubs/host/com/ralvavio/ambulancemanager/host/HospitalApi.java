/*
 * Part of the backend stand-in (see Backend): the hospital manager's branches, their capabilities and timings,
 * and the master lists (facilities, specialities, insurers, certifications), over the seed data.
 */
package com.ralvavio.ambulancemanager.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HospitalApi {
    private HospitalApi() {
    }

    static void register(Backend b) {
        b.route("/orgBranch/myOrgBranches", HospitalApi::myOrgBranches);
        b.route("/rest/orgBranchCapabilityAvailability/list", HospitalApi::capabilities);
        b.route("/rest/facility/list", c -> masterList(c, "facilities", "No Facilities got added Extra"));
        b.route("/rest/speciality/list", c -> masterList(c, "specialities", null));
        b.route("/rest/insuranceCompany/list", c -> masterList(c, "insuranceCompanies", null));
        b.route("/rest/certifications/list", c -> masterList(c, "certifications", null));
    }

    /** The signed-in manager's branches, or the server's text when there are none. */
    private static Backend.Reply myOrgBranches(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return Backend.Reply.status(401, "Unauthorized");
        JsonArray mine = new JsonArray();
        for (JsonElement e : c.backend.list("orgBranches")) {
            JsonObject branch = e.getAsJsonObject();
            if (branch.get("managerUsername").getAsString().equals(user.get("username").getAsString())) mine.add(branch);
        }
        return mine.size() == 0 ? Backend.Reply.text("No OrgBranches Found") : Backend.Reply.json(mine);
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

    private static Backend.Reply masterList(Backend.Call c, String key, String emptyText) {
        JsonArray rows = c.backend.list(key);
        return rows.size() == 0 && emptyText != null ? Backend.Reply.text(emptyText) : Backend.Reply.json(rows);
    }
}
