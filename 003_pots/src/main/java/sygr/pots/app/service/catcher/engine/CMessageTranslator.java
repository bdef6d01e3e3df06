/*
 * Turns queued messages into creator and updater results for the catcher, and can also collect
 * balls, pots and transfers into a SyncResult. convertMessage first runs the plugin named in the
 * message, then tries to read the content as an Updater and then as a Creator, each as JSON and
 * then as XML. Converter plugins are read from the config repository into a list and an id-keyed
 * map, at construction and again when a reload message asks for it. The list, the map and the
 * helper passed to plugins are shared state that is swapped as whole references. An error flag set
 * in the constructor makes most entry points return null or an empty result.
 */
package sygr.pots.app.service.catcher.engine;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.util.ArrayList;
import java.util.HashMap;

import sygr.pots.app.model.diag.DiagProcess;
import sygr.pots.app.model.diag.DiagProcessLine;
import sygr.pots.app.model.master.Plugin;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.app.util.Constants2;
import sygr.pots.app.util.ExternalHelperUtil;
import sygr.pots.app.util.HelpUtil;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.extensions.Creator;
import sygr.pots.extensions.MemQueueObjectAnyMessage;
import sygr.pots.extensions.MessageTranslatorResult;
import sygr.pots.extensions.PluginData;
import sygr.pots.extensions.PluginInterface;
import sygr.pots.extensions.SyncResult;
import sygr.pots.extensions.Updater;

public class CMessageTranslator {

	Ident ident = null;
	ObjectMapper om = null;
	XmlMapper xm = null;
	LogUtil logg = null;
	/**
	 * Readers use these without locking; refreshBuffer swaps each one as a whole reference rather
	 * than editing it in place, so a reader sees either the old or the new collection.
	 */
	private volatile ArrayList<Plugin> plugins = new ArrayList<Plugin>();	
	private volatile HashMap<String,Plugin> hmplugins = new HashMap<String,Plugin>();	
	private EntityRepo systemer = null;
	private ExternalHelperUtil ehu = null;
	/**
	 * Set once by the constructor. convertMessage, the tryTo methods, reloadConfig and
	 * refreshBuffer return early while it is true.
	 */
	boolean error = false;
	
	public CMessageTranslator(Ident identity) {
		// A null identity leaves the logger, mappers, repository and helper unset, so every use of
		// them further on depends on the error check.
		if (identity == null) { this.error = true; return; } else { this.ident = identity; }
		if (this.ident.logg != null) { this.logg = this.ident.logg; } else { this.logg = new LogUtil(this.ident); }
		this.om = identity.objectMapper;
		this.xm = new XmlMapper();
		// The repository for this system id over the local connection; the helper built from it on
		// the next line is the one passed to every plugin execute call.
		this.systemer = identity.eru.getErStandardCatcher(this.ident.getSysId(),Constants2.DBLOCALCONNECT);
		this.ehu = new ExternalHelperUtil(this.ident,this.systemer,HelpUtil.getStoreTypeErs(this.ident,Constants2.DBLOCALCONNECT),null);
		// The identity is known to be non-null here, so in practice this checks that it supplied
		// an ObjectMapper.
		if (this.ident == null || this.logg == null || this.om == null || this.xm == null) {
			this.error = true;
		} else {
			this.error = false;
		}
		// Must follow the error decision, because refreshBuffer does nothing when error is true;
		// in that case the plugin list stays the empty initial one and the log line reports 0.
		this.refreshBuffer();
		this.logg.msgcnvconf("Found "+this.plugins.size()+" message converter plugins");
	}

	/**
	 * This is the primary method where all Messages are delivered to
	 * This method will call tryToUsePlugin, tryToCreator, tryToUpdater methods as long as it needs.
	 * All informations needed will be put to the parameters of the methode call
	 * @param message - the message to be evaluated
	 * @param proctype - processing type, passed on to the plugin
	 * @param sr - shortcut for returning data to the interface
	 * @return - MessageTranslatorResult structure what a plugin can return to the catcher
	 */
	public MessageTranslatorResult convertMessage(MemQueueObjectAnyMessage message, int proctype, SyncResult sr) {
		MessageTranslatorResult ret = new MessageTranslatorResult();
		if (message == null) return ret;
		if (this.error) return ret;
		if (this.logg == null) { this.logg = new LogUtil(this.ident); }
		
		// The marker may appear anywhere in the content. It wipes the test data and returns an
		// empty result without trying any plugin or parse.
		if (message.getContent().contains("POTSTESTCLEANUP")) {
			this.testCleanup();
			return ret;
		}
		
		// Mutates the caller's message. An empty plugin name becomes "default", which
		// tryToUsePlugin treats as "no plugin named".
		if (message.getPlugin() == null || message.getPlugin().equals("")) { message.setPlugin("default"); } 
			
		// Plugin named in the message?
		ret = this.tryToUsePlugin(message,proctype,sr);
		// A plugin result is kept only if it holds at least one creator or updater. Example: an
		// unknown plugin id yields an empty result, so the content is then parsed directly, and
		// any parsed updater or creator is added to that same result object.
		if (ret != null) {
			if ((ret.getCreators() != null && ret.getCreators().size() > 0) || (ret.getUpdaters() != null && ret.getUpdaters().size() > 0)) {
				return ret;
			}
		}
		
		// Message is Updater?
		if (ret == null) { ret = new MessageTranslatorResult(); }
		// Updater is tried before Creator, so content that deserialises as both is handled as an
		// updater.
		Updater up = this.tryToUpdater(message); 
		if (up != null) {
			this.logg.msgcnvrun("CMessageTranslator.convertMessage: got updater, add to result and return");
			ret.addUpdater(up);
			this.logg.msgcnvrun("CMessageTranslator.convertMessage: return with result result");
			return ret;
		}
		
		// Message is a Creator?
		Creator cr = this.tryToCreator(message); 
		if (cr != null) {
			this.logg.msgcnvrun("CMessageTranslator.convertMessage: got creator, add to result");
			ret.addCreator(cr);
			this.logg.msgcnvrun("CMessageTranslator.convertMessage: return with result result");
			return ret;
		}
		
		// Reached when nothing matched; the result has no creators or updaters, but it may still
		// be the object returned by a plugin.
		return ret;
	}
	
	public Creator tryToCreator(MemQueueObjectAnyMessage message) {
		// This initial object is only a placeholder; it is overwritten by the JSON parse or set to
		// null before the XML attempt.
		Creator cr = new Creator(); 
		boolean found = false;
		if (message == null) return null;
		if (this.error) return null;
		if (this.logg == null) { this.logg = new LogUtil(this.ident); }
		this.logg.msgcnvrun("CMessageTranslator.tryToCreator: start");
		// Empty content stops at once, without any parse attempt.
		if (message.getContent().equals("")) { 
			this.logg.msgcnvrun("CMessageTranslator.tryToCreator: empty message, stop");
			return null; 
		}
		this.logg.msgcnvrun("CMessageTranslator.tryToCreator: try as JSON Creator");
		try {
			// Any deserialisation exception is taken to mean "not a JSON Creator", and the XML
			// attempt follows.
			cr = this.om.readValue(message.getContent(),Creator.class);
			if (cr != null) { 
				this.logg.msgcnvrun("CMessageTranslator.tryToCreator: yep, it was a JSON Creator");
				found = true;
			} else {
				this.logg.msgcnvrun("CMessageTranslator.tryToCreator: no, it was not a JSON Creator");				
				found = false;
			}
		} catch (Exception e) {
			this.logg.msgcnvrun("CMessageTranslator.tryToCreator: no, it was not a JSON Creator");				
			found = false;
		}
		if (!found) {
			cr = null;
			this.logg.msgcnvrun("CMessageTranslator.tryToCreator: try as XML Creator");
			try {
				// XML parsing runs only when the raw text contains "Creator"; any other content is
				// rejected without calling the XmlMapper.
				if (message.getContent().contains("Creator")) {
					cr = this.xm.readValue(message.getContent(),Creator.class);
					if (cr != null) { 
						this.logg.msgcnvrun("CMessageTranslator.tryToCreator: yep, it was an XML Creator");
						found = true;
					} else {
						this.logg.msgcnvrun("CMessageTranslator.tryToCreator: no, it was not an XML Creator");				
						found = false;
					}
				} else {
					this.logg.msgcnvrun("CMessageTranslator.tryToCreator: no, it was not an XML Creator");				
					found = false;
				}
			} catch (Exception e) {
				this.logg.msgcnvrun("CMessageTranslator.tryToCreator: no, it was not an XML Creator");				
				found = false;
			}
		}
		if (found) { 
			this.logg.msgcnvrun("CMessageTranslator.tryToCreator: sending back result: creator");							
			return cr; 
		} else {
			this.logg.msgcnvrun("CMessageTranslator.tryToCreator: sending back NULL");
			return null;
		}
	}

	public Updater tryToUpdater(MemQueueObjectAnyMessage message) {
		// Follows the same JSON-then-XML steps as tryToCreator, but looks for the text "Updater"
		// before the XML parse.
		Updater up = new Updater();
		boolean found = false;
		if (message == null) return null;
		if (this.error) return null;
		if (this.logg == null) { this.logg = new LogUtil(this.ident); }
		this.logg.msgcnvrun("CMessageTranslator.tryToUpdater: start");
		if (message.getContent().equals("")) { 
			this.logg.msgcnvrun("CMessageTranslator.tryToUpdater: empty message, stop");
			return null; 
		}
		this.logg.msgcnvrun("CMessageTranslator.tryToUpdater: try as JSON Updater");
		try {
			up = this.om.readValue(message.getContent(),Updater.class);
			if (up != null) { 
				this.logg.msgcnvrun("CMessageTranslator.tryToUpdater: yep, it was a JSON Updater");
				found = true;
			} else {
				this.logg.msgcnvrun("CMessageTranslator.tryToUpdater: no, it was not a JSON Updater");				
				found = false;
			}
		} catch (Exception e) {
			this.logg.msgcnvrun("CMessageTranslator.tryToUpdater: no, it was not a JSON Updater");				
			found = false;
		}
		if (!found) {
			up = null;
			this.logg.msgcnvrun("CMessageTranslator.tryToUpdater: try as XML Updater");
			try {
				// Content without the text "Updater" is never given to the XmlMapper.
				if (message.getContent().contains("Updater")) {
					up = this.xm.readValue(message.getContent(),Updater.class);
					if (up != null) { 
						this.logg.msgcnvrun("CMessageTranslator.tryToUpdater: yep, it was an XML Updater");
						found = true;
					} else {
						this.logg.msgcnvrun("CMessageTranslator.tryToUpdater: no, it was not an XML Updater");				
						found = false;
					}
				} else {
					this.logg.msgcnvrun("CMessageTranslator.tryToUpdater: no, it was not an XML Updater");				
					found = false;
				}
			} catch (Exception e) {
				this.logg.msgcnvrun("CMessageTranslator.tryToUpdater: no, it was not an XML Updater");				
				found = false;
			}
		}
		if (found) { return up; } else { return null; }
	}	
	
	/**
	 * Returns null when it cannot run at all, and an empty result when no plugin is named or the
	 * id is unknown. convertMessage handles both cases by going on to the updater and creator
	 * parsing.
	 */
	public MessageTranslatorResult tryToUsePlugin(MemQueueObjectAnyMessage message, int proctype, SyncResult sr) {
		MessageTranslatorResult res = new MessageTranslatorResult();
		if (message == null) return null;
		if (this.error) return null;
		if (this.logg == null) { this.logg = new LogUtil(this.ident); }
		if (this.plugins == null || this.plugins.size() == 0) return null;
		if (this.ident.exu == null) return null;

		String useplugin = "";
		if (message.getPlugin() != null && !message.getPlugin().equals("")) { useplugin = message.getPlugin(); } else { useplugin = "default"; }
		this.logg.msgcnvrun("CMessageTranslator.tryToUsePlugin: start");
		if (!useplugin.equals("default")) {
			// Looks the id up in the map rebuilt by refreshBuffer, so a plugin added to the
			// configuration is found only after a reload.
			Plugin plugin = this.hmplugins.get(useplugin);
			if (plugin == null) {
				this.logg.msgcnvrun("CMessageTranslator.tryToUsePlugin: end - no success...");
			} else {
				res = this.useThisPlugin(plugin, message, proctype, sr);
			}
		} else {
			return res;
		}
		return res;
	}
	
	/**
	 * Runs one plugin and returns its messageOut if it set one; otherwise it returns the empty
	 * result created here.
	 */
	private MessageTranslatorResult useThisPlugin(Plugin pl, MemQueueObjectAnyMessage message, int proctype, SyncResult sr) {
		MessageTranslatorResult res = new MessageTranslatorResult();
		this.logg.msgcnvrun("CMessageTranslator.tryToUsePlugin: try "+pl.getPluginid());						
		// The plugin's implementation is resolved through ident.exu by plugin id; a null here
		// leaves the result empty.
		PluginInterface plif = this.ident.exu.getPluginInterface(pl.getPluginid()); 
		if (plif == null) {
			this.logg.msgcnvrun("CMessageTranslator.tryToUsePlugin: nope, cannot get class");								
		} else {
			this.logg.msgcnvrun("CMessageTranslator.tryToUsePlugin: class received, execute");								
			// The empty lists are fresh for each call, so nothing a plugin adds carries over to
			// the next message.
			PluginData pdata = HelpUtil.getPluginDataMsgConv(message, res, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), this.om, this.xm, proctype, pl.getPluginid(), new ArrayList<>() );
			plif.execute(pdata,this.ehu);
			// Extras left by the plugin are handed back to the plugin runtime for post-processing
			// before its outputs are read.
			this.ident.exu.pluginPostProcessExtras(pdata.extras);
			// The plugin's balls, pots and transfers reach the caller only through sr. Missing
			// lists are created and new items appended, so earlier entries are kept, and the
			// message's webid is copied in. When sr is null these outputs are dropped.
			if ((pdata.newBalls != null && pdata.newBalls.size() > 0) || (pdata.newPots != null && pdata.newPots.size() > 0) || (pdata.transfer != null && pdata.transfer.size() > 0)) {
				if (sr != null) {
					if (sr.balls == null) { sr.balls = new ArrayList<>(); }
					if (sr.pots == null) { sr.pots = new ArrayList<>(); }
					if (sr.transfer == null) { sr.transfer = new ArrayList<>(); }
					if (pdata.newBalls != null) { sr.balls.addAll(pdata.newBalls); }
					if (pdata.newPots != null) { sr.pots.addAll(pdata.newPots); }
					if (pdata.transfer != null) { sr.transfer.addAll(pdata.transfer); }	
					sr.webid = message.getWebid();				
				}
			}
			if (pdata.messageOut != null) { res = pdata.messageOut; }
		}
		return res;
	}
	
	public void reloadConfig(InternalMessage msg) {
		if (msg == null) return;
		// Only RELOADCONFIG messages with a parameter set are handled; anything else is ignored.
		if (!msg.getMsgtype().equals("RELOADCONFIG")) return;
		if (msg.getParams() == null) return;
		if (this.error) return;
		if (this.logg == null) { this.logg = new LogUtil(this.ident); }
		
		// Plugin-related changes rebuild the plugin list and map. CONFIGCHANGEALL also triggers
		// the system rebuild below.
		if (msg.hasparam("CONFIGCHANGEALL") || msg.hasparam("CONFIGCHANGEPLUGIN") || msg.hasparam("CONFIGCHANGEMSGCONV")) {
			this.logg.msgcnvconf("Reloading plugin list");
			this.refreshBuffer();
			this.logg.msgcnvconf("Found "+this.plugins.size()+" message converter plugins");
		}
		if (msg.hasparam("CONFIGCHANGEALL") || msg.hasparam("CONFIGCHANGESYSTEM") || msg.hasparam("CONFIGCHANGESTORETYPE") || msg.hasparam("CONFIGCHANGEDB")) {
			this.systemer = this.ident.eru.getErStandardCatcher(this.ident.getSysId(),Constants2.DBLOCALCONNECT);
			// The old helper is destroyed before its replacement is built on the fresh repository,
			// and plugins receive the new one from the next execute call.
			if (this.ehu != null) { this.ehu.destroy(); }
			this.ehu = new ExternalHelperUtil(this.ident,this.systemer,HelpUtil.getStoreTypeErs(this.ident,Constants2.DBLOCALCONNECT),null);
		}
	}

	private void refreshBuffer() {
		if (this.ident == null) { return; }
		if (this.ident.configRepo == null) { return; }
		if (this.error) return;
		if (this.logg == null) { this.logg = new LogUtil(this.ident); }
		// Uses the 0 variant of this query; diagnostics uses 1 for its comparison.
		ArrayList<Plugin> locplugins = this.ident.configRepo.getOwnMessageConverters("PUMSGCONV",0);
		if (locplugins != null) { 
			this.logg.msgcnvconf("Retrieved "+locplugins.size()+" plugins from configRepo"); 
		} else { 
			this.logg.msgcnvconf("ConfigRepo returned NULL for own message converters"); 
		}
		synchronized (this) {
			this.logg.msgcnvconf("Copying local buffer to global buffer in sync");
			this.plugins = locplugins;
		}
		// A null from the repository is replaced by an empty list, so the size calls and loops
		// that follow, and those in the tryTo methods, do not hit null.
		if (this.plugins == null) { this.logg.msgcnvconf("Global buffer is null, reset."); this.plugins = new ArrayList<Plugin>(); }
		this.logg.msgcnvconf("Found "+this.plugins.size()+" plugins:");
		for (Plugin pl : this.plugins) {
			this.logg.msgcnvconf(pl.getPluginid()+"/"+pl.getFqcn()+"/"+pl.getJar()+"/"+pl.getPluginusage());
		}
		if (this.hmplugins == null) { this.hmplugins = new HashMap<String,Plugin>(); }
		// The map is filled locally and then published in a single assignment, so lookups never
		// see it half-filled. With duplicate plugin ids, the later list entry wins.
		HashMap<String,Plugin> lochmplugins = new HashMap<String,Plugin>();
		for (Plugin pl : this.plugins) {
			lochmplugins.put(pl.getPluginid(), pl);
		}
		synchronized (this) {
			this.hmplugins = lochmplugins;
		}
	}

	/**
	 * The returned reference goes out of date after a reload that rebuilds the helper.
	 */
	public ExternalHelperUtil getEhu() {
		return ehu;
	}
	
	private void testCleanup() {
		if (this.logg == null) { this.logg = new LogUtil(this.ident); }
		if (this.ident == null || this.ident.eru == null) return;
		// A separate repository is opened for the cleanup and destroyed after the four deletes.
		EntityRepo er = this.ident.eru.getErStandard(Constants2.DBLOCALCONNECT);
		this.logg.msgcnvrun("CMessageTranslator.testCleanup: deleting Pots");
		er.deleteTestPots();
		this.logg.msgcnvrun("CMessageTranslator.testCleanup: deleting OriPots");
		er.deleteTestOripots();
		this.logg.msgcnvrun("CMessageTranslator.testCleanup: deleting Balls");
		er.deleteTestBalls();
		this.logg.msgcnvrun("CMessageTranslator.testCleanup: deleting Message Histories");
		er.deleteTestMessageHistories();
		this.logg.msgcnvrun("CMessageTranslator.testCleanup: done");
		er.destroy();
	}
	
	/**
	 * Reports the state of the plugin buffer. It does not check the error flag.
	 */
	public DiagProcess diagnostics() {
		DiagProcess ret = new DiagProcess();
		ret.setStatus("C_OK");
		DiagProcessLine dpl = new DiagProcessLine();
		dpl.setJclass("MessageTranslator");
		dpl.setElement("Message Converter Plugin buffer");
		
		if (this.plugins == null) {
			dpl.setStatus("A_ERROR");
			ret.setStatus("A_ERROR");
			ret.addLog("MessageTranslator plugin buffer is null");
			// The suggested messages are the same parameter names that make reloadConfig rebuild
			// the plugin buffer.
			ret.addMessage("CONFIGCHANGEPLUGIN");
			ret.addMessage("CONFIGCHANGEMSGCONV");
			ret.addLine(dpl);
		} else {			
			dpl.setStatus("C_OK");
			dpl.setValue(String.valueOf(this.plugins.size()));
			if (this.ident == null || this.ident.configRepo == null) {
				dpl.setStatus("A_ERROR");
				ret.setStatus("A_ERROR");
				ret.addLog("FATAL ERROR: ident.configRepo is null, restart the system!");
				ret.addLine(dpl);
			} else {
				// Reads the configuration again, using the 1 variant of the query, so the buffered
				// list can be compared with the current configuration.
				ArrayList<Plugin> cfg = this.ident.configRepo.getOwnMessageConverters("PUMSGCONV", 1);
				if (cfg == null) {
					dpl.setStatus("A_ERROR");
					ret.setStatus("A_ERROR");
					ret.addLog("Error: cannot read system configuration for message converter plugins links");
					ret.addMessage("CONFIGCHANGEPLUGIN");
					ret.addMessage("CONFIGCHANGEMSGCONV");
					ret.addLine(dpl);
				} else {
					// A mismatch marks the buffer obsolete; the status line still carries the
					// buffered count.
					boolean check = HelpUtil.compareAPlugin(this.plugins, cfg);
					if (!check) {
						dpl.setStatus("A_ERROR");
						ret.setStatus("A_ERROR");
						ret.addLog("Message converter plugin buffer is obsolete");
						ret.addMessage("CONFIGCHANGEPLUGIN");
						ret.addMessage("CONFIGCHANGEMSGCONV");
					}
					ret.addLine(dpl);
				}
			}
		}				
		return ret;
	}
	
	/**
	 * Checks the id-keyed map only. "default" gives true only if a plugin is registered under that
	 * id.
	 */
	public boolean hasPlugin(String plugin) {
		if (this.hmplugins.get(plugin) == null) {
			return false;
		} else {
			return true;
		}
	}
	
}
