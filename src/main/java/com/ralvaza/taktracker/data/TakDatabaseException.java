package com.ralvaza.taktracker.data;

/**
 * Thrown when a database cannot be opened, read or written.
 */
public final class TakDatabaseException extends Exception {
    public TakDatabaseException(String message) {
        super(message);
    }
}
