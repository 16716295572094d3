/*
 * Tests whether input is exactly sixteen characters, each a lowercase ASCII letter or a digit.
 */
package sdk.pay.utils.validation;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class SixteenAlnumMatcher {

    private static final Pattern pattern = Pattern.compile("[a-z0-9]{16}");

    public static boolean isValid(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        }
        // matches() must cover the whole input, so uppercase letters or a seventeenth character
        // give false.
        return pattern.matcher(target).matches();
    }
}
