// Stand-in for Smaato's AdDimension: the banner sizes.
package com.smaato.soma;

public enum AdDimension {
    DEFAULT,
    MEDIUMRECTANGLE,
    NOT_SET,
    LEADERBOARD,
    SKYSCRAPER
}
