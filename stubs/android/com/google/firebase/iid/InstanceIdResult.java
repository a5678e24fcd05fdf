// Stands in for com.google.firebase.iid.InstanceIdResult (firebase-iid): the answer of
// FirebaseInstanceId.getInstanceId().
package com.google.firebase.iid;

public final class InstanceIdResult {

    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
