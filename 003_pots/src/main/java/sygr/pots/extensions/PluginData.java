/*
 * A single mutable bag of public fields that carries the message, pots, balls, report data,
 * commands, results and mappers into and out of PluginInterface.execute. Only the three name and
 * type fields get non-null defaults.
 */
package sygr.pots.extensions;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.util.ArrayList;

public class PluginData {
  /**
   * Every reference field starts as null. Code that reads or fills this object must check each
   * one, or assign a value, before use.
   */
  public MessageTranslatorResult messageOut;
  public MemQueueObjectAnyMessage messageIn;
  public ObjectMapper jsonMapper;
  public XmlMapper xmlMapper;
  public Pot pot;
  public Ball ball;
  public Attr potTypeAttr;
  public ArrayList<Pot> pots;
  public ArrayList<Pot> contextPots;
  public ArrayList<Pot> newPots;
  public ArrayList<NewBall> newBalls;
  public ReportingListHeader reportHeader;
  public String storeType;
  public ArrayList<ReportingListItem> reportItems;
  public ArrayList<UpdateCommand> commands;
  public ArrayList<PluginExtra> extras;
  public SyncResult result;
  public SyncResponse response;
  public WebId webid;
  public ArrayList<Object> transfer;
  /**
   * plugintype and pluginname start as "" and proctype starts at 0. These three fields are never
   * null after construction.
   */
  public String plugintype;
  public int proctype;
  public String pluginname;
  public PluginData() {
     this.messageOut = null;
     this.messageIn = null;
     this.jsonMapper = null;
     this.xmlMapper = null;
     this.pot = null;
     this.ball = null;
     this.potTypeAttr = null;
     this.pots = null;
     this.contextPots = null;
     this.newPots = null;
     this.newBalls = null;
     this.reportHeader = null;
     this.storeType = null;
     this.reportItems = null;
     this.commands = null;
     this.extras = null;
     this.result = null;
     this.response = null;
     this.webid = null;
     this.transfer = null;
     this.plugintype = "";
     this.proctype = 0;
     this.pluginname = "";
  }
}
