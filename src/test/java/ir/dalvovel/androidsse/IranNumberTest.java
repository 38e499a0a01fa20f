/*
 * Checks that Iran.Number2Word spells whole numbers as Persian words, using one number with a
 * thousands group and one with millions but an empty thousands group.
 */
package ir.dalvovel.androidsse;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IranNumberTest {

    @Test
    public void numberToWords() {
        // یک هزار و دویست و پنجاه
        assertEquals("\u064a\u06a9 \u0647\u0632\u0627\u0631 \u0648 \u062f\u0648\u064a\u0633\u062a \u0648 \u067e\u0646\u062c\u0627\u0647",
                Iran.Number2Word(1250));
        // دو میلیون و پانزده
        assertEquals("\u062f\u0648 \u0645\u064a\u0644\u064a\u0648\u0646 \u0648 \u067e\u0627\u0646\u0632\u062f\u0647",
                Iran.Number2Word(2000015L));
    }
}
