/*
 * The account server's address, ending in a slash; SdkConfig sets it from the game's settings.
 */
package com.welvaren.sdk;

public class ServerConfig {
    public static String host = "";
}
