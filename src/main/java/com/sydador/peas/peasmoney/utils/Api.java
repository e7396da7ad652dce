/*
 * Holds fixed values that the app's network code reads: an app name string, fourteen HTTPS
 * endpoint URLs on one shared host and a success code. Every member is static, so callers read
 * them through the class without creating an instance.
 */
package com.sydador.peas.peasmoney.utils;

public class Api {
    public final static String appName = "lbwdyyb";
    public static final String loginUrl = "https://api.loanapp.example/api/user/register";
    public static final String verUrl = "https://api.loanapp.example/api/user/getcode";
    public static final String applyUrl = "https://api.loanapp.example/api/user/apption";
    public static final String platformUrl = "https://api.loanapp.example/api/shuing/platform";
    public static final String connectionUsUrl = "https://api.loanapp.example/api/shuing/contactus";
    public static final String aboutUsUrl = "https://api.loanapp.example/api/product/abouts";
    public static final String sortUrl = "https://api.loanapp.example/api/shuing/menulist";
    public static final String recommendUrl = "https://api.loanapp.example/api/shuing/todays";
    public static final String listUrl = "https://api.loanapp.example/api/product/index";
    public static final String detailUrl = "https://api.loanapp.example/api/product/details/id";
    public static final String filterUrl = "https://api.loanapp.example/api/product/productions";
    public static final String sumFilterUrl = "https://api.loanapp.example/api/product/lamount";
    public static final String sortFilterUrl = "https://api.loanapp.example/api/product/screen";
    /**
     * This is the bare prefix that the other shuing endpoints extend, with no action segment.
     */
    public static final String viewPagerUrl = "https://api.loanapp.example/api/shuing";
    /**
     * The value 200 matches the HTTP OK status code.
     */
    public static int SUCCESS = 200;
}
