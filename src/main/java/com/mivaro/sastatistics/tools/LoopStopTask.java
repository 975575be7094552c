/*
 * Unregisters and clears the service's network receiver, so LoopStartTask can register a fresh
 * one.
 */
package com.mivaro.sastatistics.tools;

/**
 * On the main thread: stops listening for the network.
 */
final class LoopStopTask implements Runnable {

    private final StatisticsService service;

    LoopStopTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.netReceiver != null) {
            try {
                // A receiver that isn't registered throws IllegalArgumentException; it is ignored
                // so the field is still cleared.
                service.context.unregisterReceiver(service.netReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            service.netReceiver = null;
        }
    }
}
