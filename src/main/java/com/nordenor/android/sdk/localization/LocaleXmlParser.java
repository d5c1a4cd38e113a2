/*
 * Reads a flat table of name-to-text strings for the device's default locale from an XML asset.
 * loadLocalization builds the asset name from Locale.getDefault(), and openLocaleStream opens that
 * asset or falls back to locale_default.xml. The pull parser is placed on the root element, then
 * parseStrings walks its children. readStringValue and skipElement both advance the shared parser,
 * and parseStrings relies on each of them stopping on the end tag of the element it handled.
 */
package com.nordenor.android.sdk.localization;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Xml;

import com.nordenor.android.sdk.util.AdClientLog;
import com.nordenor.android.sdk.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Loads strings from localization XML file depending on the current locale.
 *
 */
public class LocaleXmlParser {

    /**
     * Null namespace: namespace processing is switched off, so require and getAttributeValue match
     * plain element and attribute names.
     */
    private static final String namespace = null;
    public static final String TAG = LocaleXmlParser.class.getSimpleName();

    public Map<String, String> loadLocalization(Context context)
            throws IOException, XmlPullParserException {

        String localeName = getLocaleName();
        return loadLocaleStrings(context, localeName);
    }

    private Map<String, String> loadLocaleStrings(Context context, String localeName)
            throws XmlPullParserException, IOException {

        // The default locale's toString gives names such as en_US, so an English US device asks
        // for locale_en_US.xml. A null stream means that neither this asset nor the default one
        // could be opened.
        InputStream inputStream = openLocaleStream(context, "locale_" + localeName + ".xml");
        if (inputStream == null) {
            throw new IOException("No resource for locale");
        }

        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(inputStream, "utf-8");
            // Skips the XML declaration and leading whitespace and stops on the root start tag,
            // which parseStrings requires to be resources.
            parser.nextTag();
            return parseStrings(parser);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    private String getLocaleName() {
        return Locale.getDefault().toString();
    }

    private InputStream openLocaleStream(Context context, String resourceName) {
        AssetManager assets = context.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = Util.checkNotNull(assets.open(resourceName), "Cannot find resource %s", resourceName);
        } catch (Throwable t) {
            try {
                AdClientLog.d(getClass().getSimpleName(), t.getMessage(), t);
                inputStream = Util.checkNotNull(assets.open("locale_default.xml"), "Cannot find resource %s", "locale_default.xml");
            } catch (Throwable e) {
                AdClientLog.d(getClass().getSimpleName(), e.getMessage(), e);
            }
        }
        return inputStream;
    }

    private Map<String, String> parseStrings(XmlPullParser parser)
            throws IOException, XmlPullParserException {

        Map<String, String> stringsMap = new HashMap<>();

        parser.require(XmlPullParser.START_TAG, namespace, "resources");
        // The loop ends at the closing resources tag. It cannot stop earlier because
        // readStringValue consumes each string's end tag and skipElement consumes the end tag of
        // any other child. Whitespace text between children is ignored, and a repeated name
        // overwrites the earlier value.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equals("string")) {
                    String name = parser.getAttributeValue(namespace, "name");
                    String value = readStringValue(parser);
                    stringsMap.put(name, value);
                } else {
                    skipElement(parser);
                }
            }
        }
        return stringsMap;
    }

    private String readStringValue(XmlPullParser parser) throws IOException, XmlPullParserException {
        String strValue = "";
        // An empty element such as <string name="x"/> returns END_TAG here, so it maps to an empty
        // string and its end tag is already consumed.
        if (parser.next() == XmlPullParser.TEXT) {
            strValue = parser.getText();
            parser.nextTag();
        }
        return strValue;
    }

    private void skipElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }

        // Counts nesting depth. For <a><b/></a> starting on a, the start of b raises it to 2, the
        // end of b lowers it to 1, and the end of a reaches 0, leaving the parser on that end tag.
        int depth = 1;

        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;

                case XmlPullParser.START_TAG:
                    depth++;
                    break;

                default:

                    break;
            }
        }
    }

}
