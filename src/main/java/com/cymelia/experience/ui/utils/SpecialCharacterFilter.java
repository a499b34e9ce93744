package com.cymelia.experience.ui.utils;

import android.text.InputFilter;

public class SpecialCharacterFilter {

    /**
     * This Method used to prevent user from entering the special characters
     * from the Edit text
     */
    public static InputFilter[] getSpecialCharacterFilter() {
        // Returning null keeps the inserted text as typed, while returning "" drops the whole
        // inserted chunk. Pasting "ab#c" therefore inserts nothing, not "abc".
        InputFilter specialCharacterFilter = (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                if (Character.isSpaceChar(source.charAt(i))) {
                    continue;
                }
                if (!Character.isLetterOrDigit(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        };
        return new InputFilter[]{specialCharacterFilter};
    }

    /**
     * This Method used to prevent user from entering the special and space characters
     * from the Edit text
     */
    public static InputFilter[] getSpecialAndSpaceCharacterFilter() {
        // Any chunk holding a space or a character that is neither a letter nor a digit is dropped
        // whole, not just the offending character.
        InputFilter specialAndSpaceCharacterFilter = (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                if (Character.isSpaceChar(source.charAt(i)) || !Character.isLetterOrDigit(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        };
        return new InputFilter[]{specialAndSpaceCharacterFilter};
    }
}
