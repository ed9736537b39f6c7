// Stand-in for Audience Network's AdError; the service can't be had here.
package com.facebook.ads;

public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
