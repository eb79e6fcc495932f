/*
 * Captures a service and a message string at construction and, when run, passes both to the toast
 * extension.
 */
package com.ralvaza.taktracker.app;

import com.ralvaza.taktracker.TakExtensionsKt;

// shows a message as a toast

final class SendMessageTask implements Runnable {
    final String message;
    final TakTrackerService service;

    SendMessageTask(TakTrackerService takTrackerService, String str) {
        this.service = takTrackerService;
        this.message = str;
    }

    @Override
    public final void run() {
        TakExtensionsKt.toast(this.service, this.message);
    }
}
