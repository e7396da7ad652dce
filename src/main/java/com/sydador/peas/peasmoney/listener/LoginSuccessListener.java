/*
 * Single-method callback that LoginFragment calls from checkLogin so its holder can switch pages.
 */
package com.sydador.peas.peasmoney.listener;

/**
 * 登录成功的回调
 */
public interface LoginSuccessListener {
    void successed();
}
