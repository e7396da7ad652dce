package com.sydador.peas.peasmoney.utils;

import com.sydador.peas.peasmoney.model.ProductInfo;

import java.util.Dictionary;
import java.util.List;

/**
 * it's means global variable I used in project.
 */

public class Global {
    /**
     * Static and never initialised here, so it stays null until some code assigns it.
     */
    public static List<Dictionary> categoryDictionaryList;
    /**
     * Starts false and is not updated by this class; callers must set it.
     */
    public static boolean IS_NETWORK_CONTECT = false; // is network contect or not.
    public static ProductInfo product;
    public static String DEVICE_ID; // save the device message.
    public static String APP_CHANNEL; // save the appStore channel Message.
    public static String VERSION_CODE;
    public static String VERSION_INFO;
}
