package com.ralvaza.taktracker.data;

/**
 * Thrown when a database cannot be opened, read or written.
 */
public final class AppUtils extends Exception {
    public AppUtils(String message) {
        super(message);
    }
}
