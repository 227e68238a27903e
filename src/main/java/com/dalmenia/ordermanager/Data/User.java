package com.dalmenia.ordermanager.Data;

/**
 * Holds a login flag plus a name and password. Only isLogin can be read back; full_name and
 * password have setters only.
 */
public class User {
    private boolean login;
    private String full_name;
    private String password;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
