/*
 * Tests whether input is exactly thirty-two characters, each a lowercase ASCII letter or a digit.
 */
package sdk.pay.utils.validation;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class ThirtyTwoAlnumMatcher {

    private static final Pattern pattern = Pattern.compile("[a-z0-9]{32}");

    public static boolean isValid(CharSequence target) {
        // Null and empty input return false before the pattern is consulted.
        if (TextUtils.isEmpty(target)) {
            return false;
        }
        return pattern.matcher(target).matches();
    }
}
