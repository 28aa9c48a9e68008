/*
 * Drives an app's about, help, feedback and licence screens. It builds and launches intents for
 * mail, sharing, store or web pages, help videos and custom browser tabs, and most user actions
 * report an event to the ActionSource tracker before they run. Two lazily created
 * SpannableStringBuilder fields hold styled licence and attribution text. Subclasses fill them
 * from initLicensesBuilder and initTextBuilder, using the protected add...License helpers that
 * append through private styling methods. A custom tabs service connection, bound in the
 * constructor when requested, supplies the client and session that the cached CustomTabsIntent
 * uses when it is first built.
 */
package org.fenrevio.common.components;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.app.ShareCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import common.android.base.utils.DialogUtils;
import common.android.base.utils.ResourceUtils;
import common.android.base.utils.StringUtils;

import es.dmoral.toasty.Toasty;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import timber.log.Timber;

import org.fenrevio.common.components.ActionSource.ShareTarget;
import org.fenrevio.common.components.about.AboutActivity;
import org.fenrevio.common.components.appinfo.AppInfo;
import org.fenrevio.common.components.appinfo.AppSource;
import org.fenrevio.common.components.cloud.CloudPromoBase;
import org.fenrevio.common.components.databinding.LicenseBinding;
import org.fenrevio.common.components.device.DeviceInfo;
import org.fenrevio.common.components.ragasiyam.PremiumDialogLauncher;
import org.fenrevio.common.components.ragasiyam.PremiumFeedback;

public abstract class AbstractAboutPresenter {

    /**
     * Starts the activity class with FLAG_ACTIVITY_NEW_TASK, which lets it start from a
     * non-activity Context such as the one this presenter keeps. Extras are attached only when the
     * bundle is non-null and non-empty, so either case leaves the intent with no extras.
     */
    public static void startNewTaskActivity(Context context, Class<? extends Activity> aClass, Bundle extras) {
        Intent intent = new Intent(context, aClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null && !extras.isEmpty()) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * Passes the arguments to DialogUtils.show in a different order: fragment manager, then
     * dialog, then tag.
     */
    public static void showDialogFragment(androidx.fragment.app.DialogFragment dialog, FragmentManager fragmentManager, String tag) {
        DialogUtils.show(fragmentManager, dialog, tag);
    }

    /**
     * Picks the help page. If the store-view intent for AppSource.SHRUTI resolves to an activity,
     * the shrutiHelpUrl string is used, otherwise helpUrl. The intent comes from createViewIntent,
     * so it carries FLAG_ACTIVITY_NEW_TASK.
     */
    private Intent createHelpIntent() {
        if (isShrutiAppInstalled()) {
            return createViewIntent(context.getString(StringIds.shrutiHelpUrl));
        }
        return createViewIntent(context.getString(StringIds.helpUrl));
    }

    /**
     * Supplies the AppSource used for share text, app name, homepage, and the version fields of
     * feedback mail.
     */
    protected final AppInfo appInfo;

    public AppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * Source of the video id for openHelpVideo, which reads it with no null check, so it must be
     * present whenever a help video is requested.
     */
    protected final CloudPromoBase helpVideoProvider;
    protected final Context context;
    /**
     * May be null, in which case showPremiumDialogFragment does nothing.
     */
    protected final PremiumDialogLauncher premiumLauncher;
    protected final ActionSource tracker;
    /**
     * Built on the first openUrl and then reused, so it keeps whatever session existed at that
     * moment.
     */
    private CustomTabsIntent customTabsIntent;
    /**
     * Attribution text for showTextLicenses; stays null until getTextBuilder creates it and runs
     * initTextBuilder, and is reused after that.
     */
    private SpannableStringBuilder textBuilder;
    private SpannableStringBuilder licensesBuilder;
    /**
     * Set when the custom tabs service connects and cleared when it disconnects; warmUpCustomTab
     * returns at once while it is null.
     */
    private CustomTabsClient customTabsClient;
    /**
     * When present, buildCustomTabsIntent ties the tab to this session; otherwise it uses a
     * session-less builder.
     */
    private CustomTabsSession customTabsSession;

    /**
     * Stores the collaborators. When warmUpChromeTabs is true it also starts binding the custom
     * tabs service. Its callbacks set customTabsClient and customTabsSession later and
     * asynchronously, so both can still be null when the first URL opens.
     */
    public AbstractAboutPresenter(Context context, AppInfo appInfo, ActionSource actionSource,
        PremiumDialogLauncher premiumLauncher, CloudPromoBase helpVideoProvider, boolean warmUpChromeTabs) {
        this.context = context;
        this.appInfo = appInfo;
        this.tracker = actionSource;
        this.premiumLauncher = premiumLauncher;
        this.helpVideoProvider = helpVideoProvider;
        if (warmUpChromeTabs) {
            warmUpChromeTabs(context);
        }
    }

    // region Text
    private void appendTitle(String title) {
        // Writes to licensesBuilder, so getLicensesText must have created it. The span range from
        // length() minus title.length() to length() covers exactly the text just appended. For
        // example, a 40-character builder plus "Oboe" gets bold and 1.25 size on 40..44, followed
        // by a line break scaled to 0.75.
        licensesBuilder.append(title);
        licensesBuilder.setSpan(new StyleSpan(Typeface.BOLD), licensesBuilder.length() - title.length(),
            licensesBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        licensesBuilder.setSpan(new RelativeSizeSpan(1.25f), licensesBuilder.length() - title.length(),
            licensesBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        appendLineBreak(licensesBuilder, .75f);
    }

    private void appendCopyright(String copyright) {
        licensesBuilder.append(copyright);
        licensesBuilder.setSpan(new RelativeSizeSpan(0.75f), licensesBuilder.length() - copyright.length(),
            licensesBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        appendLineBreak(licensesBuilder, .75f);
    }

    private void appendLicenseLink(String licenseText, String licenseUrl) {
        // The licence name becomes a clickable URLSpan at 0.75 size. Taps only work because
        // showLicensesDialog sets LinkMovementMethod on the text view.
        licensesBuilder.append(licenseText);
        licensesBuilder.setSpan(new RelativeSizeSpan(0.75f), licensesBuilder.length() - licenseText.length(),
            licensesBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        licensesBuilder.setSpan(new URLSpan(licenseUrl), licensesBuilder.length() - licenseText.length(),
            licensesBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        appendLineBreak(licensesBuilder, 0.85f);
    }

    /**
     * A newline with no size span, unlike appendLineBreak, so it takes the default text size.
     */
    private void appendBlankLine(SpannableStringBuilder textBuilder) {
        textBuilder.append("\n");
    }

    private void appendDescription(String text) {
        // Starts with a half-height break, then adds the text in the light sans-serif family at
        // 1.25 size, and ends with an unscaled newline.
        appendLineBreak(licensesBuilder, .5f);
        licensesBuilder.append(text);
        licensesBuilder.setSpan(new TypefaceSpan(FontFamily.SANS_SERIF_LIGHT.getFamilyName()),
            licensesBuilder.length() - text.length(), licensesBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        licensesBuilder.setSpan(new RelativeSizeSpan(1.25f), licensesBuilder.length() - text.length(),
            licensesBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        appendBlankLine(licensesBuilder);
    }

    private void appendDescriptionWithLinks(String description, List<String> highlighted, List<String> links) {
        // Writes to textBuilder, not licensesBuilder. The whole description gets light sans-serif
        // at 1.25 size. Each highlighted keyword with a non-empty link at the same index then
        // becomes a URLSpan, and a keyword with no link is made bold. With two keywords and one
        // link, the first is linked and the second is bolded.
        textBuilder.append(description);
        textBuilder.setSpan(new TypefaceSpan(FontFamily.SANS_SERIF_LIGHT.getFamilyName()),
            textBuilder.length() - description.length(), textBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textBuilder.setSpan(new RelativeSizeSpan(1.25f), textBuilder.length() - description.length(),
            textBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        for (int i = 0; i < highlighted.size(); i++) {
            String keyword = highlighted.get(i);
            // An index past the end of links gives an empty link, which selects the bold branch.
            String link = i < links.size() ? links.get(i) : "";
            // Only the first occurrence of the keyword in the description is styled.
            int index = description.indexOf(keyword);
            if (StringUtils.isEmpty(link)) {
                textBuilder.setSpan(new StyleSpan(Typeface.BOLD), index, index + keyword.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                textBuilder.setSpan(new URLSpan(link), index, index + keyword.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Two newlines leave one empty line before the next block.
        appendBlankLine(textBuilder);
        appendBlankLine(textBuilder);
    }

    private void appendCitation(String citation) {
        // Serif text at a neutral 1.0 size after a half-height break, ending with one newline.
        appendLineBreak(textBuilder, .5f);
        textBuilder.append(citation);
        textBuilder.setSpan(new TypefaceSpan(FontFamily.SERIF.getFamilyName()), textBuilder.length() - citation.length(),
            textBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textBuilder.setSpan(new RelativeSizeSpan(1.0f), textBuilder.length() - citation.length(), textBuilder.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        appendBlankLine(textBuilder);
    }

    private void appendAuthors(List<String> names, List<String> links) {
        // Each name goes on its own serif line. Names and links are paired by index, so a name
        // past the end of links, or paired with an empty link, gets no URLSpan. With three names
        // and one link, only the first name is clickable.
        appendLineBreak(textBuilder, .5f);
        for (int i = 0; i < names.size(); i++) {
            String name = names.get(i);
            String link = i < links.size() ? links.get(i) : "";
            textBuilder.append(name);
            textBuilder.setSpan(new TypefaceSpan(FontFamily.SERIF.getFamilyName()), textBuilder.length() - name.length(),
                textBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textBuilder.setSpan(new RelativeSizeSpan(1.0f), textBuilder.length() - name.length(), textBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!StringUtils.isEmpty(link)) {
                textBuilder.setSpan(new URLSpan(link), textBuilder.length() - name.length(), textBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            appendBlankLine(textBuilder);
        }
    }

    private void appendLinkedTitle(String title, String url) {
        // A bold serif title at 1.25 size that is also a link. No trailing newline is added, so
        // the next append has to begin a new line; appendAuthors and appendCitation both do this
        // with their leading break.
        appendLineBreak(textBuilder, .5f);
        textBuilder.append(title);
        textBuilder.setSpan(new TypefaceSpan(FontFamily.SERIF.getFamilyName()), textBuilder.length() - title.length(),
            textBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textBuilder.setSpan(new StyleSpan(Typeface.BOLD), textBuilder.length() - title.length(), textBuilder.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textBuilder.setSpan(new RelativeSizeSpan(1.25f), textBuilder.length() - title.length(), textBuilder.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textBuilder.setSpan(new URLSpan(url), textBuilder.length() - title.length(), textBuilder.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void appendLineBreak(SpannableStringBuilder textBuilder, float scale) {
        // Appends one newline and scales only that character, which sets the height of the gap; a
        // scale of 0.5 gives a half-height line.
        textBuilder.append("\n");
        textBuilder.setSpan(new RelativeSizeSpan(scale), textBuilder.length() - 1, textBuilder.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    // endregion

    // region Intents
    private Intent createAppUrlIntent(AppSource appSource) {
        // Points at the app's web page, using the source's web URL string.
        return createViewIntent(context.getString(appSource.getWebUrlId()));
    }

    private Intent createAppIntent(AppSource appSource) {
        // Targets the store view when the SHRUTI store intent resolves and the web page otherwise;
        // the check runs again on every call.
        return isShrutiAppInstalled() ? createAppViewIntent(appSource) : createAppUrlIntent(appSource);
    }

    private Intent createAppViewIntent(AppSource appSource) {
        return createViewIntent(context.getString(appSource.getStoreUriId()));
    }

    private Intent createViewIntent(String url) {
        // ACTION_VIEW for the URL with FLAG_ACTIVITY_NEW_TASK, because these intents are started
        // from the stored Context rather than an Activity.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private void startActivityOrToast(Context context, Intent intent) {
        // Checking resolution before starting avoids an ActivityNotFoundException. When no app
        // handles the intent, a long toast shows instead. That toast uses the noAppFoundWithUrl
        // format filled with the data URI, or the plain noAppFound message when the intent has no
        // data.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            String errorMessage;
            if (intent.getData() != null) {
                String url = intent.getData().toString();
                errorMessage = String.format(Locale.ENGLISH, context.getString(StringIds.noAppFoundWithUrl), url);
            } else {
                errorMessage = context.getString(StringIds.noAppFound);
            }
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    private Uri buildYoutubeUri(String videoId) {
        // Builds the watch URL by appending the id as given, without encoding.
        return Uri.parse("https://www.youtube.com/watch?v=" + videoId);
    }

    public Intent createYoutubeFallbackIntent(String videoId) {
        // No package is set, so any handler of the watch URL can open it; openYoutubeVideo uses
        // this after the app-specific intent fails.
        return new Intent(Intent.ACTION_VIEW, buildYoutubeUri(videoId));
    }

    public Intent createYoutubeIntent(String videoId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Limits the intent to the YouTube app package. If that app is absent, startActivity
        // throws ActivityNotFoundException, which openYoutubeVideo catches.
        intent.setPackage("com.google.android.youtube");
        intent.setData(buildYoutubeUri(videoId));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
    // endregion

    // region Mail
    private Intent createMailIntentWithSubject(int subjectStringId, String content) {
        // Adds the subject from a string resource and the body text to the base mail intent.
        Intent intent = createMailIntent();
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(subjectStringId));
        intent.putExtra(Intent.EXTRA_TEXT, content);
        return intent;
    }

    private Intent createMailIntent() {
        // ACTION_SENDTO with a bare mailto: URI leaves only mail apps as handlers. The recipient
        // comes from the feedbackEmail string as a one-element EXTRA_EMAIL array.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL,
            new String[]{context.getResources().getString(StringIds.feedbackEmail)});
        return intent;
    }

    private void startChooser(Intent sourceIntent, int titleId) {
        // Wraps the intent in a system chooser titled from a string resource. The chooser gets
        // FLAG_ACTIVITY_NEW_TASK because it starts from the stored Context, and unlike
        // startActivityOrToast it does not check resolution first.
        String title = context.getResources().getString(titleId);
        Intent intent = Intent.createChooser(sourceIntent, title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    // endregion

    // region Dialogs
    public void showPremiumDialog(AppCompatActivity context) {
        // Uses the activity's support fragment manager.
        showPremiumDialogFragment(context.getSupportFragmentManager());
    }

    public void showPremiumDialogFragment(FragmentManager fragmentManager) {
        if (premiumLauncher != null)
            premiumLauncher.show(fragmentManager);
    }

    private void showFeedbackDialog(AppCompatActivity context) {
        // Reports the event first, then shows a two-button dialog: the positive button opens the
        // help video and the negative button only dismisses.
        tracker.trackHelpDialogShown();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringIds.dialogTitle);
        builder.setMessage(StringIds.dialogMessage);
        builder.setPositiveButton(StringIds.dialogPositive, (dialog, which) -> {
            onHelpVideoClicked(context, dialog, which);
        });
        builder.setNegativeButton(StringIds.dialogNegative, (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    private void onHelpVideoClicked(AppCompatActivity context, DialogInterface dialog, int which) {
        // The impression position is the name of the Menu share target; the dialog and which
        // arguments are ignored.
        openHelpVideo(context, ShareTarget.Menu.name());
    }

    private void showLicensesDialog(Activity context, SpannableStringBuilder textBuilder) {
        // Inflates the licence layout with no parent and binds it through data binding, giving the
        // binding this presenter and the styled text.
        View view = LayoutInflater.from(context).inflate(LayoutIds.licensesDialog, null);
        LicenseBinding binding = DataBindingUtil.bind(view);
        binding.setPresenter(this);
        binding.setLicenseText(textBuilder);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
        builder.create().show();
        // Set on the bound text view after the dialog shows, so the URLSpans in the text respond
        // to taps.
        binding.licenseText.setMovementMethod(LinkMovementMethod.getInstance());
    }
    // endregion

    // region Email
    public void sendFeedback() {
        // The empty details string makes sendSystemInfoEmail leave out the additions segment.
        sendFeedbackWithDetails("");
    }

    public void sendFeedbackWithDetails(String details) {
        sendSystemInfoEmail(StringIds.feedbackSubject, StringIds.feedbackHeader, StringIds.feedbackChooser, details);
    }

    public void sendEmptyEmail() {
        // Sends an empty-bodied mail with its own subject and chooser resources, tracked
        // separately from feedback mail.
        tracker.trackEmptyEmail();
        sendEmail(StringIds.emptyEmailSubject, StringIds.emptyEmailChooser, "");
    }

    public void sendEmail(int i, int i2, String system) {
        // The first int is the subject string resource, the second the chooser title resource, and
        // the string becomes the mail body.
        startChooser(createMailIntentWithSubject(i, system), i2);
    }

    private String formatAppVersion() {
        // Formats "name: versionCode (versionName)" with the English locale. For example, a name
        // "App" with code 42 and name "1.2" gives "App: 42 (1.2)".
        return String.format(Locale.ENGLISH, "%s: %d (%s)", context.getString(appInfo.getAppSource().getNameId()),
            appInfo.getVersionCode(), appInfo.getVersionName());
    }

    public void sendSystemInfoEmail(int titleId, int headerId, int chooserId, String additions) {
        // Body order is the version line, device details, a blank line, app details, then the
        // optional additions on their own line, a blank line, the header text and a final blank
        // line. An empty additions string drops its segment, so no stray newline appears.
        tracker.trackFeedbackEmail();
        String sb = formatAppVersion() + "\n" +
            DeviceInfo.getDeviceDetails() +
            "\n\n" +
            DeviceInfo.getAppDetails(context) +
            (StringUtils.isEmpty(additions) ? "" : ("\n" + additions)) +
            "\n\n" +
            context.getString(headerId) +
            "\n\n";
        sendEmail(titleId, chooserId, sb);
    }
    // endregion

    // region Share
    private String formatShareText(AppSource appSource) {
        // The share text resource is a format string whose placeholder receives the app's web URL,
        // formatted with the English locale.
        return String.format(Locale.ENGLISH, context.getString(appSource.getShareTextId()),
            context.getString(appSource.getWebUrlId()));
    }

    public void shareApp(ShareTarget shareTarget) {
        AppSource source = appInfo.getAppSource();
        tracker.trackShareApp(shareTarget, source);
        // Starts the chooser from the stored Context with a new-task flag through startChooser;
        // shareAppFrom instead starts it from a given Activity.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, formatShareText(source));
        startChooser(intent, source.getShareTitleId());
    }

    public void shareAppFrom(Activity context, ShareTarget shareTarget) {
        shareAppFromSource(appInfo.getAppSource(), context, shareTarget);
    }

    private Intent createShareChooserIntent(String shareText, Activity context) {
        // The ShareCompat builder is tied to the calling activity, and only the MIME type and text
        // are set.
        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(context);
        builder.setType("text/plain");
        builder.setText(shareText);
        return builder.getIntent();
    }

    public void shareAppFromSource(AppSource source, Activity context, ShareTarget shareTarget) {
        // Reports the event, resolves the title from the stored Context, then starts the chooser
        // from the passed activity without a new-task flag.
        tracker.trackShareApp(shareTarget, source);
        String string = this.context.getString(source.getShareTitleId());
        String formatedText = formatShareText(source);
        startShare(string, formatedText, context);
    }

    public void startShare(String title, String text, Activity context) {
        context.startActivity(Intent.createChooser(createShareChooserIntent(text, context), title));
    }
    // endregion

    // region View Openers
    protected Class<? extends AboutActivity> getAboutActivityClass() {
        // Subclasses can return their own AboutActivity subclass; openAboutActivity starts
        // whatever class this returns.
        return AboutActivity.class;
    }

    public void startActivity(Class<? extends Activity> activityClass) {
        startActivity(activityClass, null);
    }

    public void startActivity(Class<? extends Activity> activityClass, Bundle extras) {
        // Both overloads end here, so every such start uses the stored Context and a new task.
        startNewTaskActivity(context, activityClass, extras);
    }

    public void openHelp(ShareTarget shareTarget) {
        tracker.trackHelpOpened(shareTarget);
        // Opens the help page through startActivityOrToast, so a device with no handler shows a
        // toast instead of throwing.
        startActivityOrToast(context, createHelpIntent());
    }

    public void openHelpVideo(Activity activity, String impressionPosition) {
        // An empty video id is reported as a non-fatal error and nothing opens. Otherwise the
        // request is reported here and openYoutubeVideo reports its own event too.
        if (StringUtils.isEmpty(helpVideoProvider.getHelpVideoId())) {
            ErrorReporter.reportNonFatal(new IllegalStateException(), "Help video id not available");
        } else {
            tracker.trackHelpVideoRequested(impressionPosition);
            openYoutubeVideo(activity, helpVideoProvider.getHelpVideoId(), impressionPosition);
        }
    }

    public void openPrivacyPage(Activity context) {
        tracker.trackPrivacyPolicyOpened();
        openUrlFromResource(StringIds.privacyPolicyUrl, context);
    }

    private void openAboutActivity() {
        // Reports the event, then starts the about screen as a new task.
        tracker.trackAboutOpened();
        startActivity(getAboutActivityClass());
    }

    public void openAppHomepage(Activity context) {
        // Reports no event of its own beyond the URL-resource and URL events fired by
        // openUrlFromResource and openUrl.
        openUrlFromResource(appInfo.getAppSource().getHomepageUrlId(), context);
    }

    public void openAppLink(AppSource i, ShareTarget shareTarget) {
        // Chooses the store or web target for the given app through createAppIntent.
        tracker.trackAppLinkOpened(shareTarget, i);
        startActivityOrToast(context, createAppIntent(i));
    }

    public void openUrlFromResource(int i, Activity context) {
        // Reports the resource id first, then openUrl reports the resolved URL string, so one call
        // produces two tracker events.
        tracker.trackUrlResourceOpened(i);
        openUrl(this.context.getString(i), context);
    }

    public void openUrl(String url, Activity context) {
        tracker.trackUrlOpened(url);
        try {
            // Tries the cached custom tab intent first. Any exception, including one from
            // Objects.requireNonNull while building it, falls back to a plain ACTION_VIEW started
            // from the activity.
            getCustomTabsIntent().launchUrl(context, Uri.parse(url));
        } catch (Exception e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public void openYoutubeVideo(Activity context, String videoId, String impressionPosition) {
        tracker.trackYoutubeVideoOpened(impressionPosition, videoId);
        try {
            // Tries the app-specific intent first and retries with the package-less fallback on
            // ActivityNotFoundException.
            context.startActivity(createYoutubeIntent(videoId));
        } catch (ActivityNotFoundException ex) {
            context.startActivity(createYoutubeFallbackIntent(videoId));
        }
    }
    // endregion

    // region Feedback Menu
    public void onMenuItemSelected(int position, AppCompatActivity context, PremiumFeedback feedback) {
        // Compares position with each ButtonIds constant in turn; the first match runs and an
        // unmatched position does nothing. The activity is used only by the feedback-menu,
        // share-from and dialog branches, and feedback only by the premium branch.
        if (position == ButtonIds.about) {
            openAboutActivity();
        } else if (position == ButtonIds.feedbackMenu) {
            showFeedbackMenu(context);
        } else if (position == ButtonIds.premiumFeedback) {
            showPremiumFeedback(feedback);
        } else if (position == ButtonIds.feedback) {
            sendFeedback();
        } else if (position == ButtonIds.emptyEmail) {
            sendEmptyEmail();
        } else if (position == ButtonIds.share) {
            shareApp(ShareTarget.Menu);
        } else if (position == ButtonIds.help) {
            openHelp(ShareTarget.Menu);
        } else if (position == ButtonIds.shareFrom) {
            shareAppFrom(context, ShareTarget.Menu);
        } else if (position == ButtonIds.dialog) {
            showFeedbackDialog(context);
        }
    }

    public void rateApp(AppSource i, ShareTarget shareTarget) {
        tracker.trackRateApp(shareTarget, i);
        startActivityOrToast(context, createAppIntent(i));
        // Shown right after the launch attempt, whether the store page opened or the no-app toast
        // appeared.
        showThanksToast();
    }

    public void showThanksToast() {
        // A long, info-styled toast from the Toasty library.
        Toasty.info(context, StringIds.thanksMessage, Toast.LENGTH_LONG).show();
    }

    public void showPremiumFeedback(PremiumFeedback feedback) {
        tracker.trackPremiumFeedback();
        // Passes the homepage URL resource id, not the resolved string, to the feedback component.
        feedback.show(appInfo.getAppSource().getHomepageUrlId());
    }

    /**
     * Subclasses supply the menu that the feedbackMenu button shows.
     */
    protected abstract void showFeedbackMenu(AppCompatActivity context);

    public void showLicenses(Activity context) {
        tracker.trackLicensesShown();
        showLicensesDialog(context, getLicensesText());
    }

    public void showTextLicenses(Activity context) {
        tracker.trackTextLicensesShown();
        showLicensesDialog(context, getTextBuilder());
    }

    private SpannableStringBuilder getTextBuilder() {
        // Creates textBuilder on first use and lets the subclass fill it. Later calls return the
        // same builder, so through this path initTextBuilder runs once per presenter.
        if (textBuilder == null) {
            textBuilder = new SpannableStringBuilder();
            initTextBuilder();
        }
        return textBuilder;
    }

    private SpannableStringBuilder getLicensesText() {
        // Same lazy pattern for licensesBuilder, so the licence text is composed once and shown
        // again on later calls.
        if (licensesBuilder == null) {
            licensesBuilder = new SpannableStringBuilder();
            initLicensesBuilder();
        }
        return licensesBuilder;
    }

    /**
     * Runs with licensesBuilder already set, which the licence helpers writing to it require.
     */
    protected abstract void initLicensesBuilder();

    /**
     * Runs with textBuilder already set. addTamburaLicense writes to textBuilder, so it belongs
     * here.
     */
    protected abstract void initTextBuilder();
    // endregion

    // region Chrome Tabs
    private void warmUpCustomTab(int url) {
        // Needs a connected client and a non-zero resource id. A new session replaces any earlier
        // one, and mayLaunchUrl hints the URL so the browser can prepare it; its result is only
        // logged.
        if (customTabsClient == null || url == 0) return;
        customTabsSession = customTabsClient.newSession(new CustomTabsCallback());
        // newSession can return null. In that case no hint is sent and buildCustomTabsIntent uses
        // a session-less builder.
        if (customTabsSession == null) return;
        String urlString = context.getString(url);
        if (!StringUtils.isEmpty(urlString)) {
            boolean mayLaunch = customTabsSession.mayLaunchUrl(Uri.parse(urlString), null, null);
            Timber.d("mayLaunchUrl: %s is %b", urlString, mayLaunch);
        }
    }

    private CustomTabsIntent buildCustomTabsIntent() {
        // Ties the tab to the warmed session when one exists. It shows the page title, sets the
        // toolbar color from ColorIds, and uses the app icon as the close button. requireNonNull
        // throws if that bitmap cannot be loaded, and openUrl's catch turns this into a plain view
        // intent.
        CustomTabsSession session = customTabsSession;
        CustomTabsIntent.Builder builder;
        builder = session != null ? new CustomTabsIntent.Builder(session) : new CustomTabsIntent.Builder();
        builder.setShowTitle(true);
        int toolbarColor = ResourceUtils.getColor(context, ColorIds.toolbarColor);
        builder.setToolbarColor(toolbarColor);
        Bitmap image = ResourceUtils.getBitmap(context, DrawableIds.appIcon);
        builder.setCloseButtonIcon(Objects.requireNonNull(image));
        return builder.build();
    }

    private CustomTabsIntent getCustomTabsIntent() {
        // Kept after the first build, so a session that connects later is not used.
        if (customTabsIntent == null) {
            customTabsIntent = buildCustomTabsIntent();
        }
        return customTabsIntent;
    }

    private void warmUpChromeTabs(Context context) {
        // Binds to the custom tabs service of the package named in the call. On connect it stores
        // the client, asks it to warm up and hints the customTabUrl resource. On disconnect it
        // clears the client and session, so warmUpCustomTab returns early from then on.
        CustomTabsClient.bindCustomTabsService(context, "com.android.chrome", new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                customTabsClient = client;
                Timber.d("chrome tab warmup is %b", customTabsClient.warmup(0L));
                warmUpCustomTab(StringIds.customTabUrl);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                customTabsSession = null;
                customTabsClient = null;
            }
        });
    }

    private boolean isShrutiAppInstalled() {
        // True when at least one activity handles the SHRUTI store-view intent; this decides the
        // store or web targets and the help URL.
        Intent shrutiAppIntent = createAppViewIntent(AppSource.SHRUTI);
        return isIntentResolvable(shrutiAppIntent);
    }

    private boolean isIntentResolvable(Intent intent) {
        PackageManager manager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, which
        // implicit activity starts require.
        List<ResolveInfo> linkInfoList =
            manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return linkInfoList.size() > 0;
    } // endregion

    // region Licenses
    protected void addTamburaLicense() {
        // Writes attribution into textBuilder. The description highlights two keywords with one
        // link, so the research centre name becomes a link and the app name, which has no link, is
        // bolded.
        String appName = context.getString(appInfo.getAppSource().getNameId());
        appendDescriptionWithLinks(
            "This Android app, " + appName +
                ", implements a physical model of the Tambura developed by researchers at the Sonic Arts Research Centre of Queen’s University Belfast, published in:",
            Arrays.asList("Sonic Arts Research Centre", appName),
            Collections.singletonList("http://www.qub.ac.uk/sarc/")
        );
        // The title gets no trailing newline; the leading break in appendAuthors starts the author
        // lines below it.
        appendLinkedTitle(
            "A Real-Time Synthesis Oriented Tanpura Model",
            "https://pure.qub.ac.uk/portal/en/publications/a-realtime-synthesis-oriented-tanpura-model(8a25fbc2-dbaf-4ea2-8f29-52b747a4c3a0).html"
        );
        // Only the first of the three authors is paired with a link.
        appendAuthors(
            Arrays.asList("Maarten van Walstijn", "Jamie Bridges", "Sandor Mehes"),
            Collections.singletonList("https://pure.qub.ac.uk/portal/en/persons/maarten-van-walstijn(cb4be6a2-4f80-44e9-bc69-56bc5404b13e).html")
        );
        appendCitation("Proceedings of the 19th International Conference on Digital Audio Effects (DAFx-16). 2016. p. 175-182 (International Conference on Digital Audio Effects).");
    }

    protected void addUbuntuLicenses() {
        appendTitle("Ubuntu");
        appendDescription("Linux Desktop for Everyone.");
        appendBlankLine(licensesBuilder);
        appendTitle("Inkscape");
        appendDescription("Professional Vector Graphics Editor. Draw Freely.");
        appendBlankLine(licensesBuilder);
        appendTitle("Gimp");
        appendDescription("Professional Image Editor.");
        appendBlankLine(licensesBuilder);
    }

    protected void addPureDataLicenses() {
        appendTitle("Pure Data");
        appendCopyright("© Miller Puckette & others");
        appendLicenseLink("Standard Improved BSD License", "https://github.com/pure-data/pure-data/blob/master/LICENSE.txt");
        appendDescription("Visual programming environment to manipulate digital audio in realtime.");
        appendBlankLine(licensesBuilder);
        appendTitle("Pure Data for Android");
        appendCopyright("© Peter Brinkmann & others");
        appendLicenseLink("Standard Improved BSD License", "https://github.com/libpd/pd-for-android/blob/master/PdCore/LICENSE.txt");
        appendDescription("Android layer for Pure Data.");
        appendBlankLine(licensesBuilder);
    }

    protected void addOboeLicense() {
        // Same five-step entry pattern as the other licence helpers; the blank line separates it
        // from whatever entry the subclass appends next.
        appendTitle("Oboe");
        appendCopyright("© Google");
        appendLicenseLink("Apache License, Version 2.0", "https://github.com/google/oboe/blob/master/LICENSE");
        appendDescription("A C++ library to build high-performance audio apps on Android.");
        appendBlankLine(licensesBuilder);
    }

    protected void addBoostLicense() {
        appendTitle("Boost");
        appendCopyright("© Boost contributors");
        appendLicenseLink("Boost Software License 1.0", "https://www.boost.org/LICENSE_1_0.txt");
        appendDescription("Peer-reviewed Portable C++ Libraries.");
        appendBlankLine(licensesBuilder);
    }

    protected void addReLinkerLicense() {
        appendTitle("ReLinker");
        appendCopyright("© Keepsafe Software Inc.");
        appendLicenseLink("Apache License, Version 2.0", "https://github.com/KeepSafe/ReLinker/blob/master/LICENSE");
        appendDescription("A robust native library loader for Android");
        appendBlankLine(licensesBuilder);
    }

    protected void addLeakCanaryLicense() {
        appendTitle("Leak Canary");
        appendCopyright("© Square");
        appendLicenseLink("Apache License, Version 2.0", "https://github.com/square/leakcanary/blob/main/LICENSE.txt");
        appendDescription("A memory leak detection library for Android and Java.");
        appendBlankLine(licensesBuilder);
    }

    /**
     * The two base entries always appear. Each flag adds one optional entry after them, in this
     * fixed order whatever order the caller invokes helpers in.
     */
    protected void addRxLicenses(boolean addRxFirebase, boolean addBouquet, boolean addRxLint) {
        appendTitle("RxJava");
        appendCopyright("© RxJava Contributors");
        appendLicenseLink("Apache License, Version 2.0", "https://github.com/ReactiveX/RxJava/blob/2.x/LICENSE");
        appendDescription("Reactive extensions for the JVM.");
        appendBlankLine(licensesBuilder);
        appendTitle("RxAndroid");
        appendCopyright("© The RxAndroid Authors");
        appendLicenseLink("Apache License, Version 2.0", "https://github.com/ReactiveX/RxAndroid/blob/2.x/LICENSE");
        appendDescription("RxJava bindings for Android.");
        appendBlankLine(licensesBuilder);
        if (addRxFirebase) {
            appendTitle("RxFirebase");
            appendCopyright("© Francisco García Sierra");
            appendLicenseLink("MIT License", "https://github.com/FrangSierra/RxFirebase/blob/master/LICENSE.md");
            appendDescription("RxJava2 wrapper for Firebase.");
            appendBlankLine(licensesBuilder);
        }
        if (addBouquet) {
            appendTitle("Bouquet");
            appendCopyright("© Arnaud Frugier");
            appendLicenseLink("Apache License, Version 2.0", "https://github.com/quanturium/bouquet/blob/master/LICENSE.txt");
            appendDescription("A library to log execution of RxJava2 observables.");
            appendBlankLine(licensesBuilder);
        }
        if (addRxLint) {
            appendTitle("RxLint");
            appendCopyright("© Little Robots");
            appendLicenseLink("Apache License, Version 2.0", "https://bitbucket.org/littlerobots/rxlint/src/default/LICENSE.txt");
            appendDescription("A lint check for Android code using RxJava.");
            appendBlankLine(licensesBuilder);
        }
    }

    protected void addDaggerLicenses() {
        // Appends two entries back to back, each in the usual five-step pattern.
        appendTitle("Dagger 2");
        appendCopyright("© Square & Google");
        appendLicenseLink("Apache License, Version 2.0", "https://github.com/google/dagger/blob/master/LICENSE.txt");
        appendDescription("A fast dependency injector for Android and Java.");
        appendBlankLine(licensesBuilder);
        appendTitle("DaggerMock");
        appendCopyright("© Fabio Collini");
        appendLicenseLink("Apache License, Version 2.0", "https://github.com/fabioCollini/DaggerMock/blob/master/LICENSE.txt");
        appendDescription("A JUnit rule to easily override Dagger 2 objects.");
        appendBlankLine(licensesBuilder);
    }

    /**
     * These entries have no description, so the blank line comes straight after the licence link.
     */
    protected void addMaterialIconsLicenses() {
        appendTitle("Material Design Icons by Community");
        appendCopyright("© Austin Andrews\nhttp://materialdesignicons.com");
        appendLicenseLink("SIL Open Font License, 1.1", "https://github.com/Templarian/MaterialDesign/blob/master/license.txt");
        appendBlankLine(licensesBuilder);
        appendTitle("Material Design Icons by Google");
        appendCopyright("© Google");
        appendLicenseLink("Apache License, Version 2.0", "https://github.com/google/material-design-icons/blob/master/LICENSE");
        appendBlankLine(licensesBuilder);
    }

    protected void addTruthLicense() {
        // The five-step entry pattern, producing one separated block in licensesBuilder.
        appendTitle("Truth");
        appendCopyright("© Google");
        appendLicenseLink("Apache License, Version 2.0", "https://github.com/google/truth/blob/master/LICENSE");
        appendDescription("Fluent assertions for Java.");
        appendBlankLine(licensesBuilder);
    }

    protected void addMockkLicense() {
        appendTitle("Mockk");
        appendCopyright("© Mockk contributors");
        appendLicenseLink("Apache License, Version 2.0", "https://github.com/mockk/mockk/blob/master/LICENSE");
        appendDescription("Mocking library for Kotlin");
        appendBlankLine(licensesBuilder);
    }

    protected void addMockitoLicense() {
        appendTitle("Mockito");
        appendCopyright("© Mockito contributors");
        appendLicenseLink("MIT License", "https://github.com/mockito/mockito/blob/master/LICENSE");
        appendDescription("Mocking framework for unit tests written in Java.");
        appendBlankLine(licensesBuilder);
    }

    protected void addTimberLicense() {
        appendTitle("Timber");
        appendCopyright("© Jake Wharton");
        appendLicenseLink("Apache License, Version 2.0", "https://github.com/JakeWharton/timber/blob/master/LICENSE.txt");
        appendDescription("A logger with a small, extensible API for Android.");
        appendBlankLine(licensesBuilder);
    }

    protected void addGsonLicense() {
        appendTitle("Gson");
        appendCopyright("© Google");
        appendLicenseLink("Apache License, Version 2.0", "https://github.com/google/gson/blob/master/LICENSE");
        appendDescription("A library to convert Java Objects into JSON and back.");
        appendBlankLine(licensesBuilder);
    }

    protected void addToastyLicense() {
        appendTitle("Toasty");
        appendCopyright("© GrenderG");
        // The licence name is linked to the given licence page through a URLSpan, like every other
        // entry.
        appendLicenseLink("GNU Lesser General Public License v3.0", "https://github.com/GrenderG/Toasty/blob/master/LICENSE");
        appendDescription("The usual Toast, but with steroids.");
        appendBlankLine(licensesBuilder);
    }

    protected void addKonfettiLicense() {
        appendTitle("Konfetti");
        appendCopyright("© Dion Segijn");
        appendLicenseLink("ISC License", "https://github.com/DanielMartinus/Konfetti/blob/master/LICENSE");
        appendDescription("Lightweight confetti particle system.");
        appendBlankLine(licensesBuilder);
    }

    protected void addEventBusLicense() {
        appendTitle("Event Bus");
        appendCopyright("© Markus Junginger, greenrobot\n(http://greenrobot.org)");
        appendLicenseLink("Apache License, Version 2.0", "https://github.com/greenrobot/EventBus/blob/master/LICENSE");
        appendDescription("Simplifies communication between Activities, Fragments, Services, etc.");
        appendBlankLine(licensesBuilder);
    }

    protected void addAndroidJobLicense() {
        appendTitle("Android Job");
        appendCopyright("© Evernote Corporation");
        appendLicenseLink("Apache License, Version 2.0", "https://github.com/evernote/android-job/blob/master/LICENSE");
        appendDescription("Android library to handle jobs in the background.");
        appendBlankLine(licensesBuilder);
    }

    protected void addJavaAesLicense() {
        appendTitle("Java AES Crypto");
        appendCopyright("© Tozny, LLC (http://tozny.com)");
        appendLicenseLink("MIT License", "https://github.com/tozny/java-aes-crypto/blob/master/LICENSE");
        appendDescription("Android Cryptography Library.");
        appendBlankLine(licensesBuilder);
    }

    protected void addCheckoutLicense() {
        appendTitle("Checkout");
        appendCopyright("© serso aka se.solovyev");
        appendLicenseLink("Apache License, Version 2.0", "https://github.com/serso/android-checkout/blob/master/LICENSE.txt");
        appendDescription("Android In-App Billing Library.");
        appendBlankLine(licensesBuilder);
    }

    protected void addCommonsCodecLicense() {
        appendTitle("Commons Codec");
        appendCopyright("© Apache Software Foundation");
        appendLicenseLink("Apache License, Version 2.0", "https://www.apache.org/licenses/LICENSE-2.0");
        appendDescription("Common encoders and decoders such as Base64, Hex, Phonetic and URLs.");
        appendBlankLine(licensesBuilder);
    }

    protected void addLightweightStreamLicense() {
        appendTitle("Lightweight Stream API");
        appendCopyright("© Victor Melnik");
        appendLicenseLink("Apache License, Version 2.0", "https://github.com/aNNiMON/Lightweight-Stream-API/blob/master/LICENSE");
        appendDescription("Stream API for Java 7 and below.");
        appendBlankLine(licensesBuilder);
    }

    protected void addAutoValueLicense() {
        appendTitle("AutoValue");
        appendCopyright("© Google");
        appendLicenseLink("Apache License, Version 2.0", "https://github.com/google/auto/blob/master/LICENSE.txt");
        appendDescription("Immutable value-type code generation for Java.");
        appendBlankLine(licensesBuilder);
    }

    protected void addAutoValueExtensions(boolean addAutoValueParcel, boolean addAutoValueGson) {
        // Each flag adds one entry; with both false nothing is appended.
        if (addAutoValueParcel) {
            appendTitle("AutoValue Parcel");
            appendCopyright("© Ryan Harter");
            appendLicenseLink("Apache License, Version 2.0", "https://github.com/rharter/auto-value-parcel/blob/master/LICENSE.txt");
            appendDescription("Android Parcelable extension for AutoValue.");
            appendBlankLine(licensesBuilder);
        }
        if (addAutoValueGson) {
            appendTitle("AutoValue Gson");
            appendCopyright("© Ryan Harter");
            appendLicenseLink("Apache License, Version 2.0", "https://github.com/rharter/auto-value-gson/blob/master/LICENSE.txt");
            appendDescription("AutoValue extension to add Gson De/Serializer support.");
            appendBlankLine(licensesBuilder);
        }
    }

    protected void addFontLicenses(ArtStyle... rarityStyles) {
        // Walks the given styles in order. Only the Sail case appends an entry, any other style is
        // skipped, and a repeated style repeats its entry. The entry has no description.
        for (ArtStyle rarityStyle : rarityStyles) {
            switch (rarityStyle) {
                case Sail:
                    appendTitle("Sail");
                    appendCopyright("Copyright © 2011\nLatinoType Limitada\ndesigner@font-foundry.example\nwith Reserved Font Names\n" +
                        "\"Sail\".");
                    appendLicenseLink("SIL Open Font License, 1.1", "http://scripts.sil.org/OFL_web");
                    appendBlankLine(licensesBuilder);
                    break;
                default:
                    break;
            }
        }
    }

    public void sendFeedbackEmail() {
        // Sends a mail intent with only the recipient set, with no subject or body, wrapped in the
        // sendFeedbackChooser chooser.
        startChooser(createMailIntent(), StringIds.sendFeedbackChooser);
    }
    // endregion
}
