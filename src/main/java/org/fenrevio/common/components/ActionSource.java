/*
 * Logs user actions from the menus and the about screen as analytics events. Each public method
 * picks a fixed event name and calls one of three private track overloads. These log either no
 * parameters, one string key and value, or a share target plus an app source stored under "target"
 * and "app" as their enum names.
 */
package org.fenrevio.common.components;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.fenrevio.common.components.appinfo.AppSource;

/** Tracks what the user does from the menus and the about screen. */
public class ActionSource extends AnalyticsTracker {

    /** Where an action was started from. */
    public enum ShareTarget {
        Menu,
        Promo
    }

    public ActionSource(FirebaseAnalytics firebaseAnalytics) {
        super(firebaseAnalytics);
    }

    /**
     * Passes an empty bundle to logEvent, not null.
     */
    private void track(String event) {
        logEvent(event, new Bundle());
    }

    private void track(String event, String key, String value) {
        Bundle params = new Bundle();
        params.putString(key, value);
        logEvent(event, params);
    }

    /**
     * Reads the enum names first, so a null target or source throws NullPointerException before
     * anything is logged.
     */
    private void track(String event, ShareTarget target, AppSource source) {
        Bundle params = new Bundle();
        params.putString("target", target.name());
        params.putString("app", source.name());
        logEvent(event, params);
    }

    public void trackHelpDialogShown() { track("help_dialog_shown"); }

    public void trackEmptyEmail() { track("empty_email"); }

    public void trackFeedbackEmail() { track("feedback_email"); }

    public void trackShareApp(ShareTarget target, AppSource source) { track("share_app", target, source); }

    /**
     * Logs the target's enum name as a plain string, for example "Menu".
     */
    public void trackHelpOpened(ShareTarget target) { track("help_opened", "target", target.name()); }

    public void trackHelpVideoRequested(String position) { track("help_video_requested", "position", position); }

    public void trackPrivacyPolicyOpened() { track("privacy_policy_opened"); }

    public void trackAboutOpened() { track("about_opened"); }

    public void trackAppLinkOpened(ShareTarget target, AppSource source) { track("app_link_opened", target, source); }

    /**
     * Logs the resource id as its decimal string under "id".
     */
    public void trackUrlResourceOpened(int urlId) { track("url_resource_opened", "id", String.valueOf(urlId)); }

    public void trackUrlOpened(String url) { track("url_opened", "url", url); }

    public void trackYoutubeVideoOpened(String position, String videoId) { track("youtube_video_opened", position, videoId); }

    public void trackRateApp(ShareTarget target, AppSource source) { track("rate_app", target, source); }

    public void trackPremiumFeedback() { track("premium_feedback"); }

    public void trackLicensesShown() { track("licenses_shown"); }

    public void trackTextLicensesShown() { track("text_licenses_shown"); }
}
