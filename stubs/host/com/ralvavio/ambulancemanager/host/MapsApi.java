/*
 * Stands in for Google's web services that the app reaches through BuildConfig.MAPS_URL (Geocoding, Distance
 * Matrix), served by the backend stand-in (see Backend) and answering by plain computation over the given points.
 * Its address rule is the phone's Geocoder's too (see Device).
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
        b.route("/maps/api/distancematrix/json", MapsApi::distanceMatrix);
    }

    /** Reverse geocoding, latlng=lat,lng: the address made from the coordinates, in Google's result shape. */
    private static Backend.Reply geocode(Backend.Call c) {
        JsonObject out = new JsonObject();
        JsonArray results = new JsonArray();
        out.add("results", results);
        try {
            String[] latlng = c.param("latlng").split(",");
            results.add(address(Double.parseDouble(latlng[0].trim()), Double.parseDouble(latlng[1].trim())));
        } catch (RuntimeException e) {
            out.addProperty("status", "INVALID_REQUEST");
            return Backend.Reply.json(out);
        }
        out.addProperty("status", "OK");
        return Backend.Reply.json(out);
    }

    /**
     * The one address rule, shared with the phone's Geocoder (see Device): an address made from the coordinates
     * themselves (a grid of ever smaller cells: state, district, city, area, block and road) as one result of
     * Google's shape (address_components, formatted_address, geometry).
     */
    static JsonObject address(double lat, double lng) {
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
        return result;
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

    /** Average road speed that turns a distance into a driving time. */
    private static final double KM_PER_HOUR = 40;

    /**
     * Params origins and destinations ("lat,lng" points joined by '|') and key: a row per origin holding an
     * element per destination, with the great-circle distance and the time it takes at KM_PER_HOUR; an element
     * is NOT_FOUND for a point that is not "lat,lng".
     */
    private static Backend.Reply distanceMatrix(Backend.Call c) {
        JsonObject out = new JsonObject();
        String origins = c.param("origins");
        String destinations = c.param("destinations");
        if (c.param("key") == null || c.param("key").isEmpty()) {
            out.addProperty("error_message", "You must use an API key to authenticate each request.");
            out.addProperty("status", "REQUEST_DENIED");
            return Backend.Reply.json(out);
        }
        if (origins == null || origins.isEmpty() || destinations == null || destinations.isEmpty()) {
            out.addProperty("error_message", "Invalid request. Missing the 'origins' or 'destinations' parameter.");
            out.addProperty("status", "INVALID_REQUEST");
            return Backend.Reply.json(out);
        }
        JsonArray originAddresses = new JsonArray();
        JsonArray destinationAddresses = new JsonArray();
        JsonArray rows = new JsonArray();
        for (String d : destinations.split("\\|")) destinationAddresses.add(d);
        for (String o : origins.split("\\|")) {
            originAddresses.add(o);
            double[] from = point(o);
            JsonArray elements = new JsonArray();
            for (String d : destinations.split("\\|")) {
                double[] to = point(d);
                JsonObject element = new JsonObject();
                if (from == null || to == null) {
                    element.addProperty("status", "NOT_FOUND");
                } else {
                    int metres = (int) Math.round(greatCircleMetres(from, to));
                    int seconds = (int) Math.round(metres / (KM_PER_HOUR / 3.6));
                    element.add("distance", value(metres < 1000 ? metres + " m"
                            : String.format(Locale.ENGLISH, "%.1f km", metres / 1000.0), metres));
                    element.add("duration", value(duration(seconds), seconds));
                    element.addProperty("status", "OK");
                }
                elements.add(element);
            }
            JsonObject row = new JsonObject();
            row.add("elements", elements);
            rows.add(row);
        }
        out.add("destination_addresses", destinationAddresses);
        out.add("origin_addresses", originAddresses);
        out.add("rows", rows);
        out.addProperty("status", "OK");
        return Backend.Reply.json(out);
    }

    private static double[] point(String text) {
        String[] p = text.split(",");
        try {
            double lat = Double.parseDouble(p[0].trim());
            double lng = Double.parseDouble(p[1].trim());
            return p.length == 2 && Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Haversine distance on a sphere of the Earth's mean radius. */
    private static double greatCircleMetres(double[] from, double[] to) {
        double dLat = Math.toRadians(to[0] - from[0]);
        double dLng = Math.toRadians(to[1] - from[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(a));
    }

    /** "1 min", "25 mins", "1 hour 5 mins", "2 hours". */
    private static String duration(int seconds) {
        int minutes = Math.max(1, Math.round(seconds / 60f));
        int hours = minutes / 60;
        minutes %= 60;
        String m = minutes + (minutes == 1 ? " min" : " mins");
        if (hours == 0) return m;
        String h = hours + (hours == 1 ? " hour" : " hours");
        return minutes == 0 ? h : h + " " + m;
    }

    private static JsonObject value(String text, int value) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("value", value);
        return o;
    }
}
