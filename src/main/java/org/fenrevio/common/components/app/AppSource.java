package org.fenrevio.common.components.app;

import org.fenrevio.common.components.StringIds;

/** The maker's apps, with their names, links and share texts. */
public enum AppSource {
    SHRUTI(StringIds.shrutiName, StringIds.shrutiWebUrl, StringIds.shrutiStoreUri, StringIds.shrutiHomepageUrl),
    SHRUTIBOX(StringIds.shrutiboxName, StringIds.shrutiboxWebUrl, StringIds.shrutiboxStoreUri, StringIds.shrutiboxHomepageUrl),
    SADHAKAM(StringIds.sadhakamName, StringIds.sadhakamWebUrl, StringIds.sadhakamStoreUri, StringIds.sadhakamHomepageUrl);

    private final int nameId;
    private final int webUrlId;
    private final int storeUriId;
    private final int homepageUrlId;

    AppSource(int nameId, int webUrlId, int storeUriId, int homepageUrlId) {
        this.nameId = nameId;
        this.webUrlId = webUrlId;
        this.storeUriId = storeUriId;
        this.homepageUrlId = homepageUrlId;
    }

    public int getNameId() { return nameId; }

    public int getWebUrlId() { return webUrlId; }

    public int getStoreUriId() { return storeUriId; }

    public int getHomepageUrlId() { return homepageUrlId; }

    /** A text with one %s for the web URL. */
    public int getShareTextId() { return StringIds.shareText; }

    public int getShareTitleId() { return StringIds.shareTitle; }
}
