/*
 * Part of the backend stand-in (see Backend): the routes for trip summary, invoice and decline reports.
 */
package com.ralvavio.ambulancemanager.host;

final class ReportApi {
    private ReportApi() {
    }

    static void register(Backend b) {
    }
}
