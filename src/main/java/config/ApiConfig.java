package config;

import api.ApiConstants;

/**
 * The API server and the client the app speaks to it as.
 */
public final class ApiConfig {

    public static String baseUrl = "http://localhost:8080/";
    public static String clientId = "exmdia-android";
    public static String clientSecret = ApiConstants.CLIENT_SECRET;
}
