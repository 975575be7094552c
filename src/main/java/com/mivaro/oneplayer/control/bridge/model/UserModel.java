package com.mivaro.oneplayer.control.bridge.model;

/**
 * The signed-in user as the host tells the player bridge: name (empty when signed out), token,
 * VIP state, and what the play and ad requests pass on for them.
 */
public class UserModel {
    public String userName;
    public String token;
    public boolean vip;
    public int jumpType;
    public int port;
    public String ppi;
    public String adPlatform;
}
