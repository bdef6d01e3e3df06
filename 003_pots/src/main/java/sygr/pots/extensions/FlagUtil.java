package sygr.pots.extensions;

/*
 * Utility class to modify and query flags by name without caring about
 * their position in the flag string.
 */
public class FlagUtil {

  public static final int FLAGSSIZE = 40;
  public static final String INIFLAGS = "________________________________________";
  public static final String CHARTRUE = "X";
  public static final String CHARFALSE = "_";

  public static final int POSCOLLABORATIVE = 0;
  public static final int POSBUFFERED = 1;
  public static final int POSSYNC = 2;
  public static final int POSTHROUGH = 10;
  public static final int POSEXPRESS = 11;
  public static final int POSNOMOD = 12;
  public static final int POSREGISTER = 13;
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
  
  public static String getIniFlags(){
    return INIFLAGS;
  }

  public static String setCollaborative(String foo, boolean val){
    return setFlag(foo, val, POSCOLLABORATIVE);
  }
  
  public static String setBuffered(String foo, boolean val){
    return setFlag(foo, val, POSBUFFERED);
  }

  public static String setSync(String foo, boolean val){
    return setFlag(foo, val, POSSYNC);
  }
  
  public static String setThrough(String foo, boolean val){
    return setFlag(foo, val, POSTHROUGH);
  }

  public static String setExpress(String foo, boolean val){
    return setFlag(foo, val, POSEXPRESS);
  }
  
  public static String setNomod(String foo, boolean val){
    return setFlag(foo, val, POSNOMOD);
  }
  
  public static String setRegister(String foo, boolean val){
    return setFlag(foo, val, POSREGISTER);
  }
 
  public static String setTypeA(String foo, boolean val){
    return setFlag(foo, val, POSTYPEA);
  }

  public static String setTypeB(String foo, boolean val){
    return setFlag(foo, val, POSTYPEB);
  }
  
  public static String setTypeC(String foo, boolean val){
    return setFlag(foo, val, POSTYPEC);
  }
  
  public static String setTypeD(String foo, boolean val){
    return setFlag(foo, val, POSTYPED);
  }
  
  public static String setTypeE(String foo, boolean val){
    return setFlag(foo, val, POSTYPEE);
  }
  
  public static String setTypeF(String foo, boolean val){
    return setFlag(foo, val, POSTYPEF);
  }
  
  public static String setTypeG(String foo, boolean val){
    return setFlag(foo, val, POSTYPEG);
  }
  
  public static String setTypeH(String foo, boolean val){
    return setFlag(foo, val, POSTYPEH);
  }
  
  public static String setTypeI(String foo, boolean val){
    return setFlag(foo, val, POSTYPEI);
  }
  
  public static String setTypeJ(String foo, boolean val){
    return setFlag(foo, val, POSTYPEJ);
  }
  
  public static String setType0(String foo, boolean val){
    return setFlag(foo, val, POSTYPE0);
  }

  public static String setType1(String foo, boolean val){
    return setFlag(foo, val, POSTYPE1);
  }
  
  public static String setType2(String foo, boolean val){
    return setFlag(foo, val, POSTYPE2);
  }
  
  public static String setType3(String foo, boolean val){
    return setFlag(foo, val, POSTYPE3);
  }
  
  public static String setType4(String foo, boolean val){
    return setFlag(foo, val, POSTYPE4);
  }
  
  public static String setType5(String foo, boolean val){
    return setFlag(foo, val, POSTYPE5);
  }
  
  public static String setType6(String foo, boolean val){
    return setFlag(foo, val, POSTYPE6);
  }
  
  public static String setType7(String foo, boolean val){
    return setFlag(foo, val, POSTYPE7);
  }
  
  public static String setType8(String foo, boolean val){
    return setFlag(foo, val, POSTYPE8);
  }
  
  public static String setType9(String foo, boolean val){
    return setFlag(foo, val, POSTYPE9);
  }
  
  public static boolean isCollaborative(String foo){
    return isFlag(foo, POSCOLLABORATIVE);
  }
  
  public static boolean isBuffered(String foo){
    return isFlag(foo, POSBUFFERED);
  }

  public static boolean isSync(String foo){
    return isFlag(foo, POSSYNC);
  }
  
  public static boolean isThrough(String foo){
    return isFlag(foo, POSTHROUGH);
  }

  public static boolean isExpress(String foo){
    return isFlag(foo, POSEXPRESS);
  }
  
  public static boolean isNomod(String foo){
    return isFlag(foo, POSNOMOD);
  }
  
  public static boolean isRegister(String foo){
    return isFlag(foo, POSREGISTER);
  }
 
  public static boolean isTypeA(String foo){
    return isFlag(foo, POSTYPEA);
  }

  public static boolean isTypeB(String foo){
    return isFlag(foo, POSTYPEB);
  }
  
  public static boolean isTypeC(String foo){
    return isFlag(foo, POSTYPEC);
  }
  
  public static boolean isTypeD(String foo){
    return isFlag(foo, POSTYPED);
  }
  
  public static boolean isTypeE(String foo){
    return isFlag(foo, POSTYPEE);
  }
  
  public static boolean isTypeF(String foo){
    return isFlag(foo, POSTYPEF);
  }
  
  public static boolean isTypeG(String foo){
    return isFlag(foo, POSTYPEG);
  }
  
  public static boolean isTypeH(String foo){
    return isFlag(foo, POSTYPEH);
  }
  
  public static boolean isTypeI(String foo){
    return isFlag(foo, POSTYPEI);
  }
  
  public static boolean isTypeJ(String foo){
    return isFlag(foo, POSTYPEJ);
  }
  
  public static boolean isType0(String foo){
    return isFlag(foo, POSTYPE0);
  }

  public static boolean isType1(String foo){
    return isFlag(foo, POSTYPE1);
  }
  
  public static boolean isType2(String foo){
    return isFlag(foo, POSTYPE2);
  }
  
  public static boolean isType3(String foo){
    return isFlag(foo, POSTYPE3);
  }
  
  public static boolean isType4(String foo){
    return isFlag(foo, POSTYPE4);
  }
  
  public static boolean isType5(String foo){
    return isFlag(foo, POSTYPE5);
  }
  
  public static boolean isType6(String foo){
    return isFlag(foo, POSTYPE6);
  }
  
  public static boolean isType7(String foo){
    return isFlag(foo, POSTYPE7);
  }
  
  public static boolean isType8(String foo){
    return isFlag(foo, POSTYPE8);
  }
  
  public static boolean isType9(String foo){
    return isFlag(foo, POSTYPE9);
  }
  
  /*
   * Set/reset the flag at the given position; the string is returned unchanged if it is
   * null or shorter than the given position or position is negative.
   */
  public static String setFlag(String currentFlagString, boolean flagMode, int idx){
    if(currentFlagString == null || currentFlagString.length() < idx + 1 || idx < 0) return currentFlagString;
    return currentFlagString.substring(0, idx) + cvalof(flagMode) + currentFlagString.substring(idx + 1);
  }
  
  /*
   * Query the flag at the given position; false if currentFlagString is
   * null or shorter than the given position or position is negative.
   */
  public static boolean isFlag(String currentFlagString, int idx){
    if(currentFlagString == null || currentFlagString.length() < idx + 1 || idx < 0) return false;
    return currentFlagString.substring(idx, idx + 1).equals(CHARTRUE);
  }

  private static String cvalof(boolean b){
    if(b) return CHARTRUE;
    return CHARFALSE;
  }
}
