/*
 * Checks that LocalizedResources chooses strings by the default Locale in effect when it is built:
 * a locale that has its own file wins, any other falls back to the default strings, and an unknown
 * key gives null.
 */
package com.nordenor.android.sdk.localization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalizedResourcesTest {

    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    private static LocalizedResources load(Locale locale) {
        // The locale is set before construction, because the tests expect the choice to be made
        // when the instance is built.
        Locale.setDefault(locale);
        return new LocalizedResources(RuntimeEnvironment.getApplication());
    }

    @Test
    public void currentLocaleFileWins() {
        assertEquals("Разрешить", load(new Locale("ru", "RU"))
                .getString("request_dialog_positive_btn_text"));
    }

    @Test
    public void localeWithoutFileFallsBackToDefault() {
        LocalizedResources resources = load(Locale.JAPAN);

        assertEquals("Allow", resources.getString("request_dialog_positive_btn_text"));
        assertEquals("No, thanks", resources.getString("request_dialog_negative_btn_text"));
        assertNull(resources.getString("unknown_key"));
    }
}
