/*
 * Holds one int constant, which is set in a static initializer.
 */
package deps.res.ids.services;

public final class StringResources {
    public static final int common_google_play_services_unknown_issue;

    static {
        common_google_play_services_unknown_issue = 2131755046;
    }
}
