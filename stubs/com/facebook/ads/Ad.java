// Stand-in for the ad SDK's Ad: what the SDK hands to its listeners. No ad service is reached here.
package com.facebook.ads;

public interface Ad {
}
