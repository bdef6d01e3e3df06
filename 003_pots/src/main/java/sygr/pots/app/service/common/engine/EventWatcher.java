package sygr.pots.app.service.common.engine;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import sygr.pots.app.model.master.User;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.app.util.Constants2;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.extensions.Attr;
import sygr.pots.extensions.MemQueueObjectAnyMessage;
import sygr.pots.extensions.MessageTranslatorResult;
import sygr.pots.extensions.PluginData;
import sygr.pots.extensions.PluginInterface;
import sygr.pots.extensions.PluginUtilInterface;
import sygr.pots.extensions.RegEvent;
import sygr.pots.extensions.SyncMessage;
import sygr.pots.extensions.Updater;
import sygr.pots.extensions.Uuid;
import sygr.pots.extensions.WebId;

public class EventWatcher extends Watcher implements Runnable {
	
	private final long MINMILLIS = 10L;
	
	private LogUtil logg = null;
	private Ident ident = null;
	private boolean error = false;
	
	private HashMap<String, WebId> webidbuffer = new HashMap<String, WebId>();
	private Random random = new Random();
	
	public EventWatcher(Ident ident, String wtype, String instructions) {
		super(ident, wtype, instructions);
		if(ident == null) {
			// sorry, no ident, no logging, no work
			error = true;
			return;
		}
		
		this.ident = ident;
		this.logg = (this.ident.logg == null) ? new LogUtil(this.ident) : this.ident.logg;
		logg.min("CONSTRUCTED");
	}

	@Override
	public void run() {
		
		if(error)
			return;
		
		if(ident.configRepo == null || ident.imu == null || ident.dbutil == null)
			return;
		
		logg.watchrun("Starting scheduled work");
		
		if(ident.inSystemShutdown)
			// system shutdown mode, do not make new work
			return;
		
		if(!ident.getSysType().equals("CATCHER") && !ident.getSysType().equals("STORE") && !ident.getSysType().equals("BUNCH"))
			// only STORE, BUNCH or CATCHER run this watcher
			return;
		
		if(ident.getSysType().equals("CATCHER") || ident.getSysType().equals("BUNCH"))
			// only CATCHER or BUNCH processes registered events
			processRegisteredEvents();
		
		logg.watchrun("Repair other watchers if needed");
		if(ident.scheduler != null)
			ident.scheduler.repair();

		if(Thread.interrupted())
			logg.watchrun("Interrupted");
		
	}

	@Override
	public void reloadConfig(InternalMessage msg) {
		// receive a interested message
		if(msg == null)
			return;
		
		if(msg.hasparam("CONFIGCHANGEALL") || msg.hasparam("CONFIGCHANGEUSERROLE")) {
			if(webidbuffer == null)
				webidbuffer = new HashMap<String, WebId>();
			else
				webidbuffer.clear();
		}
	}
	
	private void processRegisteredEvents() {
		
		if(ident.eru == null)
			return;
		
		if(ident.memqsync == null)
			return;
		
		if(ident.mestran == null || ident.mestran.getEhu() == null)
			return;
		
		// get configuration database
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		if(er == null || !er.hasConnections())
			return;
		
		// 1st round: reserve objects
		ArrayList<RegEvent> res = er.readRegEventForProcess(true);
		if(res == null || res.isEmpty()) {
			er.destroy();
			return;
		}
		
		for(RegEvent re : res) {
			
			logg.arrunner("Reserving Registered Event");
			logg.arrunner("Timestamp = " + re.getTimestamp().toString());
			logg.arrunner("Object ID = " + re.getObjectid());
			logg.arrunner("Event name = " + re.getEventname());

			// Do we have msgconv plugin?
			// Yes, if there is a plugin to handle this.
			// No, if:
			// - It is firmly written, but Plugin is not known at all
			// - It is firmly written, but Plugin is not known by this system (foreign plugin)
			if(re.getMsgconv() != null && !re.getMsgconv().equals("")) {
				if(!ident.mestran.hasPlugin(re.getMsgconv())) {
					logg.arrunner("Msgconv Plugin " + re.getMsgconv() + " is not known for this Catcher, skip.");
					continue;
				}
			}
			
			re.setReserved(this.ident.getSysId());
			er.save(re, true);
		}
		
		// 2nd round: process objects
		res = er.readRegEventForProcess(false);
		if(res == null || res.isEmpty()) {
			er.destroy();
			return;
		}
		
		for(RegEvent re : res) {
			
			logg.arrunner("Processing Registered Event");
			logg.arrunner("Timestamp = " + re.getTimestamp().toString());
			logg.arrunner("Object ID = " + re.getObjectid());
			logg.arrunner("Event name = " + re.getEventname());

			// prepare WebId for further processing
			WebId webid = getWebId(re, er);
			if(webid == null) {
				logg.error("Registered Event Error:", "Could not get WebId, user should be " + re.getUser(), null);
				continue;
			}
			
			// produce fake MYMessageQueueObject
			MemQueueObjectAnyMessage mqo = new MemQueueObjectAnyMessage();
			mqo.setId(Uuid.getUuid());								// mandatory UUID
			// The Regular Event's message is always empty
			mqo.setContent("");										// mandatory, can be empty string
			mqo.setSender("SYGR-" + ident.getSysName());			// mandatory
			mqo.setTimestamp(Instant.now());						// mandatory to current time
			mqo.setWebid(webid);

			
			// Parse message if we have plugin
			// produce message translator results
			PluginData data = new PluginData();
			data.messageIn = mqo;
			data.messageOut = new MessageTranslatorResult();
			// if in the processing we find less then 1 ball (which will be creating an updater)
			// there will be no processing by STORE
			
			// STEP 2A: process msgconv if we have plugin
			PluginInterface pli = null;
			if(re.getMsgconv() != null && !re.getMsgconv().equals("")) {
				// we have a MsgConv plugin
				// data.transfer will be a RegEvent array
				ArrayList<Object> ool = new ArrayList<>();
				ool.add(re);
				data.transfer = ool;
				// execute
				pli = ident.exu.getPluginInterface(re.getMsgconv());
				if(pli != null) {
					logg.arrunner("Executing Msgconv Plugin " + re.getMsgconv());
					pli.execute(data, ident.mestran.getEhu());
				}
			}
						
			// STEP 2B: produce direct updater
			makeDirectUpdater(re, data, ident.mestran.getEhu());
			
			// STEP 3: push MYMessageQueueObject to MEMQSYNC
			SyncMessage sm = new SyncMessage();
			sm.message = mqo;
			sm.mtrresult = data.messageOut;
			this.ident.memqsync.push(sm);
			
			// STEP 4: processing is done, delete object
			er.delete(re);
			
			// Appendix: if re is recurring, reinstate
			if(re.getReincount() != 0 && (re.getReinstate() != 0 || re.getReinrndplus() != 0)) {
				// reinstate re
				re.setReserved("");
				// may be step down re
				if(re.getReincount() > 0)
					re.setReincount(re.getReincount()-1);
				
				// calculate timestamp
				// we start with reinstate
				int plus = 0;
				if(re.getReinrndplus() > 0)
					plus = random.nextInt(re.getReinrndplus());
				int minus = 0;
				if(re.getReinrndminus() > 0)
					minus = random.nextInt(re.getReinrndminus());
				
				long millis = re.getReinstate() + plus - minus;
				if(millis <= 0)
					millis = MINMILLIS;
				
				long current = Instant.now().toEpochMilli();
				current = current + millis;
				Instant newts = Instant.ofEpochMilli(current);
				
				// set new timestamp and save
				re.setTimestamp(newts);

				er.save(re, true);
			}
			
		}
		er.destroy();
	}

	private void makeDirectUpdater(RegEvent re, PluginData data, PluginUtilInterface util) {
		if(re == null || data == null)
			return;
		
		if(data.messageOut == null)
			data.messageOut = new MessageTranslatorResult();
		
		if(re.getBalltype() == null || re.getBalltype().equals(""))
			// no proper information on how the user want to change the POT
			return;
		
		// set default eventname, match key and match value if needed
		if(re.getMatchkey() == null)
			re.setMatchkey("");
		if(re.getMatchval() == null)
			re.setMatchval("");
		if(re.getEventname() == null)
			re.setEventname("");
		
		// create ball
		logg.arrunner("Creating direct ball:");
		logg.arrunner("Ball Type = " + re.getBalltype());
		logg.arrunner("Match Key = " + re.getMatchkey());
		logg.arrunner("Match Value = " + re.getMatchval());
		logg.arrunner("Through Ball = " + re.getThrough());
		
		Attr attr = new Attr();
		util.setNodeValue(attr, re.getEventname(), "eventname");
		if(re.getData() != null)
			util.setNode(attr, re.getData(), "data");

		Updater up = new Updater();
		up.setType(re.getBalltype());
		up.setMatchkey(re.getMatchkey());
		up.setMatchval(re.getMatchval());
		up.setAttr(attr);
		up.setThrough(re.getThrough());
		
		data.messageOut.addUpdater(up);
		
		// can be done
		return;
	}
	
	private WebId getWebId(RegEvent re, EntityRepo er) {

		// could exist at run-time
		WebId webid = new WebId();
		
		if(this.ident == null || this.ident.au == null)
			return null;
		
		if(re == null) return null;
		if(er == null) return null;
		
		if(re.getUser() == null || re.getUser().equals("")) {
			logg.auth("Registered event user missing, use default user regevent");
			re.setUser("regevent");
		}
		
		// may be present, get from buffer or recreate
				
		// optimisation for regular processing: buffer webids
		webid = webidbuffer.get(re.getUser());
		if(webid != null && webid.getUsername().equals(re.getUser()))
			return webid;
		
		String password = getPasswordOfUser(re.getUser(), er);
		if(password != null && !password.equals("")) {
			webid = this.ident.au.getUserAuth(re.getUser());
			
			if(webid != null) {
				if(webidbuffer == null)
					webidbuffer = new HashMap<String, WebId>();
				// may overwrite the one in buffer by creating a new one
				webidbuffer.put(re.getUser(), webid);
			}
			
			return webid;
		}
		
		// no password for this user?
		logg.auth("No user password found for user " + re.getUser());
		return null;
		
	}

	private String getPasswordOfUser(String user, EntityRepo er) {
		if(user == null || user.equals(""))
			return null;
		
		if(er == null)
			return null;
		
		String password = null;
		
		ArrayList<User> users = er.readUserBy("username", user);
		if(users == null || users.isEmpty())
			// no such user
			return password;
		
		// users can either be one or bigger, but this does not matter, take the very first one
		// users can also take a null pointer exception
		try {
			User u = users.get(0);
			password = u.getPassword();
		}
		catch(Exception e) {
			// null pointer, uknown error, password is null
		}
		
		return password;
	}
	
}
