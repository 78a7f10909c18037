/*
 * Reads a text file from the app's assets through the context held by WeApplication and, for the
 * city list, passes that text to Gson to build a CityJson. loadCityData only supplies a fixed
 * asset name to readAssetFile.
 */
package com.altevan.ungout.common.util;

import com.altevan.ungout.model.entity.healthcenter.CityJson;
import com.altevan.ungout.presentation.base.WeApplication;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetUtils {

    public AssetUtils() {
    }

    public static String readAssetFile(String fileName) {
        StringBuffer buffer = new StringBuffer();
        InputStream is = null;
        BufferedReader reader = null;
        try {
            is = WeApplication.getContext().getAssets().open(fileName);
            reader = new BufferedReader(new InputStreamReader(is));
            String line = null;
            // Lines are appended with their line breaks dropped, so JSON still parses but
            // multi-line text comes back as one run-on string.
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (IOException e) {
            // An open or read failure is only printed, and whatever was read before it is
            // returned, which may be nothing.
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buffer.toString();
    }

    public static CityJson loadCityData() {
        return new Gson().fromJson(readAssetFile("citynew.json"), CityJson.class);
    }
}
