/*
 * Fills the about layout with a version line and wires four buttons to the presenter, each passing
 * this activity as the context for the page it opens. The three package-private fields are written
 * through AboutActivityInjector during injection.
 */
package org.fenrevio.common.components.about;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import dagger.android.AndroidInjection;

import java.util.Locale;

import org.fenrevio.common.components.AbstractAboutPresenter;
import org.fenrevio.common.components.ButtonIds;
import org.fenrevio.common.components.LayoutIds;
import org.fenrevio.common.components.appinfo.AppInfo;

/**
 * The about screen: app name and version, and the presenter's pages (privacy policy, homepage,
 * licences, credits).
 */
public class AboutActivity extends AppCompatActivity {
    AbstractAboutPresenter presenter;
    AboutSettings aboutSettings;
    AppInfo appInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must run first: without it, appInfo would still be null when the version line
        // reads it below, and the click handlers would call a null presenter.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.about);

        TextView version = findViewById(ButtonIds.aboutVersion);
        // For example, name "App", version name "2.1" and code 45 give "App 2.1 (45)".
        // Locale.ENGLISH keeps the number in ASCII digits whatever the device locale is.
        version.setText(String.format(Locale.ENGLISH, "%s %s (%d)",
            getString(appInfo.getAppSource().getNameId()), appInfo.getVersionName(), appInfo.getVersionCode()));

        findViewById(ButtonIds.aboutPrivacy).setOnClickListener(v -> presenter.openPrivacyPage(this));
        findViewById(ButtonIds.aboutHomepage).setOnClickListener(v -> presenter.openAppHomepage(this));
        findViewById(ButtonIds.aboutLicenses).setOnClickListener(v -> presenter.showLicenses(this));
        findViewById(ButtonIds.aboutCredits).setOnClickListener(v -> presenter.showTextLicenses(this));
    }
}
