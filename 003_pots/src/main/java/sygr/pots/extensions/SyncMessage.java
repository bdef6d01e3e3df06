/*
 * Pairs a message object with a translator result in two public fields, both created with each new
 * instance.
 */
package sygr.pots.extensions;

public class SyncMessage {
	public MemQueueObjectAnyMessage message = new MemQueueObjectAnyMessage();
	public MessageTranslatorResult mtrresult = new MessageTranslatorResult();
}
