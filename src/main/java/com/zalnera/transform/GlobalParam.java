package com.zalnera.transform;

/**
 * What the host gave the SDK at its init (its user info), used where a play names none itself:
 * the channel (tunnel) and the terminal category.
 */
public class GlobalParam {
    public static String sChannel;
    public static int sTerminalCategory;
}
