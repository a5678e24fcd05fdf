/*
 * Part of the backend stand-in (see Backend): the routes for trip summary, invoice and decline reports, over the
 * trips and declines of seed/reports.json. Seed times are given as days before today (UTC) and a time of day, so
 * that the reports' default ranges always hold them.
 */
package com.ralvavio.ambulancemanager.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class ReportApi {
    private ReportApi() {
    }

    static void register(Backend b) {
        b.route("/v1.0/getAmbulanceTripSummary", ReportApi::tripSummary);
        b.route("/rest/AmbulanceTripCostSummary/ambulanceInvoiceFacilities", ReportApi::invoice);
        b.route("/rest/customerCareDashboard/getAmbulanceTripDeclineStatusBasedOnOrganization", ReportApi::declines);
    }

    /** The cost summary of the signed-in manager's organisation's trips scheduled within fromDate..toDate. */
    private static Backend.Reply tripSummary(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return Backend.Reply.status(401, "Unauthorized");
        List<JsonObject> trips = new ArrayList<>();
        for (JsonElement e : c.backend.list("reportTrips")) {
            JsonObject t = e.getAsJsonObject();
            if (sameOrg(t, user) && inRange(when(t), c)) trips.add(t);
        }
        trips.sort(Comparator.comparing(ReportApi::when));
        JsonArray rows = new JsonArray();
        for (JsonObject t : trips) rows.add(summary(c.backend, t));
        JsonObject reply = new JsonObject();
        reply.addProperty("code", rows.size() == 0 ? 9115 : 0);
        reply.add("ambTripCostSummaryList", rows);
        return Backend.Reply.json(reply);
    }

    /** The trip's amounts, worked out from its price lines, discounts and what was collected. */
    static JsonObject summary(Backend backend, JsonObject t) {
        double total = 0;
        for (JsonElement p : t.getAsJsonArray("tripPriceVOs")) total += p.getAsJsonObject().get("price").getAsDouble();
        double discount = num(t, "couponDiscountAmount") + num(t, "vendorDiscount") + num(t, "callCenterManageDiscount");
        double agreed = total - discount;
        double net = agreed + num(t, "additionalAmountCollected");
        double commission = agreed * backend.data.get("g1CommissionPercent").getAsDouble() / 100;
        JsonObject row = new JsonObject();
        row.addProperty("vehicleType", t.get("vehicleType").getAsInt());
        row.addProperty("totalCost", total);
        row.addProperty("discountAmount", discount);
        for (String k : new String[]{"couponDiscountAmount", "vendorDiscount", "callCenterManageDiscount",
                "g1Collected", "additionalAmountCollected"}) row.addProperty(k, num(t, k));
        row.add("additionalAmountRemarks", t.get("additionalAmountRemarks"));
        row.addProperty("userAgreedToPay", agreed);
        row.addProperty("netAmount", net);
        row.addProperty("g1Amount", commission);
        row.addProperty("g1Due", commission - num(t, "g1Collected"));
        row.addProperty("driverCollectedAmount", net - num(t, "g1Collected"));
        JsonObject vo = new JsonObject();
        for (String k : new String[]{"emergencyId", "ambulanceNo", "ambulanceType", "vehicleType", "initiatedAddress",
                "conversationAddress", "locality", "distanceInKms", "tripPriceVOs"}) vo.add(k, t.get(k).deepCopy());
        for (JsonElement p : vo.getAsJsonArray("tripPriceVOs")) p.getAsJsonObject().add("emergencyId", t.get("emergencyId"));
        vo.addProperty("scheduleDateTime", when(t).toString());
        row.add("emergencyVO", vo);
        return row;
    }

    /** The trip's invoice as a one-page PDF; it is fetched by its link, without the sign-in header. */
    private static Backend.Reply invoice(Backend.Call c) {
        JsonObject t = c.backend.find("reportTrips", "emergencyId", c.param("emergencyId"));
        if (t == null) return Backend.Reply.status(404, "No Data Found");
        JsonObject s = summary(c.backend, t);
        List<String> lines = new ArrayList<>();
        lines.add("INVOICE - Trip " + t.get("emergencyId").getAsString());
        lines.add("Date: " + when(t).toString().replace('T', ' ').replace("Z", " UTC"));
        lines.add("Ambulance: " + t.get("ambulanceNo").getAsString().toUpperCase(Locale.ENGLISH));
        lines.add("From: " + t.get("initiatedAddress").getAsString());
        lines.add("To: " + t.get("conversationAddress").getAsString());
        lines.add(String.format(Locale.ENGLISH, "Distance: %.2f km", t.get("distanceInKms").getAsDouble()));
        lines.add("");
        for (JsonElement e : t.getAsJsonArray("tripPriceVOs")) {
            JsonObject p = e.getAsJsonObject();
            String name = p.get("facilityId").getAsInt() == 0
                    ? (p.get("AC").getAsBoolean() ? "Base price (AC)" : "Base price") : p.get("facilityName").getAsString();
            lines.add(name + ": " + money(p.get("price").getAsDouble()));
        }
        lines.add("Total: " + money(s.get("totalCost").getAsDouble()));
        lines.add("Discount: " + money(s.get("discountAmount").getAsDouble()));
        if (s.get("additionalAmountCollected").getAsDouble() > 0) {
            lines.add("Additional charge: " + money(s.get("additionalAmountCollected").getAsDouble())
                    + " (" + s.get("additionalAmountRemarks").getAsString() + ")");
        }
        lines.add("Net amount: " + money(s.get("netAmount").getAsDouble()));
        lines.add("Paid online: " + money(s.get("g1Collected").getAsDouble()));
        lines.add("Collected by the driver: " + money(s.get("driverCollectedAmount").getAsDouble()));
        return new Backend.Reply(200, "application/pdf", pdf(lines));
    }

    /** A minimal PDF 1.4 file: one A4 page with the lines in Helvetica, and its cross-reference table. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 16 TL 50 790 Td\n");
        for (String l : lines) {
            text.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET\n");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "endstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ENGLISH, "%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    /** The signed-in manager's organisation's declines within fromDate..toDate, under their emergencies. */
    private static Backend.Reply declines(Backend.Call c) {
        JsonObject user = c.user();
        if (user == null) return Backend.Reply.status(401, "Unauthorized");
        JsonArray rows = new JsonArray();
        for (JsonElement e : c.backend.list("tripDeclines")) {
            JsonObject emergency = e.getAsJsonObject();
            JsonArray details = new JsonArray();
            for (JsonElement d : emergency.getAsJsonArray("declines")) {
                JsonObject decline = d.getAsJsonObject();
                if (!sameOrg(decline, user) || !inRange(when(decline), c)) continue;
                JsonObject detail = decline.deepCopy();
                detail.remove("daysAgo");
                detail.remove("time");
                detail.addProperty("declineDate", when(decline).toString());
                details.add(detail);
            }
            if (details.size() == 0) continue;
            JsonObject vo = new JsonObject();
            for (String k : new String[]{"emergencyId", "initiatedAddress", "conversationAddress"}) vo.add(k, emergency.get(k));
            JsonObject row = new JsonObject();
            row.add("emergencyVO", vo);
            row.add("tripDeclineDetails", details);
            rows.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", rows.size() == 0 ? 9115 : 0);
        reply.add("declineAmbulanceList", rows);
        return Backend.Reply.json(reply);
    }

    private static boolean sameOrg(JsonObject o, JsonObject user) {
        return o.get("orgId").getAsLong() == user.get("orgId").getAsLong();
    }

    /** When a seed record happened: its days before today (UTC) at its time of day (UTC). */
    private static Instant when(JsonObject o) {
        return LocalDate.now(ZoneOffset.UTC).minusDays(o.get("daysAgo").getAsLong())
                .atTime(LocalTime.parse(o.get("time").getAsString())).toInstant(ZoneOffset.UTC);
    }

    /** Whether the instant falls on a day from the fromDate's day to the toDate's day ("yyyy-MM-dd HH:mm:ss"). */
    private static boolean inRange(Instant at, Backend.Call c) {
        LocalDate day = at.atZone(ZoneId.systemDefault()).toLocalDate();
        return !day.isBefore(LocalDate.parse(c.param("fromDate").substring(0, 10)))
                && !day.isAfter(LocalDate.parse(c.param("toDate").substring(0, 10)));
    }

    private static double num(JsonObject o, String key) {
        return o.get(key).getAsDouble();
    }

    private static String money(double amount) {
        return String.format(Locale.ENGLISH, "Rs. %,.2f", amount);
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }
}
