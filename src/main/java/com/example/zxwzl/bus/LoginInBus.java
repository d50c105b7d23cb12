/*
 * Immutable carrier of a single int login code, set by the constructor, never changed, and not
 * checked.
 */
package com.example.zxwzl.bus;

/***********************************************************
 * * 登录状态：1 登录，2 退出，3 资料修改
 ***********************************************************/

public class LoginInBus {
    private int login;

    public LoginInBus(int login) {
        this.login = login;
    }

    public int getLogin() {
        return login;
    }
}
