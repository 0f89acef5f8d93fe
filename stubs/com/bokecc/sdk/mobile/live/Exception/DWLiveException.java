// Stand-in for the CC live SDK: the error the SDK reports to its listeners.
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends Exception {

    public DWLiveException(String message) {
        super(message);
    }
}
