package com.jalbebex.research;

import com.google.gson.JsonObject;

/** The users the stand-in server holds (StandIn.list("users")), found by id or by mobile. */
public final class ServerUsers {

    private ServerUsers() {
    }

    public static JsonObject byId(int id) {
        for (JsonObject u : StandIn.list("users", JsonObject.class)) {
            if (u.get("id").getAsInt() == id) {
                return u;
            }
        }
        throw new AssertionError("no user " + id);
    }

    /** null when no user has the mobile */
    public static JsonObject byMobile(String mobile) {
        for (JsonObject u : StandIn.list("users", JsonObject.class)) {
            if (mobile.equals(u.get("mobile").getAsString())) {
                return u;
            }
        }
        return null;
    }
}
