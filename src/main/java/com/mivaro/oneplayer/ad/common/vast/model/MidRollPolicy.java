package com.mivaro.oneplayer.ad.common.vast.model;

import java.util.ArrayList;

/**
 * When mid-roll ads play in a video: how many, and at which play times (seconds).
 */
public class MidRollPolicy {
    private int count;
    private ArrayList<MidrollPlaytime> playtimes = new ArrayList<>();

    public void setCount(int count) {
        this.count = count;
    }

    /** How many mid-rolls the video has. */
    public int size() {
        return count;
    }

    public ArrayList<MidrollPlaytime> getPlaytimes() {
        return playtimes;
    }

    public void setPlaytimes(ArrayList<MidrollPlaytime> playtimes) {
        this.playtimes = playtimes;
    }

    /** One mid-roll slot: its time, its index, whether it plays again on replay, whether a count-down precedes it. */
    public static class MidrollPlaytime {
        private int time;
        private int index;
        private boolean replay;
        private boolean countDown;
        private boolean played;
        /** The ad address and start parameter a user's seek back over the slot loads again with. */
        private String url;
        private String startParam;

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setReplay(boolean replay) {
            this.replay = replay;
        }

        /** Whether the slot plays again when playback comes back over its time. */
        public boolean isSeekable() {
            return replay;
        }

        public boolean isPlayed() {
            return played;
        }

        public void setPlayed(boolean played) {
            this.played = played;
        }

        public void setCountDown(boolean countDown) {
            this.countDown = countDown;
        }

        public String getUrl() {
            return url;
        }

        public String getStartParam() {
            return startParam;
        }
    }
}
