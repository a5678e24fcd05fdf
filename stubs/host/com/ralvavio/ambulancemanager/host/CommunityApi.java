/*
 * Part of the backend stand-in (see Backend): the routes for blood requests, promotions, questions and notifications.
 */
package com.ralvavio.ambulancemanager.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

final class CommunityApi {
    private CommunityApi() {
    }

    static void register(Backend b) {
        b.route("/patientWebservices/getUserOrgLocations", CommunityApi::orgLocations);
        b.route("/rest/publicBloodDonorRequest/getOpenBloodRequestedList", CommunityApi::openBloodRequests);
        b.route("/rest/publicBloodDonorRequest/sendBloodRequest", CommunityApi::sendBloodRequest);
        b.route("/promotion/promotionsList", CommunityApi::promotions);
        b.route("/promotion/createPromotion", CommunityApi::createPromotion);
        b.route("/rest/promotion/deletePromotion", CommunityApi::deletePromotion);
        b.route("/rest/post/list", CommunityApi::posts);
        b.route("/rest/post/answers", CommunityApi::answers);
        b.route("/rest/post/like", CommunityApi::like);
        b.route("/rest/post/save", CommunityApi::savePost);
        b.route("/rest/post/addAnswer", CommunityApi::addAnswer);
        b.route("/rest/GCMCommunication/list", CommunityApi::notifications);
        b.route("/rest/GCMCommunication/clearAll", CommunityApi::clearNotifications);
        b.route("/webservices/getUploadedImage", CommunityApi::uploadedImage);
    }

    private static final Backend.Reply UNAUTHORIZED = Backend.Reply.status(401, "Unauthorized");
    private static final Backend.Reply FORBIDDEN = Backend.Reply.status(403, "Forbidden");

    private static long profileId(JsonObject user) {
        return user.getAsJsonObject("profile").get("profileId").getAsLong();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static long number(String s) {
        try {
            return blank(s) ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- organisation locations ----

    /** {"orgLocationsList": [...]} for userProfileId. */
    private static Backend.Reply orgLocations(Backend.Call c) {
        if (c.user() == null) return UNAUTHORIZED;
        JsonArray rows = new JsonArray();
        for (JsonElement e : c.backend.list("orgLocations")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("profileId").getAsString().equals(c.param("userProfileId"))) rows.add(l);
        }
        JsonObject out = new JsonObject();
        out.add("orgLocationsList", rows);
        return Backend.Reply.json(out);
    }

    // ---- blood requests ----

    /** The open requests of one blood group; an empty body when there are none. */
    private static Backend.Reply openBloodRequests(Backend.Call c) {
        if (c.user() == null) return UNAUTHORIZED;
        JsonArray rows = new JsonArray();
        for (JsonElement e : c.backend.list("bloodRequests")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("open").getAsBoolean() && r.get("bloodGroup").getAsString().equals(c.param("bloodGroup"))) rows.add(r);
        }
        return rows.size() == 0 ? Backend.Reply.text("") : Backend.Reply.json(rows);
    }

    private static final String[] BLOOD_REQUEST_FIELDS = {"name", "phoneNumber", "bloodGroup", "bloodUnits", "place", "requestedDate", "remarks"};

    /** Stores a request sent as query parameters; all fields and consent are required. */
    private static Backend.Reply sendBloodRequest(Backend.Call c) {
        if (c.user() == null) return UNAUTHORIZED;
        JsonObject r = new JsonObject();
        for (String f : BLOOD_REQUEST_FIELDS) {
            if (blank(c.param(f)) || "null".equals(c.param(f))) return Backend.Reply.status(400, f + " is required");
            r.addProperty(f, c.param(f).trim());
        }
        if (!"true".equals(c.param("consent"))) return Backend.Reply.status(400, "consent is required");
        r.addProperty("id", c.backend.nextId("bloodRequests", "id"));
        r.addProperty("requestedProfileId", number(c.param("requestedProfileId")));
        r.addProperty("consent", true);
        r.addProperty("open", true);
        c.backend.list("bloodRequests").add(r);
        return Backend.Reply.text("BloodRequest sent successfully with id " + r.get("id").getAsLong());
    }

    // ---- promotions ----

    private static boolean managesBranch(Backend.Call c, JsonObject user, String orgBranchId) {
        for (JsonElement e : c.backend.list("orgLocations")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("profileId").getAsLong() == profileId(user) && l.get("locationId").getAsString().equals(orgBranchId)) return true;
        }
        return false;
    }

    /** The branch's promotions that were not deleted, or the server's text when there are none. */
    private static Backend.Reply promotions(Backend.Call c) {
        if (c.user() == null) return UNAUTHORIZED;
        JsonArray rows = new JsonArray();
        for (JsonElement e : c.backend.list("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.has("deleteReason") && p.get("orgBranchId").getAsString().equals(c.param("orgBranchId"))) rows.add(p);
        }
        return rows.size() == 0 ? Backend.Reply.text("No Promotions Found") : Backend.Reply.json(rows);
    }

    /** Multipart: the promotion's fields and an optional file part "image"; only the branch's manager may add one. */
    private static Backend.Reply createPromotion(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return UNAUTHORIZED;
        if (!managesBranch(c, user, c.param("orgBranchId"))) return FORBIDDEN;
        for (String f : new String[]{"title", "description", "promoStartDate", "promoEndDate", "startDate", "endDate", "discount"}) {
            if (blank(c.param(f))) return Backend.Reply.status(400, f + " is required");
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", c.backend.nextId("promotions", "id"));
        p.addProperty("orgBranchId", number(c.param("orgBranchId")));
        p.addProperty("orgType", c.param("orgType"));
        for (String f : new String[]{"title", "description", "promoStartDate", "promoEndDate", "startDate", "endDate", "tags"}) {
            p.addProperty(f, c.params.getOrDefault(f, ""));
        }
        long price = number(c.param("price"));
        long discount = number(c.param("discount"));
        p.addProperty("price", price);
        p.addProperty("discount", discount);
        p.addProperty("couponPrice", price - discount * price / 100);
        p.addProperty("displayFlag", true);
        p.addProperty("updatedById", profileId(user));
        if (c.parts.containsKey("image")) p.addProperty("imageFileId", store(c, c.parts.get("image")));
        c.backend.list("promotions").add(p);
        return Backend.Reply.json(p);
    }

    /** Form id and deleteReason: the promotion is kept with its reason and leaves the list. */
    private static Backend.Reply deletePromotion(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return UNAUTHORIZED;
        JsonObject p = c.backend.find("promotions", "id", c.param("id"));
        if (p == null || p.has("deleteReason")) return Backend.Reply.status(404, "Promotion Not Found");
        if (!managesBranch(c, user, p.get("orgBranchId").getAsString())) return FORBIDDEN;
        if (blank(c.param("deleteReason"))) return Backend.Reply.status(400, "deleteReason is required");
        p.addProperty("deleteReason", c.param("deleteReason"));
        p.addProperty("displayFlag", false);
        return Backend.Reply.text("Promotion Deleted successfully");
    }

    // ---- questions and answers ----

    /** A post as the app reads it (Feed): answer and vote counts, and whether this user voted. */
    private static JsonObject feed(Backend.Call c, JsonObject post, long me) {
        JsonObject f = post.deepCopy();
        f.remove("voters");
        JsonArray voters = post.getAsJsonArray("voters");
        f.addProperty("votes", voters.size());
        boolean voted = false;
        for (JsonElement v : voters) voted |= v.getAsLong() == me;
        f.addProperty("voted", voted);
        long answers = 0;
        for (JsonElement e : c.backend.list("posts")) {
            if (e.getAsJsonObject().get("parentId").getAsLong() == post.get("id").getAsLong()) answers++;
        }
        f.addProperty("answerCount", answers);
        return f;
    }

    /** The questions of forumId (only the signed-in user's when isMyQuestions=true), or the server's text. */
    private static Backend.Reply posts(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return UNAUTHORIZED;
        boolean mine = "true".equals(c.param("isMyQuestions"));
        JsonArray rows = new JsonArray();
        for (JsonElement e : c.backend.list("posts")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("parentId").getAsLong() == 0 && p.get("forumId").getAsString().equals(c.param("forumId"))
                    && (!mine || p.get("authorId").getAsLong() == profileId(user))) {
                rows.add(feed(c, p, profileId(user)));
            }
        }
        return rows.size() == 0 ? Backend.Reply.text("No Posts Found") : Backend.Reply.json(rows);
    }

    /** The answers of postId, oldest first. */
    private static Backend.Reply answers(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return UNAUTHORIZED;
        JsonArray rows = new JsonArray();
        for (JsonElement e : c.backend.list("posts")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("parentId").getAsString().equals(c.param("postId"))) rows.add(feed(c, p, profileId(user)));
        }
        return Backend.Reply.json(rows);
    }

    /** Likes the post or answer id, or takes the like back when this user already liked it. */
    private static Backend.Reply like(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return UNAUTHORIZED;
        JsonObject p = c.backend.find("posts", "id", c.param("id"));
        if (p == null) return Backend.Reply.status(404, "Post Not Found");
        JsonArray voters = p.getAsJsonArray("voters");
        boolean removed = false;
        for (int i = voters.size() - 1; i >= 0; i--) {
            if (voters.get(i).getAsLong() == profileId(user)) {
                voters.remove(i);
                removed = true;
            }
        }
        if (!removed) voters.add(profileId(user));
        return Backend.Reply.json(feed(c, p, profileId(user)));
    }

    private static JsonObject newPost(Backend.Call c, JsonObject user, long forumId, long parentId, String message) {
        JsonObject p = new JsonObject();
        p.addProperty("id", c.backend.nextId("posts", "id"));
        p.addProperty("forumId", forumId);
        p.addProperty("parentId", parentId);
        p.addProperty("message", message);
        p.addProperty("authorId", profileId(user));
        p.addProperty("authorDisplayName", user.get("userDisplayName").getAsString());
        p.addProperty("lastUpdateTime", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        p.add("voters", new JsonArray());
        c.backend.list("posts").add(p);
        return p;
    }

    /** Multipart: sponsorType, subject, message, learnMore and an optional file part "path"; a new question. */
    private static Backend.Reply savePost(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return FORBIDDEN;
        if (blank(c.param("subject")) || blank(c.param("message"))) return Backend.Reply.status(400, "subject and message are required");
        JsonObject p = newPost(c, user, 1, 0, c.param("message"));
        p.addProperty("subject", c.param("subject"));
        p.addProperty("sponsorType", number(c.param("sponsorType")));
        p.addProperty("learnMore", c.params.getOrDefault("learnMore", ""));
        Backend.Call.Part image = c.parts.get("path");
        if (image != null) {
            JsonObject file = new JsonObject();
            file.addProperty("fileId", Long.parseLong(store(c, image)));
            file.addProperty("contentType", image.contentType);
            p.add("fileAttachmentVO", file);
        }
        return Backend.Reply.json(feed(c, p, profileId(user)));
    }

    /** Form postId and message: an answer to that post. */
    private static Backend.Reply addAnswer(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return FORBIDDEN;
        JsonObject question = c.backend.find("posts", "id", c.param("postId"));
        if (question == null) return Backend.Reply.status(404, "Post Not Found");
        if (blank(c.param("message"))) return Backend.Reply.status(400, "message is required");
        JsonObject a = newPost(c, user, question.get("forumId").getAsLong(), question.get("id").getAsLong(), c.param("message"));
        a.addProperty("subject", "");
        a.addProperty("sponsorType", 0);
        a.addProperty("learnMore", "");
        return Backend.Reply.json(feed(c, a, profileId(user)));
    }

    // ---- uploaded files ----

    /** Keeps an uploaded file under the next free numeric id. */
    private static String store(Backend.Call c, Backend.Call.Part part) {
        long id = 1;
        while (c.backend.files.containsKey(String.valueOf(id))) id++;
        c.backend.files.put(String.valueOf(id), part);
        return String.valueOf(id);
    }

    private static Backend.Reply uploadedImage(Backend.Call c) {
        Backend.Call.Part part = c.backend.files.get(c.param("id"));
        if (part == null) return Backend.Reply.status(404, "Not Found");
        return new Backend.Reply(200, part.contentType, part.content);
    }

    // ---- notifications ----

    /** The profile's notifications for appPackageName, newest first, max from offset; or the server's text. */
    private static Backend.Reply notifications(Backend.Call c) {
        if (c.user() == null) return UNAUTHORIZED;
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : c.backend.list("gcmCommunications")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("profileId").getAsString().equals(c.param("profileId"))
                    && n.get("appPackageName").getAsString().equals(c.param("appPackageName"))) {
                found.add(n);
            }
        }
        found.sort((a, b) -> b.get("initiatedDate").getAsString().compareTo(a.get("initiatedDate").getAsString()));
        long offset = number(c.param("offset"));
        long max = blank(c.param("max")) ? found.size() : number(c.param("max"));
        JsonArray rows = new JsonArray();
        for (int i = (int) offset; i < found.size() && rows.size() < max; i++) rows.add(found.get(i));
        return rows.size() == 0 ? Backend.Reply.text("No GCM Notifications Found") : Backend.Reply.json(rows);
    }

    /** Form appPackageName: removes the signed-in user's notifications for that app. */
    private static Backend.Reply clearNotifications(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return UNAUTHORIZED;
        JsonArray all = c.backend.list("gcmCommunications");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject n = all.get(i).getAsJsonObject();
            if (n.get("profileId").getAsLong() == profileId(user)
                    && n.get("appPackageName").getAsString().equals(c.param("appPackageName"))) {
                all.remove(i);
            }
        }
        return Backend.Reply.text("No GCM Notifications Found");
    }
}
