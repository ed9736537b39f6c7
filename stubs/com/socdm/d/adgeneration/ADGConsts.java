// Stand-in for Ad Generation's ADGConsts (its error codes); the service can't be had here.
package com.socdm.d.adgeneration;

public class ADGConsts {
    public enum ADGErrorCode {
        EXCEED_LIMIT,
        NEED_CONNECTION,
        NO_AD,
        RECEIVED_FILLER,
        COMMUNICATION_ERROR,
        UNKNOWN
    }
}
