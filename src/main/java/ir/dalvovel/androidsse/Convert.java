/*
 * Static helpers for an Android app that turn values into text and back, and that slice, pad and
 * format strings, dates, times, file sizes and table data. Format is the hub: it turns any value
 * into text with GetString and hands it to the DateTime, File, Other or Iran helper chosen by the
 * TextFormat. The numeric To* parsers pass values through Methods.ToVal before the standard Java
 * parse methods, so text that cannot be parsed ends in NumberFormatException. Resource lookups go
 * through PublicMember.SSEMainActivity(), and the Table helpers share the static Spliterator
 * character as their field separator.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so the class works as a namespace; its nested classes group helpers by
 * topic and share GetString, ToInt, ToLong and Spliterator.
 */
public class Convert {
    /**
     * Field separator for the text form of a table that Table writes and reads; DataTableToText
     * replaces any copy of it inside a cell with a space. It is public and not final, so changing
     * it changes reading and writing at once.
     */
    public static char Spliterator = (char)1;

    /**
     * True when TestNumber divides ReferenceNumber with nothing left over, found by dividing with
     * truncation and multiplying back. For 12 and 5, 12/5 gives 2 and 2*5 is 10, so the result is
     * false; for 12 and 4 it is true. A TestNumber of 0 throws ArithmeticException.
     */
    public static boolean IsFactor(long ReferenceNumber,long TestNumber)
    {
        if (ReferenceNumber==(ReferenceNumber / TestNumber * TestNumber))
            return true;
        else
            return false;
    }

    /**
     * Built from truncating division, so the result takes the sign of the dividend, like Java's %
     * operator: Mod(7,3) is 7-2*3=1 and Mod(-7,3) is -7-(-2*3)=-1. A zero divisor throws
     * ArithmeticException.
     */
    public static long Mod(long Dividend,long Divisor)//تقسیمی که باقیمونده صحیح صحیح داشته باشه
    {
        return Dividend-(Dividend / Divisor * Divisor);
    }

      /**
       * Null becomes two quotes with nothing between them, because GetString maps null to an empty
       * string; quotes already inside the value are left as they are.
       */
      public static String ToKoot(Object Text)
    {
        return "'" + GetString(Text)+ "'";
    }

    /**
     * Builds the string by repeated concatenation; a count of zero or below gives an empty string.
     */
    public static String Space(int Count)
    {
        String Result = "";

        for (int i = 0; i < Count; i++) {
            Result = Result + " ";
        }

        return Result;
    }

    /**
     * Adds one space between neighbouring characters and none at either end, so "abc" becomes "a b
     * c" and an empty string stays empty.
     */
    public static String SpaceBetweenChar(String s) {
        String Result = "";    

        for (int i = 0; i < s.length(); i++) {
                Result += (i==0?"":" ")+s.substring(i,i+1);
        }

        return Result;
    }

    public static boolean ToBoolean(Object Val)
    {
        return Convert.ToDouble(Val) != 0;
    }

    /**
     * Splits the int into its four bytes, most significant first, and turns each byte into one
     * char, so the result always has four characters: 0x41424344 becomes "ABCD". Zero bytes are
     * kept as char 0, and the & 0xFF stops the sign bit of a negative Code from spreading into the
     * chars.
     */
    public static String ToASCII(int Code)
    {
        StringBuilder result = new StringBuilder(4);
        for (int i = 3; i >= 0; i--) {
            result.append((char)((Code >> (8 * i)) & 0xFF));
        }
        return result.toString();
    }

    /**
     * Uses Methods.ToVal with true, the same flag ToShort, ToInt and ToLong pass, while the
     * floating-point parsers pass false; text outside -128 to 127 throws NumberFormatException.
     */
    public static byte ToByte(Object Val)
    {
        return Byte.parseByte(Methods.ToVal(Val, true));
    }

    /**
     * Works only when Val is a Character: any other type throws ClassCastException, and null
     * throws NullPointerException when it is unboxed to char.
     */
    public static char ToChar(Object Val)
    {
        return (Character)Val;
    }

    public static double ToDouble(Object Val)
    {
        return Double.parseDouble(Methods.ToVal(Val, false));
    }

    public static float ToFloat(Object Val)
    {
        return Float.parseFloat(Methods.ToVal(Val, false));
    }

    /**
     * Integer.parseInt limits the text to the int range and throws NumberFormatException above it;
     * ToLong accepts the wider range.
     */
    public static int ToInt(Object Val)
    {
        return Integer.parseInt(Methods.ToVal(Val, true));
    }

    public static short ToShort(Object Val)
    {
        return Short.parseShort(Methods.ToVal(Val, true));
    }

    public static long ToLong(Object Val)
    {
        return Long.parseLong(Methods.ToVal(Val, true));
    }

    /**
     * Every branch starts from the GetString text of Val. A TxtFormat with no branch here gives
     * that text back unchanged. The NotZero variants give an empty string only when the text is
     * exactly "0" or "0.0", in Latin digits or in the EN2FN digits, so "0.00" or "00" get through
     * unless a Nice variant trims them first.
     */
    public static String Format(Object Val,TextFormat TxtFormat,boolean SpliterByComma)
    {
        // Zero_00 and Zero_01 hold "0" and "0.0" after EN2FN, so the NotZero tests catch a zero
        // written in either digit set.
        String Zero_00=Methods.EN2FN("0");
        String Zero_01=Methods.EN2FN("0.0");
        String Result = GetString(Val);

        if(TxtFormat==TextFormat.FarsiNumeric)
        {
            return Methods.EN2FN(Result);
        }
        else if(TxtFormat==TextFormat.FarsiNumericNotZero)
        {
            if(!Methods.InListStrings(Result,"0","0.0",Zero_00,Zero_01))
            {
                return Methods.EN2FN(Result);
            }
            else
            {
                return "";
            }
        }
        else if(TxtFormat==TextFormat.FarsiNumericSeparator)
        {
            return Methods.EN2FN(Methods.Sprt(Result));
        }
        else if(TxtFormat==TextFormat.FarsiNumericSeparatorNotZero)
        {
            if(!Methods.InListStrings(Result,"0","0.0",Zero_00,Zero_01))
            {
                return Methods.EN2FN(Methods.Sprt(Result));
            }
            else
            {
                return "";
            }
        }
        else if(TxtFormat==TextFormat.LatinNumeric)
        {
            return Methods.FN2EN(Result);
        }
        else if(TxtFormat==TextFormat.LatinNumericNotZero)
        {
            if(!Methods.InListStrings(Result,"0","0.0",Zero_00,Zero_01))
            {
                return Result;
            }
            else
            {
                return "";
            }
        }
        else if(TxtFormat==TextFormat.LatinNumericSeparator)
        {
            return Methods.Sprt(Result);
        }
        else if(TxtFormat==TextFormat.LatinNumericSeparatorNotZero)
        {
            if(!Methods.InListStrings(Result,"0","0.0",Zero_00,Zero_01))
            {
                return Methods.Sprt(Result);
            }
            else
            {
                return "";
            }
        }
        else if(TxtFormat==TextFormat.FarsiNumericCardFormat)
        {
            return Methods.EN2FN(Iran.SprtN(Result));
        }
        else if(TxtFormat==TextFormat.LatinNumericCardFormat)
        {
            return Iran.SprtN(Result);
        }
        else if(TxtFormat==TextFormat.FarsiNumberTimeFormat)
        {
            return Methods.EN2FN(DateTime.Val2Time(Result,true));
        }
        else if(TxtFormat==TextFormat.FarsiNumberTimeFormat_hh_mm)
        {
            return Methods.EN2FN(DateTime.Val2Time(Result,false));
        }
        else if(TxtFormat==TextFormat.LatinNumberTimeFormat)
        {
            return DateTime.Val2Time(Result,true);
        }
        else if(TxtFormat==TextFormat.LatinNumberTimeFormat_hh_mm)
        {
            return DateTime.Val2Time(Result,false);
        }
        else if(TxtFormat==TextFormat.FarsiNumberAgeFormat)
        {
            return Methods.EN2FN(DateTime.Val2Date(Result,true));
        }
        else if(TxtFormat==TextFormat.LatinNumberAgeFormat)
        {
            return DateTime.Val2Date(Result,true);
        }
        else if(TxtFormat==TextFormat.NumericWord)
        {
            return Iran.Number2Word(Result);
        }
        else if(TxtFormat==TextFormat.FarsiNumberAgeFormatName)
        {
            return Methods.EN2FN(DateTime.Val2DateName(Result));
        }
        else if(TxtFormat==TextFormat.FileSize)
        {
            // The text is read back through ToLong before SizeFormat picks a unit, so FileSize
            // values go through the same integer parse as ToLong.
            return File.SizeFormat(Convert.ToLong(Result));
        }
        else if(TxtFormat==TextFormat.FarsiNumberAgeFormatNotZero)
        {
            return Methods.EN2FN(DateTime.Val2DateNotYear(Result));
        }
        else if(TxtFormat==TextFormat.LatinNumberAgeFormatNotZero)
        {
            return DateTime.Val2DateNotYear(Result);
        }
        else if(TxtFormat==TextFormat.FarsiNumberAgeFormatNotDayName)
        {
            return Methods.EN2FN(DateTime.Val2DateNotDayName(Result));
        }
        else if(TxtFormat==TextFormat.SpaceBetweenChar)
        {
            return SpaceBetweenChar(Result);
        }
        else if(TxtFormat==TextFormat.IranFarsiNationalCode)
        {
            return Methods.EN2FN(Iran.SetMelleCode(Result));
        }
        else if(TxtFormat==TextFormat.IranLatinNationalCode)
        {
            return Iran.SetMelleCode(Result);
        }
        else if(TxtFormat==TextFormat.FarsiYMD_Y_N_D)
        {
            // These two formats pass true as the last argument, so the EN2FN digit change happens
            // inside DateTime.Format instead of here.
            return DateTime.Format(Result,FarsiYMDFormat.Y_N_D,true);
        }
        else if(TxtFormat==TextFormat.FarsiYMD_Y_N_D_W)
        {
            return DateTime.Format(Result,FarsiYMDFormat.Y_N_D_W,true);
        }
        else if(TxtFormat==TextFormat.FarsiNumericNice)
        {
            return Methods.EN2FN(Other.removeTrailingZeros(Result));
        }
        else if(TxtFormat==TextFormat.LatinNumericNice)
        {
            return Other.removeTrailingZeros(Result);
        }
        else if(TxtFormat==TextFormat.FarsiNumericNiceNotZero)
        {
            // The trailing zeros are trimmed before the zero test, so "0.00" becomes "0" and
            // returns an empty string, while "5.50" becomes "5.5".
            Result=Other.removeTrailingZeros(Result);
            if(!Methods.InListStrings(Result,"0","0.0",Zero_00,Zero_01))
            {
                return Methods.EN2FN(Result);
            }
            else
            {
                return "";
            }
        }
        else if(TxtFormat==TextFormat.LatinNumericNiceNotZero)
        {
            Result=Other.removeTrailingZeros(Result);
            if(!Methods.InListStrings(Result,"0","0.0",Zero_00,Zero_01))
            {
                return Result;
            }
            else
            {
                return "";
            }
        }

        // Reached by any TxtFormat that no branch above matches, null included, because each test
        // compares identities with ==.
        return Result;
    }

      /**
       * Null becomes an empty string, which lets the callers in this file treat a missing value as
       * empty text; any other value uses its own toString.
       */
      public static String GetString(Object StringValue)
    {
        if(StringValue==null)
            return "";
        return StringValue.toString();
    }

      /**
       * "abcdef" with 3 gives "abc"; a negative len throws StringIndexOutOfBoundsException from
       * substring.
       */
      public static String Left(String Text, int len) {
        if(Text.length()<=len)//اگر استرینگ کوچک تر مساوی طول بود مثل خودش برگردونه
            return Text;
        return Text.substring(0, len);
    }

      /**
       * Cuts the value after NumberDigits decimals rather than rounding it: 2.678 with 2 digits
       * becomes 267.8, the int cast drops it to 267, and dividing by 100 gives 2.67. The cast
       * truncates toward zero, so -2.678 gives -2.67, and the result carries float precision.
       */
      public static float RoundFloat(Object Value,int NumberDigits)
    {
        double Val=ToFloat(Value);
        Val=Val*Math.pow(10,NumberDigits);
        Val=(float)((int)Val);
        Val=(float)Val/(float)Math.pow(10,NumberDigits);
        return (float)Val;
    }

      /**
       * Takes the last len characters, from length-len to the end: "abcdef" with 2 gives "ef".
       */
      public static String Right(String Text, int len) {
        int pos = Text.length();
        if(pos<=len)//اگر استرینگ کوچک تر مساوی طول بود مثل خودش برگردونه
            return Text;
        return Text.substring(pos-len, pos);
    }

      /**
       * The third argument is a count, not an end index: ("hello",1,3) gives "ell". A start or
       * count past the end throws StringIndexOutOfBoundsException, and null input becomes ""
       * first, so it throws for any count above zero.
       */
      public static String SubString(Object BigString,int StartIndex,int NumberOfCaracter)
    {
        return GetString(BigString).substring(StartIndex,StartIndex+NumberOfCaracter);
    }

    /**
     * Turns numeric durations into time or age text, and parses, checks and pads date and time
     * strings, using Methods.SetZero for padding and Calender for names.
     */
    public static class DateTime {
        /**
         * Despite the parameter name, the arithmetic treats the value as days: years use 365.25
         * days, the remainder becomes months of 30.4375 days (365.25/12), and what is left is
         * days. Each part is written with its label only when it is above zero, and the connector
         * goes only between parts already written, so zero gives an empty string.
         */
        public static String Val2DateName(Object SecoundsVal)
    {
        double Val=(float)Convert.ToLong(SecoundsVal);
        int Year=Convert.ToInt(Val / 365.25); 
        Val = Val - (Year * 365.25);
        int Month=Convert.ToInt(Val / 30.4375);
        Val = Val - (Month * 30.4375);
        int Day=Convert.ToInt(Val);

        boolean IsYear=Year>0;
        boolean IsMonth=Month>0;
        boolean IsDay=Day>0;
        return (""
            +(IsYear?Year+" سال":"")
            +(IsMonth?(IsYear?" و ":"")+Month+" ماه":"")
            +(IsDay?((IsYear || IsMonth)?" و ":"")+Day+" روز":""));
    }

        /**
         * Uses a 360-day year and 30-day months and shows only years and months; any days left
         * after the month count are dropped.
         */
        public static String Val2DateNotDayName(Object SecoundsVal)
    {
        float Val=Convert.ToLong(SecoundsVal);
        int Year=Convert.ToInt(Val / (float)360); 
        Val = Val - (Year * (float)360);
        int Month=Convert.ToInt(Val / (float)30);

        boolean IsYear=Year>0;
        boolean IsMonth=Month>0;
        return (""
            +(IsYear?Year+" سال":"")
            +(IsMonth?((IsYear)?" و ":"")+Month+" ماه":""));
    }

        /**
         * Months are counts of 30 days with no carry into years, so large values give month counts
         * above 12; only the day part is padded to two digits.
         */
        public static String Val2DateNotYear(Object SecoundsVal)
    {
        float Val=Convert.ToLong(SecoundsVal);
        int Month=Convert.ToInt(Val / (float)30);
        Val = Val - (Month * (float)30);
        int Day=Convert.ToInt(Val);

        return Month+"/"+Methods.SetZero(Day,2);
    }

        /**
         * Uses the same 365.25 and 30.4375 split as Val2DateName and writes YY/MM/DD, each part
         * padded to two digits by SetZero; IsShowZero false drops the day part.
         */
        public static String Val2Date(Object SecoundsVal,boolean IsShowZero)
    {
        double Val=(float)Convert.ToLong(SecoundsVal);
        int Year=Convert.ToInt(Val / 365.25);
        Val =Val - (Year * 365.25);
        int Month=Convert.ToInt(Val / 30.4375);
        Val = Val - (Month * 30.4375);
        int Day=Convert.ToInt(Val);

        return Methods.SetZero(Integer.valueOf(Year),Integer.valueOf(2))+"/"+Methods.SetZero(Integer.valueOf(Month),Integer.valueOf(2))+(IsShowZero?("/"+Methods.SetZero(Integer.valueOf(Day),Integer.valueOf(2))):"");
    }

        /**
         * Reduces a signed second count to a time of day. One day is added to a negative value and
         * % keeps what is left of a full day, so -60 becomes 86340 and shows "23:59:00", and 90000
         * wraps to 3600 and shows "01:00:00". 3725 splits into 1 hour, then 125 seconds that give
         * 2 minutes and 5 seconds, for "01:02:05". IsShowZero false drops the seconds, and
         * HideZeroHour drops "HH:" only when the hour is 0, so 125 gives "02:05".
         */
        public static String Val2Time(Object SecoundsVal, boolean IsShowZero, boolean HideZeroHour) {
        int Secound = Convert.ToInt(SecoundsVal);

        if (Secound < 0) {
            Secound = ( 60 * 60 * 24) + Secound;
        }

        Secound = Secound % (60 * 60 * 24);

        int Hour = Convert.ToInt(Secound / 3600);
        Secound = Secound - (Hour * 3600);
        int Minute = Convert.ToInt(Secound / 60);
        int RemainSecound = Convert.ToInt(Secound - (Minute * 60));

        return ((HideZeroHour && Hour==0) ? "" : Methods.SetZero(Integer.valueOf(Hour), Integer.valueOf(2)) + ":") + Methods.SetZero(Integer.valueOf(Minute), Integer.valueOf(2)) + ((IsShowZero)?(":" + Methods.SetZero(Integer.valueOf(RemainSecound), Integer.valueOf(2))) : "");
    }

        /**
         * The default shows the seconds and always keeps the hour.
         */
        public static String Val2Time(Object SecoundsVal)
    {
        return Val2Time(SecoundsVal,true,false);
    }

        public static String Val2Time(Object SecoundsVal,boolean IsShowZero)
    {
        return Val2Time(SecoundsVal,IsShowZero,false);
    }

        /**
         * Shortcut that adds the weekday name and converts the digits with EN2FN.
         */
        public static String Format(String Val)
    {
        return Format(Val,FarsiYMDFormat.Y_N_D_W,true);
    }

        // IsFarsi selects the Farsi or Latin date names, IsFarsiNumber converts the digits
        public static String Format(String Val, boolean IsFarsi, DynamicYMDFormat YMDFormat, boolean IsFarsiNumber) {
        // The four pairings of IsFarsi and the dynamic format map onto the Farsi or Latin
        // overloads; if YMDFormat matches none of them, Val comes back unchanged. The
        // non-short-circuit & gives the same result as && here, because both sides are plain
        // booleans.
        boolean Sign = IsFarsi;
        if (Sign == true & YMDFormat == DynamicYMDFormat.Y_N_D) {
            Val = Format(Val, FarsiYMDFormat.Y_N_D , IsFarsiNumber);
        }
        else if (Sign == true & YMDFormat == DynamicYMDFormat.Y_N_D_W) {
            Val = Format(Val, FarsiYMDFormat.Y_N_D_W , IsFarsiNumber);
        }
        else if (Sign == false & YMDFormat == DynamicYMDFormat.Y_N_D) {
            Val = Format(Val, LatinYMDFormat.Y_N_D , IsFarsiNumber);
        }
        else if (Sign == false & YMDFormat == DynamicYMDFormat.Y_N_D_W) {
            Val = Format(Val, LatinYMDFormat.Y_N_D_W , IsFarsiNumber);
        }

        return Val;
    }

        /**
         * Only a trimmed string of exactly ten characters is rewritten. It is read by position:
         * year from 0-3, month from 5-6 and day from 8-9, and the separator characters are not
         * checked. A string of any other length comes back trimmed, still passed through EN2FN
         * when IsFarsi is true. ToInt drops leading zeros, so a day written "05" is shown as 5.
         */
        public static String Format(String Val,FarsiYMDFormat YMDFormat,boolean IsFarsi)
    {
        String Result =Convert.GetString(Val).trim();
        if(Result.length()==10)
        {
            if(YMDFormat==FarsiYMDFormat.Y_N_D)
            {
                int Day=Convert.ToInt(Result.substring(8,10));
                int Month=Convert.ToInt(Result.substring(5,7));
                int Year=Convert.ToInt(Result.substring(0,4));
                Result = Day+" "+ Calender.MonthName(Month) + " "+Year;
            }
            else if(YMDFormat==FarsiYMDFormat.Y_N_D_W)
            {
                int Day=Convert.ToInt(Result.substring(8,10));
                int Month=Convert.ToInt(Result.substring(5,7));
                int Year=Convert.ToInt(Result.substring(0,4));
                // The weekday comes from the whole date string, while the month name comes from
                // the parsed month number.
                Result = Calender.WeekDayName(Result) + " " + Day + " "+ Calender.MonthName(Month) + " "+Year;
            }
        }

        return IsFarsi?Methods.EN2FN(Result):Result;
    }

        /**
         * Reads the same ten-character layout by position as the Farsi overload but takes month
         * names from Calender.MiladiMonthName; both branches build day, month name and year, with
         * no weekday name.
         */
        public static String Format(String Val, LatinYMDFormat YMDFormat, boolean IsFarsi) {
        String Result = Convert.GetString(Val).trim();
        if (Result.length() == 10) {
            if (YMDFormat == LatinYMDFormat.Y_N_D) {
                Result = Convert.ToInt(Result.substring(8, 10)) + " "
                        + Calender.MiladiMonthName(Convert.ToInt(Result.substring(5, 7))) + " "
                        + Convert.ToInt(Result.substring(0, 4));
            }
            else if (YMDFormat == LatinYMDFormat.Y_N_D_W) {
                Result = Convert.ToInt(Result.substring(8, 10)) + " "
                        + Calender.MiladiMonthName(Convert.ToInt(Result.substring(5, 7))) + " "
                        + Convert.ToInt(Result.substring(0, 4));
            }
        }

        return IsFarsi ? Methods.EN2FN(Result) : Result;
    }

        /**
         * Normalises y/m/d text to YYYY/MM/DD and returns an empty string for any text it rejects,
         * including any exception from parsing or substring. A year of one or two digits gets its
         * century from Calender.PersianYear(): if that returns 1403, the cut-off is 1403-1400+1=4,
         * so "4" becomes 1404 and "5" becomes 1305. A three-digit year is kept and padded, a year
         * over four digits is rejected, and the day must fall within Calender.MaxDay for that year
         * and month.
         */
        public static String FixFarsiDate(String FarsiDate) {
        try {
           int Dash1 = Methods.At("/", FarsiDate, 1);
           int Dash2 = Methods.At("/", FarsiDate , 2);

           if (Dash1 == -1 || Dash2 == -1) {
               return "";
           }

           int Year = ToInt(FarsiDate.substring(0, Dash1));
           // The length is measured after parsing, so "04" counts as one digit.
           int YearLength = GetString(Year).length();

           if (YearLength > 4) {
               return "";
           }

           if (YearLength <= 2) {
               if (Year <= (Calender.PersianYear() - 1400) + 1) {
                   Year = Year + 1400;
               }
               else {
                   Year = Year + 1300;
               }
           }

           int Month = ToInt(FarsiDate.substring(Dash1 + 1, Dash2));

           if (!Methods.BetWeen(Month, 1, 12)) {
               return "";
           }

           // Everything after the second '/' is read as the day, so a third '/' makes the parse
           // fail and the method return "".
           long Day = ToLong(FarsiDate.substring(Dash2 + 1));

           if (!Methods.BetWeen(Day, 1, Calender.MaxDay(Year, Month))) {
               return "";
           }

           return Methods.SetZero(Year,4) + "/" + Methods.SetZero(Month,2) + "/" + Methods.SetZero(Day,2);
        }
        catch(Exception ex) {
            return "";
        }
    }



        /**
         * Accepts "H:M" text with an hour from 0 to 24 and a minute from 0 to 59, allows 24 only
         * as 24:00, and pads both parts to two digits: "7:5" becomes "07:05" and "24:10" gives "".
         * A missing ':' or a parse failure also gives "".
         */
        public static String FixHourMinuteTime(String HourMinuteTime) {
        try {
           int Dash = Methods.At(":", HourMinuteTime, 1);

           if (Dash == -1) {
               return "";
           }

           long Hour = Convert.ToLong(HourMinuteTime.substring(0, Dash));

           if(!Methods.BetWeen(Hour,0,24)){
               return "";
           }

           long Minute = Convert.ToLong(HourMinuteTime.substring(Dash + 1));

           if(!Methods.BetWeen(Minute,0,59)){
               return "";
           }

           if(Hour==24){
               if(Minute>0){
                   return "";
               }
           }

           return Methods.SetZero(Hour,2) + ":" + Methods.SetZero(Minute,2);
        }
        catch(Exception ex) {
            return "";
        }
    }



        /**
         * Hands Gregorian y/m/d text to Calender.M2S only when the year is 1900 to 9999, the month
         * 1 to 12 and the day 1 to 31; the day is not checked against the length of its month.
         * Text that fails a check, or throws, comes back as it was given, so mixed input passes
         * through untouched when it is not such a date.
         */
        public static String AutoMiladiDateToFarsiDate(String MiladiDate) {
        String Result = MiladiDate;

        try {
           int Dash1 = Methods.At("/", MiladiDate, 1);
           int Dash2 = Methods.At("/", MiladiDate , 2);

           if (Dash1 == -1 || Dash2 == -1) {
               return Result;
           }

           int Year = ToInt(MiladiDate.substring(0, Dash1));

           if (!Methods.BetWeen(Year, 1900, 9999)) {
               return Result;
           }

           int Month = ToInt(MiladiDate.substring(Dash1 + 1, Dash2));

           if (!Methods.BetWeen(Month, 1, 12)) {
               return Result;
           }

           long Day = ToLong(MiladiDate.substring(Dash2 + 1));

           if (!Methods.BetWeen(Day, 1, 31)) {
               return Result;
           }

           // The parts are padded to four, two and two digits before M2S, so one-digit months and
           // days reach it in the same layout as two-digit ones.
           Result = Calender.M2S(Methods.SetZero(Year,4)+"/"+Methods.SetZero(Month,2)+"/"+Methods.SetZero(Day,2));
        }
        catch(Exception ex) {
        }

        return Result;
    }

    }

    /**
     * Joins arrays and lists into one string with the separator between items and none at the
     * ends; the one-argument forms use a comma. Null elements become empty through
     * Convert.GetString, an empty array gives "", and a null array or list throws
     * NullPointerException.
     */
    public static class Array {
        
          public static String GetString( Object[] SourceList,final String Spliterator)
        {
            String Result = "";

            for (int i = 0; i < SourceList.length; i++) {
                Result += (i == 0 ? "" : Spliterator) + Convert.GetString(SourceList[i]);
            }

            return Result;
        }



          public static String GetString( Object[] SourceList)
        {
            return GetString(SourceList, ",");
        }



          public static String GetString( long[] SourceList,final String Spliterator)
        {
            String Result = "";

            for (int i = 0; i < SourceList.length; i++) {
                Result += (i == 0 ? "" : Spliterator) + Convert.GetString(SourceList[i]);
            }

            return Result;
        }



          public static String GetString( long[] SourceList)
        {
            return GetString(SourceList, ",");
        }



          public static String GetString( int[] SourceList,final String Spliterator)
        {
            String Result = "";

            for (int i = 0; i < SourceList.length; i++) {
                Result += (i == 0 ? "" : Spliterator) + Convert.GetString(SourceList[i]);
            }

            return Result;
        }



          public static String GetString( int[] SourceList)
        {
            return GetString(SourceList, ",");
        }



          /**
           * Each char is boxed and written as itself, so {'a','b'} gives "a,b".
           */
          public static String GetString( char[] SourceList,final String Spliterator)
        {
            String Result = "";

            for (int i = 0; i < SourceList.length; i++) {
                Result += (i == 0 ? "" : Spliterator) + Convert.GetString(SourceList[i]);
            }

            return Result;
        }



          public static String GetString( char[] SourceList)
        {
            return GetString(SourceList, ",");
        }



          public static String GetString(List<Integer> SourceList,final String Spliterator)
        {
            String Result = "";

            for (int i = 0; i < SourceList.size(); i++) {
                Result += (i == 0 ? "" : Spliterator) + Convert.GetString(SourceList.get(i));
            }

            return Result;
        }



          public static String GetString(List<Integer> SourceList)
        {
            return GetString(SourceList, ",");
        }

    }

    /**
     * Maps file extensions to a coarse type, category tests and MIME strings, and formats byte
     * counts; the *Extension methods return "*.ext" patterns joined by ';', the shape GetFileType
     * searches.
     */
    public static class File {
        public static enum Type
        {
            None,
            Image,
            Audio,
            Video
            ;
            /**
             * Builds a new array on each call, in declaration order.
             */
            public static Type[] allValues() {
                return new Type[]{None,Image,Audio,Video};
            }
        }

        /**
         * Expects the extension without a dot. Wrapping the pattern list in ';' and searching for
         * "*.ext;" makes only whole entries match: "JPEG " trims and lower-cases to "jpeg" and
         * finds "*.jpeg;", while "peg" or "jp" find nothing. Extensions outside the image, audio
         * and video lists, such as pdf, give None.
         */
        public static Type GetFileType(String FileExt)
        {
            FileExt = FileExt.trim().toLowerCase();

            if((";"+PngExtension()+";"+JpgExtension()+";"+GifExtension()+";").indexOf("*."+FileExt+";")!=-1)
            {
                return Type.Image;
            }
            else if((";"+AudioExtension()+";").indexOf("*."+FileExt+";")!=-1)
            {
                return Type.Audio;
            }
            else if((";"+VideoExtension()+";").indexOf("*."+FileExt+";")!=-1)
            {
                return Type.Video;
            }
            else
            {
                return Type.None;
            }
        }

        /**
         * The Is* tests lower-case the extension but do not trim it or strip a dot, so ".mp3" or
         * "mp3 " give false.
         */
        public static boolean IsAudio(String Extension)
        {
            return Methods.InListStrings(Extension.toLowerCase(),"wav","mp3");
        }

        public static boolean IsImage(String Extension)
        {
            return Methods.InListStrings(Extension.toLowerCase(),"jpg","jpeg","png","gif");
        }

        public static boolean IsPDF(String Extension)
        {
            return Methods.InListStrings(Extension.toLowerCase(),"pdf");
        }

        public static boolean IsPowerPoint(String Extension)
        {
            return Methods.InListStrings(Extension.toLowerCase(),"ppt","pptx");
        }

        public static boolean IsRar(String Extension)
        {
            return Methods.InListStrings(Extension.toLowerCase(),"rar");
        }

        public static boolean IsSheet(String Extension)
        {
            return Methods.InListStrings(Extension.toLowerCase(),"xls","xlsx");
        }

        public static boolean IsText(String Extension)
        {
            return Methods.InListStrings(Extension.toLowerCase(),"txt");
        }

        public static boolean IsVideo(String Extension)
        {
            return Methods.InListStrings(Extension.toLowerCase(),"3gp","mpg","mpeg","mpe","mp4","avi","mkv","wmv");
        }

        public static boolean IsWord(String Extension)
        {
            return Methods.InListStrings(Extension.toLowerCase(),"rtf","doc","docx");
        }

        public static boolean IsZip(String Extension)
        {
            return Methods.InListStrings(Extension.toLowerCase(),"zip");
        }

        /**
         * Lower-cased text after the last '.': "Report.PDF" gives "pdf", "a.tar.gz" gives "gz",
         * and a path with no dot gives "".
         */
        public static String Extension(String Path)
        {
            int i = Path.lastIndexOf(".");
            return i != -1?Path.substring(i + 1).toLowerCase():"";
        }

        public static String ZipExtension()
        {
            return "*.zip";
        }

        public static String GifExtension()
        {
            return "*.gif";
        }

        public static String IconExtension()
        {
            return "*.ico";
        }

        public static String JpgExtension()
        {
            //'--حتما باید jpeg در کنار jpg باشد
            return "*.jpg;*.jpeg";
        }

        public static String PngExtension()
        {
            return "*.png";
        }

        public static String WordExtension()
        {
            return "*.doc;*.docx";
        }

        public static String ExcelExtension()
        {
            return "*.xls;*.xlsx";
        }

        public static String PowerPointExtension()
        {
            return "*.ppt;*.pptx";
        }

        public static String TextExtension()
        {
            return "*.txt";
        }

        public static String PDFExtension()
        {
            return "*.pdf";
        }

        public static String RtfExtension()
        {
            return "*.rtf";
        }

        public static String AudioExtension()
        {
            return "*.wav;*.mp3";
        }

        public static String VideoExtension()
        {
            return "*.3gp;*.mpg;*.mpeg;*.mpe;*.mp4;*.avi;*.mkv;*.wmv";
        }

        public static String RarExtension()
        {
            return "*.rar";
        }

        public static String Provider(String File)
        {
            String Ext = Extension(File).toLowerCase();
            if (Ext.equals("doc") || Ext.equals("docx"))
            {
                return "application/msword";
            }
            else if (Ext.equals("pdf"))
            {
                return "application/pdf";
            }
            else if (Ext.equals("ppt") || Ext.equals("pptx"))
            {
                return "application/vnd.ms-powerpoint";
            }
            else if (Ext.equals("xls") || Ext.equals("xlsx"))
            {
                return "application/vnd.ms-excel";
            }
            else if (Ext.equals("zip"))
            {
                return "application/zip";
            }
            else if (Ext.equals("rar"))
            {
                return "application/x-rar-compressed";
            }
            else if (Ext.equals("rtf"))
            {
                return "application/rtf";
            }
            else if (Ext.equals("wav"))
            {
                return "audio/x-wav";
            }
            else if (Ext.equals("mp3"))
            {
                return "audio/mpeg";
            }
            else if (Ext.equals("gif"))
            {
                return "image/gif";
            }
            else if (Ext.equals("jpg") || Ext.equals("jpeg"))
            {
                return "image/jpeg";
            }
            else if (Ext.equals("png"))
            {
                return "image/png";
            }
            else if (Ext.equals("txt"))
            {
                return "text/plain";
            }
            else if (Ext.equals("3gp") || Ext.equals("mpg") || Ext.equals("mpeg") || Ext.equals("mpe") || Ext.equals("mp4") || Ext.equals("avi"))
            {
                return "video/*";
            }
            else
            {
                return "*/*";
            }
        }

        /**
         * Picks the unit by inclusive upper bounds at powers of 1024, so 1024 bytes reads "1024B"
         * and 1048576 reads "1024.0KB". Zero gives an empty string, sizes above 1024 TB give
         * "Large", and a negative size falls into the byte branch.
         */
        public static String SizeFormat(long FileSizeInBytes)
        {
            String FormattedSize="";

            if (FileSizeInBytes == 0)
            {
                FormattedSize = "";
            }
            else if (FileSizeInBytes <= 1024)
            {
                FormattedSize = FileSizeInBytes + "B";
            }
            else if (FileSizeInBytes <= 1048576)// 'kb
            {
                // Keeps one decimal by scaling by 10, going through ToLong and dividing by 10f:
                // 1536 bytes is 1.5 KB, which gives 15 tenths and then "1.5KB".
                FormattedSize = Convert.ToLong((FileSizeInBytes / 1024f) * 10f) / 10f + "KB";
            }
            else if (FileSizeInBytes <= 1073741824)// 'mb
            {
                FormattedSize = Convert.ToLong(((FileSizeInBytes / 1024f) / 1024f) * 10f) / 10f + "MB";
            }
            else if (FileSizeInBytes <= 1099511627776L)// 'gb
            {
                FormattedSize = Convert.ToLong((((FileSizeInBytes / 1024f) / 1024f) / 1024f) * 10f) / 10f + "GB";
            }
            else if (FileSizeInBytes <= 1125899906842624L)// 'tb
            {
                FormattedSize = Convert.ToLong(((((FileSizeInBytes / 1024f) / 1024f) / 1024f) / 1024f) * 10f) / 10f + "TB";
            }
            else
            {
                FormattedSize = "Large";
            }

            return FormattedSize;
        }
    }

    public static class Other {
        
          /**
           * Double.toString writes 5.0 as "5.0", which comes back as "5".
           */
          public static String NumericNice( double The_Number) {
            return removeTrailingZeros(Convert.GetString(The_Number));
        }



        // Strips trailing zeros after the decimal point, and the point itself when nothing remains after it
        public static String removeTrailingZeros(String The_Number) {
            String The_String=Convert.GetString(The_Number).trim();
            int The_Len=The_String.length();
            String ss="";
            int Ps1 = -1;
            int Ps2 = -1;

            if(The_Len<=0) {
                return "";
            }

            // Ps1 is the position of the first '.' as found by Methods.At; text with no point
            // comes back as it is, so whole numbers like "100" keep their zeros.
            Ps1 = Methods.At(".", The_String);

            if ((Ps1 == -1)) {
                return The_String;
            }

            // A point at index 0, as in ".5", fails this test and the method returns "".
            if ((Ps1 > 0)) {
                Ps2 = The_Len - 1;
                boolean Searching = true;

                // Walks left from the end, dropping '0's, and stops at the first other character;
                // reaching the point drops it too, so "12.500" gives "12.5" and "7.000" gives "7".
                do {
                if (Ps2 < 0) {
                    Ps2 = -1;
                    Searching = false;
                } else {
                    ss = Convert.SubString(The_String, Ps2, 1);
                    if (ss.equals(".")) {
                        Ps2 = Ps2 - 1;
                        Searching = false;
                    }else if (ss.equals("0")) {
                        Ps2 = Ps2 - 1;
                    }else {
                        Searching = false;
                    }
                }
                } while (Searching);

                if (Ps2 != -1) {
                    return Convert.SubString(The_String, 0, Ps2 + 1);
                }else {
                    return "";
                }
            }
            else {
                return "";
            }
        }



          public static String NumericNice( float The_Number) {
            return removeTrailingZeros(Convert.GetString(The_Number));
        }



          /**
           * Deletes every single quote and leaves all other characters; null gives "".
           */
          public static String RemoveInjection(String str) {
            return Convert.GetString(str).replace("'", "");
        }

    }

    /**
     * Each lookup goes through PublicMember.SSEMainActivity() and returns false, 0, 0f, "" or null
     * when that is null, so calls made before the activity exists get defaults; an ID that does
     * not exist still throws Resources.NotFoundException.
     */
    public static class Resources {
        
        @SuppressWarnings("deprecation")
        public static boolean ToBoolean(@BoolRes int BooleanRid) {
            return PublicMember.SSEMainActivity()!=null ?
                PublicMember.SSEMainActivity().getResources().getBoolean(BooleanRid):
                false;
        }

        
          /**
           * The single-argument getColor does not apply the theme.
           */
          public static int ToColor(@ColorRes int ColorRid) {
            return PublicMember.SSEMainActivity()!=null ?
                PublicMember.SSEMainActivity().getResources().getColor(ColorRid):
                0;
        }

        
          public static Drawable ToDrawable(@DrawableRes int DrawableRid) {
            return PublicMember.SSEMainActivity()!=null ?
                ContextCompat.getDrawable(PublicMember.SSEMainActivity(),DrawableRid):
                null;
        }

        
          /**
           * getDimension returns pixels already scaled by the display metrics, as a float with its
           * fraction kept.
           */
          public static float ToFloat(@DimenRes int DimenRid) {
            return PublicMember.SSEMainActivity()!=null ?
                PublicMember.SSEMainActivity().getResources().getDimension(DimenRid):
                0f;
        }

        
          public static int ToInt(@IntegerRes int IntegerRid) {
            return PublicMember.SSEMainActivity()!=null ?
                (PublicMember.SSEMainActivity().getResources().getInteger(IntegerRid)):
                0;
        }

        
          public static String ToString(@StringRes int StringRid) {
            return PublicMember.SSEMainActivity()!=null ?
                PublicMember.SSEMainActivity().getResources().getString(StringRid):
                "";
        }



        /**
         * BitmapFactory returns null for a resource it cannot decode, such as a vector XML
         * drawable, as well as for a null context.
         */
        public static Bitmap ToBitmap(Context context, @DrawableRes int DrawableRid) {
            return context!=null ?
                    BitmapFactory.decodeResource(context.getResources() , DrawableRid):
                null;
        }

        
          public static Bitmap ToBitmap(@DrawableRes int DrawableRid) {
            return ToBitmap(PublicMember.SSEMainActivity(),DrawableRid);
        }

    }

    /**
     * Stores a DataTable as text: a line of column names, a line of column types, then one line
     * per row, with fields split by Spliterator and every line, the last one included, ended by
     * Methods.NewLine().
     */
    public static class Table {
        
        /**
         * The +2 offsets step over a newline, so parsing holds only while NewLine is two
         * characters long. TableRows starts at the newline that ends the type line, so a text with
         * two rows holds three newlines there and RowNum is 2; row i lies between the (i+1)-th and
         * (i+2)-th of them.
         */
        public static DataTable TextToDataTable(String T4bl) {
            final String Enter = Methods.NewLine();
            final DataTable dt = new DataTable();
            final int Pos1 = Methods.At(Enter,T4bl,1);
            final int Pos2 = Methods.At(Enter, T4bl, 2);
            final String[] TableHeader = T4bl.substring(0,Pos1).split(Convert.GetString(Spliterator));
            final String[] TableType = T4bl.substring(Pos1 + 2,Pos2).split(Convert.GetString(Spliterator));
            final String TableRows = T4bl.substring(Pos2);
            final int ColumnNum   =  TableHeader.length ;
            final int RowNum = Methods.Occu(Enter, TableRows)- 1;
        
            for (int i=0;i<ColumnNum;i++) {
                // The type IDs are parsed as bytes and mapped by ID2DataType, so the second line
                // must hold small numbers.
                dt.AddColumn(TableHeader[i],ID2DataType(Convert.ToByte(TableType[i])));
            }
        
            for (int i=0;i<RowNum ;i++ ) {
                final int StartRowNP = Methods.At(Enter, TableRows, (i + 1));
                final int NextRowNP = Methods.At(Enter, TableRows, (i + 2));
                final String RowContent = TableRows.substring(StartRowNP + 2,NextRowNP);
                final String[] EachCell = RowContent.split(Convert.GetString(Spliterator));
                final List dr = new ArrayList();
        
                for (int a=0;a<ColumnNum;a++) {
                    // A row with fewer fields than columns is padded with "", and extra fields are
                    // ignored.
                    Object Extended = ((a >= EachCell.length)?"":EachCell[a]);
                    if (dt.Column(a).Type()==DataType.Float) {
                        Extended = Convert.GetString(Extended);
                    } else if (dt.Column(a).Type()==DataType.Int) {
                        // Int columns are stored as long; the other cells stay text.
                        Extended = Convert.ToLong(Extended);
                    } else if (dt.Column(a).Type()==DataType.Float) {
                        Extended = Convert.ToFloat(Extended);
                    }
                    dr.add(Extended);
                }
        
                dt.AddRow(dr.toArray());
            }
        
            return dt;
        }
        
        /**
         * Inside a cell, Spliterator becomes a space and newlines are removed, so one cell cannot
         * add a field or a line. The types line holds each column's Type() as text. A null cell
         * throws NullPointerException, because toString is called on it directly.
         */
        public static String DataTableToText(DataTable DT) {
            final String Enter = Methods.NewLine();
        
            String Result = "";
            for (int i = 0; i < DT.ColumnCount(); i++) {
                Result += (i == 0 ? "" : Convert.GetString(Spliterator)) + DT.Column(i).Name();
            }
            Result += Enter;
            for (int i = 0; i < DT.ColumnCount(); i++) {
                Result += (i == 0 ? "" : Convert.GetString(Spliterator)) + DT.Column(i).Type();
            }
        
            Result += Enter;
            for (int r = 0; r < DT.RowCount(); r++) {
                for (int c = 0; c < DT.ColumnCount(); c++) {
                    Result += (c == 0 ? "" : Convert.GetString(Spliterator)) + DT.Cell(c, r).toString().replace(Convert.GetString(Spliterator),     " ").replace(Enter, "");
                }
                Result += Enter;
            }
            return Result;
        }

        
          /**
           * Maps 1, 2 and 3 to String, Int and Float; every other ID, 0 and negatives included,
           * gives None.
           */
          public static DataType ID2DataType(byte id) {
            if (id==1) {
                return DataType.String;
            } else if (id==2) {
                return DataType.Int;
            } else if (id==3) {
                return DataType.Float;
            } else {
                return DataType.None;
            }
        }

    }

    public static class Dimension {
        /**
         * Divides by the pixel count of one millimetre: on a screen where 1 mm is 10 px, 25 px
         * gives 2.5 mm.
         */
        public static float PxToMm(Context context,float Px)
        {
            return (float)(Px / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1, context.getResources().getDisplayMetrics()));
        }

        public static float DpToPx(Context context,float Dp)
        {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Dp, context.getResources().getDisplayMetrics());
        }

        /**
         * Converts dp to pixels and then divides by scaledDensity, so at the default font scale,
         * where scaledDensity equals density, dp and sp values come out equal.
         */
        public static float DpToSp(Context context,float Px)
        {
            return DpToPx(context,Px) / context.getResources().getDisplayMetrics().scaledDensity;
        }

        /**
         * Takes the value first and the Context second, the reverse of the other methods here; it
         * converts sp to pixels and divides by density.
         */
        public static float SpToDp(float Px,Context context)
        {
            return SpToPx(context,Px) / context.getResources().getDisplayMetrics().density;
        }

        public static float SpToPx(Context context,float Sp)
        {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, Sp, context.getResources().getDisplayMetrics());
        }
    }

    public static class Image {
        
        /**
         * Builds a new ARGB_8888 bitmap where every pixel that is not exactly Color.TRANSPARENT
         * (0) becomes ForeColor, which leaves a silhouette of the shape. Partly transparent pixels
         * turn fully ForeColor, so soft edges become hard. The source is read one pixel at a time
         * with getPixel and is not changed.
         */
        public static Bitmap PaintImage(Bitmap Img, int ForeColor) {
            int width = Img.getWidth();
            int height = Img.getHeight();
            Bitmap bmOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < width; ++x) {
                for (int y = 0; y < height; ++y) {
                    int pixel = (int) Img.getPixel(x, y);
                    bmOut.setPixel(x, y, pixel==Color.TRANSPARENT?Color.TRANSPARENT:ForeColor);
                }
            }
            return bmOut;
        }

        
        /**
         * Opens a dialog that asks for a folder; nothing is drawn until its ClickEvent runs. The
         * handler renders DrawableRid into square images of 32 to 512 pixels, lays each
         * IconBuilder layer over them, and writes one PNG per size into the chosen folder.
         */
        public static void SvgToAllSize(Context context,boolean EnToFa,int ForeColor,@DrawableRes int DrawableRid,IconBuilder... IB) {
            final Linker Lnk = new Linker();
            Lnk.SelectRid2(EnToFa);
            Lnk.CaptionForeColor(ForeColor);
            Lnk.AddDir("Dir", "Folder", "Select Folder",true);
            DialogReportParam rpt = new DialogReportParam(context , "","Create",Lnk,new ClickEvent(){
                    @Override
                    public void Click(Object... Args) {
                        // The folder is read from the "Dir" field added above at click time, so it
                        // holds what the user picked in the dialog.
                        final String Dir = Convert.GetString(((IField)Lnk.FindControl("Dir")).Value());
                        final int[] Widths = new int[] {32,48,64,96,128,256,512};
            
                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            
                        // getResourceName returns "package:type/entry"; the text after '/' is the
                        // entry name, used as the file prefix to give names such as
                        // "icon_64_64.png".
                        final String RName = context.getResources().getResourceName(DrawableRid);
                        final String RName2 = RName.substring(Methods.At("/", RName) + 1);
                        String FileName = "";
                        int W,H;
                        float p1,p2,p3;
                        RectF Rect;
                        Bitmap Bmp;
                        Paint Pnt;
                        Canvas Cvs;
                        for (int i=0 ; i<Widths.length;i++) {
                            W = Widths[i];
                            H = W;
                            FileName = RName2 +"_" + W + "_" + H ;
               
                            Rect = new RectF(0,0,(float)(W),(float)(H));
                            Bmp = Bitmap.createBitmap(W,H,Bitmap.Config.ARGB_8888);
                            Pnt = new Paint();
                            Cvs = new Canvas(Bmp);
            
                            Graphics.Clear(Cvs,Pnt,Rect,0,BackgroundStyle.None);
                            // Graphics.GetImage may give a Bitmap or a Drawable; anything that is
                            // not a Bitmap is cast to Drawable.
                            final Object Icon = Graphics.GetImage(context,DrawableRid);
                            if (Icon!=null) {
                                if(Icon instanceof Bitmap) {
                                    final Bitmap IconBitmap = (Bitmap)Icon;
                                    Graphics.DrawImage(Cvs, Pnt, Rect, IconBitmap);
                                } else {
                                    final Drawable IconDrawable = (Drawable)Icon;
                                    Graphics.DrawImage(Cvs, Pnt, Rect, IconDrawable);
                                }
                            }
                            if (IB!=null) {
                                for (int i1=0;i1<IB.length;i1++) {
                                    final IconBuilder Builder = IB[i1];
                                    // All three values scale by W, which also serves for the top
                                    // edge because every image is square: a layer at 25, 25 and 50
                                    // percent on the 64-pixel image covers 16 to 48 on both axes.
                                    p1 = ( Builder.LeftPercent() * W) / 100f; // LeftX
                                    p2 = ( Builder.TopPercent() * W) / 100f; // TopY
                                    p3 = (Builder.SizePercent() * W) / 100f; // Width
                                    final RectF newRect = new RectF(p1,p2,p1 + p3,p2 + p3);
                                    if (Builder instanceof IconBuilderSvg) {
                                        final int rid = ((IconBuilderSvg) Builder).DrawableRes();
                                        final Object SubIcon = Graphics.GetImage(context,rid);
                                        if (SubIcon!=null) {
                                            if(SubIcon instanceof Bitmap) {
                                                final Bitmap SubIconBitmap = (Bitmap)SubIcon;
                                                Graphics.DrawImage(Cvs, Pnt, newRect, SubIconBitmap);
                                            } else {
                                                final Drawable SubIconDrawable = (Drawable)SubIcon;
                                                Graphics.DrawImage(Cvs, Pnt, newRect, SubIconDrawable);
                                            }
                                        }
                                    } else if (Builder instanceof IconBuilderText) {
                                        final IconBuilderText ib = (IconBuilderText)Builder;
                                        // This is float division on the base width of 32, so 48
                                        // gives 1.5 and 96 gives 3.
                                        final float FontScale = ((float)W / Widths[0]);
                                        // Copying keeps the IconBuilder's own Font unchanged, so
                                        // every size scales from the same base size instead of
                                        // compounding.
                                        final Font Fnt = ib.Font().Copy();
                                        Fnt.Size(Fnt.Size() * FontScale);
                                        Fnt.Create();
                                        Graphics.DrawText(Cvs, Pnt, newRect,ib.Text(),VerticalAlignType.Middle,HorizontalAlignType.Center,Fnt,ib.Color(),0);
                                    }
                                }
                            }
                            // An IOException for one size is logged, and the loop moves on to the
                            // next size.
                            FileName = Dir +"/" + FileName + ".png";
                            final java.io.File f = new java.io.File(FileName);
                            try (FileOutputStream Fos = new FileOutputStream(f)) {
                                Bmp.compress(Bitmap.CompressFormat.PNG, 100, Fos);
                            } catch (IOException e) {
                                Methods.MyLog(e.getMessage());
                            }
                        }
                    }
                });

                // show only opens the dialog; the rendering runs later, in the click handler.
                rpt.show();
            }
    }

}
