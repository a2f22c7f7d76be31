/*
 * Checks text against floating-point literal syntax before calling Double.parseDouble, so
 * parseDoubleOrNull can return null instead of throwing on malformed input. The validator moves an
 * index pos in from the left and an inclusive end index in from the right to skip surrounding
 * whitespace. It then scans the sign, the mantissa (hex or decimal), the exponent and the suffix
 * in that order, and returns false as soon as one part is malformed.
 */
package unnamed;

public abstract class NumberStrings extends StringConversions {
    // Checks whether the trimmed text has the syntax of a Java floating-point literal
    // (decimal, hexadecimal, NaN or Infinity, with an optional f/d suffix).
    public static final boolean isFloatingPointLiteral(String str) {
        // Any character at or below a space counts as whitespace, which is the same rule trim()
        // uses.
        int end = str.length() - 1;
        int pos;
        for (pos = 0; pos <= end && str.charAt(pos) <= ' '; pos++) {
        }
        // Empty or all-whitespace text is rejected.
        if (pos > end) {
            return false;
        }
        // The loop stops at end > pos, so pos stays a valid index.
        for (; end > pos && str.charAt(end) <= ' '; end--) {
        }
        if (str.charAt(pos) == '+' || str.charAt(pos) == '-') {
            pos++;
        }
        // A lone sign such as "-" is rejected.
        if (pos > end) {
            return false;
        }
        int hex;
        // Only a leading zero can start a hex literal; "0.5" falls through with hex set to 0 and
        // goes to the decimal scanner.
        if (str.charAt(pos) == '0') {
            int next = pos + 1;
            // A bare "0" or "+0" is accepted here.
            if (next > end) {
                return true;
            }
            // OR-ing with 0x20 lowercases ASCII letters, so the test for 120 matches both 'x' and
            // 'X'.
            if ((str.charAt(next) | 0x20) == 120) {
                pos += 2;
                int digitsEnd;
                for (digitsEnd = pos; digitsEnd <= end; digitsEnd++) {
                    char charAt = str.charAt(digitsEnd);
                    // Masking (c - 48) with 0xffff makes characters below '0' wrap to large
                    // values, so a single comparison checks both bounds; the second test does the
                    // same for lowercased 'a'..'f'.
                    if ((charAt - 48 & 0xffff) >= 10 && ((charAt | 0x20) - 97 & 0xffff) >= 6) {
                        break;
                    }
                }
                int hasIntegerDigits = pos != digitsEnd ? 1 : 0;
                // Hex text that ends right after its digits, such as "0x1A", has no exponent and
                // is rejected.
                if (digitsEnd <= end) {
                    int hasFractionDigits;
                    if (str.charAt(digitsEnd) == '.') {
                        digitsEnd++;
                        int fractionEnd;
                        for (fractionEnd = digitsEnd; fractionEnd <= end; fractionEnd++) {
                            char charAt = str.charAt(fractionEnd);
                            if ((charAt - 48 & 0xffff) >= 10 && ((charAt | 0x20) - 97 & 0xffff) >= 6) {
                                break;
                            }
                        }
                        hasFractionDigits = digitsEnd != fractionEnd ? 1 : 0;
                        digitsEnd = fractionEnd;
                    } else {
                        hasFractionDigits = 0;
                    }
                    // A hex mantissa needs digits on at least one side of the point, so "0x.p1"
                    // fails and "0x.8p1" goes on.
                    if (hasIntegerDigits != 0 || hasFractionDigits != 0) {
                        pos = digitsEnd;
                    } else {
                        pos = -1;
                    }
                } else {
                    pos = -1;
                }
                // Text such as "0x1.8" also ends before any 'p', and a hex literal needs its
                // binary exponent, so it fails.
                if (pos == -1 || pos > end) {
                    return false;
                }
                hex = 1;
            } else {
                hex = 0;
            }
        } else {
            hex = 0;
        }
        if (hex == 0) {
            int digitsEnd;
            for (digitsEnd = pos; digitsEnd <= end && (str.charAt(digitsEnd) - 48 & 0xffff) < 10; digitsEnd++) {
            }
            // A decimal point needs a digit on at least one side: "1." and ".5" pass and "." alone
            // fails.
            int hasIntegerDigits = pos != digitsEnd ? 1 : 0;
            if (digitsEnd > end) {
                pos = digitsEnd;
            } else {
                int hasFractionDigits;
                if (str.charAt(digitsEnd) == '.') {
                    digitsEnd++;
                    for (pos = digitsEnd; pos <= end && (str.charAt(pos) - 48 & 0xffff) < 10; pos++) {
                    }
                    if (digitsEnd != pos) {
                        hasFractionDigits = 1;
                    } else if (hasIntegerDigits == 0) {
                        return false;
                    } else {
                        hasFractionDigits = 0;
                    }
                } else {
                    pos = digitsEnd;
                    hasFractionDigits = 0;
                }
                // When there are no digits at all, only NaN or Infinity may follow, and the
                // remaining length chooses which one; for "-Infinity", pos is 1 and end is 8, so
                // end == pos + 7.
                if (hasIntegerDigits == 0 && hasFractionDigits == 0) {
                    String special;
                    if (end == pos + 2) {
                        special = "NaN";
                    } else if (end == pos + 7) {
                        special = "Infinity";
                    } else {
                        special = null;
                    }
                    // The keyword must start exactly at pos; on a match pos jumps past end so the
                    // method returns true. Nothing may follow the keyword, so "NaNf" fails the
                    // length test.
                    if (special == null || StringSearch.indexOf(str, special, pos, false) != pos) {
                        pos = -1;
                    } else {
                        pos = end + 1;
                    }
                }
            }
            if (pos == -1) {
                return false;
            }
            // A decimal mantissa that reaches the end, such as "12.5", is accepted.
            if (pos > end) {
                return true;
            }
        }
        int expPos = pos + 1;
        int marker = str.charAt(pos) | 0x20;
        // The next character must be the exponent marker, 'p' for hex or 'e' for decimal.
        // Otherwise only one final f or d suffix is allowed, and only on a decimal: "1.5f" passes
        // and "1.5x" fails.
        if (marker != (hex != 0 ? 112 : 101)) {
            return hex == 0 && (marker == 102 || marker == 100) && expPos > end;
        }
        // A marker with nothing after it, such as "1e", is rejected.
        if (expPos > end) {
            return false;
        }
        // A sign is allowed after the marker only if something follows it, so "1e+" fails.
        if (str.charAt(expPos) == '+' || str.charAt(expPos) == '-') {
            expPos = pos + 2;
            if (expPos > end) {
                return false;
            }
        }
        int expDigitsStart = expPos;
        for (; expPos <= end && (str.charAt(expPos) - 48 & 0xffff) < 10; expPos++) {
        }
        // Exponent digits that run to the end are accepted, as in "1e10".
        if (expPos > end) {
            return true;
        }
        // Exactly one character may follow the exponent digits, it must be f or d, and at least
        // one exponent digit must have been read: "1e5d" passes and "1ef" fails.
        if (expPos == end && expPos != expDigitsStart) {
            int suffix = str.charAt(expPos) | 0x20;
            return suffix == 102 || suffix == 100;
        }
        return false;
    }

    /**
     * Returns null when the syntax check fails or when parseDouble still throws
     * NumberFormatException; otherwise it returns the parsed value. A null str throws
     * NullPointerException from the length call instead of returning null.
     */
    public static Double parseDoubleOrNull(String str) {
        try {
            if (isFloatingPointLiteral(str)) {
                return Double.parseDouble(str);
            }
        } catch (NumberFormatException unused) {
        }
        return null;
    }
}
