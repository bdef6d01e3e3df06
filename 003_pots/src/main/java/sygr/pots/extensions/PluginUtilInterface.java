package sygr.pots.extensions;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Interface for PluginUtil class.
 *
 */

public interface PluginUtilInterface {

	//**************************************************
	// READ FUNCTIONS

	ArrayList<String> findPotIds(String storeType, String findStoreType, String findAttribute, String potOrBall,
            String createdStart, String createdEnd, String updatedStart, String updatedEnd, String tagIgnoreSet, String tagAllSet, String tagAnySet, String payloadAttributes,
            String attribute, String value);

	ArrayList<String> findPotIds(String storeType, String findStoreType, String findAttribute, String potOrBall,
            String createdStart, String createdEnd, String updatedStart, String updatedEnd, String tagIgnoreSet, String tagAllSet, String tagAnySet, String payloadAttributes,
            String attribute, String value, String condition);

	ArrayList<Pot> findPotsFast(String storeType, String potOrBall, String potGuidList);

	ArrayList<Pot> findPotsFast(String storeType1, String potOrBall1, String potGuidList1, String storeType2);

	Pot getPot(String guid);

    Pot getPot(String guid, String storeType);

    Oripot getOripotOfPot(String guid);

	Oripot getOripotOfPot(String guid, String storeType);

	ArrayList<String> findBallIdsForPot(String potId);

	ArrayList<String> findBallIdsForPot(String potId, String storeType);

	Ball getBall(String guid);

    Ball getBall(String guid, String storeType);

    PotType readPotType(String extId);

    BallType readBallType(String count);

	ArrayList<String> getStoreTypesOfBallType(String name);

	String getStoreTypeOfPotType(String name);

    ArrayList<PotType> findPotTypes(String name, String status);

    ArrayList<BusinessParameter> getBusinessParameters(String count, String value, String name, String status);



	//**************************************************
	// CREATION AND UPDATE FUNCTIONS

	String createAttachment(Attachment attachment);

	String createAttachment(String storeType, Attachment attachment);

	boolean updateAttachment(Attachment attachment);

	boolean updateAttachment(String storeType, Attachment attachment);

	boolean deleteAttachment(String guid);

	boolean deleteAttachment(String storeType, String guid);



	//**************************************************
	// READ FUNCTIONS

	ArrayList<Attachment> readAttachmentByInfo(String info);

	ArrayList<Attachment> readAttachmentByInfo(String storeType, String info);

	Attachment readAttachmentByGuid(String guid);

	Attachment readAttachmentByGuid(String storeType, String guid);


	//**************************************************
	// CREATION AND UPDATE FUNCTIONS

	String createRegisteredEvent(RegEvent regEvent);

	boolean deleteRegisteredEvent(RegEvent regEvent);

	boolean deleteRegisteredEvent(String regEventGuid, String payload, String target, String targetStoreType);



	//**************************************************
	// READ FUNCTIONS

	ArrayList<RegEvent> readRegisteredEvent(String extId, String name, String potPayload, String potGuid);



	//**************************************************
	// OTHER FUNCTIONS


	ArrayList<Object> findInDb(String storeType, String searchParam1, String searchParam2, String searchParam3
		, String collectionName, String brand, String aspects);


	ArrayList<Object> execCommand(String commandShortcut, Object... commandParams);

	PluginInterface getPlugin(String extId);

	// return a String with all regex special characters escaped (to be used in matches/... functions)
	String escapeRegex(String string);

	// returns true if the value fits the id
	boolean fits(WebId webId, String value, String possiblePath);

	// returns the string of the attr
	String attrToString(Attr attr);

	// converts a string to an attr
	Attr stringToAttr(String xmlString);

	// creates an deep copy of the old attr
	Attr deepCopyAttr(Attr attr);

	// returns the node content as a String or null if the node does not exist
	String getNodeValue(Attr attr, String nodeName);

    // returns the node as an Attr or null if the node does not exist
    Attr getNode(Attr attr, String nodeName);

	// set the node content as string
	boolean setNodeValue(Attr entryAttr, String nodeName, String value);

    // set the node as a new node
    boolean setNode(Attr entryAttr, Attr nodeAttr, String nodeName);

	// delete the node if it exists; returns true if node existed and has been deleted
	boolean deleteNode(Attr attr, String nodeName);
	
	// returns the name of the first sublevel nodes
	ArrayList<String> getNodeList(Attr attr);

    // returns the hashmap of nodes in the main node with the given nodeName
    HashMap<String, Attr> getNodes(Attr attr, String nodeName);

	// copy all nodes beneath the sourceAttrNode into the tagAttr node
	// if overwrite == false, it will stop comparing if it finds the first difference
	// returns false if nothing has been copied due to sameness or error 
	boolean copyNodesAsNew(Attr sourceAttr, String sourceAttrNodeName, Attr tagAttr,
			String tagAttrNodePath, boolean overwrite);

	// returns a list of name-content-pairs of all nodes beneath the given node while searching recursively if necessary
	ArrayList<NodeValue> nodeValueList(Attr attr, String nodeName, boolean recursive);

    // returns a list of name-node-pairs of all nodes beneath the given node while searching recursively if necessary
    ArrayList<NodeNode> nodeNodeList(Attr attr, String nodeName, boolean recursive);

	//string-date; does not check nr of digits!
	String getTimedNodeName(String nodeName);

	// try to convert the String-representation to the wished object; null if not possible
	ValueObject convertStringToValueObject(String inputString);

	//convert boolean to ValueObject
	ValueObject convertBooleanToValueObject(boolean bool);

	//convert int to ValueObject
	ValueObject convertIntegerToValueObject(int i);

	//convert double to ValueObject
	ValueObject convertDoubleToValueObject(double d);

	//convert instant to ValueObject
	ValueObject convertInstantToValueObject(Instant instant);

	//convert text to ValueObject
	ValueObject convertTextToValueObject(String text);

	// return a String-representation of the ValueObject
	String convertValueObjectToString(ValueObject objectValue);

	// copy and return the ValueObject
	ValueObject copyValueObject(ValueObject copiedObjectValue);

	// converts an array multi match object to a String
	String arrayMultiMatchToString(ArrayMultiMatch arrayMultiMatch);

	// converts a string to an array multi match object or null
	ArrayMultiMatch stringToArrayMultiMatch(String arrayMultiMatchString);

	// copies  the given source arrayMultiMatch and returns the copy
	ArrayMultiMatch deepCopyArrayMultiMatch(ArrayMultiMatch oldArrayMultiMatch);

    // get the Locale of the current user
    Locale getLocale();

    // convert instant to a simple string
    String convertInstantToStringSimple(Instant instant);

    // issue an immediate alert
    void sendAlert(ExtAlert alert);

    // issue a list of new Alerts
    void sendAlerts(ArrayList<ExtAlert> alertList);

    // write log entry for the calling plugin
    void log(String logText);

    // write logs for the calling plugin
    void logs(ArrayList<String> logText);

	// wait for an event to happen
	// return true if it happened
	boolean waitFor(String name, long timeoutSeconds, int timeoutCycles, long safetyThreshold);

	// create an expected event
	void createExpectedEvent(String name, String category, String customer, Instant expectedInstant, String timeoutActivity, String idString, String idValue);

	//delete an expected event
	void deleteExpectedEvent(String name, String category, String customer);

	// "happen" an event
	void expectedEventHappened(String name, String category, String customer);

	// check whether an expected event has happened
	boolean isExpectedEventHappened(String name, String category, String customer);

	// set a parameter
	void setParameter(String extId, String name, String content);

	// get a parameter
	String getParameter(String extId, String name);

	// get all parameters
	ArrayList<PluginParam> getAllParameters(String extId);

	// get a clone of the complete Pot
	Pot deepCopyPot(Pot pot);

    // get a clone of the given Pot in Oripot form
    Oripot deepCopyPotToOripot(Pot pot);

    // get a clone of the given Oripot in Pot form
    Pot deepCopyOripotToPot(Oripot oripot);

    // get a clone of the complete Ball
    Ball deepCopyBall(Ball ball);
}
