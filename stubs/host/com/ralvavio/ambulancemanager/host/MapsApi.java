/*
 * Stands in for Google's web services (reached through BuildConfig.MAPS_URL), served by the backend stand-in
 * (see Backend): each Google service the app calls has its route in its own method here.
 */
package com.ralvavio.ambulancemanager.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

final class MapsApi {
    private MapsApi() {
    }

    static void register(Backend b) {
        b.route("/maps/api/geocode/json", MapsApi::geocode);
    }

    /**
     * Reverse geocoding, latlng=lat,lng: one result whose address is made from the coordinates themselves (a
     * grid of ever smaller cells: state, district, city, area, block and road), in Google's result shape.
     */
    private static Backend.Reply geocode(Backend.Call c) {
        JsonObject out = new JsonObject();
        JsonArray results = new JsonArray();
        out.add("results", results);
        double lat;
        double lng;
        try {
            String[] latlng = c.param("latlng").split(",");
            lat = Double.parseDouble(latlng[0].trim());
            lng = Double.parseDouble(latlng[1].trim());
        } catch (RuntimeException e) {
            out.addProperty("status", "INVALID_REQUEST");
            return Backend.Reply.json(out);
        }
        String ns = lat < 0 ? "S" : "N";
        String ew = lng < 0 ? "W" : "E";
        double la = Math.abs(lat);
        double lo = Math.abs(lng);
        JsonArray components = new JsonArray();
        String road = component(components, String.format(Locale.ROOT, "Road %.4f%s", lo, ew), "route");
        String block = component(components, String.format(Locale.ROOT, "Block %.4f%s", la, ns), "political", "sublocality", "sublocality_level_2");
        String area = component(components, String.format(Locale.ROOT, "Area %.3f%s %.3f%s", la, ns, lo, ew), "political", "sublocality", "sublocality_level_1");
        String city = component(components, String.format(Locale.ROOT, "City %.2f%s %.2f%s", la, ns, lo, ew), "locality", "political");
        String district = component(components, String.format(Locale.ROOT, "District %.1f%s %.1f%s", la, ns, lo, ew), "administrative_area_level_2", "political");
        String state = component(components, String.format(Locale.ROOT, "State %d%s %d%s", (int) la, ns, (int) lo, ew), "administrative_area_level_1", "political");
        String postcode = component(components, String.format(Locale.ROOT, "%03d%03d", (int) (la * 10) % 1000, (int) (lo * 10) % 1000), "postal_code");
        JsonObject result = new JsonObject();
        result.add("address_components", components);
        result.addProperty("formatted_address", block + ", " + road + ", " + area + ", " + city + ", " + district + ", " + state + " " + postcode);
        JsonObject location = new JsonObject();
        location.addProperty("lat", lat);
        location.addProperty("lng", lng);
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        result.add("geometry", geometry);
        results.add(result);
        out.addProperty("status", "OK");
        return Backend.Reply.json(out);
    }

    private static String component(JsonArray components, String name, String... types) {
        JsonObject o = new JsonObject();
        o.addProperty("long_name", name);
        o.addProperty("short_name", name);
        JsonArray t = new JsonArray();
        for (String type : types) t.add(type);
        o.add("types", t);
        components.add(o);
        return name;
    }
}
