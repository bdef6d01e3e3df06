/*
 * Reads and writes named boolean flags in a plain string where each character position holds one
 * flag, "X" for set and "_" for clear. Each named setter or query only passes a fixed position
 * constant to setFlag or isFlag, which do all the work. Strings are immutable, so setFlag returns
 * a new string and callers must keep the returned value. Neither core method ever throws for a
 * null, too-short or negative-position input; the setter returns the input unchanged and the query
 * returns false.
 */
package sygr.pots.extensions;

/*
 * Utility class to modify and query flags by name without caring about
 * their position in the flag string.
 */
public class FlagUtil {

  /**
   * Highest position constant below is 39, so every named flag fits in a string of this length.
   */
  public static final int FLAGSSIZE = 40;
  /**
   * Starting flag string; it is made only of CHARFALSE characters, so every named query returns
   * false on it until a setter changes a position.
   */
  public static final String INIFLAGS = "________________________________________";
  /**
   * Only this exact one-character string at a position makes isFlag report true; any other
   * character, including a lowercase "x", reads as false.
   */
  public static final String CHARTRUE = "X";
  public static final String CHARFALSE = "_";

  /**
   * Position constants are zero-based character indexes into the flag string; the first group
   * occupies 0 to 2.
   */
  public static final int POSCOLLABORATIVE = 0;
  public static final int POSBUFFERED = 1;
  public static final int POSSYNC = 2;
  /**
   * Second group occupies 10 to 13; positions 3 to 9 and 14 to 19 have no named constant but can
   * still be reached through setFlag and isFlag with a raw index.
   */
  public static final int POSTHROUGH = 10;
  public static final int POSEXPRESS = 11;
  public static final int POSNOMOD = 12;
  public static final int POSREGISTER = 13;
  /**
   * Lettered type flags run from 20 to 29 in alphabetical order, one position per letter.
   */
  public static final int POSTYPEA = 20;
  public static final int POSTYPEB = 21;
  public static final int POSTYPEC = 22;
  public static final int POSTYPED = 23;
  public static final int POSTYPEE = 24;
  public static final int POSTYPEF = 25;
  public static final int POSTYPEG = 26;
  public static final int POSTYPEH = 27;
  public static final int POSTYPEI = 28;
  public static final int POSTYPEJ = 29;
  /**
   * Digit type flags follow from 30 to 39, so digit n sits at position 30 + n.
   */
  public static final int POSTYPE0 = 30;
  public static final int POSTYPE1 = 31;
  public static final int POSTYPE2 = 32;
  public static final int POSTYPE3 = 33;
  public static final int POSTYPE4 = 34;
  public static final int POSTYPE5 = 35;
  public static final int POSTYPE6 = 36;
  public static final int POSTYPE7 = 37;
  public static final int POSTYPE8 = 38;
  public static final int POSTYPE9 = 39;
  
  /**
   * Hands back the shared constant; a String cannot be changed in place, so callers can start from
   * it without affecting each other.
   */
  public static String getIniFlags(){
    return INIFLAGS;
  }

  /**
   * Each set method below returns a new string with only its one position changed; the caller's
   * original string is left as it was.
   */
  public static String setCollaborative(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSCOLLABORATIVE);
  }
  
  public static String setBuffered(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSBUFFERED);
  }

  public static String setSync(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSSYNC);
  }
  
  public static String setThrough(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSTHROUGH);
  }

  public static String setExpress(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSEXPRESS);
  }
  
  public static String setNomod(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSNOMOD);
  }
  
  public static String setRegister(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSREGISTER);
  }
 
  public static String setTypeA(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSTYPEA);
  }

  public static String setTypeB(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSTYPEB);
  }
  
  public static String setTypeC(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSTYPEC);
  }
  
  public static String setTypeD(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSTYPED);
  }
  
  public static String setTypeE(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSTYPEE);
  }
  
  public static String setTypeF(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSTYPEF);
  }
  
  public static String setTypeG(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSTYPEG);
  }
  
  public static String setTypeH(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSTYPEH);
  }
  
  public static String setTypeI(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSTYPEI);
  }
  
  public static String setTypeJ(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSTYPEJ);
  }
  
  public static String setType0(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSTYPE0);
  }

  public static String setType1(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSTYPE1);
  }
  
  public static String setType2(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSTYPE2);
  }
  
  public static String setType3(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSTYPE3);
  }
  
  public static String setType4(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSTYPE4);
  }
  
  public static String setType5(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSTYPE5);
  }
  
  public static String setType6(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSTYPE6);
  }
  
  public static String setType7(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSTYPE7);
  }
  
  public static String setType8(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSTYPE8);
  }
  
  public static String setType9(String currentFlagString, boolean val){
    return setFlag(currentFlagString, val, POSTYPE9);
  }
  
  /**
   * Each is method below reports whether its position holds CHARTRUE, returning false for null or
   * too-short input instead of throwing.
   */
  public static boolean isCollaborative(String currentFlagString){
    return isFlag(currentFlagString, POSCOLLABORATIVE);
  }
  
  public static boolean isBuffered(String currentFlagString){
    return isFlag(currentFlagString, POSBUFFERED);
  }

  public static boolean isSync(String currentFlagString){
    return isFlag(currentFlagString, POSSYNC);
  }
  
  public static boolean isThrough(String currentFlagString){
    return isFlag(currentFlagString, POSTHROUGH);
  }

  public static boolean isExpress(String currentFlagString){
    return isFlag(currentFlagString, POSEXPRESS);
  }
  
  public static boolean isNomod(String currentFlagString){
    return isFlag(currentFlagString, POSNOMOD);
  }
  
  public static boolean isRegister(String currentFlagString){
    return isFlag(currentFlagString, POSREGISTER);
  }
 
  public static boolean isTypeA(String currentFlagString){
    return isFlag(currentFlagString, POSTYPEA);
  }

  public static boolean isTypeB(String currentFlagString){
    return isFlag(currentFlagString, POSTYPEB);
  }
  
  public static boolean isTypeC(String currentFlagString){
    return isFlag(currentFlagString, POSTYPEC);
  }
  
  public static boolean isTypeD(String currentFlagString){
    return isFlag(currentFlagString, POSTYPED);
  }
  
  public static boolean isTypeE(String currentFlagString){
    return isFlag(currentFlagString, POSTYPEE);
  }
  
  public static boolean isTypeF(String currentFlagString){
    return isFlag(currentFlagString, POSTYPEF);
  }
  
  public static boolean isTypeG(String currentFlagString){
    return isFlag(currentFlagString, POSTYPEG);
  }
  
  public static boolean isTypeH(String currentFlagString){
    return isFlag(currentFlagString, POSTYPEH);
  }
  
  public static boolean isTypeI(String currentFlagString){
    return isFlag(currentFlagString, POSTYPEI);
  }
  
  public static boolean isTypeJ(String currentFlagString){
    return isFlag(currentFlagString, POSTYPEJ);
  }
  
  public static boolean isType0(String currentFlagString){
    return isFlag(currentFlagString, POSTYPE0);
  }

  public static boolean isType1(String currentFlagString){
    return isFlag(currentFlagString, POSTYPE1);
  }
  
  public static boolean isType2(String currentFlagString){
    return isFlag(currentFlagString, POSTYPE2);
  }
  
  public static boolean isType3(String currentFlagString){
    return isFlag(currentFlagString, POSTYPE3);
  }
  
  public static boolean isType4(String currentFlagString){
    return isFlag(currentFlagString, POSTYPE4);
  }
  
  public static boolean isType5(String currentFlagString){
    return isFlag(currentFlagString, POSTYPE5);
  }
  
  public static boolean isType6(String currentFlagString){
    return isFlag(currentFlagString, POSTYPE6);
  }
  
  public static boolean isType7(String currentFlagString){
    return isFlag(currentFlagString, POSTYPE7);
  }
  
  public static boolean isType8(String currentFlagString){
    return isFlag(currentFlagString, POSTYPE8);
  }
  
  public static boolean isType9(String currentFlagString){
    return isFlag(currentFlagString, POSTYPE9);
  }
  
  /*
   * Set/reset the flag at the given position; the string is returned unchanged if it is
   * null or shorter than the given position or position is negative.
   */
  public static String setFlag(String currentFlagString, boolean flagMode, int idx){
    // Null is tested first so the later length call cannot throw; a string of length 5 accepts idx
    // 0 to 4, and idx 5 fails the length test and is returned untouched.
    if(currentFlagString == null || currentFlagString.length() < idx + 1 || idx < 0) return currentFlagString;
    // Rebuilds the string around the one character: for "X_X_" with idx 2 and false, "X_" + "_" +
    // "_" gives "X___", so the length never changes.
    return currentFlagString.substring(0, idx) + cvalof(flagMode) + currentFlagString.substring(idx + 1);
  }
  
  /*
   * Query the flag at the given position; false if currentFlagString is
   * null or shorter than the given position or position is negative.
   */
  public static boolean isFlag(String currentFlagString, int idx){
    // Same guard as setFlag, with false standing in for a position that cannot be read, so a short
    // string reads every out-of-range flag as clear.
    if(currentFlagString == null || currentFlagString.length() < idx + 1 || idx < 0) return false;
    // Takes a one-character substring and compares it as a string; "X__" at idx 0 gives true and
    // at idx 1 gives false.
    return currentFlagString.substring(idx, idx + 1).equals(CHARTRUE);
  }

  /**
   * Maps the boolean to the character setFlag writes, so setFlag and isFlag agree on which
   * character means true.
   */
  private static String cvalof(boolean b){
    if(b) return CHARTRUE;
    return CHARFALSE;
  }
}
