/*
 * Tests whether input is exactly twenty ASCII digits, with no sign, space or separator.
 */
package sdk.pay.utils.validation;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class TwentyDigitMatcher {

    private static final Pattern pattern = Pattern.compile("[0-9]{20}");

    public static boolean isValid(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        }
        // The whole input must match, so nineteen or twenty-one digits return false.
        return pattern.matcher(target).matches();
    }
}
