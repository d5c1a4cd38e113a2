/*
 * Robolectric tests for two string builders that take TargetingParams. KeywordTargeting produces
 * "m_age" and "m_gender" pairs, and CategoryTargeting produces a list of URL-encoded categories
 * with duplicates removed. Both return an empty string, not null, when nothing is set, and the
 * category builder also does so for null params.
 */
package com.nordenor.android.sdk.networks.adapters.request;

import static org.junit.Assert.assertEquals;

import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TargetingRulesTest {

    @Test
    public void keywordsJoinAgeAndGender() throws Exception {
        // The age pair comes before the gender pair, joined by a comma. FEMALE is written as "f"
        // and MALE as "m".
        assertEquals("m_age:30,m_gender:f", KeywordTargeting.getKeywords(
                new TargetingParams.Builder().setAge(30).setGender(Gender.FEMALE).build()));
        // An age of 0 is left out, so only the gender pair remains.
        assertEquals("m_gender:m", KeywordTargeting.getKeywords(
                new TargetingParams.Builder().setAge(0).setGender(Gender.MALE).build()));
        assertEquals("m_age:25", KeywordTargeting.getKeywords(
                new TargetingParams.Builder().setAge(25).build()));
        // Params with nothing set give an empty string, not null.
        assertEquals("", KeywordTargeting.getKeywords(new TargetingParams.Builder().build()));
    }

    @Test
    public void categoriesAreEncodedAndDeduplicated() throws Exception {
        String result = CategoryTargeting.getCategories(new TargetingParams.Builder()
                .setCategories(Arrays.asList("a b", "c&d", "a b")).build());

        // "a b" becomes "a+b" and "c&d" becomes "c%26d", and the repeated "a b" appears once.
        // Comparing as sets means the order is not fixed.
        assertEquals(new HashSet<>(Arrays.asList("a+b", "c%26d")),
                new HashSet<>(Arrays.asList(result.split(","))));
    }

    @Test
    public void categoriesOfNullOrUnsetParamsAreEmpty() throws Exception {
        assertEquals("", CategoryTargeting.getCategories(null));
        assertEquals("", CategoryTargeting.getCategories(new TargetingParams.Builder().build()));
    }
}
