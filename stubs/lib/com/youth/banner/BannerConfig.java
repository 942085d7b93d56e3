/*
 * Stand-in for Banner's BannerConfig (the banner library is not served here).
 */
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
}
