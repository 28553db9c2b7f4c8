package com.cylelix.jiaenterfaces.chat.translate.demo;

import com.cylelix.jiaenterfaces.utils.commen.MD5Utils;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Client of the text translation service. The service's address comes from the system property
 * "jia.translate.url"; it is POSTed the form fields q, from (auto), to, appid, salt and sign (MD5
 * of appid + q + salt + secret key) and answers JSON such as
 * {"trans_result":[{"src":"...","dst":"..."}]}. Without an address, or when the call fails, the
 * answer is {"error_msg":"..."} with no trans_result.
 */
public class TransApi {

    public static final String URL_PROPERTY = "jia.translate.url";

    private final String appid;
    private final String securityKey;

    public TransApi(String appid, String securityKey) {
        this.appid = appid;
        this.securityKey = securityKey;
    }

    /**
     * Translates query into the language to ("zh", "en", ...); blocks, so call it off the main
     * thread.
     */
    public String getTransResult(String query, String to) {
        String url = System.getProperty(URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            return failure("translation service not configured");
        }
        String salt = String.valueOf(System.currentTimeMillis());
        String sign = MD5Utils.encode(appid + query + salt + securityKey);
        try {
            String form = "q=" + encode(query) + "&from=auto&to=" + encode(to) + "&appid=" + encode(appid)
                    + "&salt=" + salt + "&sign=" + sign;
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                if (status != HttpURLConnection.HTTP_OK) {
                    return failure("translation service answered " + status);
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] bytes = new byte[4096];
                    int read;
                    while ((read = in.read(bytes)) != -1) {
                        buffer.write(bytes, 0, read);
                    }
                    return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return failure(e.getMessage() == null ? "translation request failed" : e.getMessage());
        }
    }

    private static String encode(String text) throws IOException {
        return URLEncoder.encode(text == null ? "" : text, "UTF-8");
    }

    private static String failure(String message) {
        JsonObject json = new JsonObject();
        json.addProperty("error_msg", message);
        return json.toString();
    }
}
