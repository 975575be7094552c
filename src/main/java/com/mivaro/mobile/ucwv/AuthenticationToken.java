package com.mivaro.mobile.ucwv;

/**
 * A user name and password that answer a page's HTTP authentication request.
 */
public class AuthenticationToken {
    private String userName;
    private String password;

    public AuthenticationToken(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
