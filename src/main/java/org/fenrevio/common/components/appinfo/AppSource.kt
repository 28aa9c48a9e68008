/*
 * Each constant bundles six string resource ids for one app, and callers resolve them with
 * getString. In every constant the homepage id repeats the web URL id, so both links resolve to
 * the same text.
 */
package org.fenrevio.common.components.appinfo

import org.fenrevio.common.components.R

/**
 * The maker's apps, each with its name, store and web links and share texts.
 */
enum class AppSource(
    val nameId: Int,
    val webUrlId: Int,
    val storeUriId: Int,
    val homepageUrlId: Int,
    val shareTitleId: Int,
    val shareTextId: Int
) {
    SHRUTI(R.string.app_source_shruti_name, R.string.app_source_shruti_web_url,
        R.string.app_source_shruti_store_uri, R.string.app_source_shruti_web_url,
        R.string.app_source_shruti_share_title, R.string.app_source_shruti_share_text),
    /**
     * SHRUTIBOX takes its name from app_name instead of an app_source resource, so it shows
     * whatever label the app itself carries.
     */
    SHRUTIBOX(R.string.app_name, R.string.app_source_shrutibox_web_url,
        R.string.app_source_shrutibox_store_uri, R.string.app_source_shrutibox_web_url,
        R.string.app_source_shrutibox_share_title, R.string.app_source_shrutibox_share_text),
    SADHAKAM(R.string.app_source_sadhakam_name, R.string.app_source_sadhakam_web_url,
        R.string.app_source_sadhakam_store_uri, R.string.app_source_sadhakam_web_url,
        R.string.app_source_sadhakam_share_title, R.string.app_source_sadhakam_share_text)
}
