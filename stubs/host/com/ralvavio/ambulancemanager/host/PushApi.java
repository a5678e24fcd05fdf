/*
 * Part of the backend stand-in (see Backend): the devices' push tokens, the push-message communication logs and
 * the users' sign-in logs that the app sends.
 */
package com.ralvavio.ambulancemanager.host;

import com.google.gson.JsonObject;

import java.util.Map;

final class PushApi {
    private PushApi() {
    }

    static void register(Backend b) {
        b.route("/webservices/saveGCMInfo", PushApi::saveToken);
        b.route("/GCMCommunicationLog/save", PushApi::saveCommunicationLog);
        b.route("/webservices/saveUserLog", PushApi::saveUserLog);
    }

    /** Form gcmCommunicationId, event: what the device did with a push message the server sent ("pushMessages"). */
    private static Backend.Reply saveCommunicationLog(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return Backend.Reply.status(401, "Unauthorized");
        if (c.backend.find("pushMessages", "gcmCommunicationId", c.param("gcmCommunicationId")) == null) {
            return Backend.Reply.json(AccountApi.answer(-1, "No GCM communication " + c.param("gcmCommunicationId")));
        }
        JsonObject log = new JsonObject();
        log.addProperty("gcmCommunicationId", Long.parseLong(c.param("gcmCommunicationId")));
        log.addProperty("event", c.param("event"));
        log.addProperty("username", user.get("username").getAsString());
        c.backend.list("gcmCommunicationLogs").add(log);
        return Backend.Reply.json(AccountApi.answer(0, "GCM communication log saved"));
    }

    /** Form userId, appName, loggedInLatitude/Longitude and the address parts: one sign-in of the user. */
    private static Backend.Reply saveUserLog(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return Backend.Reply.status(401, "Unauthorized");
        if (!user.getAsJsonObject("user").get("userId").getAsString().equals(c.param("userId"))) {
            return Backend.Reply.text("UserLog not saved: unknown userId " + c.param("userId"));
        }
        JsonObject log = new JsonObject();
        for (Map.Entry<String, String> p : c.params.entrySet()) log.addProperty(p.getKey(), p.getValue());
        c.backend.list("userLogs").add(log);
        return Backend.Reply.text("Successfully saved UserLog");
    }

    /** Form registrationId, userProfileId, deviceId, appPackageName, …: kept as the device's token. */
    private static Backend.Reply saveToken(Backend.Call c) {
        if (c.user() == null) return Backend.Reply.status(401, "Unauthorized");
        if (c.param("registrationId") == null || c.param("registrationId").isEmpty()) {
            return Backend.Reply.json(AccountApi.answer(-1, "registrationId is required"));
        }
        JsonObject token = new JsonObject();
        for (Map.Entry<String, String> p : c.params.entrySet()) token.addProperty(p.getKey(), p.getValue());
        c.backend.list("deviceTokens").add(token);
        return Backend.Reply.json(AccountApi.answer(0, "Device registered"));
    }
}
