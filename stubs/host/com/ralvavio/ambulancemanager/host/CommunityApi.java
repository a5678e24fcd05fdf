/*
 * Part of the backend stand-in (see Backend): the routes for blood requests, promotions, questions and notifications.
 */
package com.ralvavio.ambulancemanager.host;

final class CommunityApi {
    private CommunityApi() {
    }

    static void register(Backend b) {
    }
}
