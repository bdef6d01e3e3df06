/*
 * Pairs a node name with a string value and orders instances by node name alone.
 */
package sygr.pots.extensions;

public class NodeValue implements Comparable<NodeValue>{

  private String node = "";
  public void setNode(String s){
    node = s==null?"":s;
  }
  public String getNode(){
    return node==null?"":node;
  }

  private String value = "";
  public void setValue(String s){
    value = s==null?"":s;
  }
  public String getValue(){
    return value==null?"":value;
  }

  /**
   * Values are ignored, so "x"/"1" and "x"/"2" compare 0. A null other also returns 0 instead of
   * throwing.
   */
  @Override
  public int compareTo(NodeValue other){
    if(other==null) return 0;
    if(node!=null && other.getNode()!=null) return node.compareTo(other.getNode());
    return 0;
  }
}
