/*
 * Converts a string to a constant of a given enum type, giving null for a null or unknown name.
 * isValidEnum is true exactly when that conversion succeeds. Names must match exactly, case
 * included.
 */
package com.valralin.sol.util;

import androidx.annotation.Nullable;

public class EnumUtils {

    @Nullable
    public static <E extends Enum<E>> E valueOfOrNull(Class<E> enumClass, @Nullable String value) {

        if (null == value) return null;

        try {

            return Enum.valueOf(enumClass, value);

        } catch (IllegalArgumentException e) {

            return null;

        }
    }

    public static <E extends Enum<E>> boolean isValidEnum(Class<E> enumClass, @Nullable String value) {

        return null != valueOfOrNull(enumClass, value);

    }
}
