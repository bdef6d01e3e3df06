/*
 * Collects the Creator and Updater objects for one result, together with three long settings named
 * in milliseconds and a flag named errorifnoresult. Neither list is ever null through the getters
 * and setters. The add methods append to the stored list, so they change what the getters return.
 */
package sygr.pots.extensions;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageTranslatorResult implements Serializable {

  private ArrayList<Creator> creators = new ArrayList<Creator>();
  public void setCreators(ArrayList<Creator> s){
    creators = s==null?new ArrayList<Creator>():s;
  }
  public ArrayList<Creator> getCreators(){
    return creators==null?new ArrayList<Creator>():creators;
  }
  /**
   * Null creators are skipped rather than added; addUpdater follows the same rule.
   */
  public void addCreator(Creator s){
    if(s!=null && creators!=null) creators.add(s);
  }

  private ArrayList<Updater> updaters = new ArrayList<Updater>();
  public void setUpdaters(ArrayList<Updater> s){
    updaters = s==null?new ArrayList<Updater>():s;
  }
  public ArrayList<Updater> getUpdaters(){
    return updaters==null?new ArrayList<Updater>():updaters;
  }
  public void addUpdater(Updater s){
    if(s!=null && updaters!=null) updaters.add(s);
  }

  /**
   * The three long settings accept any value, including negatives, and default to zero.
   */
  private long mspercreator = 0l;
  public void setMspercreator(long s){
    mspercreator = s;
  }
  public long getMspercreator(){
    return mspercreator;
  }

  private long msbeforeupdaters = 0l;
  public void setMsbeforeupdaters(long s){
    msbeforeupdaters = s;
  }
  public long getMsbeforeupdaters(){
    return msbeforeupdaters;
  }

  private long msperupdater = 0l;
  public void setMsperupdater(long s){
    msperupdater = s;
  }
  public long getMsperupdater(){
    return msperupdater;
  }

  private boolean errorifnoresult = false;
  public void setErrorifnoresult(boolean s){
    errorifnoresult = s;
  }
  public boolean getErrorifnoresult(){
    return errorifnoresult;
  }

}
