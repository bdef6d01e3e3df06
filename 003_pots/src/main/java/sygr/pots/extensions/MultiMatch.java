/*
 * Holds a match key and value plus ten free-form string properties, prop0 to prop9, each null-safe
 * through its setter and getter. equals compares all twelve strings, so two objects are equal only
 * when every property matches exactly. A property left unset stays an empty string, so it equals
 * one set to null or to an empty string.
 */
package sygr.pots.extensions;

public class MultiMatch {

  private String matchkey = "";
  public void setMatchkey(String s){
    matchkey = s==null?"":s;
  }
  public String getMatchkey(){
    return matchkey==null?"":matchkey;
  }

  private String matchval = "";
  public void setMatchval(String s){
    matchval = s==null?"":s;
  }
  public String getMatchval(){
    return matchval==null?"":matchval;
  }

  /**
   * prop0 through prop9 all follow the same pattern: null is stored as an empty string, and the
   * getter never returns null.
   */
  private String prop0 = "";
  public void setProp0(String s){
    prop0 = s==null?"":s;
  }
  public String getProp0(){
    return prop0==null?"":prop0;
  }

  private String prop1 = "";
  public void setProp1(String s){
    prop1 = s==null?"":s;
  }
  public String getProp1(){
    return prop1==null?"":prop1;
  }

  private String prop2 = "";
  public void setProp2(String s){
    prop2 = s==null?"":s;
  }
  public String getProp2(){
    return prop2==null?"":prop2;
  }

  private String prop3 = "";
  public void setProp3(String s){
    prop3 = s==null?"":s;
  }
  public String getProp3(){
    return prop3==null?"":prop3;
  }

  private String prop4 = "";
  public void setProp4(String s){
    prop4 = s==null?"":s;
  }
  public String getProp4(){
    return prop4==null?"":prop4;
  }

  private String prop5 = "";
  public void setProp5(String s){
    prop5 = s==null?"":s;
  }
  public String getProp5(){
    return prop5==null?"":prop5;
  }

  private String prop6 = "";
  public void setProp6(String s){
    prop6 = s==null?"":s;
  }
  public String getProp6(){
    return prop6==null?"":prop6;
  }

  private String prop7 = "";
  public void setProp7(String s){
    prop7 = s==null?"":s;
  }
  public String getProp7(){
    return prop7==null?"":prop7;
  }

  private String prop8 = "";
  public void setProp8(String s){
    prop8 = s==null?"":s;
  }
  public String getProp8(){
    return prop8==null?"":prop8;
  }

  private String prop9 = "";
  public void setProp9(String s){
    prop9 = s==null?"":s;
  }
  public String getProp9(){
    return prop9==null?"":prop9;
  }

  /**
   * All twelve comparisons run. One mismatch sets ret to false, and later checks cannot set it
   * back. Comparison is case-sensitive String.equals, so "A" and "a" differ.
   */
  public boolean equals(Object o){
    if(o == this) return true;
    // Null and objects of other classes fail the instanceof test and return false.
    if(o instanceof MultiMatch){
      MultiMatch that = (MultiMatch)o;
      boolean ret = true;
      if(!this.getMatchkey().equals(that.getMatchkey())) ret = false;
      if(!this.getMatchval().equals(that.getMatchval())) ret = false;
      if(!this.getProp0().equals(that.getProp0())) ret = false;
      if(!this.getProp1().equals(that.getProp1())) ret = false;
      if(!this.getProp2().equals(that.getProp2())) ret = false;
      if(!this.getProp3().equals(that.getProp3())) ret = false;
      if(!this.getProp4().equals(that.getProp4())) ret = false;
      if(!this.getProp5().equals(that.getProp5())) ret = false;
      if(!this.getProp6().equals(that.getProp6())) ret = false;
      if(!this.getProp7().equals(that.getProp7())) ret = false;
      if(!this.getProp8().equals(that.getProp8())) ret = false;
      if(!this.getProp9().equals(that.getProp9())) ret = false;
      return ret;
    }
    return false;
  }
}
