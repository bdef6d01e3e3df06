/*
 * Runs health diagnostics for a cluster of systems and for the local system, and sends
 * configuration reloads based on the results. executeDiagnostics reads the systems and sysparams
 * tables and builds one DiagSystemLine per system from config-repo comparisons and pings.
 * diagOneSystem then fills in DiagReports: it runs executeTestsLocal for the own sysid and posts a
 * REST request to each other selected system. The local run covers databases, cached configuration
 * tables, background processes, processors, external classes and in-memory queues. Each section
 * rolls its status up through raiseStatus and moves message keys such as CONFIGCHANGEDB into the
 * report, and reloadOneSystem later sends those keys as reload parameters. The buffer fields hold
 * database reads that testDbs fills and that testDbErs and testDbErFine then read, so their order
 * within a run matters.
 */
package sygr.pots.app.util;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.conn.ssl.TrustSelfSignedStrategy;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.ssl.SSLContextBuilder;
import org.apache.http.util.EntityUtils;

import sygr.pots.app.model.SysDb;
import sygr.pots.app.model.config.ConfigArInstTypes;
import sygr.pots.app.model.config.ConfigArLink;
import sygr.pots.app.model.config.ConfigArParams;
import sygr.pots.app.model.config.ConfigArTypes;
import sygr.pots.app.model.config.ConfigCatcherDbLink;
import sygr.pots.app.model.config.ConfigDatabases;
import sygr.pots.app.model.config.ConfigDbParams;
import sygr.pots.app.model.config.ConfigGeneral;
import sygr.pots.app.model.config.ConfigStoreTypeDbLink;
import sygr.pots.app.model.config.ConfigStoreTypes;
import sygr.pots.app.model.config.ConfigSysParams;
import sygr.pots.app.model.config.ConfigSystems;
import sygr.pots.app.model.config.MsgConv;
import sygr.pots.app.model.diag.DiagBgProcess;
import sygr.pots.app.model.diag.DiagBgProcessLine;
import sygr.pots.app.model.diag.DiagConfigRepo;
import sygr.pots.app.model.diag.DiagConfigRepoLine;
import sygr.pots.app.model.diag.DiagDbErLine;
import sygr.pots.app.model.diag.DiagDbLine;
import sygr.pots.app.model.diag.DiagDbs;
import sygr.pots.app.model.diag.DiagProcess;
import sygr.pots.app.model.diag.DiagProcessLine;
import sygr.pots.app.model.diag.DiagProcessor;
import sygr.pots.app.model.diag.DiagProcessors;
import sygr.pots.app.model.diag.DiagQueue;
import sygr.pots.app.model.diag.DiagQueueLine;
import sygr.pots.app.model.diag.DiagReport;
import sygr.pots.app.model.diag.DiagSystemLine;
import sygr.pots.app.model.diag.DiagSystems;
import sygr.pots.app.model.form.SyslogSelForm;
import sygr.pots.app.model.master.BallPotRuleLink;
import sygr.pots.app.model.master.BallTypePotTypeLink;
import sygr.pots.app.model.master.Plugin;
import sygr.pots.app.model.master.PotTypeStoreTypeLink;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.model.trans.SysLog;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.app.service.common.engine.TransLockManager;
import sygr.pots.extensions.BusinessParameter;
import sygr.pots.extensions.Uuid;

/**
 * One instance holds an Ident and the buffers of one diagnostics run, and the buffers are
 * reassigned on every run. Most methods first test the error flag, which only the constructor sets
 * when it gets a null Ident, and then return an empty or A_ERROR result.
 */
public class DiagUtil {
    
    /**
     * Source of every collaborator used here: repositories, messaging, processors, queues,
     * scheduler, logging, and the system's own id, name, type and version.
     */
    Ident ident = null;
    LogUtil logg = null;
    /**
     * Used only to pick the key serial of the probe SysLog row that testDbWriteRead writes and
     * reads back.
     */
    Random random = null;
    /**
     * Set only by the constructor when no Ident is given. While it is true, raiseStatus returns
     * A_ERROR for any input and most test methods return early.
     */
    boolean error = false;
    
    // buffers
    ArrayList<ConfigDatabases> configdatabases = new ArrayList<ConfigDatabases>();
    /**
     * Database reads shared within one run. testDbs fills configdatabases, catcherdblinks,
     * storetypedblinks, systems and storetypes, and keeps its result lines in diagdblines.
     * testDbErs and testDbErFine then look these up by dbid, storetype or sysid.
     */
    ArrayList<DiagDbLine> diagdblines = new ArrayList<DiagDbLine>();
    ArrayList<ConfigCatcherDbLink> catcherdblinks = new ArrayList<ConfigCatcherDbLink>();
    ArrayList<ConfigStoreTypeDbLink> storetypedblinks = new ArrayList<ConfigStoreTypeDbLink>();
    /**
     * Written by loadConfigSysParams and again by testDbs, so whichever ran last decides which
     * rows testSystems or testDbErs walk.
     */
    ArrayList<ConfigSystems> systems = new ArrayList<ConfigSystems>();
    ArrayList<ConfigStoreTypes> storetypes = new ArrayList<ConfigStoreTypes>();
    /**
     * Kept across calls: loadConfigSysParams skips its database read while both this list and
     * systems hold rows, and only executeDiagnostics empties them.
     */
    ArrayList<ConfigSysParams> sysparams = new ArrayList<ConfigSysParams>();


    /**
     * Leaves ident, logg and random null when identity is null, so every later call depends on the
     * error flag. Otherwise it reuses the Ident's own logger if there is one and creates a LogUtil
     * if not.
     */
    public DiagUtil (Ident identity) {
	if (identity == null) {
	    error = true;
	    return;
	}
	this.ident = identity;
	this.logg = (this.ident.logg == null) ? new LogUtil(this.ident) : this.ident.logg;
	this.random = new Random();
    }
    

    // system level diagnostics of the cluster
    public DiagSystems executeDiagnostics () {
	// Builds the cluster overview only and fills in no per-system report. Reports arrive later
	// through diagOneSystem, which replaces one system's report and raises that system's line.
	DiagSystems ret = new DiagSystems();
	// Empties every buffer first, so loadConfigSysParams below always rereads sysparams and
	// systems from the database instead of reusing the previous run's lists.
	systems = new ArrayList<ConfigSystems>();
	sysparams = new ArrayList<ConfigSysParams>();
	configdatabases = new ArrayList<ConfigDatabases>();
	diagdblines = new ArrayList<DiagDbLine>();
	catcherdblinks = new ArrayList<ConfigCatcherDbLink>();
	storetypedblinks = new ArrayList<ConfigStoreTypeDbLink>();
	storetypes = new ArrayList<ConfigStoreTypes>();
	// Returns a single fatal log line, with no system lines, when the sysparams or systems table
	// cannot be read or is empty, or when eru, imu, dbutil or configRepo is missing.
	if (error || (loadConfigSysParams() == false)
	    || (ident.eru == null || ident.imu == null || ident.dbutil == null || ident.configRepo == null)) {
	    ret.addLog("FATAL ERROR: no system data found.");
	    return ret;
	}
	// One line per row of the systems table, each already carrying its config-repo and ping
	// results.
	ret.setSystems(testSystems());

	// if a system has no report -> NA
	for (DiagSystemLine dsl : ret.getSystems()) {
	    // A line that passed its own checks but has no report with its sysid in ret is set to
	    // D_NA, meaning not yet diagnosed. diagOneSystem later lifts it, because raiseStatus turns
	    // D_NA plus C_OK into C_OK.
	    if (dsl.getStatus().equals("C_OK")) {
		boolean found = false;
		for (DiagReport dr : ret.getReports()) {
		    if (dr.getSysid().equals(dsl.getSysid())) {
			found = true;
		    }
		}
		if (found == false) {
		    dsl.setStatus("D_NA");
		}
	    }
	}
	
	// Ordering relies on DiagSystemLine's natural ordering. A failing sort is ignored and leaves
	// the lines in table order.
	try {
	    Collections.sort(ret.getSystems());
	} catch (Exception ex) {
	}
	return ret;
    }

    // execute for one system
    public void diagOneSystem (DiagSystems ds, String sysid) {
	// Does nothing on null input. The sysid ALLSYSTEMS selects every line, and INACTIVE systems
	// are never tested, even when named explicitly.
	if (ds == null || ds.getSystems() == null || sysid == null) {
	    return;
	}
	for (DiagSystemLine dsl : ds.getSystems()) {
	    if ((dsl.getSysid().equals(sysid) || (sysid.equals("ALLSYSTEMS") == true))
		&& (dsl.getSysstatus().equals("INACTIVE") == false)) {
		DiagReport dr = null;
		// The own system is tested in-process; any other system goes through the REST call. Both
		// helpers return a DiagReport object, and on failure it is an empty one.
		if (dsl.getSysid().equals(ident.getSysId()) == true) {
		    dr = executeTestsLocal(dsl);
		} else {
		    dr = executeTestsRemote(dsl);
		}
		if (dr != null) {
		    // Replaces the stored report for this system, then raises the system line by the
		    // report status. For example, a D_NA line with a C_OK report becomes C_OK, and a C_OK
		    // line with an A_ERROR report becomes A_ERROR. A better report status never lowers a
		    // worse line.
		    ds.replaceReport(dr);
		    // modify status in diagnostics
		    for (DiagSystemLine sl : ds.getSystems()) {
			if (sl.getSysid().equals(dr.getSysid())) {
			    sl.setStatus(raiseStatus(sl.getStatus(), dr.getStatus()));
			}
		    }
		}
	    }
	}
	// Reports are sorted by their natural ordering once all selected systems have run. A failing
	// sort is ignored.
	try {
	    Collections.sort(ds.getReports());
	} catch (Exception ex) {
	}
	return;
    }

    // reload config for one system
    public boolean reloadOneSystem (DiagSystems ds, String sysid, String command) {
	// Returns true only when a reload was applied locally or imu.send reported success. Returns
	// false on null input or when no reload parameter was collected.
	boolean ret = false;
	if (ds == null || command == null || sysid == null) {
	    return false;
	}
	// Starts empty, so a sysid without a matching report contributes no parameters.
	HashSet<String> messages = new HashSet<String>();
	InternalMessage msg = new InternalMessage();
	msg.setMsgtype("RELOADCONFIG");
	// add parameters needed to reload the client systems
	if (ds.getSystems() != null) {
	    InternalMessage msg1 = new InternalMessage();
	    msg1.setMsgtype("RELOADCONFIG");
	    boolean needed = false;
	    // A system line whose config-repo column is A_ERROR or B_WARNING means the systems or
	    // sysparams rows differ between the database and configRepo. The two matching keys are
	    // then added, and the local system reloads them at once, before any remote send.
	    for (DiagSystemLine dsys : ds.getSystems()) {
		if ((dsys.getConfigrepo().equals("A_ERROR"))
		    || (dsys.getConfigrepo().equals("B_WARNING"))) {
		    needed = true;
		}
	    }
	    if (needed == true) {
		msg.addparam("CONFIGCHANGESYSTEM", "");
		msg.addparam("CONFIGCHANGESYSPARAM", "");
	    }
	    // reload local if needed
	    if (needed == true) {
		// The same msg object is reused below, so these two keys also travel with any later local
		// or remote reload.
		ident.reloadConfig(msg);
	    }
	}
	// reload everything
	if (command.equals("reloadall")) {
	    msg.addparam("CONFIGCHANGEALL", "");
	    if (sysid.equals("ALLSYSTEMS") == true) {
		ret = ident.imu.send("ALL", "", msg, true, true);
	    } else if (sysid.equals(ident.getSysId()) == true) {
		ident.reloadConfig(msg);
		ret = true;
	    } else {
		ret = ident.imu.send("SYSTEM", sysid, msg, true, true);
	    }
	    return ret;
	}
	// collect necessary messages
	if (ds.getReports() != null) {
	    for (DiagReport dr : ds.getReports()) {
		if (dr.getSysid().equals(sysid)) {
		    if (dr.getMessages() != null) {
			messages = dr.getMessages();
		    }
		}	
	    }
	}
	Iterator<String> it = messages.iterator();
	if (it != null) {
	    while (it.hasNext()) {
		// Each collected key becomes a parameter with an empty value. For example, a report
		// holding CONFIGCHANGEDB and CONFIGCHANGEPLUGIN yields those two parameters, plus any
		// added above.
		msg.addparam(it.next(), "");
	    }
	}
	// Nothing is sent when no parameter was gathered. Otherwise routing follows the same three
	// cases as reloadall.
	if (msg.getParams().size() > 0) {
	    if (sysid.equals("ALLSYSTEMS") == false) {
		if (sysid.equals(ident.getSysId()) == true) {
		    ident.reloadConfig(msg);
		    ret = true;
		} else {
		    ret = ident.imu.send("SYSTEM", sysid, msg, true, true);
		}
	    } else {
		ret = ident.imu.send("ALL", "", msg, true, true);
	    }
	}
	return ret;
    }
    
    
    /**
     * Builds one status line per buffered systems row by comparing the database rows in systems
     * and sysparams with configRepo, then pings each other active system. A line starts at C_OK
     * and its status is only ever raised.
     */
    private ArrayList<DiagSystemLine> testSystems () {
	ArrayList<DiagSystemLine> ret = new ArrayList<DiagSystemLine>();
	// configRepo's system list, read once before the loop. A null result is treated as empty, so
	// every system then fails its config-repo check.
	ArrayList<ConfigSystems> crcss = ident.configRepo.getSystemRecords(true);
	if (crcss == null) crcss = new ArrayList<ConfigSystems> ();

	for (ConfigSystems system : this.systems) {
	    DiagSystemLine line = new DiagSystemLine();
	    line.setStatus("C_OK");
	    line.setSysid(system.getSysid());
	    line.setSysname(system.getSysname());
	    line.setSysstatus(system.getSysstatus());
	    line.setSystype(system.getSystype());
	    line.setStoretype(system.getStoretype());
	    line.setDescription(system.getDescription());
	    line.setVersion(String.valueOf(system.getVersion()));

	    ConfigSysParams sp = new ConfigSysParams();
	    // Finds this system's sysparams row; if several share the sysid, the last one wins. With
	    // no match, sp stays the newly built record, and its url and appname are copied as they
	    // are.
	    for (ConfigSysParams csp : this.sysparams) {
		if (csp.getSysid().equals(system.getSysid()) == true) {
		    sp = csp;
		}
	    }
	    // An empty sysid on sp marks the line A_ERROR. The url and appname copied next are what
	    // executeTestsRemote uses to reach the system.
	    if (sp.getSysid().equals("") == true) {
		line.setStatus("A_ERROR");
	    }
	        
	    line.setUrl(sp.getUrl());
	    line.setAppname(sp.getAppname());
	    
	    line.setConfigrepo("C_OK");

	    // get config repo data
	    ConfigSysParams crcp = ident.configRepo.getSystemParamRecord(system.getSysid());
	    // The config-repo column is A_ERROR when configRepo has no usable sysparams record for the
	    // sysid, or when its record is not equal, by equals, to the database row.
	    if (crcp == null || crcp.getSysid().equals("")) {
		crcp = new ConfigSysParams();
		line.setConfigrepo("A_ERROR");
	    }
	    if (crcp.equals(sp) != true) {
		line.setConfigrepo("A_ERROR");
	    }
	    ConfigSystems crcs = new ConfigSystems();
	    // Same check for the systems record: the last configRepo entry with this sysid must equal
	    // the database row.
	    for (ConfigSystems cc : crcss) {
		if (cc.getSysid().equals(system.getSysid()) == true) {
		    crcs = cc;
		}
	    }
	    if (crcs == null || crcs.getSysid().equals("")) {
		crcs = new ConfigSystems();
		line.setConfigrepo("A_ERROR");
	    }
	    if (crcs.equals(system) != true) {
		line.setConfigrepo("A_ERROR");
	    }

	    // ping
	    line.setPing("D_NA");
	    // Only other systems that are not INACTIVE get a SYSPING message. The own system and
	    // inactive ones keep D_NA, which raiseStatus treats as adding nothing.
	    if ((line.getSysid().equals(this.ident.getSysId()) == false) && (line.getSysstatus().equals("INACTIVE") == false)) {
		InternalMessage msg = new InternalMessage();
		msg.setMsgtype("SYSPING");
		if (ident.imu.send("SYSTEM", system.getSysid(), msg, false, true) == false) {
		    line.setPing("A_ERROR");
		} else {
		    line.setPing("C_OK");
		}
	    }

	    // overall status
	    line.setStatus(raiseStatus(line.getStatus(), line.getConfigrepo()));
	    line.setStatus(raiseStatus(line.getStatus(), line.getPing()));
	    
	    ret.add(line);
	}
	return ret;
    }

    // remote helper
    private DiagReport executeTestsRemote (DiagSystemLine dsl) {
    	// Asks a remote system to run its local diagnostics over REST and returns the DiagReport
    	// it sends back. Every failure, including a non-2xx reply, yields an empty DiagReport
    	// rather than null.
    	DiagReport ret = new DiagReport();
	if (error == true) {
	    return ret;
	}
	// The url and appname from the sysparams row replace the two placeholders with nothing between
	// them. replaceFirst reads $ and backslash in a replacement string as group syntax.
	String url2 = "XSERVERXXAPPX/services/Rest/imsgdiag/".replaceFirst("XSERVERX", dsl.getUrl()).replaceFirst("XAPPX", dsl.getAppname());
	CloseableHttpClient client = null;
	// With acceptselfcertificate set, TrustSelfSignedStrategy lets a self-signed server chain
	// through, while hostnames are still checked by the default verifier. Otherwise the library's
	// default client is used.
	if (ident.acceptselfcertificate == true) {  // self-signed certificates accepted
	    SSLContextBuilder builder = new SSLContextBuilder();
	    SSLConnectionSocketFactory sslsf = null;
	    try {
		builder.loadTrustMaterial(null, new TrustSelfSignedStrategy());
	    } catch (NoSuchAlgorithmException | KeyStoreException e2) {
		return ret;
	    }
	    try {
		sslsf = new SSLConnectionSocketFactory(
						       builder.build(),
						       SSLConnectionSocketFactory.getDefaultHostnameVerifier());
	    } catch (KeyManagementException | NoSuchAlgorithmException e2) {
		return ret;
	    }
	    client = HttpClients.custom().setSSLSocketFactory(sslsf).build();
	} else {
	    client = HttpClients.createDefault();
	}
	if (client == null) {
	    return ret;
	}
	String json = "";
	int retcode = 404;
	// Request progress and each failure reason go to the imsgsnd log channel, not to the report.
	this.logg.imsgsnd("Start to compose RESTful DIAG request to URL " + url2);
	HttpPost httpPost = null;
	try {
	    httpPost = new HttpPost(url2);
	} catch (Exception ex) {
	    httpPost = null;
	}
	if (httpPost == null) {
	    this.logg.imsgsnd("ERROR: cannot obtain HTTP Post");
	    return ret;
	}
	// The request body is a DiagSystemLine holding only the caller's sysid, serialized with the
	// Ident's ObjectMapper.
	DiagSystemLine senddsl = new DiagSystemLine();
	senddsl.setSysid(this.ident.getSysId());
	try {
	    json = this.ident.objectMapper.writeValueAsString(senddsl);
	} catch (JsonProcessingException e1) {
	    this.logg.error("", "ERROR: cannot convert senddsl to JSON String", e1);
	    return ret;
	}

	// post
	try {

	    StringEntity entity = null;
	    try {
		// The entity is built with the library's default content charset; the JSON content type is
		// set as a header below.
		entity = new StringEntity(json);
	    }
	    catch (Exception ex) {
		entity = null;
	    }
	    if (entity == null) {
		// Each early exit closes what has been opened so far: the client always, and the response
		// once one exists.
		if (client != null) client.close();
		this.logg.imsgsnd("ERROR: cannot get HTTP entity from DiagSystemLine");
		return ret;
	    }

	    httpPost.setEntity(entity);
	    httpPost.setHeader("Accept", "application/json");
	    httpPost.setHeader("Content-type", "application/json");
	    
	    // http request
	    CloseableHttpResponse response =  null;
	    try {
		// Protocol and I/O failures during the call close the client and return the empty report.
		response = client.execute(httpPost);
	    } catch (ClientProtocolException e) {
		if (client != null) client.close();
		this.logg.imsgsnd("ERROR: ClientProtocolException");
		return ret;
	    } catch (IOException e1) {
		if (client != null) client.close();
		this.logg.imsgsnd("ERROR: IOException");
		return ret;
	    }
	    if (response == null) {
		if (client != null) client.close();
		this.logg.imsgsnd("ERROR: response was null");
		return ret;
	    }
	    // http response
	    StatusLine sl = response.getStatusLine();
	    if (sl == null) {
		if (response != null) response.close();
		if (client != null) client.close();
		this.logg.imsgsnd("ERROR: response status line is null");
		return ret;
	    }
	    retcode = sl.getStatusCode();
	    this.logg.imsgsnd("HTTP response code: " + retcode);
	    // Only a 2xx reply is parsed. Its body is mapped onto DiagReport, then name, description
	    // and sysid are overwritten from the local line, so the report matches the line it will
	    // update.
	    if (retcode >= 200 && retcode < 300) {
		HttpEntity respentity = response.getEntity();
		if (respentity == null) {
		    if (response != null) response.close();
		    if (client != null) client.close();
		    this.logg.imsgsnd("ERROR: response entity is null");
		    return ret;
		}
		// Reads the whole entity into a string, using the charset the entity declares or the
		// library default.
		String retstring = EntityUtils.toString(respentity);
		// JSON String to object
		try {
		    ret = this.ident.objectMapper.readValue(retstring, DiagReport.class);
		    ret.setSysname(dsl.getSysname());
		    ret.setSysdescription(dsl.getDescription());
		    ret.setSysid(dsl.getSysid());
		} catch (Exception ex) {
		    if (response != null) response.close();
		    if (client != null) client.close();
		    this.logg.imsgsnd("ERROR: cannot convert response entity to DiagReport");
		    return ret;
		}
	    }
	    if (response != null) response.close();
	    if (client != null) client.close();
	} catch (Exception ex) {
	    this.logg.error("", "ERROR:", ex);
	    return ret;
	}
	// A non-2xx status discards ret and returns an empty report; the status code has already been
	// logged.
	if (retcode >= 200 && retcode < 300) {
	    return ret;
	} else {
	    return new DiagReport();
	}
    }

    
    /**
     * Reads sysparams and systems from the database unless both buffers already hold rows. Returns
     * false when no working EntityRepo exists, or when either table reads back null or empty. The
     * repo is destroyed after the two reads.
     */
    private boolean loadConfigSysParams() {
	
	if (this.sysparams != null && this.sysparams.size() > 0 && this.systems != null && this.systems.size() > 0) {
	    return true;
	}
	
	EntityRepo er = this.ident.eru.getErAnyWorking(Constants2.DBDEFAULTCONNECT);
	if (er != null && er.hasConnections() == true) {
	    this.sysparams = er.readConfigSysParamsBy("", "");
	    this.systems = er.readConfigSystemsBy("", "");
	    er.destroy();
	    if (this.sysparams == null || this.sysparams.size() == 0 || this.systems == null || this.systems.size() == 0) {
		return false;
	    }
	} else {
	    return false;
	}
	return true;
    }
    
    // local helper
    public DiagReport executeTestsLocal(DiagSystemLine dsl) {
	// Runs the in-process checks in a fixed order and folds each section into the report.
	// Databases run first because testDbs refreshes the buffer fields.
	DiagReport ret = new DiagReport();
	if (error == true) {
	    return ret;
	}
	ret.setSysname(dsl.getSysname());
	ret.setSysdescription(dsl.getDescription());
	ret.setSysid(dsl.getSysid());

	// Database
	ret.setDatabases(testDbs());
	// A section whose status is the empty string stays hidden and out of the roll-up. Otherwise
	// its display flag is set, the report status is raised by it, and its message keys move into
	// the report's set and are removed from the section. Section logs stay where they are.
	if (ret.getDatabases().getStatus().equals("") == false) {
	    ret.setDisplaydatabases(true);
	    ret.setStatus(raiseStatus(ret.getStatus(), ret.getDatabases().getStatus()));
	    upLogsMessages(null, null, ret.getDatabases().getMessages(), ret.getMessages(), true);
	}

	// Config repo
	ret.setConfigrepo(testConfigRepo());
	if (ret.getConfigrepo().getStatus().equals("") == false) {
	    ret.setDisplayconfigrepo(true);
	    ret.setStatus(raiseStatus(ret.getStatus(), ret.getConfigrepo().getStatus()));
	    upLogsMessages(null, null, ret.getConfigrepo().getMessages(), ret.getMessages(), true);
	}
	
	// background processes
	ret.setBgprocess(testBgProcess());
	if (ret.getBgprocess().getStatus().equals("") == false) {
	    ret.setDisplaybgprocess(true);
	    ret.setStatus(raiseStatus(ret.getStatus(), ret.getBgprocess().getStatus()));
	    upLogsMessages(null, null, ret.getBgprocess().getMessages(), ret.getMessages(), true);
	}

	// processors
	ret.setProcessors(testProcessors());
	if (ret.getProcessors().getStatus().equals("") == false) {
	    ret.setDisplayprocessors(true);
	    ret.setStatus(raiseStatus(ret.getStatus(), ret.getProcessors().getStatus()));
	    upLogsMessages(null, null, ret.getProcessors().getMessages(), ret.getMessages(), true);
	}

	// misc and external
	ret.setMisc(testMisc());
	if (ret.getMisc().getStatus().equals("") == false) {
	    ret.setDisplaymisc(true);
	    ret.setStatus(raiseStatus(ret.getStatus(), ret.getMisc().getStatus()));
	    upLogsMessages(null, null, ret.getMisc().getMessages(), ret.getMessages(), true);
	}

	// memory queues
	ret.setQueues(testQueue());
	// Queue lines carry no message keys, so only the status is raised here.
	if (ret.getQueues().getStatus().equals("") == false) {
	    ret.setDisplayqueues(true);
	    ret.setStatus(raiseStatus(ret.getStatus(), ret.getQueues().getStatus()));
	}

	// buffers upkeep
	if (this.configdatabases == null) 
	    this.configdatabases = new ArrayList<ConfigDatabases>();
	// A failed database read in testDbs can leave a buffer null. These guards put empty lists back
	// so that later use of the buffers sees an empty list instead.
	if (this.diagdblines == null) 
	    this.diagdblines = new ArrayList<DiagDbLine>();
	if (this.catcherdblinks == null) 
	    this.catcherdblinks = new ArrayList<ConfigCatcherDbLink>();
	if (this.storetypedblinks == null) 
	    this.storetypedblinks = new ArrayList<ConfigStoreTypeDbLink>();
	if (this.systems == null) 
	    this.systems = new ArrayList<ConfigSystems>();
	if (this.storetypes == null) 
	    this.storetypes = new ArrayList<ConfigStoreTypes>();	    
	    
	return ret;
    }

    /**
     * ident.exu fills the lines, logs and messages collections of ret directly and returns a
     * status string, which then raises ret's status.
     */
    private DiagProcess testMisc() {
	DiagProcess ret = new DiagProcess();
	// ExternalClassUtil
	if (ident == null || ident.exu == null) {
	    ret.setStatus("A_ERROR");
	    DiagProcessLine exuline = new DiagProcessLine();
	    exuline.setStatus("A_ERROR");
	    exuline.setJclass("ExternalClassUtil");
	    exuline.setElement("General");
	    ret.addLine(exuline);
	    ret.addLog("FATAL ERROR: ident.exu is null");
	} else {
	    String exustatus = ident.exu.diagnostics(ret.getLines(), ret.getLogs(), ret.getMessages());
	    ret.setStatus(raiseStatus(ret.getStatus(), exustatus));
	}
	return ret;
    }
    
    /**
     * Collects diagnostics from the processors held by the Ident: message converter, external pot
     * router, ball router, pot converter, stamper and worker. An absent processor is skipped, and
     * one that returns no DiagProcessor turns the section to A_ERROR.
     */
    private DiagProcessors testProcessors() {
	DiagProcessors ret = new DiagProcessors();
	if (ident == null) {
	    ret.setStatus("A_ERROR");
	    ret.addLog("FATAL ERROR: ident = null");
	    return ret;
	}
	// Starts at C_OK, so a system with none of the six processors reports C_OK with no entries.
	ret.setStatus("C_OK");
	DiagProcessor dp = null;
	// ALL PROCESSORS
	if (ident.prcmessageconverter != null) {
	    dp = ident.prcmessageconverter.diagnostics();
	    if (dp == null) {
		ret.setStatus("A_ERROR");
		ret.addLog("FATAL ERROR: ident.prcmessageconverter cannot be diagnostized");
	    } else {
		ret.setStatus(raiseStatus(ret.getStatus(), dp.getStatus()));
		// Processor logs are copied but stay on the processor entry, since clearlowerlogs is
		// false. Its message keys are moved into the section and cleared from the processor.
		upLogsMessages(dp.getLogs(), ret.getLogs(), dp.getMessages(), ret.getMessages(), false);
		ret.addPrc(dp);
	    }
	}
	if (ident.prcextpotrouter != null) {
	    dp = ident.prcextpotrouter.diagnostics();
	    if (dp == null) {
		ret.setStatus("A_ERROR");
		ret.addLog("FATAL ERROR: ident.prcextpotrouter cannot be diagnostized");
	    } else {
		ret.setStatus(raiseStatus(ret.getStatus(), dp.getStatus()));
		upLogsMessages(dp.getLogs(), ret.getLogs(), dp.getMessages(), ret.getMessages(), false);
		ret.addPrc(dp);
	    }
	}
	if (ident.prcballrouter != null) {
	    dp = ident.prcballrouter.diagnostics();
	    if (dp == null) {
		ret.setStatus("A_ERROR");
		ret.addLog("FATAL ERROR: ident.prcballrouter cannot be diagnostized");
	    } else {
		ret.setStatus(raiseStatus(ret.getStatus(), dp.getStatus()));
		upLogsMessages(dp.getLogs(), ret.getLogs(), dp.getMessages(), ret.getMessages(), false);
		ret.addPrc(dp);
	    }
	}
	if (ident.prpotconverter != null) {
	    dp = ident.prpotconverter.diagnostics();
	    if (dp == null) {
		ret.setStatus("A_ERROR");
		ret.addLog("FATAL ERROR: ident.prpotconverter cannot be diagnostized");
	    } else {
		ret.setStatus(raiseStatus(ret.getStatus(), dp.getStatus()));
		upLogsMessages(dp.getLogs(), ret.getLogs(), dp.getMessages(), ret.getMessages(), false);
		ret.addPrc(dp);
	    }
	}
	if (ident.prstamper != null) {
	    dp = ident.prstamper.diagnostics();
	    if (dp == null) {
		ret.setStatus("A_ERROR");
		ret.addLog("FATAL ERROR: ident.prstamper cannot be diagnostized");
	    } else {
		ret.setStatus(raiseStatus(ret.getStatus(), dp.getStatus()));
		upLogsMessages(dp.getLogs(), ret.getLogs(), dp.getMessages(), ret.getMessages(), false);
		ret.addPrc(dp);
	    }
	}
	if (ident.prworker != null) {
	    dp = ident.prworker.diagnostics();
	    if (dp == null) {
		ret.setStatus("A_ERROR");
		ret.addLog("FATAL ERROR: ident.prworker cannot be diagnostized");
	    } else {
		ret.setStatus(raiseStatus(ret.getStatus(), dp.getStatus()));
		upLogsMessages(dp.getLogs(), ret.getLogs(), dp.getMessages(), ret.getMessages(), false);
		ret.addPrc(dp);
	    }
	}
	// sort
	if (ret.getPrcs() != null || ret.getPrcs().size() > 0) {
	    try {
		Collections.sort(ret.getPrcs());
	    } catch (Exception ex) {
	    }
	}
	return ret;
    }

    
    /**
     * Turns the scheduler's per-process lines into one section. A null scheduler, or a null or
     * empty list, is A_ERROR. Otherwise the status is the worst line status.
     */
    private DiagBgProcess testBgProcess() {
	DiagBgProcess ret = new DiagBgProcess();
	if (error == true || ident.scheduler == null) {
	    ret.setStatus("A_ERROR");
	    ret.addLog("FATAL ERROR: ident.scheduler = null");
	    return ret;
	}
	ret.setBps(this.ident.scheduler.diagnostics());
	if (ret.getBps() == null || ret.getBps().size() == 0) {
	    ret.setStatus("A_ERROR");
	    ret.addLog("FATAL ERROR: could not execute ident.scheduler.diagnostics");
	    return ret;
	}
	// set status
	ret.setMessages(new HashSet<String>());
	ret.setLogs(new ArrayList<String>());
	for (DiagBgProcessLine line : ret.getBps()) {
	    ret.getLogs().addAll(line.getLogs());
	    ret.setStatus(raiseStatus(ret.getStatus(), line.getStatus()));
	}
	// message
	if (ret.getStatus().equals("A_ERROR") || ret.getStatus().equals("B_WARNING")) {
	    // Any error or warning asks for a CONFIGCHANGEGENERAL reload; this section produces no
	    // other key.
	    ret.addMessage("CONFIGCHANGEGENERAL");
	}
	return ret;
    }
    
    /**
     * Checks in-memory queue fill by system type: CATCHER checks the three catcher queues, STORE
     * the three store queues, and BUNCH all six. Any other type returns null.
     */
    private DiagQueue testQueue() {
	DiagQueue ret = new DiagQueue();
	DiagQueueLine line = null;
	String errtext = "FATAL ERROR: restart the system.";
	if (ident == null) {
	    ret.setStatus("A_ERROR");
	    ret.setText(errtext);
	}
	if (ident.getSysType().equals("BUNCH")  
	    ||  ident.getSysType().equals("CATCHER") 
	    ||  ident.getSysType().equals("STORE")) {
	    // do nothing
	} else {
	    return null;
	}
	ret.setStatus("C_OK");
	// Minimum and maximum lengths come from the PROCESSOR general parameters, falling back to 10
	// and 100 for each queue.
	InternalClassQueueLengths qls = diagGetQueueLength();
	if (ident.getSysType().equals("CATCHER")
	    ||  ident.getSysType().equals("BUNCH")) {
		line = testOneQueue("CANYMESSAGEQUEUE", qls);
		// B_WARNING replaces only a status that is not an error, and A_ERROR always wins, so the
		// section ends at its worst line. For example, lines C_OK, B_WARNING and C_OK give
		// B_WARNING.
		if (line.getStatus().equals("B_WARNING") && ret.getStatus().equals("A_ERROR") == false) ret.setStatus("B_WARNING");
		if (line.getStatus().equals("A_ERROR")) ret.setStatus("A_ERROR");
		ret.addLines(line);
		line = testOneQueue("CBALLQUEUE", qls);
		if (line.getStatus().equals("B_WARNING") && ret.getStatus().equals("A_ERROR") == false) ret.setStatus("B_WARNING");
		if (line.getStatus().equals("A_ERROR")) ret.setStatus("A_ERROR");
		ret.addLines(line);
		line = testOneQueue("CEXTPOTQUEUE", qls);
		if (line.getStatus().equals("B_WARNING") && ret.getStatus().equals("A_ERROR") == false) ret.setStatus("B_WARNING");
		if (line.getStatus().equals("A_ERROR")) ret.setStatus("A_ERROR");
		ret.addLines(line);
	} 
	if (ident.getSysType().equals("STORE")
	    ||  ident.getSysType().equals("BUNCH")) {
		line = testOneQueue("SBALLQUEUE", qls);
		if (line.getStatus().equals("B_WARNING") && ret.getStatus().equals("A_ERROR") == false) ret.setStatus("B_WARNING");
		if (line.getStatus().equals("A_ERROR")) ret.setStatus("A_ERROR");
		ret.addLines(line);
		line = testOneQueue("SEXTPOTQUEUE", qls);
		if (line.getStatus().equals("B_WARNING") && ret.getStatus().equals("A_ERROR") == false) ret.setStatus("B_WARNING");
		if (line.getStatus().equals("A_ERROR")) ret.setStatus("A_ERROR");
		ret.addLines(line);
		line = testOneQueue("SWORKITEMQUEUE", qls);
		if (line.getStatus().equals("B_WARNING") && ret.getStatus().equals("A_ERROR") == false) ret.setStatus("B_WARNING");
		if (line.getStatus().equals("A_ERROR")) ret.setStatus("A_ERROR");
		ret.addLines(line);	
	}	
	// Only an error status attaches the restart hint; warnings leave the text unset.
	if (ret.getStatus().equals("A_ERROR")) ret.setText(errtext);
	return ret;
    }
        
    /**
     * Builds one gauge line for a named queue, taking min and max from qls and the current size
     * from the matching Ident queue. The line is B_WARNING when the size exceeds max and A_ERROR
     * when the queue object is missing. A size below min is not flagged.
     */
    private DiagQueueLine testOneQueue(String qname, InternalClassQueueLengths qls) {
	DiagQueueLine ret = new DiagQueueLine();
	ret.setStatus("C_OK");
	switch (qname) {
	case "CANYMESSAGEQUEUE": {
		// queue
		ret.setName("AnyMessage");
		// A missing queue returns at once, so that line gets no lengths and no gauge values.
		if (ident.memqanymsg == null) {
		    ret.setStatus("A_ERROR");
		    return ret;
		}
		ret.setMinlength(qls.canymsgmin);
		ret.setMaxlength(qls.canymsgmax);
		ret.setActlength(ident.memqanymsg.size());
		break;
	}
	case "CBALLQUEUE": {
		// queue
		ret.setName("Ball (Catcher)");
		if (ident.memqball == null) {
		    ret.setStatus("A_ERROR");
		    return ret;
		}
		ret.setMinlength(qls.cballmin);
		ret.setMaxlength(qls.cballmax);
		ret.setActlength(ident.memqball.size());
		break;
	}
	case "CEXTPOTQUEUE": {
		// queue
		ret.setName("External Pot (Catcher)");
		if (ident.memqextpot == null) {
		    ret.setStatus("A_ERROR");
		    return ret;
		}		
		ret.setMinlength(qls.cextpotmin);
		ret.setMaxlength(qls.cextpotmax);
		ret.setActlength(ident.memqextpot.size());
		break;
	}
	case "SBALLQUEUE": {
		// queue			
		ret.setName("Ball (Store)");
		if (ident.memqballin == null) {
		    ret.setStatus("A_ERROR");
		    return ret;
		}		
		ret.setMinlength(qls.sballmin);
		ret.setMaxlength(qls.sballmax);
		ret.setActlength(ident.memqballin.size());
		break;
	}
	case "SWORKITEMQUEUE": {		
		// queue			
		ret.setName("Work Item");
		if (ident.memqworkitem == null) {
		    ret.setStatus("A_ERROR");
		    return ret;
		}		
		ret.setMinlength(qls.sworkitemmin);
		ret.setMaxlength(qls.sworkitemmax);
		ret.setActlength(ident.memqworkitem.size());
		break;
	}
	case "SEXTPOTQUEUE": {
		// queue			
		ret.setName("External Pot (Store)");
		if (ident.memqextpotin == null) {
		    ret.setStatus("A_ERROR");
		    return ret;
		}		
		ret.setMinlength(qls.sextpotmin);
		ret.setMaxlength(qls.sextpotmax);
		ret.setActlength(ident.memqextpotin.size());
		break;
	} default: {
		// An unknown name keeps C_OK and the lengths that DiagQueueLine starts with.
		ret.setName("UNKNOWN");
	    }
	}

	// canvas
	try {
	    ret.setGmin(String.valueOf(0));
	    // The gauge top is 110 percent of the larger of current size and max, floored. For
	    // example, size 150 with max 100 gives 165, and size 40 with max 100 gives 110.
	    int gm = (ret.getActlength() > ret.getMaxlength()) ? (int)Math.floor(ret.getActlength()*1.1) : (int)Math.floor(ret.getMaxlength()*1.1);
	    ret.setGmax(String.valueOf(gm));
	    ret.setGlow(String.valueOf(ret.getMinlength()));
	    // The high mark is the larger of max and min, so min 50 with max 20 draws a band from 50
	    // to 50. The optimum marker sits at the low mark.
	    ret.setGhigh(String.valueOf((ret.getMaxlength() > ret.getMinlength()) ? ret.getMaxlength() : ret.getMinlength()));
	    ret.setGval(String.valueOf(ret.getActlength()));
	    ret.setGopt(ret.getGlow());
	} catch (Exception ex) {
	}

	// status
	if (ret.getActlength() > ret.getMaxlength()) {
	    // Only overflow above max warns: with max 100, a size of 101 is B_WARNING and a size of
	    // 100 stays C_OK.
	    ret.setStatus("B_WARNING");
	}

	return ret;
    }

    /**
     * Compares each configuration cache in configRepo with a fresh read of the same table through
     * a working EntityRepo. Each table gives one line named after it. A line is A_ERROR when
     * either side is null, when an entry has no partner with the same key on the other side, or
     * when partners with the same key are not equal. Each failing table adds its own reload key.
     */
    private DiagConfigRepo testConfigRepo() {
	DiagConfigRepo ret = new DiagConfigRepo();
	DiagConfigRepoLine line = null;
	ret.setStatus("C_OK");
	if (error == true || ident.configRepo == null) {
	    line = new DiagConfigRepoLine();
	    line.setStatus("A_ERROR");
	    line.setBuffer("FATAL ERROR: Indent.ConfigRepo is null");
	    ret.addLines(line);
	    ret.setStatus("A_ERROR");
	    return ret;
	}
        // Opened on the default connect and destroyed after all tables have been compared.
        EntityRepo er = this.ident.eru.getErAnyWorking(Constants2.DBDEFAULTCONNECT);
	if (er == null || er.hasConnections() == false) {
	    line = new DiagConfigRepoLine();
	    line.setStatus("A_ERROR");
	    line.setBuffer("FATAL ERROR: No database is available to read configuration");
	    ret.addLines(line);
	    ret.setStatus("A_ERROR");
	    return ret;
	}

	// TABLES
	// configsystems
	line = new DiagConfigRepoLine();
	line.setBuffer("configsystems");
	line.setStatus("C_OK");		
	// Two-way match on sysid. The first pass finds cache entries missing from, or different in,
	// the database; the second finds database rows missing from the cache. For example, cache S1,
	// S2 against database S1, S3 fails for both S2 and S3.
	ArrayList<ConfigSystems> crconfsys = ident.configRepo.getSystems();
	if (crconfsys == null) {
	    line.setStatus("A_ERROR");
	} else {
	    ArrayList<ConfigSystems> dbconfsys = er.readConfigSystemsBy("", ""); 
	    if (dbconfsys != null) {
		for (ConfigSystems left : crconfsys) {
		    boolean found = false;
		    for (ConfigSystems right : dbconfsys) {
			if (left.getSysid().equals(right.getSysid())) {
			    found = true;
			    if (left.equals(right) == false) {
				line.setStatus("A_ERROR");
			    }
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		for (ConfigSystems right : dbconfsys) {
		    boolean found = false;
		    for (ConfigSystems left : crconfsys) {
			if (left.getSysid().equals(right.getSysid())) {
			    found = true;
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		// Both sides empty counts as agreement and leaves the line C_OK.
		if (crconfsys.size() == 0  && dbconfsys.size() == 0) {
		    line.setStatus("C_OK");
		}
	    } else {
		line.setStatus("A_ERROR");
	    }
	}
	
	// message
	if (line.getStatus().equals("A_ERROR")) {
	    ret.addMessage("CONFIGCHANGESYSTEM");
	}
	ret.addLines(line);
	ret.setStatus(raiseStatus(ret.getStatus(), line.getStatus()));
	
	// configdatabases
	line = new DiagConfigRepoLine();
	line.setBuffer("configdatabases");
	line.setStatus("C_OK");
	ArrayList<ConfigDatabases> crconfdbs = ident.configRepo.getDatabases();
	if (crconfdbs == null) {
	    line.setStatus("A_ERROR");
	} else {
	    // configdatabases is compared only with ACTIVE rows, while configdatabasesall below is
	    // compared with every row. Both tables map a failure to CONFIGCHANGEDB.
	    ArrayList<ConfigDatabases> dbconfdbs = er.readConfigDatabasesBy("dbstatus", "ACTIVE"); 
	    if (dbconfdbs != null) {
		for (ConfigDatabases left : crconfdbs) {
		    boolean found = false;
		    for (ConfigDatabases right : dbconfdbs) {
			if (left.getDbid().equals(right.getDbid())) {
			    found = true;
			    if (left.equals(right) == false) {
				line.setStatus("A_ERROR");
			    }
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		for (ConfigDatabases right : dbconfdbs) {
		    boolean found = false;
		    for (ConfigDatabases left : crconfdbs) {
			if (left.getDbid().equals(right.getDbid())) {
			    found = true;
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		if (crconfdbs.size() == 0  && dbconfdbs.size() == 0) {
		    line.setStatus("C_OK");
		}
	    } else {
		line.setStatus("A_ERROR");
	    }
	}

	if (line.getStatus().equals("A_ERROR")) {
	    ret.addMessage("CONFIGCHANGEDB");
	}
	ret.addLines(line);
	ret.setStatus(raiseStatus(ret.getStatus(), line.getStatus()));

	// configdatabasesall
	line = new DiagConfigRepoLine();
	line.setBuffer("configdatabasesall");
	line.setStatus("C_OK");
	ArrayList<ConfigDatabases> crconfdbsa = ident.configRepo.getDatabasesall();
	if (crconfdbsa == null) {
	    line.setStatus("A_ERROR");
	} else {
	    ArrayList<ConfigDatabases> dbconfdbsa = er.readConfigDatabasesBy("", ""); 
	    if (dbconfdbsa != null) {
		for (ConfigDatabases left : crconfdbsa) {
		    boolean found = false;
		    for (ConfigDatabases right : dbconfdbsa) {
			if (left.getDbid().equals(right.getDbid())) {
			    found = true;
			    if (left.equals(right) == false) {
				line.setStatus("A_ERROR");
			    }
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		for (ConfigDatabases right : dbconfdbsa) {
		    boolean found = false;
		    for (ConfigDatabases left : crconfdbsa) {
			if (left.getDbid().equals(right.getDbid())) {
			    found = true;
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		if (crconfdbsa.size() == 0  && dbconfdbsa.size() == 0) {
		    line.setStatus("C_OK");
		}
	    } else {
		line.setStatus("A_ERROR");
	    }
	}

	if (line.getStatus().equals("A_ERROR")) {
	    ret.addMessage("CONFIGCHANGEDB");
	}
	ret.addLines(line);
	ret.setStatus(raiseStatus(ret.getStatus(), line.getStatus()));

	// configstoretypedblinks
	line = new DiagConfigRepoLine();
	line.setBuffer("configstoretypedblinks");
	line.setStatus("C_OK");		
	ArrayList<ConfigStoreTypeDbLink> crconfsdl = ident.configRepo.getStoretypedblinks();
	if (crconfsdl == null) {
	    line.setStatus("A_ERROR");
	} else {
	    ArrayList<ConfigStoreTypeDbLink> dbconfsdl = er.readConfigStoreTypeDbLinkBy("", "");
	    if (dbconfsdl != null) {
		for (ConfigStoreTypeDbLink left : crconfsdl) {
		    boolean found = false;
		    for (ConfigStoreTypeDbLink right : dbconfsdl) {
			// Store type links are keyed by dbid and storetype together, so one dbid linked to two
			// store types counts as two entries.
			if (left.getDbid().equals(right.getDbid()) && left.getStoretype().equals(right.getStoretype())) {
			    found = true;
			    if (left.equals(right) == false) {
				line.setStatus("A_ERROR");
			    }
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		for (ConfigStoreTypeDbLink right : dbconfsdl) {
		    boolean found = false;
		    for (ConfigStoreTypeDbLink left : crconfsdl) {
			if (left.getDbid().equals(right.getDbid()) && left.getStoretype().equals(right.getStoretype())) {
			    found = true;
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		if (crconfsdl.size() == 0  && dbconfsdl.size() == 0) {
		    line.setStatus("C_OK");
		}
	    } else {
		line.setStatus("A_ERROR");
	    }
	}
	
	// message
	if (line.getStatus().equals("A_ERROR")) {
	    ret.addMessage("CONFIGCHANGESTORETYPEDBLINK");
	}
	ret.addLines(line);
	ret.setStatus(raiseStatus(ret.getStatus(), line.getStatus()));

	// configcatcherdblinks
	line = new DiagConfigRepoLine();
	line.setBuffer("configcatcherdblinks");
	line.setStatus("C_OK");		
	ArrayList<ConfigCatcherDbLink> crconfcdl = ident.configRepo.getCatcherdblinks();
	if (crconfcdl == null) {
	    line.setStatus("A_ERROR");
	} else {
	    ArrayList<ConfigCatcherDbLink> dbconfcdl = er.readConfigCatcherDbLinkBy("", "");
	    if (dbconfcdl != null) {
		for (ConfigCatcherDbLink left : crconfcdl) {
		    boolean found = false;
		    for (ConfigCatcherDbLink right : dbconfcdl) {
			// Catcher links are keyed by dbid and sysid together.
			if (left.getDbid().equals(right.getDbid()) && left.getSysid().equals(right.getSysid())) {
			    found = true;
			    if (left.equals(right) == false) {
				line.setStatus("A_ERROR");
			    }
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		for (ConfigCatcherDbLink right : dbconfcdl) {
		    boolean found = false;
		    for (ConfigCatcherDbLink left : crconfcdl) {
			if (left.getDbid().equals(right.getDbid()) && left.getSysid().equals(right.getSysid())) {
			    found = true;
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		if (crconfcdl.size() == 0  && dbconfcdl.size() == 0) {
		    line.setStatus("C_OK");
		}
	    } else {
		line.setStatus("A_ERROR");
	    }
	}
	
	// message
	if (line.getStatus().equals("A_ERROR")) {
	    ret.addMessage("CONFIGCHANGECATCHERDBLINK");
	}
	ret.addLines(line);
	ret.setStatus(raiseStatus(ret.getStatus(), line.getStatus()));

	// configdbparams
	line = new DiagConfigRepoLine();
	line.setBuffer("configdbparams");
	line.setStatus("C_OK");		
	// Database parameters are keyed by dbid and param, and a difference asks for CONFIGCHANGEDB,
	// like the database tables.
	ArrayList<ConfigDbParams> crconfdbp = ident.configRepo.getDbparams();
	if (crconfdbp == null) {
	    line.setStatus("A_ERROR");
	} else {
	    ArrayList<ConfigDbParams> dbconfdbp = er.readConfigDbParamsBy("", "");
	    if (dbconfdbp != null) {
		for (ConfigDbParams left : crconfdbp) {
		    boolean found = false;
		    for (ConfigDbParams right : dbconfdbp) {
			if (left.getDbid().equals(right.getDbid()) && left.getParam().equals(right.getParam())) {
			    found = true;
			    if (left.equals(right) == false) {
				line.setStatus("A_ERROR");
			    }
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		for (ConfigDbParams right : dbconfdbp) {
		    boolean found = false;
		    for (ConfigDbParams left : crconfdbp) {
			if (left.getDbid().equals(right.getDbid()) && left.getParam().equals(right.getParam())) {
			    found = true;
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		if (crconfdbp.size() == 0  && dbconfdbp.size() == 0) {
		    line.setStatus("C_OK");
		}
	    } else {
		line.setStatus("A_ERROR");
	    }
	}
	
	// message
	if (line.getStatus().equals("A_ERROR")) {
	    ret.addMessage("CONFIGCHANGEDB");
	}
	ret.addLines(line);
	ret.setStatus(raiseStatus(ret.getStatus(), line.getStatus()));

	// configstoretypes
	line = new DiagConfigRepoLine();
	line.setBuffer("configstoretypes");
	line.setStatus("C_OK");
	ArrayList<ConfigStoreTypes> crconfst = ident.configRepo.getStoretypes();
	if (crconfst == null) {
	    line.setStatus("A_ERROR");
	} else {
	    ArrayList<ConfigStoreTypes> dbconfst = er.readConfigStoreTypesBy("", ""); 
	    if (dbconfst != null) {
		for (ConfigStoreTypes left : crconfst) {
		    boolean found = false;
		    for (ConfigStoreTypes right : dbconfst) {
			// Store types are keyed by storetype alone.
			if (left.getStoretype().equals(right.getStoretype())) {
			    found = true;
			    if (left.equals(right) == false) {
				line.setStatus("A_ERROR");
			    }
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		for (ConfigStoreTypes right : dbconfst) {
		    boolean found = false;
		    for (ConfigStoreTypes left : crconfst) {
			if (left.getStoretype().equals(right.getStoretype())) {
			    found = true;
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		if (crconfst.size() == 0  && dbconfst.size() == 0) {
		    line.setStatus("C_OK");
		}
	    } else {
		line.setStatus("A_ERROR");
	    }
	}
	
	// message
	if (line.getStatus().equals("A_ERROR")) {
	    ret.addMessage("CONFIGCHANGESTORETYPE");
	}
	ret.addLines(line);
	ret.setStatus(raiseStatus(ret.getStatus(), line.getStatus()));

	// configsysparams
	line = new DiagConfigRepoLine();
	line.setBuffer("configsysparams");
	line.setStatus("C_OK");		
	ArrayList<ConfigSysParams> crconfsysp = ident.configRepo.getSysparams();
	if (crconfsysp == null) {
	    line.setStatus("A_ERROR");
	} else {
	    ArrayList<ConfigSysParams> dbconfsysp = er.readConfigSysParamsBy("", "");
	    if (dbconfsysp != null) {
		for (ConfigSysParams left : crconfsysp) {
		    boolean found = false;
		    for (ConfigSysParams right : dbconfsysp) {
			if (left.getSysid().equals(right.getSysid())) {
			    found = true;
			    if (left.equals(right) == false) {
				line.setStatus("A_ERROR");
			    }
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		for (ConfigSysParams right : dbconfsysp) {
		    boolean found = false;
		    for (ConfigSysParams left : crconfsysp) {
			if (left.getSysid().equals(right.getSysid())) {
			    found = true;
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		if (crconfsysp.size() == 0  && dbconfsysp.size() == 0) {
		    line.setStatus("C_OK");
		}
	    } else {
		line.setStatus("A_ERROR");
	    }
	}
	
	// message
	if (line.getStatus().equals("A_ERROR")) {
	    ret.addMessage("CONFIGCHANGESYSPARAM");
	}
	ret.addLines(line);
	ret.setStatus(raiseStatus(ret.getStatus(), line.getStatus()));


	// configgeneral
	line = new DiagConfigRepoLine();
	line.setBuffer("configgeneral");
	line.setStatus("C_OK");		
	ArrayList<ConfigGeneral> crconfg = ident.configRepo.getGenerals();
	if (crconfg == null) {
	    line.setStatus("A_ERROR");
	} else {
	    ArrayList<ConfigGeneral> dbconfg = er.readConfigGeneralBy("", "");
	    if (dbconfg != null) {
		for (ConfigGeneral left : crconfg) {
		    boolean found = false;
		    for (ConfigGeneral right : dbconfg) {
			// General parameters are keyed by systype, subid and the three param fields. A changed
			// value under the same key is caught by equals.
			if (left.getSystype().equals(right.getSystype()) && left.getSubid().equals(right.getSubid()) 
			    && left.getParam1().equals(right.getParam1()) && left.getParam2().equals(right.getParam2())
			    && left.getParam3().equals(right.getParam3())) {
			    found = true;
			    if (left.equals(right) == false) {
				line.setStatus("A_ERROR");
			    }
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		for (ConfigGeneral right : dbconfg) {
		    boolean found = false;
		    for (ConfigGeneral left : crconfg) {
			if (left.getSystype().equals(right.getSystype()) && left.getSubid().equals(right.getSubid()) 
			    && left.getParam1().equals(right.getParam1()) && left.getParam2().equals(right.getParam2())
			    && left.getParam3().equals(right.getParam3())) {
			    found = true;
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		if (crconfg.size() == 0  && dbconfg.size() == 0) {
		    line.setStatus("C_OK");
		}
	    } else {
		line.setStatus("A_ERROR");
	    }
	}
	
	// message
	if (line.getStatus().equals("A_ERROR")) {
	    ret.addMessage("CONFIGCHANGEGENERAL");
	}
	ret.addLines(line);
	ret.setStatus(raiseStatus(ret.getStatus(), line.getStatus()));


	// configartypes
	line = new DiagConfigRepoLine();
	line.setBuffer("configartypes");
	line.setStatus("C_OK");		
	ArrayList<ConfigArTypes> crconfart = ident.configRepo.getArtypes();
	if (crconfart == null) {
	    line.setStatus("A_ERROR");
	} else {
	    ArrayList<ConfigArTypes> dbconfart = er.readConfigArTypesBy("", "");
	    if (dbconfart != null) {
		for (ConfigArTypes left : crconfart) {
		    boolean found = false;
		    for (ConfigArTypes right : dbconfart) {
			// AR types are keyed by artype alone.
			if (left.getArtype().equals(right.getArtype())) {
			    found = true;
			    if (left.equals(right) == false) {
				line.setStatus("A_ERROR");
			    }
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		for (ConfigArTypes right : dbconfart) {
		    boolean found = false;
		    for (ConfigArTypes left : crconfart) {
			if (left.getArtype().equals(right.getArtype())) {
			    found = true;
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		if (crconfart.size() == 0  && dbconfart.size() == 0) {
		    line.setStatus("C_OK");
		}
	    } else {
		line.setStatus("A_ERROR");
	    }
	}
	
	// message
	if (line.getStatus().equals("A_ERROR")) {
	    ret.addMessage("CONFIGCHANGEARTYPES");
	}
	ret.addLines(line);
	ret.setStatus(raiseStatus(ret.getStatus(), line.getStatus()));

	// configarintstypes
	line = new DiagConfigRepoLine();
	line.setBuffer("configarintstypes");
	line.setStatus("C_OK");		
	ArrayList<ConfigArInstTypes> crconfarit = ident.configRepo.getArinsttypes();
	if (crconfarit == null) {
	    line.setStatus("A_ERROR");
	} else {
	    ArrayList<ConfigArInstTypes> dbconfarit = er.readConfigArInstTypesBy("", "");
	    if (dbconfarit != null) {
		for (ConfigArInstTypes left : crconfarit) {
		    boolean found = false;
		    for (ConfigArInstTypes right : dbconfarit) {
			// AR instance types are keyed by artype and insttype.
			if (left.getArtype().equals(right.getArtype()) && left.getInsttype().equals(right.getInsttype())) {
			    found = true;
			    if (left.equals(right) == false) {
				line.setStatus("A_ERROR");
			    }
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		for (ConfigArInstTypes right : dbconfarit) {
		    boolean found = false;
		    for (ConfigArInstTypes left : crconfarit) {
			if (left.getArtype().equals(right.getArtype()) && left.getInsttype().equals(right.getInsttype())) {
			    found = true;
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		if (crconfarit.size() == 0  && dbconfarit.size() == 0) {
		    line.setStatus("C_OK");
		}
	    } else {
		line.setStatus("A_ERROR");
	    }
	}
	
	// message
	if (line.getStatus().equals("A_ERROR")) {
	    ret.addMessage("CONFIGCHANGEARINSTTYPE");
	}
	ret.addLines(line);
	ret.setStatus(raiseStatus(ret.getStatus(), line.getStatus()));

	// configarparams
	line = new DiagConfigRepoLine();
	line.setBuffer("configarparams");
	line.setStatus("C_OK");		
	ArrayList<ConfigArParams> crconfarp = ident.configRepo.getArparams();
	if (crconfarp == null) {
	    line.setStatus("A_ERROR");
	} else {
	    ArrayList<ConfigArParams> dbconfarp = er.readConfigArParamsBy("", "");
	    if (dbconfarp != null) {
		for (ConfigArParams left : crconfarp) {
		    boolean found = false;
		    for (ConfigArParams right : dbconfarp) {
			// AR parameters are keyed by artype, insttype and param.
			if (left.getArtype().equals(right.getArtype()) && left.getInsttype().equals(right.getInsttype()) 
			    && left.getParam().equals(right.getParam())) {
			    found = true;
			    if (left.equals(right) == false) {
				line.setStatus("A_ERROR");
			    }
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		for (ConfigArParams right : dbconfarp) {
		    boolean found = false;
		    for (ConfigArParams left : crconfarp) {
			if (left.getArtype().equals(right.getArtype()) && left.getInsttype().equals(right.getInsttype())
			    && left.getParam().equals(right.getParam())) {
			    found = true;
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		if (crconfarp.size() == 0  && dbconfarp.size() == 0) {
		    line.setStatus("C_OK");
		}
	    } else {
		line.setStatus("A_ERROR");
	    }
	}
	
	// message
	if (line.getStatus().equals("A_ERROR")) {
	    ret.addMessage("CONFIGCHANGEARPARAMS");
	}
	ret.addLines(line);
	ret.setStatus(raiseStatus(ret.getStatus(), line.getStatus()));

	// configarlinks
	line = new DiagConfigRepoLine();
	line.setBuffer("configarlinks");
	line.setStatus("C_OK");		
	ArrayList<ConfigArLink> crconfarl = ident.configRepo.getArlinks();
	if (crconfarl == null) {
	    line.setStatus("A_ERROR");
	} else {
	    ArrayList<ConfigArLink> dbconfarl = er.readConfigArLinkBy("", "");
	    if (dbconfarl != null) {
		for (ConfigArLink left : crconfarl) {
		    boolean found = false;
		    for (ConfigArLink right : dbconfarl) {
			// AR links are keyed by artype and catcherid.
			if (left.getArtype().equals(right.getArtype()) && left.getCatcherid().equals(right.getCatcherid())) {
			    found = true;
			    if (left.equals(right) == false) {
				line.setStatus("A_ERROR");
			    }
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		for (ConfigArLink right : dbconfarl) {
		    boolean found = false;
		    for (ConfigArLink left : crconfarl) {
			if (left.getArtype().equals(right.getArtype()) && left.getCatcherid().equals(right.getCatcherid())) {
			    found = true;
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		if (crconfarl.size() == 0  && dbconfarl.size() == 0) {
		    line.setStatus("C_OK");
		}
	    } else {
		line.setStatus("A_ERROR");
	    }
	}
	
	// message
	if (line.getStatus().equals("A_ERROR")) {
	    ret.addMessage("CONFIGCHANGEARLINK");
	}
	ret.addLines(line);
	ret.setStatus(raiseStatus(ret.getStatus(), line.getStatus()));

	// balltypepottypelinks
	line = new DiagConfigRepoLine();
	line.setBuffer("balltypepottypelinks");
	line.setStatus("C_OK");		
	ArrayList<BallTypePotTypeLink> crconfbpl = ident.configRepo.getBplinks();
	if (crconfbpl == null) {
	    line.setStatus("A_ERROR");
	} else {
	    ArrayList<BallTypePotTypeLink> dbconfbpl = er.readBallTypePotTypeLinkBy("", "", "", "");
	    if (dbconfbpl != null) {
		for (BallTypePotTypeLink left : crconfbpl) {
		    boolean found = false;
		    for (BallTypePotTypeLink right : dbconfbpl) {
			// Ball type to pot type links are keyed by balltype and pottype.
			if (left.getBalltype().equals(right.getBalltype()) && left.getPottype().equals(right.getPottype())) {
			    found = true;
			    if (left.equals(right) == false) {
				line.setStatus("A_ERROR");
			    }
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		for (BallTypePotTypeLink right : dbconfbpl) {
		    boolean found = false;
		    for (BallTypePotTypeLink left : crconfbpl) {
			if (left.getBalltype().equals(right.getBalltype()) && left.getPottype().equals(right.getPottype())) {
			    found = true;
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		if (crconfbpl.size() == 0  && dbconfbpl.size() == 0) {
		    line.setStatus("C_OK");
		}
	    } else {
		line.setStatus("A_ERROR");
	    }
	}
	
	// message
	if (line.getStatus().equals("A_ERROR")) {
	    ret.addMessage("CONFIGCHANGEBTPTLINK");
	}
	ret.addLines(line);
	ret.setStatus(raiseStatus(ret.getStatus(), line.getStatus()));

	// pottypestoretypelinks
	line = new DiagConfigRepoLine();
	line.setBuffer("pottypestoretypelinks");
	line.setStatus("C_OK");		
	ArrayList<PotTypeStoreTypeLink> crconfpsl = ident.configRepo.getPslinks();
	if (crconfpsl == null) {
	    line.setStatus("A_ERROR");
	} else {
	    ArrayList<PotTypeStoreTypeLink> dbconfpsl = er.readPotTypeStoreTypeLinkBy("", "", "", "");
	    if (dbconfpsl != null) {
		for (PotTypeStoreTypeLink left : crconfpsl) {
		    boolean found = false;
		    for (PotTypeStoreTypeLink right : dbconfpsl) {
			// Pot type to store type links are keyed by storetype and pottype.
			if (left.getStoretype().equals(right.getStoretype()) && left.getPottype().equals(right.getPottype())) {
			    found = true;
			    if (left.equals(right) == false) {
				line.setStatus("A_ERROR");
			    }
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		for (PotTypeStoreTypeLink right : dbconfpsl) {
		    boolean found = false;
		    for (PotTypeStoreTypeLink left : crconfpsl) {
			if (left.getStoretype().equals(right.getStoretype()) && left.getPottype().equals(right.getPottype())) {
			    found = true;
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		if (crconfpsl.size() == 0  && dbconfpsl.size() == 0) {
		    line.setStatus("C_OK");
		}
	    } else {
		line.setStatus("A_ERROR");
	    }
	}
	
	// message
	if (line.getStatus().equals("A_ERROR")) {
	    ret.addMessage("CONFIGCHANGEPTSTLINK");
	}
	ret.addLines(line);
	ret.setStatus(raiseStatus(ret.getStatus(), line.getStatus()));

	// ballpottrulelink
	line = new DiagConfigRepoLine();
	line.setBuffer("ballpottrulelink");
	line.setStatus("C_OK");		
	ArrayList<BallPotRuleLink> crconfbprl = ident.configRepo.getBprlinks();
	if (crconfbprl == null) {
	    line.setStatus("A_ERROR");
	} else {
	    ArrayList<BallPotRuleLink> dbconfbprl = er.readBallPotRuleLinkBy("", "", "", "");
	    if (dbconfbprl != null) {
		for (BallPotRuleLink left : crconfbprl) {
		    boolean found = false;
		    for (BallPotRuleLink right : dbconfbprl) {
			// Ball-pot rule links are keyed by balltype, pottype and ruleid.
			if (left.getBalltype().equals(right.getBalltype()) && left.getPottype().equals(right.getPottype())
			    && left.getRuleid().equals(right.getRuleid())) {
			    found = true;
			    if (left.equals(right) == false) {
				line.setStatus("A_ERROR");
			    }
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		for (BallPotRuleLink right : dbconfbprl) {
		    boolean found = false;
		    for (BallPotRuleLink left : crconfbprl) {
			if (left.getBalltype().equals(right.getBalltype()) && left.getPottype().equals(right.getPottype())
			    && left.getRuleid().equals(right.getRuleid())) {
			    found = true;
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		if (crconfbprl.size() == 0  && dbconfbprl.size() == 0) {
		    line.setStatus("C_OK");
		}
	    } else {
		line.setStatus("A_ERROR");
	    }
	}
	
	// message
	if (line.getStatus().equals("A_ERROR")) {
	    ret.addMessage("CONFIGCHANGEBPRLINK");
	}
	ret.addLines(line);
	ret.setStatus(raiseStatus(ret.getStatus(), line.getStatus()));

	// plugins
	line = new DiagConfigRepoLine();
	line.setBuffer("plugins");
	line.setStatus("C_OK");		
	ArrayList<Plugin> crpls = ident.configRepo.getPlugins();
	if (crpls == null) {
	    line.setStatus("A_ERROR");
	} else {
	    ArrayList<Plugin> dbpls = er.readPluginBy("", "");
	    if (dbpls != null) {
		for (Plugin left : crpls) {
		    boolean found = false;
		    for (Plugin right : dbpls) {
			// Plugins are keyed by pluginid alone.
			if (left.getPluginid().equals(right.getPluginid())) {
			    found = true;
			    if (left.equals(right) == false) {
				line.setStatus("A_ERROR");
			    }
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		for (Plugin right : dbpls) {
		    boolean found = false;
		    for (Plugin left : crpls) {
			if (left.getPluginid().equals(right.getPluginid())) {
			    found = true;
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		if (crpls.size() == 0  && dbpls.size() == 0) {
		    line.setStatus("C_OK");
		}
	    } else {
		line.setStatus("A_ERROR");
	    }
	}
	
	// message
	if (line.getStatus().equals("A_ERROR")) {
	    ret.addMessage("CONFIGCHANGEPLUGIN");
	}
	ret.addLines(line);
	ret.setStatus(raiseStatus(ret.getStatus(), line.getStatus()));

	// msgconv
	line = new DiagConfigRepoLine();
	line.setBuffer("msgconv");
	line.setStatus("C_OK");		
	ArrayList<MsgConv> crmc = ident.configRepo.getMsgconvs();
	if (crmc == null) {
	    line.setStatus("A_ERROR");
	} else {
	    ArrayList<MsgConv> dbmc = er.readMsgConvBy("", "", "", "");
	    if (dbmc != null) {
		for (MsgConv left : crmc) {
		    boolean found = false;
		    for (MsgConv right : dbmc) {
			// Message conversions are keyed by sysid and pluginid.
			if (left.getSysid().equals(right.getSysid()) && left.getPluginid().equals(right.getPluginid())) {
			    found = true;
			    if (left.equals(right) == false) {
				line.setStatus("A_ERROR");
			    }
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		for (MsgConv right : dbmc) {
		    boolean found = false;
		    for (MsgConv left : crmc) {
			if (left.getSysid().equals(right.getSysid()) && left.getPluginid().equals(right.getPluginid())) {
			    found = true;
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		if (crmc.size() == 0  && dbmc.size() == 0) {
		    line.setStatus("C_OK");
		}
	    } else {
		line.setStatus("A_ERROR");
	    }
	}
	
	// message
	if (line.getStatus().equals("A_ERROR")) {
	    ret.addMessage("CONFIGCHANGEMSGCONV");
	}
	ret.addLines(line);
	ret.setStatus(raiseStatus(ret.getStatus(), line.getStatus()));


	// businessparams
	line = new DiagConfigRepoLine();
	line.setBuffer("businessparams");
	line.setStatus("C_OK");		
	ArrayList<BusinessParameter> crbp = ident.configRepo.getBusinessparams();
	if (crbp == null) {
	    line.setStatus("A_ERROR");
	} else {
	    ArrayList<BusinessParameter> dbbp = er.readBusinessParamBy("", "", "", "", "", "", "", "");
	    if (dbbp != null) {
		for (BusinessParameter left : crbp) {
		    boolean found = false;
		    for (BusinessParameter right : dbbp) {
			// Business parameters are keyed by application and key0 to key2.
			if (left.getApplication().equals(right.getApplication()) && left.getKey0().equals(right.getKey0())
			    && left.getKey1().equals(right.getKey1()) && left.getKey2().equals(right.getKey2())) {
			    found = true;
			    if (left.equals(right) == false) {
				line.setStatus("A_ERROR");
			    }
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		for (BusinessParameter right : dbbp) {
		    boolean found = false;
		    for (BusinessParameter left : crbp) {
			if (left.getApplication().equals(right.getApplication()) && left.getKey0().equals(right.getKey0())
			    && left.getKey1().equals(right.getKey1()) && left.getKey2().equals(right.getKey2())) {
			    found = true;
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
		    }
		}
		if (crbp.size() == 0  && dbbp.size() == 0) {
		    line.setStatus("C_OK");
		}
	    } else {
		line.setStatus("A_ERROR");
	    }
	}
	
	// message
	if (line.getStatus().equals("A_ERROR")) {
	    ret.addMessage("CONFIGCHANGEBUSINESSPARAM");
	}
	ret.addLines(line);
	ret.setStatus(raiseStatus(ret.getStatus(), line.getStatus()));

	// sort
	try {
	    // Lines are sorted by their natural ordering; a failing sort is ignored.
	    Collections.sort(ret.getLines());
	} catch (Exception ex) {
	}
	// destroy
	er.destroy();
	return ret;
    }

    public static String dum() {
	return "suihiowdui";
    }
    
    /**
     * Runs the database section: one DiagDbLine per configured database, then this system's
     * linkage, the db.json check and the EntityRepo acquisition checks. It also refreshes the
     * buffer fields those later checks read.
     */
    private DiagDbs testDbs () {
	DiagDbs ret = new DiagDbs();
	if (error == true) {
	    ret.setStatus("A_ERROR");
	    ret.addLog("Fatal error: Environment is not available.");
	    return ret;
	}
	// This repo reads all the buffer tables and the linkage links. It is destroyed only after the
	// acquisition checks.
	EntityRepo er = this.ident.eru.getErAnyWorking(Constants2.DBDEFAULTCONNECT);
	if (er == null || er.hasConnections() == false) {
	    ret.setStatus("A_ERROR");
	    ret.addLog("Fatal error: No EntityRepo to read configuration");
	    return ret;
	}
	// buffers
	this.configdatabases = er.readConfigDatabasesBy("", "");
	// Having no configured databases at all is fatal for the section. The method returns before
	// any other buffer is refreshed, so those keep their previous lists.
	if (this.configdatabases == null || this.configdatabases.size() == 0) {
	    ret.setStatus("A_ERROR");
	    ret.addLog("Fatal error: No ConfigDatabases reocd found");
	    return ret;
	}
	this.catcherdblinks = er.readConfigCatcherDbLinkBy("", "");
	this.storetypedblinks = er.readConfigStoreTypeDbLinkBy("", "");
	this.systems = er.readConfigSystemsBy("", "");
	this.storetypes = er.readConfigStoreTypesBy("", "");
	// db.json contents from dbutil. If the result is null, each database's line flags a missing
	// db.json.
	SysDb sysdb = this.ident.dbutil.readDbJson();
	// do tests
	ret.setStatus("C_OK");
	// per db first run
	for (ConfigDatabases cdb : this.configdatabases) {
	    DiagDbLine ddbl = testDb(cdb, er, sysdb);
	    // Lines without a dbid are dropped; testDb returns such a line only while the error flag
	    // is set. Each kept line's logs and keys move up into the section and are cleared from the
	    // line.
	    if (ddbl != null && ddbl.getDbid() != null && !ddbl.getDbid().equals("")) {
		ret.setStatus(raiseStatus(ret.getStatus(), ddbl.getStatus()));
		upLogsMessages(ddbl.getLogs(), ret.getLogs(), ddbl.getMessages(), ret.getMessages(), true);
		ret.addDb(ddbl);
	    }
	}
	// buffer upkeep
	this.diagdblines = ret.getDbs();
	// test linkage
	testDbLinkage(ret, er);
	// test db vs json
	testDbDbVsJson(ret, this.configdatabases, sysdb);
	// all er!
	ArrayList<DiagDbErLine> dbers = new ArrayList<DiagDbErLine>();
	// diagdblines now points at the same list as the section's lines, so testDbErs sees their
	// final statuses. Each acquisition line is then folded in the same way: status raised, logs
	// and keys moved up.
	testDbErs(dbers, ret.getDbs(), er);
	if (dbers != null && dbers.size() > 0) {
	    for (DiagDbErLine dber : dbers) {
		ret.setStatus(raiseStatus(ret.getStatus(), dber.getStatus()));
		upLogsMessages(dber.getLogs(), ret.getLogs(), dber.getMessages(), ret.getMessages(), true);
		ret.addDber(dber);
	    }
	}
	// sort
	try {
	    // Both lists are sorted by their natural ordering; a failing sort is ignored.
	    Collections.sort(ret.getDbs());
	    Collections.sort(ret.getDbers());
	} catch (Exception ex) {
	}
	// destroy 
	er.destroy();
	return ret;
    }

    // test all er-s that can be gotten
    private void testDbErs(ArrayList<DiagDbErLine> dbers, ArrayList<DiagDbLine> dbs, EntityRepo ser) {
	// Requests each kind of EntityRepo the repository utility offers and checks where each one
	// connects. Only one repo is held at a time: the previous one is destroyed before the next is
	// requested, and the last one after all checks.
	if (error == true) {
	    return;
	}
	if (dbers == null || dbs == null || dbs.size() == 0) {
	    return;
	}
	EntityRepo ter = null;

	// central
        DiagDbErLine line001 = newDbErLine("getErForAlerting() and getErAnyWorking()");
	// The central repo must have a single connection. While the central database line is C_OK,
	// that connection must be the central one; otherwise an ACTIVE database other than the central
	// one passes.
	ter = this.ident.eru.getErAnyWorking(Constants2.DBDEFAULTCONNECT);
	if (testDbErConn(line001, ter) == true) {
	    // central connection, active
	    testDbErFine(line001, 64, "DATABASE", "CENTRAL", ter, true);
	}
	dbers.add(line001);

	// alerting save
        DiagDbErLine line002 = newDbErLine("getErForAlertingSave()");
	if (ter != null) ter.destroy();
	// With oneenough false, the alerting-save repo must connect to every database that is ACTIVE
	// or INACTIVE (96), and only to such databases. The empty scope checks status, not links.
	ter = this.ident.eru.getErForAlertingSave(Constants2.DBDEFAULTCONNECT);
	if (testDbErConn(line002, ter) == true) {
	    // make sure connections are on good databases
	    testDbErFine(line002, 96, "", "", ter, false);
	}
	dbers.add(line002);

	// configrepojson
        DiagDbErLine line003 = newDbErLine("getErForConfigRepoJson()");
	if (ter != null) ter.destroy();
	// Requirement 0 accepts any status, so each connection only has to be a known database.
	ter = this.ident.eru.getErForConfigRepoJson(Constants2.DBDEFAULTCONNECT);
	if (testDbErConn(line003, ter) == true) {
	    // any status
	    testDbErFine(line003, 0, "", "", ter, true);
	}
	dbers.add(line003);

	// configrepodb
        DiagDbErLine line004 = newDbErLine("getErForConfigRepoDb()");
	if (ter != null) ter.destroy();
	// Every connection must be ACTIVE (64), but not every ACTIVE database has to be present.
	ter = this.ident.eru.getErForConfigRepoDb(Constants2.DBDEFAULTCONNECT);
	if (testDbErConn(line004, ter) == true) {
	    // make sure connections are on good databases
	    testDbErFine(line004, 64, "", "", ter, true);
	}
	dbers.add(line004);

	// log save
        DiagDbErLine line005 = newDbErLine("getErForLogSave()");
	if (ter != null) ter.destroy();
	// Same rule as the central repo: a single connection, to the central database while that
	// database is healthy.
	ter = this.ident.eru.getErForLogSave(Constants2.DBDEFAULTCONNECT);
	if (testDbErConn(line005, ter) == true) {
	    // make sure connections are on good database (central)
	    testDbErFine(line005, 64, "DATABASE", "CENTRAL", ter, true);
	}
	dbers.add(line005);

	// config
        DiagDbErLine line006 = newDbErLine("getErConfig() and getErStandard()");
	if (ter != null) ter.destroy();
	// Every connection must be ACTIVE or INACTIVE (96), with no need to cover them all.
	ter = this.ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
	if (testDbErConn(line006, ter) == true) {
	    // make sure connections are on good databases
	    testDbErFine(line006, 96, "", "", ter, true);
	}
	dbers.add(line006);

	// db standard
	for (DiagDbLine ddl : this.diagdblines) {
	    DiagDbErLine line = newDbErLine("getErStandardDatabase(" + ddl.getDbid() + ")");
	    if (ter != null) ter.destroy();
	    // Each standard per-database repo must have a single connection to a known database that
	    // is ACTIVE or INACTIVE.
	    ter = this.ident.eru.getErStandardDatabase(ddl.getDbid(), Constants2.DBDEFAULTCONNECT);
	    if (testDbErConn(line, ter) == true) {
		// make sure connections are on good databases
		testDbErFine(line, 96, "DATABASE", ddl.getDbid(), ter, true);
	    }
	    dbers.add(line);
	}

	// db rawplus
	for (DiagDbLine ddl : this.diagdblines) {
	    DiagDbErLine line007 = newDbErLine("getErRawplusDatabase(" + ddl.getDbid() + ")");
	    if (ter != null) ter.destroy();
	    // The rawplus repo accepts any real status except OFFLINE and ALIEN (124).
	    ter = this.ident.eru.getErRawplusDatabase(ddl.getDbid(), Constants2.DBDEFAULTCONNECT);
	    if (testDbErConn(line007, ter) == true) {
		// make sure connections are on reachable databases
		testDbErFine(line007, 124, "DATABASE", ddl.getDbid(), ter, true);
	    }
	    dbers.add(line007);
	}
	
	// db active
	for (DiagDbLine ddl : this.diagdblines) {
	    DiagDbErLine line007 = newDbErLine("getErActiveDatabase(" + ddl.getDbid() + ")");
	    if (ter != null) ter.destroy();
	    // The active repo must reach a single ACTIVE database.
	    ter = this.ident.eru.getErActiveDatabase(ddl.getDbid(), Constants2.DBDEFAULTCONNECT);
	    if (testDbErConn(line007, ter) == true) {
		// make sure connections are on active databases
		testDbErFine(line007, 64, "DATABASE", ddl.getDbid(), ter, true);
	    }
	    // For a database not configured ACTIVE, the result is replaced by D_NA and its logs are
	    // cleared. Any message key added by testDbErConn stays.
	    if (ddl.getDbstatus().equals("ACTIVE") == false) {
		line007.setStatus("D_NA");
		line007.getLogs().clear();
	    }
	    dbers.add(line007);
	}
	
	// catcher
	for (ConfigSystems sys : this.systems) {
	    // Each CATCHER or BUNCH system must get a repo covering exactly its linked databases that
	    // are ACTIVE or INACTIVE (96, oneenough false).
	    if (sys.getSystype().equals("CATCHER") || sys.getSystype().equals("BUNCH")) {
		DiagDbErLine line007 = newDbErLine("getErStandardCatcher(" + sys.getSysid() + ")");
		if (ter != null) ter.destroy();
		ter = this.ident.eru.getErStandardCatcher(sys.getSysid(), Constants2.DBDEFAULTCONNECT);
		if (testDbErConn(line007, ter) == true) {
		    // make sure connections are on good, linked databases
		    testDbErFine(line007, 96, "CATCHER", sys.getSysid(), ter, false);
		}
		dbers.add(line007);
	    }
	}

	// storetypes
	for (ConfigStoreTypes st : this.storetypes) {
	    DiagDbErLine line007 = newDbErLine("getErStandardStoreType(" + st.getStoretype() + ")");
	    if (ter != null) ter.destroy();
	    // Same rule for each store type, checked against the store type links.
	    ter = this.ident.eru.getErStandardStoreType(st.getStoretype(), Constants2.DBDEFAULTCONNECT);
	    if (testDbErConn(line007, ter) == true) {
		// make sure connections are on good, linked databases
		testDbErFine(line007, 96, "STORE", st.getStoretype(), ter, false);
	    }
	    dbers.add(line007);
	}

	// bunch
	if (this.ident.getSysType().equals("BUNCH")) {
	    DiagDbErLine line007 = newDbErLine("getErStandardBunch()");
	    if (ter != null) ter.destroy();
	    ter = this.ident.eru.getErStandardBunch(Constants2.DBDEFAULTCONNECT);
	    if (testDbErConn(line007, ter) == true) {
		// make sure connections are on good databases
		testDbErFine(line007, 96, "BUNCH", "", ter, false);
	    }
	    dbers.add(line007);
	}
	
	// destroy ter
	if (ter != null) ter.destroy();
	return;
    }
    
    // test er when there are good connections
    private boolean testDbErFine(DiagDbErLine line, int statusreq, String sysType, String id, EntityRepo ter, boolean oneenough) {
	if (line == null || sysType == null || id == null || ter == null || ter.hasConnections() == false) {
	    return false;
	}
	// An unsupported requirement code returns false without touching the line, which keeps the
	// C_OK it was created with.
	switch (statusreq) {
	case 0:
	case 64:
	case 96:
	case 124: {
	    break;
	}
	default: {
	    return false;
	}
	}
	line.setStatus("C_OK");
	ArrayList<String> conns = ter.getConnections();
	if (conns == null || conns.size() == 0) {
	    line.setStatus("A_ERROR");
	    return false;
	}
	for (String conn : conns) {
	    // Each connection id is appended after a space, so connections DB1 and DB2 add " DB1 DB2"
	    // to linked.
	    line.setLinked(line.getLinked() + " " + conn);
	}
	switch (sysType) {
	case "":
	case "BUNCH": {
		// every connection must be a database in the requested status
		for (String conn : conns) {
		    // A connection that matches no database line is logged as not a database and also
		    // fails the status check, which returns TEST ERROR for a missing line.
		    DiagDbLine thisdb = null;
		    for (DiagDbLine ddl : this.diagdblines) {
			if (ddl.getDbid().equals(conn)) {
			    thisdb = ddl;
			}
		    }
		    if (thisdb == null) {
			line.setStatus("A_ERROR");
			line.addLog(line.getDescription() + ": db " + conn + " is not a database");
		    }
		    String stchk = testDbCheckStatus(thisdb, statusreq);
		    if (stchk.equals("") == false) {
			line.setStatus("A_ERROR");
			line.addLog(line.getDescription() + ": db " + conn + " is not in good status");
		    }
		}
		// With oneenough false, the repo must also cover every database that meets the
		// requirement. For example, under 96 an INACTIVE database missing from the connections is
		// an error.
		if (oneenough == false) {
		    // every database in the requested status must be connected
		    for (DiagDbLine ddl : this.diagdblines) {
			String stchk = testDbCheckStatus(ddl, statusreq);
			if (stchk.equals("") == true) {
			    boolean found = false;
			    for (String conn : conns) {
				if (ddl.getDbid().equals(conn) == true) {
				    found = true;
				}
			    }
			    if (found == false) {
				line.setStatus("A_ERROR");
				line.addLog(line.getDescription() + ": db " + ddl.getDbid() + " is missing however in good status");
			    }
			}
		    }
		}
		break;
	    }
	// Each connection must be linked to store type id, be a known database and meet the
	// requirement. An unknown database skips the status check.
	case "STORE": {
		// all dbids are in storetypedblink and they are good and must have not a temporary invalid status
		for (String conn : conns) {
		    // check if linked
		    boolean found = false;
		    for (ConfigStoreTypeDbLink sl : this.storetypedblinks) {
			if (sl.getStoretype().equals(id) == true) {
			    if (sl.getDbid().equals(conn) == true) {
				found = true;
			    }
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
			line.addLog(line.getDescription() + ": db " + conn + " is not a linked db of store type " + id);
		    }
		    // find db
		    DiagDbLine thisdb = null;
		    for (DiagDbLine ddl : this.diagdblines) {
			if (ddl.getDbid().equals(conn)) {
			    thisdb = ddl;
			}
		    }
		    if (thisdb == null) {
			line.setStatus("A_ERROR");
			line.addLog(line.getDescription() + ": db " + conn + " is not a database");
			continue;
		    }
		    String stchk = testDbCheckStatus(thisdb, statusreq);
		    if (stchk.equals("") == false) {
			line.setStatus("A_ERROR");
			line.addLog(line.getDescription() + ": " + stchk);
		    }
		}
		// With oneenough false, every linked database that meets the requirement must be
		// connected. A linked dbid unknown to the lines is logged as not a database, and because
		// its status check returns TEST ERROR it is not also reported as missing.
		if (oneenough == false) {
		    // exactly all linked and good are there
		    for (ConfigStoreTypeDbLink sl : this.storetypedblinks) {
			if (sl.getStoretype().equals(id) == true) {
			    boolean found = false;
			    for (String conn : conns) {
				if (sl.getDbid().equals(conn) == true) {
				    found = true;
				}
			    }
			    if (found == false) {
				// is linked is good?
				// find db
				DiagDbLine thisdb = null;
				for (DiagDbLine ddl : this.diagdblines) {
				    if (ddl.getDbid().equals(sl.getDbid())) {
					thisdb = ddl;
				    }
				}
				if (thisdb == null) {
				    line.setStatus("A_ERROR");
				    line.addLog(line.getDescription() + ": db " + sl.getDbid() + " is not a database");
				}
				String stchk = testDbCheckStatus(thisdb, statusreq);
				if (stchk.equals("") == true) {
				    line.setStatus("A_ERROR");
				    line.addLog(line.getDescription() + ": db " + sl.getDbid() + " missing, however linked and in good status");
				}
			    }
			}
		    }
		}
		break;
	    }
	// Same rules as STORE, using the catcher links whose sysid equals id.
	case "CATCHER": {
		// all dbids are in catcherdblink and they are good and must have not a temporary invalid status
		for (String conn : conns) {
		    // check if linked
		    boolean found = false;
		    for (ConfigCatcherDbLink cl : this.catcherdblinks) {
			if (cl.getSysid().equals(id) == true) {
			    if (cl.getDbid().equals(conn) == true) {
				found = true;
			    }
			}
		    }
		    if (found == false) {
			line.setStatus("A_ERROR");
			line.addLog(line.getDescription() + ": db " + conn + " is not a linked db of catcher " + id);
		    }
		    // find db
		    DiagDbLine thisdb = null;
		    for (DiagDbLine ddl : this.diagdblines) {
			if (ddl.getDbid().equals(conn)) {
			    thisdb = ddl;
			}
		    }
		    if (thisdb == null) {
			line.setStatus("A_ERROR");
			line.addLog(line.getDescription() + ": db " + conn + " is not a database");
			continue;
		    }
		    String stchk = testDbCheckStatus(thisdb, statusreq);
		    if (stchk.equals("") == false) {
			line.setStatus("A_ERROR");
			line.addLog(line.getDescription() + ": " + stchk);
		    }
		}
		if (oneenough == false) {
		    // exactly all linked and good are there
		    for (ConfigCatcherDbLink cl : this.catcherdblinks) {
			if (cl.getSysid().equals(id) == true) {
			    boolean found = false;
			    for (String conn : conns) {
				if (cl.getDbid().equals(conn) == true) {
				    found = true;
				}
			    }
			    if (found == false) {
				// is linked is good?
				// find db
				DiagDbLine thisdb = null;
				for (DiagDbLine ddl : this.diagdblines) {
				    if (ddl.getDbid().equals(cl.getDbid())) {
					thisdb = ddl;
				    }
				}
				if (thisdb == null) {
				    line.setStatus("A_ERROR");
				    line.addLog(line.getDescription() + ": db " + cl.getDbid() + " is not a database");
				}
				String stchk = testDbCheckStatus(thisdb, statusreq);
				if (stchk.equals("") == true) {
				    line.setStatus("A_ERROR");
				    line.addLog(line.getDescription() + ": db " + cl.getDbid() + " missing, however linked and in good status");
				}
			    }
			}
		    }
		}
		break;
	    }
	// DATABASE scope allows exactly one connection; zero or two connections fail at once.
	case "DATABASE": {
		// only one dbid is allowed
		if (conns.size() != 1) {
		    line.setStatus("A_ERROR");
		    line.addLog(line.getDescription() + ": should have exactly 1 connection, has " + conns.size());
		    break;
		}
		String thisconn = "";
		try { 
		    thisconn = conns.get(0);
		}
		catch (Exception ex) {
		    thisconn = "";
		}
		if (thisconn.equals("")) {
		    line.setStatus("A_ERROR");
		    line.addLog(line.getDescription() + ": connection does not exist");
		    break;
		}
		// it is an existing dbid of a db
		DiagDbLine central = null;
		DiagDbLine thisdb = null;
		// Finds the CENTRAL line, the last one if there are several, and the line of the connected
		// database. Without a CENTRAL line every DATABASE-scope check fails.
		for (DiagDbLine ddl : this.diagdblines) {
		    if (ddl.getDbusage().equals("CENTRAL")) {
			central = ddl;
		    }
		    if (ddl.getDbid().equals(thisconn)) {
			thisdb = ddl;
		    }
		}
		if (central == null) {
		    line.setStatus("A_ERROR");
		    line.addLog(line.getDescription() + ": NO CENTRAL DATABASE, FATAL ERROR");
		    break;
		}
		if (thisdb == null) {
		    line.setStatus("A_ERROR");
		    line.addLog(line.getDescription() + ": connection " + thisconn + " points to nonexisting database");
		    break;
		}
		// For id CENTRAL with a healthy central line, the connection must be the central database
		// and passes without a status check. If the central line is unhealthy, connecting to it
		// fails, while any other database falls through to the status check.
		if (id.equals("CENTRAL")) {
		    if (central.getStatus().equals("C_OK")) {
			// central valid
			if (central.getDbid().equals(thisconn) == false) {
			    line.setStatus("A_ERROR");
			    line.addLog(line.getDescription() + ": connection " + thisconn + " is NOT the central database");
			    break;
			} else {
			    return true;
			}
		    } else {
			if (central.getDbid().equals(thisconn) == true) {
			    // central unusable
			    line.setStatus("A_ERROR");
			    line.addLog(line.getDescription() + ": connection " + thisconn + " is UNUSABLE central db!");
			    break;
			}
		    }
		}
		
		// test for status
		String stchk = testDbCheckStatus(thisdb, statusreq);
		// The connected database must meet the requirement; otherwise the check's text is logged.
		if (stchk.equals("") == true) {
		    return true;
		} else {
		    line.setStatus("A_ERROR");
		    line.addLog(line.getDescription() + ": " + stchk);
		    break;
		}
	    }
	default: {
		return false;
	    }
	}
	if (line.getStatus().equals("C_OK")) return true;
	else return false;
    }

    // save helper, checks actual status vs req status
    private String testDbCheckStatus(DiagDbLine ddb, int statusreq) {
	// Returns an empty string when the real status meets the requirement, otherwise a log text. 0
	// and 127 accept any status, 64 only ACTIVE, 96 ACTIVE or INACTIVE, 120 INACTIVE, ACTIVE,
	// DAMAGED or OBSOLETE, and 124 anything but OFFLINE and ALIEN. For example, DAMAGED passes 124
	// but fails 96.
	if (ddb == null || ddb.getRealstatus() == null || ddb.getRealstatus().equals("")) {
	    return "TEST ERROR";
	}
	String rst = ddb.getRealstatus();
	boolean isok = true;
	switch (statusreq) {
	case 124: {
	    if (rst.equals("OFFLINE") || (rst.equals("ALIEN"))) isok = false;
	    break;
	}
	case 120: {
	    if (!rst.equals("INACTIVE") && !rst.equals("ACTIVE") && !rst.equals("DAMAGED") && !rst.equals("OBSOLETE")) isok = false;
	    break;
	}
	case 96: {
	    if (!rst.equals("INACTIVE") && !rst.equals("ACTIVE")) isok = false;
	    break;
	}
	case 64: {
	    if (!rst.equals("ACTIVE")) isok = false;
	    break;
	}
	case 0:
	case 127: {
	    break;
	}
	default: {
	    return "BAD TEST REQUEST";
	}
	}
	if (isok == false) {
	    return ddb.getDbid() + " is not in the requested status";
	}
	return "";
    }


    // new er test line in OK status
    private DiagDbErLine newDbErLine(String description) {
	// Lines start at C_OK, so the checks only ever move them to A_ERROR.
	DiagDbErLine ret = new DiagDbErLine();
	ret.setStatus("C_OK");
	ret.setDescription(description);
	return ret;
    }

    // test er null and no connections
    private boolean testDbErConn(DiagDbErLine line, EntityRepo ter) {
	if (ter == null) {
	    line.setStatus("A_ERROR");
	    line.addLog(line.getDescription() + ": no EntityRepo created");
	    line.addMessage("CONFIGCHANGEDB");
	    return false;
	}
	if (ter.hasConnections() == false) {
	    line.setStatus("A_ERROR");
	    line.addLog(line.getDescription() + ": no DB connections found");
	    line.addMessage("CONFIGCHANGEDB");
	    return false;
	}
	return true;
    }
    
    // compare dbs and db.json
    private void testDbDbVsJson (DiagDbs ddbs, ArrayList<ConfigDatabases> cdbs, SysDb sysdb) {
	if (ddbs == null || cdbs == null || sysdb == null || sysdb.getDatabases() == null) {
	    return;
	}
	// all databases of db.json must exist in database
	ArrayList<ConfigDatabases> sysdbs = sysdb.getDatabases();
	for (ConfigDatabases syscdb : sysdbs) {
	    boolean found = false;
	    for (ConfigDatabases ccdb : cdbs) {
		if (syscdb.getDbid().equals(ccdb.getDbid())) {
		    found = true;
		    break;
		}
	    }
	    if (found == false) {
		ddbs.setStatus("A_ERROR");
		ddbs.addLog("db.json contains record for DBid " + syscdb.getDbid() + " but it does not exist in the database");
		ddbs.addMessage("CONFIGCHANGEDB");
	    }
	}
    }
    
    // tests a db
    private DiagDbLine testDb (ConfigDatabases cdb, EntityRepo er, SysDb sysdb) {
	DiagDbLine ret = new DiagDbLine();
	if (error == true) {
	    return ret;
	}
	ret.setStatus("C_OK");
	ret.setDbid(cdb.getDbid());
	ret.setDbstatus(cdb.getDbstatus());
	ret.setDbtype(cdb.getDbtype());
	ret.setDbusage(cdb.getDbusage());
	ret.setDescription(cdb.getDescription());
	ret.setVersion(String.valueOf(cdb.getVersion()));
	
	// compare status
	ret.setRealstatus(this.ident.dbutil.getActualDbStatus(cdb.getDbid()));
	if (ret.getDbstatus().equals(ret.getRealstatus())) {
	    ret.setComparestatus("C_OK");
	} else {
	    ret.setComparestatus("A_ERROR");
	}

	// set formatted
	if (this.ident.dbutil.checkDbFormatted(cdb.getDbid()) == true) {
	    ret.setFormatted("YES");
	} else {
	    ret.setFormatted("NO");
	}
	
	// compare version
	ret.setSysversion(String.valueOf(this.ident.getVersion()));
	// Versions are compared as strings, so a database at version 3 on a system at version 4 is
	// A_ERROR.
	if (ret.getVersion().equals(ret.getSysversion())) {
	    ret.setCompareversion("C_OK");
	} else {
	    ret.setCompareversion("A_ERROR");
	}

	// compare db with ConfigRepo and db.json
	testDbCrDbJson(ret, cdb, er, sysdb);

	// write/read
	testDbWriteRead(ret, cdb);
	
	// status
	ret.setStatus(raiseStatus(ret.getStatus(), ret.getComparestatus()));
	// These raises run only after testDbCrDbJson has set the configrepo and dbjson columns and
	// testDbWriteRead has set write and read.
	ret.setStatus(raiseStatus(ret.getStatus(), ret.getCompareversion()));
	ret.setStatus(raiseStatus(ret.getStatus(), ret.getWrite()));
	ret.setStatus(raiseStatus(ret.getStatus(), ret.getRead()));
	ret.setStatus(raiseStatus(ret.getStatus(), ret.getConfigrepo()));
	ret.setStatus(raiseStatus(ret.getStatus(), ret.getDbjson()));

	return ret;
    }

    // write & read one database
    private void testDbWriteRead (DiagDbLine dbl, ConfigDatabases cdb) {
	EntityRepo der = this.ident.eru.getErStandardDatabase(cdb.getDbid(), Constants2.DBDEFAULTCONNECT);
	if (der == null || der.hasConnections() == false) {
	    dbl.setErok("NO");
	    dbl.setWrite("A_ERROR");
	    dbl.setRead("A_ERROR");
	    dbl.addLog(cdb.getDbid() + ": Cound not get a dedicated, working EntityRepo");
	    return;
	}
	dbl.setErok("YES");
	dbl.setWrite("C_OK");
	dbl.setRead("C_OK");
	String readerrorstatus = "";
	// A missed read counts as A_ERROR only for a database configured ACTIVE; any other database
	// gets D_NA and no log.
	if (dbl.getDbstatus().equals("ACTIVE")) {
	    readerrorstatus = "A_ERROR";
	} else {
	    readerrorstatus = "D_NA";
	}
	// write
	Instant keytime = Instant.now();
	// The key serial falls between 1,000,000 and 1,999,999, since nextInt(1_000_000) yields 0 to
	// 999,999 before the offset.
	int keyserial = this.random.nextInt(1_000_000) + 1_000_000;
	String sysid = this.ident.getSysId();
	String sysname = this.ident.getSysName();
	String logger = "diagdummy";
	// The text is the dbid followed by Uuid.getUuid(), and the read-back matches on this text
	// alone.
	String ltext =  cdb.getDbid() + "-" + Uuid.getUuid();
	SysLog sl = new SysLog();
	sl.setKeytime(keytime);
	sl.setLogtime(keytime);
	sl.setKeyserial(keyserial);
	sl.setSysid(sysid);
	sl.setSysname(sysname);
	sl.setLogger(logger);
	sl.setLtext(ltext);
	// A failed save ends the test with write A_ERROR, while read keeps the C_OK set above.
	if (der.save(sl, true) == false) {
	    dbl.setWrite("A_ERROR");
	    dbl.addLog(cdb.getDbid() + ": Error writing the database");
	    der.destroy();
	    return;
	}
	boolean found = false;
	// read
	try {
	    // Pauses 100 ms before reading; an interrupt ends the pause early and is swallowed.
	    Thread.sleep(100L);
	}
	catch (Exception ex) {}
		
	SyslogSelForm ssf = new SyslogSelForm();
	// The search text is wrapped in % signs and limited to 10 rows. A hit counts only if its ltext
	// equals the probe text exactly.
	ssf.setLtext("%" + ltext + "%");
	ssf.setMaxlines(10);
	ArrayList<SysLog> sls = der.readSysLogByForm(ssf);
	if (sls == null || sls.size() == 0) {
	    dbl.setRead(readerrorstatus);
	    if (dbl.getDbstatus().equals("ACTIVE")) dbl.addLog(cdb.getDbid() + ": Error reading the database");
	    der.destroy();
	    return;
	}
		
	for (SysLog slog : sls) {
	    if (slog.getLtext().equals(ltext)) found = true;
	}
	if (found == false) {
	    dbl.setRead(readerrorstatus);
	    if (dbl.getDbstatus().equals("ACTIVE")) dbl.addLog(cdb.getDbid() + ": Error reading the database");
	    der.destroy();
	    return;
	}
	// The probe row is deleted only on this success path.
	der.delete(sl);
	der.delete(sl);
	der.destroy();
    }

    // compares cr and db and db.json
    private void testDbCrDbJson (DiagDbLine dbl, ConfigDatabases cdb, EntityRepo er, SysDb sysdb) {
	if (error == true) {
	    dbl.setConfigrepo("A_ERROR");
	    dbl.setDbjson("A_ERROR");
	    dbl.addLog(cdb.getDbid() + ": Fatal system error");
	    return;
	}
	// configrepo
	dbl.setConfigrepo("C_OK");
	dbl.setDbjson("C_OK");
	// required to get the db from cr
	ArrayList<ConfigDatabases> crcdbs = this.ident.configRepo.dbList(127, "DATABASE", cdb.getDbid());
	// db params, from db and configRepo and db.json
	ArrayList<ConfigDbParams> cdbps = er.readConfigDbParamsBy("dbid", cdb.getDbid());
	// no parameters in db is a bad thing
	if (cdbps == null || cdbps.size() == 0) {
	    // Having no parameter rows in the database is an error by itself. The empty list then lets
	    // the comparisons run, so cache and db.json parameters show up only as size differences.
	    dbl.setConfigrepo("A_ERROR");
	    dbl.addLog(cdb.getDbid() + ": No parameters found in DB");
	    cdbps = new ArrayList<ConfigDbParams>();
	}
	ArrayList<ConfigDbParams> crcdbps = this.ident.configRepo.dbParams(cdb.getDbid());

	// test main config
	if (crcdbs != null && crcdbs.size() != 0) {
	    try {
		// Only the first record returned by dbList is compared with the database row.
		ConfigDatabases crcbd = crcdbs.get(0);
		if (crcbd.equals(cdb) == false) {
		    dbl.setConfigrepo("A_ERROR");
		    dbl.addLog(cdb.getDbid() + ": Record in DB and in ConfigRepo buffer are different");
		    dbl.addMessage("CONFIGCHANGEDB");
		}
	    } catch (Exception ex) {
		dbl.setConfigrepo("A_ERROR");
		dbl.addLog(cdb.getDbid() + ": Fatal system error");
		dbl.addMessage("CONFIGCHANGEDB");
	    }
	    // test db param config
	    if (crcdbps == null || crcdbps.size() == 0) {
		dbl.setConfigrepo("A_ERROR");
		dbl.addLog(cdb.getDbid() + ": No parameters found in ConfigRepo buffer");
		dbl.addMessage("CONFIGCHANGEDB");
		crcdbps = new ArrayList<ConfigDbParams>();
	    }
	    // size
	    if (cdbps.size() != crcdbps.size()) {
		dbl.setConfigrepo("A_ERROR");
		dbl.addLog(cdb.getDbid() + ": Different number of parameters in DB and in ConfigRepo buffer");
		dbl.addMessage("CONFIGCHANGEDB");
	    }
	    // param by param, what is in db, must exist in buffer and must be the same
	    this.logg.config("DB parameters comparison: database vs. ident.configRepo");
	    // Matching runs from the database side only: each database parameter must exist in the
	    // cache under the same dbid and param, with an equal value. A parameter present only in
	    // the cache is caught by the size check; for example, 3 database parameters against 4
	    // cache entries containing those 3 fail only on size.
	    for (ConfigDbParams cdbp : cdbps) {
		this.logg.config("DB param: " + cdbp.getDbid() + " - " + cdbp.getParam());
		boolean found = false;
		for (ConfigDbParams crcdbp : crcdbps) {
		    this.logg.config("CR param: " + crcdbp.getDbid() + " - " + crcdbp.getParam());
		    if (cdbp.getDbid().equals(crcdbp.getDbid()) && cdbp.getParam().equals(crcdbp.getParam())) {
			found = true;
			if (cdbp.getValue().equals(crcdbp.getValue()) == false) {
			    dbl.setConfigrepo("A_ERROR");
			    dbl.addLog(cdb.getDbid() + "/" + cdbp.getParam() + ": Value in DB different from value in ConfigRepo buffer");
			    dbl.addMessage("CONFIGCHANGEDB");
			}
		    }
		}
		if (found == false) {
		    dbl.setConfigrepo("A_ERROR");
		    dbl.addLog(cdb.getDbid() + "/" + cdbp.getParam() + ": Parameter not found in ConfigRepo buffer");
		    dbl.addMessage("CONFIGCHANGEDB");
		}
	    }
	} else {
	    // A database unknown to the configRepo cache fails the config-repo column without any
	    // parameter checks.
	    dbl.setConfigrepo("A_ERROR");
	    dbl.addLog(cdb.getDbid() + ": No ConfigDbParams record in ConfigRepo buffer");
 	    dbl.addMessage("CONFIGCHANGEDB");
	}

	// db json
	if (sysdb == null || sysdb.getDatabases() == null || sysdb.getDbparams() == null) {
	    // A missing db.json, or one without databases or parameters, fails the db.json column.
	    dbl.setDbjson("A_ERROR");
	    dbl.addLog(cdb.getDbid() + ": No db.json file found");
	    dbl.addMessage("CONFIGCHANGEDB");
	} else {
	    // param check
	    ConfigDatabases syscdb = null;
	    // The last db.json record with this dbid is compared with the database row; if there is
	    // none, the database is reported as absent from db.json.
	    for (ConfigDatabases cc : sysdb.getDatabases()) {
		if (cc.getDbid().equals(cdb.getDbid())) {
		    syscdb = cc;
		}
	    }
	    if (syscdb == null) {
		dbl.setDbjson("A_ERROR");
		dbl.addLog(cdb.getDbid() + ": No record found in db.json file");
	 	dbl.addMessage("CONFIGCHANGEDB");
	    } else {
		if (syscdb.equals(cdb) == false) {
		    dbl.setDbjson("A_ERROR");
		    dbl.addLog(cdb.getDbid() + ": Record in DB and in db.json file are different");
		    dbl.addMessage("CONFIGCHANGEDB");
		}
	    }
	    ArrayList<ConfigDbParams> syscdbps = new ArrayList<ConfigDbParams>();
	    this.logg.config("Reading db parameters from db.json for db " + cdb.getDbid());
	    // Gathers the db.json parameters of this dbid, then applies the same size and
	    // per-parameter value checks as for the cache.
	    for (ConfigDbParams ccp : sysdb.getDbparams()) {
		if (ccp.getDbid().equals(cdb.getDbid())) {
		    this.logg.config("Adding " + ccp.getDbid() + " - " + ccp.getParam() + " - " + ccp.getValue());
		    syscdbps.add(ccp);
		}
	    }
	    if (cdbps.size() != syscdbps.size()) {
		dbl.setDbjson("A_ERROR");
		dbl.addLog(cdb.getDbid() + ": Different number of parameters in DB and in db.json file");
		dbl.addMessage("CONFIGCHANGEDB");
	    }
	    // param by param, what is in db, must exist in db.json and must be the same
	    this.logg.config("DB parameters comparison: database vs. db.json");
	    for (ConfigDbParams cdbp : cdbps) {
		this.logg.config("DB param: " + cdbp.getDbid() + " - " + cdbp.getParam());
		boolean found = false;
		for (ConfigDbParams syscdbp : syscdbps) {
		    this.logg.config("JS param: " + syscdbp.getDbid() + " - " + syscdbp.getParam());
		    if (cdbp.getDbid().equals(syscdbp.getDbid()) && cdbp.getParam().equals(syscdbp.getParam())) {
			found = true;
			if (cdbp.getValue().equals(syscdbp.getValue()) == false) {
			    dbl.setDbjson("A_ERROR");
			    dbl.addLog(cdb.getDbid() + "/" + cdbp.getParam() + ": Value in DB different from value in db.json file");
			    dbl.addMessage("CONFIGCHANGEDB");
			}
		    }
		}
		if (found == false) {
		    dbl.setDbjson("A_ERROR");
		    dbl.addLog(cdb.getDbid() + "/" + cdbp.getParam() + ": Parameter not found in db.json file");
		    dbl.addMessage("CONFIGCHANGEDB");
		}
	    }
	}
    }

    /**
     * Confirms this system can use at least one linked database. A CATCHER or BUNCH needs a
     * catcher link for its sysid, and a STORE or BUNCH a store type link for its store type,
     * pointing at a database that is really ACTIVE with write and read C_OK. Other system types
     * return without changes.
     */
    private void testDbLinkage(DiagDbs dbs, EntityRepo er) {
	if (error == true) {
	    return;
	}
	String systype = this.ident.getSysType();
	String storetype = this.ident.getStoreType();
	// check linkage for catcher/bunch and system, and store/bunch and storetype
	if ((systype.equals("CATCHER") == false) && (systype.equals("STORE") == false) && (systype.equals("BUNCH") == false)) return;
	if (systype.equals("CATCHER") ||  systype.equals("BUNCH")) {
	    ArrayList<ConfigCatcherDbLink> ccdbls = er.readConfigCatcherDbLinkBy("sysid", this.ident.getSysId());
	    if (ccdbls == null || ccdbls.size() == 0) {
		dbs.setStatus("A_ERROR");
		dbs.addLog("This system (Catcher) is not linked to any database (no link record exists for sysId " + this.ident.getSysId() + ")");
	    } else {
		boolean linked = false;
		for (ConfigCatcherDbLink ccdbl : ccdbls) {
		    for (DiagDbLine ddb : dbs.getDbs()) {
			// Each database line not yet YES is set to NO, and a good linked one to YES. Once YES,
			// a line stays YES, including across the catcher and store passes of a BUNCH.
			if (ddb.getLinked().equals("YES") == false) { ddb.setLinked("NO"); }
			// For example, a linked database that is ACTIVE but failed its write test stays NO and
			// does not count as linked.
			if (ddb.getDbid().equals(ccdbl.getDbid()) && ddb.getRealstatus().equals("ACTIVE") && ddb.getWrite().equals("C_OK") && ddb.getRead().equals("C_OK")) {
			    linked = true;
			    ddb.setLinked("YES");
			}
		    }
		}
		// Finding no good linked database fails the whole database section, not a single line.
		if (linked == false) {
		    dbs.setStatus("A_ERROR");
		    dbs.addLog("This system (Catcher) is not linked to any database (not found a link to a good, active DB)");
		}
	    }
	} 
	if (systype.equals("STORE") || systype.equals("BUNCH")) {
	    ArrayList<ConfigStoreTypeDbLink> csdbls = er.readConfigStoreTypeDbLinkBy("storetype", storetype);
	    if (csdbls == null || csdbls.size() == 0) {
		dbs.setStatus("A_ERROR");
		dbs.addLog("This system (Store) is not linked to any database (no link record exists for store type " + storetype + ")");
	    } else {
		boolean linked = false;
		for (ConfigStoreTypeDbLink csdbl : csdbls) {
		    for (DiagDbLine ddb : dbs.getDbs()) {
			if (ddb.getLinked().equals("YES") == false) { ddb.setLinked("NO"); }
			if (ddb.getDbid().equals(csdbl.getDbid()) && ddb.getRealstatus().equals("ACTIVE") && ddb.getWrite().equals("C_OK") && ddb.getRead().equals("C_OK")) {
			    linked = true;
			    ddb.setLinked("YES");
			}
		    }
		}
		if (linked == false) {
		    dbs.setStatus("A_ERROR");
		    dbs.addLog("This system (Store) is not linked to any database (not found a link to a good, active DB)");
		}
	    }
	}
	return;
    }

    /**
     * Returns the more severe of two statuses, ranked A_ERROR, B_WARNING, C_OK, D_NA. For example,
     * C_OK with B_WARNING gives B_WARNING, D_NA with C_OK gives C_OK, and C_OK with D_NA stays
     * C_OK. A current value outside the first three is replaced by the source, and an unknown
     * source becomes D_NA. A null current gives A_ERROR, and a null source keeps current.
     */
    private String raiseStatus (String currentstatus, String sourcestatus) {
	if (error == true) return "A_ERROR";
	if (currentstatus == null) return "A_ERROR";
	if (sourcestatus == null) return currentstatus;
	if (currentstatus.equals("A_ERROR")) return "A_ERROR";
	if (currentstatus.equals("B_WARNING")) {
	    if (sourcestatus.equals("A_ERROR")) return "A_ERROR";
	    return "B_WARNING";
	}
	if (currentstatus.equals("C_OK")) {
	    if (sourcestatus.equals("A_ERROR")) return "A_ERROR";
	    if (sourcestatus.equals("B_WARNING")) return "B_WARNING";
	    return "C_OK";
	}
	if (sourcestatus.equals("A_ERROR")) return "A_ERROR";
	if (sourcestatus.equals("B_WARNING")) return "B_WARNING";
	if (sourcestatus.equals("C_OK")) return "C_OK";
	return "D_NA";
    }


    /**
     * Moves diagnostics upward. Source logs are appended to the target and removed from the source
     * only when clearlowerlogs is set; message keys are always moved, so the source set is
     * emptied. A null target or an empty source leaves that kind untouched.
     */
    private void upLogsMessages(ArrayList<String> slogs, ArrayList<String> tlogs, HashSet<String> smsgs, HashSet<String> tmsgs, boolean clearlowerlogs) {
	if (tlogs != null && slogs != null && slogs.size() > 0) {
	    tlogs.addAll(slogs);
	    if (clearlowerlogs == true) slogs.clear();
	}
	if (tmsgs != null && smsgs != null && smsgs.size() > 0) {
	    tmsgs.addAll(smsgs);
	    smsgs.clear();
	}
	return;
    }

    /**
     * Reads queue bounds from the PROCESSOR general parameters: param2 names the processor and
     * param3 is MINQUEUELENGTH or MAXQUEUELENGTH. CMESSAGECONVERTER sets the AnyMessage queue,
     * CEXTPOTROUTER and CBALLROUTER the catcher queues, WORKER the work item queue, STAMPER the
     * store ball queue, and POTCONVERTER the store external pot queue.
     */
    private InternalClassQueueLengths diagGetQueueLength() {
	InternalClassQueueLengths ret = new InternalClassQueueLengths();
	if (ident == null || ident.configRepo == null) return ret;
	ArrayList<ConfigGeneral> cgs = this.ident.configRepo.getGeneralParameters("PROCESSOR", false, 1);
	if (cgs == null || cgs.size() == 0) return ret;
	// a value that cannot be parsed stops the scan
	try {
	    // Values parsed before the bad one are kept and all later entries are skipped. For
	    // example, if the second of five entries holds abc, only the first is applied and the rest
	    // keep their defaults.
	    for (ConfigGeneral cg : cgs) {
		// canymsg
		if (cg.getParam2().equals("CMESSAGECONVERTER")) {
		    if (cg.getParam3().equals("MINQUEUELENGTH")) ret.canymsgmin = Integer.parseInt(cg.getValue());
		    if (cg.getParam3().equals("MAXQUEUELENGTH")) ret.canymsgmax = Integer.parseInt(cg.getValue());
		}
		if (cg.getParam2().equals("CEXTPOTROUTER")) {
		    if (cg.getParam3().equals("MINQUEUELENGTH")) ret.cextpotmin = Integer.parseInt(cg.getValue());
		    if (cg.getParam3().equals("MAXQUEUELENGTH")) ret.cextpotmax = Integer.parseInt(cg.getValue());
		}
		if (cg.getParam2().equals("CBALLROUTER")) {
		    if (cg.getParam3().equals("MINQUEUELENGTH")) ret.cballmin = Integer.parseInt(cg.getValue());
		    if (cg.getParam3().equals("MAXQUEUELENGTH")) ret.cballmax = Integer.parseInt(cg.getValue());
		}
		if (cg.getParam2().equals("WORKER")) {
		    if (cg.getParam3().equals("MINQUEUELENGTH")) ret.sworkitemmin = Integer.parseInt(cg.getValue());
		    if (cg.getParam3().equals("MAXQUEUELENGTH")) ret.sworkitemmax = Integer.parseInt(cg.getValue());
		}
		if (cg.getParam2().equals("STAMPER")) {
		    if (cg.getParam3().equals("MINQUEUELENGTH")) ret.sballmin = Integer.parseInt(cg.getValue());
		    if (cg.getParam3().equals("MAXQUEUELENGTH")) ret.sballmax = Integer.parseInt(cg.getValue());
		}
		if (cg.getParam2().equals("POTCONVERTER")) {
		    if (cg.getParam3().equals("MINQUEUELENGTH")) ret.sextpotmin = Integer.parseInt(cg.getValue());
		    if (cg.getParam3().equals("MAXQUEUELENGTH")) ret.sextpotmax = Integer.parseInt(cg.getValue());
		}
	    }
	} catch (Exception ex) {}
	return ret;
    }


    /**
     * Per-queue bounds with defaults of 10 and 100, overwritten field by field by
     * diagGetQueueLength.
     */
    private class InternalClassQueueLengths {
	public int canymsgmin = 10;
	public int canymsgmax = 100;
	public int cextpotmin = 10;
	public int cextpotmax = 100;
	public int cballmin = 10;
	public int cballmax = 100;
	public int sworkitemmin = 10;
	public int sworkitemmax = 100;
	public int sballmin = 10;
	public int sballmax = 100;
	public int sextpotmin = 10;
	public int sextpotmax = 100;
    }


    /**
     * Checks the store type repo, lock manager and catcher repo map handed in by a caller and
     * returns three lines for them. The first compares the caller's store type repo with a fresh
     * one, the second takes in the TransLockManager's own diagnostics, and the third compares each
     * catcher repo with a fresh one. Any mismatch or absence is A_ERROR with a CONFIGCHANGESYSTEM
     * key.
     */
    public DiagProcess helpDiagStoreProcesses(String jclass, EntityRepo er, TransLockManager qm, HashMap<String,EntityRepo> catcherers) {
	DiagProcess ret = new DiagProcess();
	ret.setStatus("C_OK");
	if (jclass == null) jclass = "";
	DiagProcessLine dpl = new DiagProcessLine();
	dpl.setJclass(jclass);
	dpl.setElement("EntityRepo for StoreType " + this.ident.getStoreType());
	dpl.setStatus("C_OK");
	dpl.setValue("1");
	// A freshly obtained store type repo is the reference. The caller's repo counts as obsolete
	// when HelpUtil.compareAString finds the two connection lists different.
	EntityRepo diager = this.ident.eru.getErStandardStoreType(this.ident.getStoreType(), Constants2.DBDEFAULTCONNECT);
	if (er == null || er.hasConnections() == false) {
	    ret.addLog(jclass + ": ER for StoreType invalid");
	    ret.addMessage("CONFIGCHANGESYSTEM");
	    ret.setStatus("A_ERROR");
	    dpl.setStatus("A_ERROR");
	} else {
	    ArrayList<String> diagconns = diager.getConnections();
	    ArrayList<String> erconns = er.getConnections();
	    boolean equal = HelpUtil.compareAString(diagconns, erconns);
	    if (equal == false) {
		ret.addLog(jclass + ": ER for StoreType obsolete");
		ret.addMessage("CONFIGCHANGESYSTEM");
		ret.setStatus("A_ERROR");
		dpl.setStatus("A_ERROR");
	    } 
	}
	diager.destroy();
	ret.addLine(dpl);
	dpl = new DiagProcessLine();
	dpl.setJclass(jclass);
	dpl.setElement("TransLockManager for StoreType " + this.ident.getStoreType());
	dpl.setStatus("C_OK");
	dpl.setValue("1");
	if (qm == null) {
	    ret.addLog(jclass + ": TLM for StoreType invalid");
	    ret.addMessage("CONFIGCHANGESYSTEM");
	    ret.setStatus("A_ERROR");
	    dpl.setStatus("A_ERROR");
	} else {
	    // TLM's own diagnostics
	    DiagProcess qmd = qm.diagnostics("");
	    // The lock manager's status lowers this line: A_ERROR marks both the line and ret, while
	    // B_WARNING only replaces a status that is not an error. Its logs, lines and keys are
	    // appended to ret.
	    if (qmd.getStatus().equals("A_ERROR")) {
		dpl.setStatus("A_ERROR");
		ret.setStatus("A_ERROR");
	    } else {
		if (qmd.getStatus().equals("B_WARNING")) {
		    if (ret.getStatus().equals("A_ERROR") == false) ret.setStatus("B_WARNING");
		    if (dpl.getStatus().equals("A_ERROR") == false) dpl.setStatus("B_WARNING");	
		}
	    }
	    if (qmd.getLogs() != null) ret.getLogs().addAll(qmd.getLogs());
	    if (qmd.getLines() != null) ret.getLines().addAll(qmd.getLines());
	    if (qmd.getMessages() != null) ret.getMessages().addAll(qmd.getMessages());
	}
	ret.addLine(dpl);

	dpl = new DiagProcessLine();
	dpl.setJclass(jclass);
	dpl.setElement("EntityRepo for every Catcher");
	dpl.setStatus("C_OK");
	if (ident == null || ident.configRepo == null || ident.eru == null) {
	    ret.addLog("FATAL ERROR: ident/configRepo/eru null, restart the system");
	    ret.addMessage("CONFIGCHANGESYSTEM");
	    ret.setStatus("A_ERROR");	 
	    dpl.setStatus("A_ERROR");
	} else {
	    if (catcherers == null) {
		ret.addLog(jclass + ":catcherers is null");
		ret.addMessage("CONFIGCHANGESYSTEM");
		ret.setStatus("A_ERROR");	
		dpl.setStatus("A_ERROR");
	    } else {
		// The value is the number of catcher repos held. Each catcher listed by
		// configRepo.catchers(false, 1) must have an entry, and entries beyond that list are not
		// checked.
		dpl.setValue(String.valueOf(catcherers.size()));
		ArrayList<String> catl = this.ident.configRepo.catchers(false, 1);
		if (catl == null || catl.size() == 0) {
		    ret.addLog("FATAL ERROR: cluster has no active Catcher system!");
		    ret.addMessage("CONFIGCHANGESYSTEM");
		    ret.setStatus("A_ERROR");	
		    dpl.setStatus("A_ERROR");
		} else {

		    for (String cat : catl) {
			EntityRepo founder = catcherers.get(cat);
			if (founder == null) {
			    ret.addLog(jclass + ": EntityRepo missing for Catcher " + cat);
			    ret.addMessage("CONFIGCHANGESYSTEM");
			    ret.setStatus("A_ERROR");
			    dpl.setStatus("A_ERROR");
			} else {
			    // Each fresh catcher repo is compared by connection list and destroyed right
			    // after.
			    EntityRepo der = this.ident.eru.getErStandardCatcher(cat, Constants2.DBDEFAULTCONNECT);
			    boolean eq = HelpUtil.compareAString(der.getConnections(), founder.getConnections());
			    if (eq == false) {
				ret.addLog(jclass + ": EntityRepo obsolete for Catcher " + cat);
				ret.addMessage("CONFIGCHANGESYSTEM");
				ret.setStatus("A_ERROR");	
				dpl.setStatus("A_ERROR");
			    }
			    der.destroy();
			}
		    }

		}
	    }
	}
	ret.addLine(dpl);	
	return ret;
    }



    /*
     * Runs the local diagnostics and raises an alert if the system is not OK.
     */
    public void repair() {
	// The local checks run with a blank system line, so the report takes its name and sysid from
	// an empty line. The repair log lists every message key of the report, and the alert text adds
	// system data, the section statuses and the gathered logs.
	DiagSystemLine dsl = new DiagSystemLine();
	DiagReport dr = executeTestsLocal(dsl);
	// Any status other than C_OK, including B_WARNING or D_NA, continues to the alert path.
	if (dr.getStatus().equals("C_OK") == true) {
	    logg.repair("System test result: OK");
	    return;
	}

	// call to alert framework
	logg.min("ERROR found, continue sending alert");
	logg.repair("System test failed, required repairs:");
	Iterator<String> it = dr.getMessages().iterator();
	if (it != null) {
	    while (it.hasNext()) {
		logg.repair("imsg: " + it.next());
	    }
	}

	// add alert
	logg.repair("Sending alert: system restart required");
	// Without an alert framework, only the repair log lines are written.
	if (ident.alertFramework != null) {
	    String message = "System diagnostics error" + System.lineSeparator() + System.lineSeparator();
	    message += "The scheduled system diagnostics reported an error." + System.lineSeparator();
	    message += "Please run diagnostics and execute repair if necessary." + System.lineSeparator();
	    message += "System name: " + ident.getSysName() + System.lineSeparator();
	    message += "System type: " + ident.getSysType() + System.lineSeparator();
	    message += "Process ID: " + getPid() + System.lineSeparator();
	    message += "Repair Messages: " + System.lineSeparator();
	    try {	
		if (dr.getMessages() != null && dr.getMessages().iterator() != null) {
		    Iterator<String> it1 = dr.getMessages().iterator();
		    if (it1 != null) {
			while (it1.hasNext()) {
			    message += "- " + it1.next() + System.lineSeparator();
			}
		    }
		}
	    }
	    catch (Exception ex) {}
	    message += "Overall Status: " + dr.getStatus() + System.lineSeparator();
	    message += "System Statuses: " + System.lineSeparator();
	    message += "Databases: " + dr.getDatabases().getStatus() + System.lineSeparator();
	    message += "Config Repo: " + dr.getConfigrepo().getStatus() + System.lineSeparator();
	    message += "Background Processes: " + dr.getBgprocess().getStatus() + System.lineSeparator();
	    message += "Processors: " + dr.getProcessors().getStatus() + System.lineSeparator();
	    message += "Queues: " + dr.getQueues().getStatus() + System.lineSeparator();
	    message += "Misc: " + dr.getMisc().getStatus() + System.lineSeparator();
	    // These are the section logs. executeTestsLocal moves only message keys into the report
	    // and leaves logs in their sections.
	    if (dr.getDatabases() != null && dr.getDatabases().getLogs() != null) {
		message += "Database Logs: " + System.lineSeparator(); 
		for (String dbl : dr.getDatabases().getLogs()) {
		    message += "- " + dbl + System.lineSeparator(); 
		}
	    }
	    if (dr.getBgprocess() != null && dr.getBgprocess().getLogs() != null) {
		message += "Background Process Logs: " + System.lineSeparator(); 
		for (String bgl : dr.getBgprocess().getLogs()) {
		    message += "- " + bgl + System.lineSeparator(); 
		}
	    }
	    if (dr.getProcessors() != null && dr.getProcessors().getLogs() != null) {
		message += "Processor Logs: " + System.lineSeparator(); 
		for (String bgl : dr.getProcessors().getLogs()) {
		    message += "- " + bgl + System.lineSeparator(); 
		}
	    }
	    if (dr.getMisc() != null && dr.getMisc().getLogs() != null) {
		message += "Misc Logs: " + System.lineSeparator(); 
		for (String msl : dr.getMisc().getLogs()) {
		    message += "- " + msl + System.lineSeparator(); 
		}
	    }
	    ident.alertFramework.add("ERROR", ident.getSysId(), "DiagUtil", 
				     "repair", "TECHNICAL",
				     "System diagnostics error " + ident.getSysName(), message,
				     "SYSTEM", ident.getSysId(), "");
	}
	return;
    }

    /**
     * Takes the part of the runtime name before the @ sign as the process id. Returns -1 when the
     * bean or name is missing or that part is not a number.
     */
    public long getPid() {
	RuntimeMXBean runtimeBean = ManagementFactory.getRuntimeMXBean();
	if (runtimeBean == null) return -1;
	String jvmName = runtimeBean.getName();
	if (jvmName == null) return -1;
	try {
	    return Long.valueOf(jvmName.split("@")[0]);
	}
	catch (Exception ex) { return -1; }
    }
    
}
