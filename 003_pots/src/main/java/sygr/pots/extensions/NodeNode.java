/*
 * Pairs a node name with an Attr and orders instances by node name alone.
 */
package sygr.pots.extensions;

public class NodeNode implements Comparable<NodeNode>{

  private String node = "";
  public void setNode(String s){
    node = s==null?"":s;
  }
  public String getNode(){
    return node==null?"":node;
  }

  private Attr subnode = new Attr();
  public void setSubnode(Attr s){
    subnode = s==null?new Attr():s;
  }
  public Attr getSubnode(){
    return subnode==null?new Attr():subnode;
  }

  /**
   * Uses case-sensitive String ordering, so "a" against "b" gives a negative result. Equal names
   * compare 0 whatever the subnode, and a null other also returns 0.
   */
  @Override
  public int compareTo(NodeNode other){
    if(other==null) return 0;
    if(node!=null && other.getNode()!=null) return node.compareTo(other.getNode());
    return 0;
  }
}
