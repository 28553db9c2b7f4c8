package com.cylelix.jiaenterfaces.chat.recognizer;

/**
 * Speech input for chat. The speech recognition service is not part of this build: this plain
 * stand-in only keeps the app id the application registers at start-up and recognises nothing.
 */
public class Recognizer {

    private static String appId;

    public static void setAppId(String id) {
        appId = id;
    }
}
