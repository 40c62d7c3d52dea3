/*
 * Makes a blocking HTTP GET, reads the whole body into memory and parses it as one JSON object.
 * Any exception is printed and turned into null, so callers must check for null and must run this
 * off the main thread.
 */
package com.jalnevio.dearnmoney;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * GETs a URL and returns its body as a JSONObject, or null when the request or the parsing fails.
 */
public class JsonFetcher {

    public JSONObject fetchJson(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            // Throws for error statuses, which the catch turns into null.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            in.close();
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
