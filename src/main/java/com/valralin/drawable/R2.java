/*
 * Groups copies of view ids from this package's R under a nested id class, so a reference reads
 * R2.id.name just as R.id.name would.
 */
package com.valralin.drawable;

/**
 * ButterKnife's R2: constant copies of the ids that binding annotations name.
 */
public final class R2 {

    private R2() {
    }

    /**
     * Mirrors R.id. Each field keeps the resource's exact name, so renaming a view id means
     * renaming it here as well.
     */
    public static final class id {
        public static final int report_close = R.id.report_close;
        public static final int report_detail_webview = R.id.report_detail_webview;
        public static final int report_list_category_placeholder = R.id.report_list_category_placeholder;
        public static final int report_list_curation_placeholder = R.id.report_list_curation_placeholder;
        public static final int report_list_webview = R.id.report_list_webview;
        public static final int report_theme_placeholder_layout = R.id.report_theme_placeholder_layout;
        public static final int report_webview = R.id.report_webview;

        private id() {
        }
    }
}
