/*
 * Returns a fresh random UUID as its 36-character hyphenated string.
 */
package sygr.pots.extensions;

import java.util.UUID;

public class Uuid {
    public static String getUuid()  {
        return UUID.randomUUID().toString();
    }

}
