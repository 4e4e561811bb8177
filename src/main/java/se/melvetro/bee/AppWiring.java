/*
 * Stores the given LogoutManager in the App's sessionStore field, replacing any previous value.
 */
package se.melvetro.bee;

import se.melvetro.bee.util.LogoutManager;

public final class AppWiring {
    public static void install(App app, LogoutManager logoutManager) {
        app.sessionStore = logoutManager;
    }
}
