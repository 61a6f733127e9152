// Replacement for SpinnerStyle of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served).
package com.scwang.smartrefresh.layout.constant;

/**
 * How a header moves while pulled. This replacement always slides the header in above the
 * content (Translate); the value is only reported.
 */
public enum SpinnerStyle {
    Translate,
    Scale,
    FixedBehind,
    FixedFront,
    MatchLayout
}
