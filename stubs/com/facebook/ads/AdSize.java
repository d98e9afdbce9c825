// Stand-in for the Audience Network SDK's banner sizes, which has no server to reach here.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
