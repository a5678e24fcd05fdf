/*
 * Part of the backend stand-in (see Backend): the routes for Google's Geocoding and Distance Matrix web services.
 */
package com.ralvavio.ambulancemanager.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MapsApi {
    private MapsApi() {
    }

    static void register(Backend b) {
        b.route("/maps/api/geocode/json", MapsApi::geocode);
    }

    /**
     * Reverse geocoding (latlng=lat,lng): the address of the nearest known place within 5 km (the branches' addresses),
     * in Google's shape, or ZERO_RESULTS.
     */
    private static Backend.Reply geocode(Backend.Call c) {
        JsonObject out = new JsonObject();
        JsonArray results = new JsonArray();
        out.add("results", results);
        String[] at = c.param("latlng") == null ? new String[0] : c.param("latlng").split(",");
        if (at.length != 2) {
            out.addProperty("status", "INVALID_REQUEST");
            return Backend.Reply.json(out);
        }
        double lat = Double.parseDouble(at[0].trim()), lng = Double.parseDouble(at[1].trim());
        JsonObject nearest = null;
        double best = 5.0;
        for (JsonElement e : c.backend.list("orgBranches")) {
            JsonObject a = e.getAsJsonObject().getAsJsonObject("address");
            double km = km(lat, lng, a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble());
            if (km <= best) {
                best = km;
                nearest = a;
            }
        }
        if (nearest != null) {
            JsonArray parts = new JsonArray();
            parts.add(part(nearest, "streetAddress", "route"));
            parts.add(part(nearest, "city", "locality", "political"));
            parts.add(part(nearest, "district", "administrative_area_level_2", "political"));
            parts.add(part(nearest, "state", "administrative_area_level_1", "political"));
            parts.add(part(nearest, "country", "country", "political"));
            parts.add(part(nearest, "pinCode", "postal_code"));
            JsonObject result = new JsonObject();
            result.add("address_components", parts);
            result.addProperty("formatted_address", nearest.get("streetAddress").getAsString() + ", "
                    + nearest.get("city").getAsString() + ", " + nearest.get("state").getAsString() + " "
                    + nearest.get("pinCode").getAsString() + ", " + nearest.get("country").getAsString());
            results.add(result);
        }
        out.addProperty("status", nearest == null ? "ZERO_RESULTS" : "OK");
        return Backend.Reply.json(out);
    }

    private static JsonObject part(JsonObject address, String field, String... types) {
        JsonObject p = new JsonObject();
        p.addProperty("long_name", address.get(field).getAsString());
        p.addProperty("short_name", address.get(field).getAsString());
        JsonArray t = new JsonArray();
        for (String type : types) t.add(type);
        p.add("types", t);
        return p;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }
}
