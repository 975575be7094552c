package com.mivaro.sastatistics.tools;

/**
 * Another member signed in: the device's data carry the member, and a new session id starts.
 */
final class UserChangeTask implements Runnable {

    private final StatisticsService service;
    private final String userId;

    UserChangeTask(StatisticsService service, String userId) {
        this.service = service;
        this.userId = userId;
    }

    @Override
    public void run() {
        service.upgradeChecker.setMemberId(userId);
        service.upgradeChecker.refreshSessionId();
    }
}
