// Stand-in for the Audience Network SDK's load error, which has no server to reach here.
package com.facebook.ads;

public class AdError {
}
