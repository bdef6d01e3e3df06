/*
 * Converts between date-time text in the yyyy-MM-dd HH:mm:ss layout, always read and written as
 * UTC, and java.time Instants. It also reshapes eight-character yyyyMMdd expiry strings into that
 * layout before parsing them. Every method uses the one static formatter. Failed parsing yields
 * the epoch-zero Instant, and failed formatting yields an empty string.
 */
package sygr.pots.app.util;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;

public class DateUtil {
   /**
    * Its UTC zone lets it format an Instant directly, since an Instant needs a zone to supply year
    * and hour fields. The same zone makes parsed text count as UTC.
    */
   static DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.from(ZoneOffset.UTC));

   public static Instant regexpiryToInstant(String input, LogUtil logg)
   {
       if(logg != null)
           logg.min("DateUtil regexpiry: input is: +"+input+"+");
       // Shorter input returns epoch zero. Characters after the eighth are ignored.
       if(input == null || input.equals("") || input.length() < 8)
           return Instant.ofEpochMilli(0);

       input = input + "          ";
       // Slices characters 0-3, 4-5 and 6-7 into YYYY-MM-DD and appends midnight, so the result is
       // the start of that day in UTC. Non-digit characters make the parse fail and return epoch
       // zero.
       String normalized = input.substring(0, 4);
       normalized = normalized + "-" + input.substring(4,6);
       normalized = normalized + "-" + input.substring(6,8) + " 00:00:00";
       if(logg != null)
           logg.min("DateUtil regexpiry: normalized is: +"+normalized+"+");
       return textToInstant(normalized, formatter);
   }

   public static Instant textToInstant(String input)
   {
       return textToInstant(input, formatter);
   }

   private static Instant textToInstant(String input, DateTimeFormatter formatter)
   {
       if(input == null || input.equals(""))
         return Instant.ofEpochMilli(0);

       // Any exception, such as text not matching the pattern, returns epoch zero, the same result
       // as empty input. A caller therefore cannot tell a failure from text that names the epoch
       // itself.
       try
       {
           TemporalAccessor t = formatter.parse(input);
           if(t != null)
           {
             LocalDateTime d = LocalDateTime.from(t);
             if(d != null)
             {
                 ZonedDateTime z = ZonedDateTime.of(d, ZoneId.from(ZoneOffset.UTC));
                 if(z != null)
                     return Instant.from(z);
             }
           }
       }
       catch(Exception e1)
       {
           return Instant.ofEpochMilli(0);
       }
       return Instant.ofEpochMilli(0);
   }

   public static String instantToText(Instant input)
   {
       try
       {
          // Any exception thrown while formatting yields an empty string instead.
          return formatter.format(input);
       }
       catch(Exception e1)
       {
          return "";
       }
   }

    public static String convertDateStringToLongString(String input)
    {
        if(input == null || input.equals(""))
            return "";

        // Unparseable text does not reach the empty-string return, because textToInstant gives
        // epoch zero rather than throwing. Such input therefore becomes "0".
        Instant ins = DateUtil.textToInstant(input);
        long l = 0;
        try {
            l = ins.toEpochMilli();
        }
        catch(Exception e1)
        {
            return "";
        }
        return String.valueOf(l);
    }

}
