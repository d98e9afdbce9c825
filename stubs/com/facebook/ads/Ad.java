// Stand-in for the Audience Network SDK's ad, which has no server to reach here.
package com.facebook.ads;

public interface Ad {
}
