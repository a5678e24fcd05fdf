/*
 * Declares two string keys, registrationComplete and sentTokenToServer.
 */
package com.ralvavio.ambulancemanager.constants;

public class QuickstartPreferences {

    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";

}
