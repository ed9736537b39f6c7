// Stand-in for Audience Network's Ad (any loaded ad); the service can't be had here.
package com.facebook.ads;

public interface Ad {
}
