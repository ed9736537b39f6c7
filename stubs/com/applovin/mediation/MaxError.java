// Stand-in for AppLovin MAX's MaxError (why a load or display failed); the service can't be had
// here.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
