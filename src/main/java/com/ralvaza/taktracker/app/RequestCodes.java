/*
 * Class with no fields; the public marker constructor only delegates to the private one.
 */
package com.ralvaza.taktracker.app;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RequestCodes {
    private RequestCodes() {
    }

    public RequestCodes(DefaultConstructorMarker marker) {
        this();
    }
}
