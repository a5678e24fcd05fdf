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
