/*
 * Part of the backend stand-in (see Backend): sign-in, the signed-in user's profile, logout, forgotten and
 * changed passwords, and the manager's ready/offline status, over the "users" of the seed data.
 */
package com.ralvavio.ambulancemanager.host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AccountApi {
    private AccountApi() {
    }

    static void register(Backend b) {
        b.route("/api/login", AccountApi::login);
        b.route("/EMTWebservices/verifyLogin", AccountApi::verifyLogin);
        b.route("/EMTWebservices/EMTAppLogout", AccountApi::logout);
        b.route("/webservices/processForgotPassword", AccountApi::forgotPassword);
        b.route("/webservices/saveUpdatePassword", AccountApi::updatePassword);
        b.route("/EMTWebservices/saveRoleLocationStatus", AccountApi::saveStatus);
    }

    /** The {code, response} answer the app's ResponseVO and EMTResponseVO read. */
    static JsonObject answer(int code, String response) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("response", response);
        return o;
    }

    /** A JSON body {username, password}: a token for the user, 461 while the password must change, else 401. */
    private static Backend.Reply login(Backend.Call c) {
        JsonObject in = c.json();
        String username = in.has("username") ? in.get("username").getAsString() : "";
        String password = in.has("password") ? in.get("password").getAsString() : "";
        JsonObject user = c.backend.find("users", "username", username);
        if (user == null || !user.get("password").getAsString().equals(password)) {
            return new Backend.Reply(401, "application/json", "{\"error\":\"invalid_grant\",\"error_description\":\"Bad credentials\"}".getBytes());
        }
        if (user.has("mustChangePassword") && user.get("mustChangePassword").getAsBoolean()) {
            return new Backend.Reply(461, "application/json", "{\"error\":\"password_expired\",\"error_description\":\"Password must be changed\"}".getBytes());
        }
        JsonObject out = new JsonObject();
        out.addProperty("username", username);
        out.add("roles", user.get("roles"));
        out.addProperty("token_type", "Bearer");
        out.addProperty("access_token", c.backend.issueToken(username));
        out.addProperty("expires_in", 3600);
        out.addProperty("refresh_token", java.util.UUID.randomUUID().toString());
        return Backend.Reply.json(out);
    }

    private static Backend.Reply verifyLogin(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return Backend.Reply.json(answer(500, "User is not logged in"));
        JsonObject out = answer(0, "Login verified");
        out.add("profile", user.get("profile"));
        out.add("user", user.get("user"));
        out.add("userDisplayName", user.get("userDisplayName"));
        return Backend.Reply.json(out);
    }

    private static Backend.Reply logout(Backend.Call c) {
        String auth = c.header("Authorization");
        if (c.user() == null) return Backend.Reply.json(answer(500, "User is not logged in"));
        c.backend.tokens.remove(auth.substring(auth.indexOf(' ') + 1).trim());
        return Backend.Reply.json(answer(0, "Logged out successfully"));
    }

    /** Form emailOrMobile: an e-mail address, or a mobile number sent as "+91-" and ten digits. */
    private static Backend.Reply forgotPassword(Backend.Call c) {
        String given = c.param("emailOrMobile");
        if (given == null || given.isEmpty()) return Backend.Reply.json(answer(1234, "E-mail or mobile number is required"));
        String mobile = given.startsWith("+91-") ? given.substring(4) : null;
        for (JsonElement e : c.backend.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (given.equalsIgnoreCase(u.get("email").getAsString())
                    || (mobile != null && mobile.equals(u.get("telMobile").getAsString()))) {
                // This stub only marks the user row; no e-mail or text message is sent, although
                // the reply says a password reset was sent.
                u.addProperty("passwordResetRequested", true);
                return Backend.Reply.json(answer(0, "Password reset sent"));
            }
        }
        return Backend.Reply.json(answer(101, "No account is registered with " + given));
    }

    /** Form username, oldPassword, password, confirm: 214 when the old password matches and the new ones agree. */
    private static Backend.Reply updatePassword(Backend.Call c) {
        JsonObject user = c.backend.find("users", "username", c.param("username"));
        if (user == null) return Backend.Reply.json(answer(400, "Unknown user"));
        if (!user.get("password").getAsString().equals(c.param("oldPassword"))) {
            return Backend.Reply.json(answer(400, "The old password is not correct"));
        }
        String password = c.param("password");
        if (password == null || password.length() < 4 || !password.equals(c.param("confirm"))) {
            return Backend.Reply.json(answer(-1, "The new passwords do not match"));
        }
        user.addProperty("password", password);
        user.remove("mustChangePassword");
        return Backend.Reply.json(answer(214, "Password updated successfully"));
    }

    /** Form status ("2" ready, "1" offline), latitude, longitude, roleId: kept on the signed-in user. */
    private static Backend.Reply saveStatus(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return Backend.Reply.json(answer(500, "User is not logged in"));
        user.addProperty("status", c.param("status"));
        user.addProperty("latitude", c.param("latitude"));
        user.addProperty("longitude", c.param("longitude"));
        return Backend.Reply.json(answer(0, "Status updated"));
    }
}
