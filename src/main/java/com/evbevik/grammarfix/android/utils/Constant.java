/*
 * Holds shared strings: the error texts that Message puts into failures, and two policy page
 * addresses.
 */
package com.evbevik.grammarfix.android.utils;

public class Constant {
    public static String HTTP_BAD_GATEWAY = "BAD GATEWAY";
    public static String INNER_ERROR = "INNER ERROR";

    public static String TERMS_URL = "https://www.apple.com/legal/internet-services/itunes/dev/stdeula/";
    public static String PRIVACY_URL = "https://docs.example/privacy-policy";
}
