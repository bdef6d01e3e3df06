/*
 * Wraps a Ball with an int delay and three flags named doinjob, savetodb and register, all false
 * by default. The ball is never null through the setter or getter.
 */
package sygr.pots.extensions;

public class NewBall{

  /**
   * Any int is stored as given, including negatives; the default is zero.
   */
  private int delay = 0;
  public void setDelay(int s){
    delay = s;
  }
  public int getDelay(){
    return delay;
  }

  private boolean doinjob = false;
  public void setDoinjob(boolean s){
    doinjob = s;
  }
  public boolean getDoinjob(){
    return doinjob;
  }

  private boolean savetodb = false;
  public void setSavetodb(boolean s){
    savetodb = s;
  }
  public boolean getSavetodb(){
    return savetodb;
  }

  private boolean register = false;
  public void setRegister(boolean s){
    register = s;
  }
  public boolean getRegister(){
    return register;
  }

  private Ball ball = new Ball();
  public void setBall(Ball s){
    ball = s==null?new Ball():s;
  }
  public Ball getBall(){
    return ball==null?new Ball():ball;
  }

}
