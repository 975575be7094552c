package com.mivaro.statistics.beans;

/**
 * The stacks of the process's threads at one moment (the main thread left out when asked).
 */
public class ThreadDumpEntry {

    public boolean mainExcluded;
    public int threadCount;
    public String stackText = "";

    @Override
    public String toString() {
        return "threads=" + threadCount + (mainExcluded ? " (main excluded)" : "") + "\n" + stackText;
    }
}
