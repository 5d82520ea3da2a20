package com.galtetor.mystreaming;

public class AppConfig {

    // The server address comes from the system property "mystreaming.server" (loopback default).
    public static String SERVER_URL = System.getProperty("mystreaming.server", "http://127.0.0.1:8080");
    public static String BASE_URL = SERVER_URL;
    public static String API_KEY = "ms-app-key-5f2c9a";
}
