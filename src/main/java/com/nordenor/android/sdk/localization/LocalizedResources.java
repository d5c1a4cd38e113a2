package com.nordenor.android.sdk.localization;

import android.content.Context;

import com.nordenor.android.sdk.util.AdClientLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Encapsulates strings from localization XML file.
 *
 */
public class LocalizedResources {

    /**
     * Shared by all instances. Each construction replaces it with the strings for the current
     * locale. A failed load keeps whatever was loaded before, which starts as an empty map.
     */
    private static Map<String, String> strings = new HashMap<>();

    public LocalizedResources(Context context) {
        try {
            strings = new LocaleXmlParser().loadLocalization(context);
        } catch (IOException ex) {
            AdClientLog.d(getClass().getSimpleName(), ex.getMessage(), ex);
        } catch (XmlPullParserException ex) {
            AdClientLog.d(getClass().getSimpleName(), ex.getMessage(), ex);
        }
    }

    /**
     * Returns localized string from XML file.
     *
     * @param name string identifier
     * @return localized string for the current locale
     */
    public String getString(String name) {
        // Returns null for an unknown name or when nothing has been loaded.
        return strings.get(name);
    }
}
