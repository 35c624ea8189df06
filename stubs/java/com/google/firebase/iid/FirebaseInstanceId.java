/*
 * Stand-in for Firebase's instance id (see FirebaseInstanceIdService): the token is an id made
 * once on this device for this process, not one issued by a server.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /**
     * Never null here, unlike Firebase, whose getToken gives null until a token has been issued.
     */
    public String getToken() {
        return token;
    }
}
