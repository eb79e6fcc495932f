/*
 * Runs as a self-rescheduling loop on the service's handler; each pass checks the sending flag and
 * the time since the last send, and posts itself again after the service's check interval whether
 * or not anything was sent.
 */
package com.ralvaza.taktracker.app;

import com.ralvaza.taktracker.domain.ReportingRate;

import java.util.Date;

// periodically sends the own location once the reporting interval has passed, then reschedules itself

public final class SendTaskRunnable implements Runnable {
    final TakTrackerService service;

    SendTaskRunnable(TakTrackerService takTrackerService) {
        this.service = takTrackerService;
    }

    @Override
    public void run() {
        if (this.service.isSending()) {
            long now = new Date().getTime();
            long interval = ReportingRate.INSTANCE.getReportingInterval(this.service.getLocation());
            // Sends only when more than one reporting interval has passed since lastSend; all
            // times are milliseconds.
            if (now - interval > this.service.getLastSend()) {
                // Stale window in seconds: twice the interval plus 15, e.g. a 10000 ms interval
                // gives 2*10000/1000+15 = 35.
                long deltaStale = 2 * interval / 1000 + 15;
                this.service.getLogger().debug("sending location: " + this.service.getLocation().getSummary() + " " + interval);
                this.service.sendOwnship(deltaStale);
                this.service.setLastSend(now);
            }
        }
        // Rescheduled even when sending is off, so the loop keeps polling while disabled.
        this.service.getHandler().postDelayed(this, this.service.getXmitCheckInterval());
    }
}
