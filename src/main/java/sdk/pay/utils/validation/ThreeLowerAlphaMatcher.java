/*
 * Tests whether input is exactly three lowercase ASCII letters: "abc" passes, while "ABC" and
 * "ab1" fail.
 */
package sdk.pay.utils.validation;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class ThreeLowerAlphaMatcher {

    private static final Pattern pattern = Pattern.compile("[a-z]{3}");

    public static boolean isValid(CharSequence target) {
        // Null or empty input is rejected up front.
        if (TextUtils.isEmpty(target)) {
            return false;
        }
        return pattern.matcher(target).matches();
    }
}
