/*
 * Seeds stress-test master data through the default database connection: two plugins, four pot
 * types TP0 to TP3, two ball types, four rules and the links between them, plus a
 * message-converter link for the running system. initialize() drives the work. It fetches an
 * entity repository into the field er, which the private helpers all write through, so they only
 * work while initialize holds it. configGeneral writes processing parameters for several
 * processors and then asks the live processors to reload their configuration.
 */
package sygr.pots.app.service.content;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;

import sygr.pots.app.model.config.ConfigGeneral;
import sygr.pots.app.model.config.MsgConv;
import sygr.pots.app.model.master.BallPotRuleLink;
import sygr.pots.app.model.master.BallTypePotTypeLink;
import sygr.pots.app.model.master.Plugin;
import sygr.pots.app.model.master.PotTypeStoreTypeLink;
import sygr.pots.app.model.master.Rule;
import sygr.pots.app.model.master.RuleMain;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.app.service.common.engine.ProcessorTemplate;
import sygr.pots.app.util.Constants2;
import sygr.pots.app.util.Ident;
import sygr.pots.extensions.Attr;
import sygr.pots.extensions.BallType;
import sygr.pots.extensions.PotType;
import sygr.pots.extensions.Uuid;

public class DbCtStressTest {
	private Ident ident = null;
	private EntityRepo er = null;

	/**
	 * Set by the constructor when the identity, its dbutil or its eru is missing; initialize and
	 * every helper except pluginCatcherLink return at once when it is set.
	 */
	private boolean error = false;

	public DbCtStressTest(Ident identity) {
		if ( (null==identity) || (null==identity.dbutil) || (null==identity.eru)) {
			error = true;
			return;
		}
		ident = identity;
	}

	public void initialize() {
		if (error) return;

		// The repository is fetched anew on each initialize call and released by er.destroy() at
		// the end; if it reports no connections, nothing is written.
		er = ident.eru.getErStandard(Constants2.DBDEFAULTCONNECT);
		if (er.noConnections()) return;

		// Existing pot type TP0 marks the data as already seeded, so on BUNCH or REGIO systems the
		// plugin, type and rule rows are only written when no TP0 row is found, which keeps a
		// restart from saving them twice.
		if (ident.getSysType().equals("BUNCH") || ident.getSysType().equals("REGIO")) {
			ArrayList<PotType> ptl = er.readPotTypeBy("pottype","TP0");
			if ((null==ptl) || (ptl.size() <= 0)) {
				plugin();
				pottype();
				balltype();
				rule();
			}
		}
		// Runs whether or not seeding happened above, so on CATCHER or BUNCH systems the
		// message-converter link is saved on every initialize call.
		if (ident.getSysType().equals("CATCHER") || ident.getSysType().equals("BUNCH")) {
			pluginCatcherLink();
		}
		er.destroy();
	}

	/**
	 * One Rule and one RuleMain are reused, and only ruleid, pottype and balltype change between
	 * saves, giving Rule1 TP0/TP0, Rule2 TP1/TP0, Rule3 TP2/TP1 and Rule4 TP3/TP1, all with the
	 * same description, type, plugin class and timestamps.
	 */
	private void rule() {
		if (error) return;
		Rule rl = new Rule();
		RuleMain main = new RuleMain();

		main.setDescription("StressTest");
		main.setRuletype("EXT");
		main.setBallusage("SINGLE");
		main.setExtclass("STRESSRULE");

		main.setCreated(Instant.now());
		main.setModified(Instant.now());
		main.setProctype(0);

		main.setRuleid("Rule1");
		main.setPottype("TP0");
		main.setBalltype("TP0");
		rl.setMain(main);
		er.save(rl,false,true);

		main.setRuleid("Rule2");
		main.setPottype("TP1");
		main.setBalltype("TP0");
		rl.setMain(main);
		er.save(rl,false,true);

		main.setRuleid("Rule3");
		main.setPottype("TP2");
		main.setBalltype("TP1");
		rl.setMain(main);
		er.save(rl,false,true);

		main.setRuleid("Rule4");
		main.setPottype("TP3");
		main.setBalltype("TP1");
		rl.setMain(main);
		er.save(rl,false,true);

		// The same four rule, pot type and ball type triples are saved again as link rows, reusing
		// one link object.
		BallPotRuleLink bpr = new BallPotRuleLink();
		bpr.setRuleid("Rule1");
		bpr.setPottype("TP0");
		bpr.setBalltype("TP0");
		er.save(bpr,true);

		bpr.setRuleid("Rule2");
		bpr.setPottype("TP1");
		bpr.setBalltype("TP0");
		er.save(bpr,true);


		bpr.setRuleid("Rule3");
		bpr.setPottype("TP2");
		bpr.setBalltype("TP1");
		er.save(bpr,true);

		bpr.setRuleid("Rule4");
		bpr.setPottype("TP3");
		bpr.setBalltype("TP1");
		er.save(bpr,true);
	}


	/**
	 * Saves ball types TP0 and TP1, then links ball type TP0 to pot types TP0 and TP1 and ball
	 * type TP1 to TP2 and TP3, the same pairings the rules use.
	 */
	private void balltype() {
		if (error) return;
		BallType bt = new BallType();

		bt.setDescription("StressTest");
		bt.setMatchkey("MK");
		bt.setCreated(Instant.now());
		bt.setModified(Instant.now());
		bt.setEventtime(Instant.now());

		// A fresh id before each save keeps the reused object from writing both ball types under
		// one id.
		bt.setId(Uuid.getUuid());
		bt.setType("TP0");
		er.save(bt,true);

		bt.setId(Uuid.getUuid());
		bt.setType("TP1");
		er.save(bt,true);

		BallTypePotTypeLink bpl = new BallTypePotTypeLink();
		bpl.setBalltype("TP0");
		bpl.setPottype("TP0");
		er.save(bpl,true);

		bpl.setBalltype("TP0");
		bpl.setPottype("TP1");
		er.save(bpl,true);

		bpl.setBalltype("TP1");
		bpl.setPottype("TP2");
		er.save(bpl,true);

		bpl.setBalltype("TP1");
		bpl.setPottype("TP3");
		er.save(bpl,true);
	}


	private void pottype() {
		if (error) return;
		PotType pt = new PotType();

		pt.setMatchkey0("MK");
		pt.setDescription("StressTest");
		pt.setCreated(Instant.now());
		pt.setModified(Instant.now());

		/*
		 * fixed node
		 */
		Attr err = new Attr();
		Attr log = new Attr();
		Attr fixed = new Attr();
		HashMap<String, Attr> nodes = new HashMap<String, Attr>();
		nodes.put("err", err);
		nodes.put("log", log);
		fixed.setNodes(nodes);
		pt.setFixed(fixed);

		pt.setId(Uuid.getUuid());
		pt.setType("TP0");
		er.save(pt,true);

		pt.setId(Uuid.getUuid());
		pt.setType("TP1");
		er.save(pt,true);

		pt.setId(Uuid.getUuid());
		pt.setType("TP2");
		er.save(pt,true);

		pt.setId(Uuid.getUuid());
		pt.setType("TP3");
		er.save(pt,true);

		// Only BUNCH systems link each of the four pot types to store type DEFAULT; REGIO systems
		// seed the types without store links.
		if (ident.getSysType().equals("BUNCH")) {
			PotTypeStoreTypeLink psl = new PotTypeStoreTypeLink();
			psl.setStoretype("DEFAULT");
			psl.setPottype("TP0");
			er.save(psl,true);
			psl.setPottype("TP1");
			er.save(psl,true);
			psl.setPottype("TP2");
			er.save(psl,true);
			psl.setPottype("TP3");
			er.save(psl,true);
		}
	}

	/**
	 * STRESSRULE is the plugin id that rule() sets as the external class of every rule; STRESSTEST
	 * is the converter that pluginCatcherLink links to this system.
	 */
	private void plugin() {
		if (error) return;
		Plugin pl = new Plugin();
		pl.setPluginid("STRESSRULE");
		pl.setFqcn("stresstest.StressTestRule");
		pl.setJar("PotsStressTest.jar");
		pl.setPluginusage("PURULE");
		er.save(pl,true);

		pl.setPluginid("STRESSTEST");
		pl.setFqcn("stresstest.StressTestPlugin");
		pl.setJar("PotsStressTest.jar");
		pl.setPluginusage("PUMSGCONV");
		er.save(pl,true);
	}

	/**
	 * The two branches are exclusive because the system type can match only one string; either way
	 * one MsgConv row links this system id to STRESSTEST.
	 */
	private void pluginCatcherLink() {
		if (ident.getSysType().equals("CATCHER")) {
			MsgConv mc = new MsgConv();
			mc.setSysid(ident.getSysId());
			mc.setPluginid("STRESSTEST");
			er.save(mc,true);
		}
		if (ident.getSysType().equals("BUNCH")) {
			MsgConv mc = new MsgConv();
			mc.setSysid(ident.getSysId());
			mc.setPluginid("STRESSTEST");
			er.save(mc,true);
		}
	}

	/**
	 * The subid is the system id on CATCHER, the store type on STORE and left unset on BUNCH; any
	 * other system type returns without writing anything.
	 */
	private void configGeneral() {
		if (error) return;
		ConfigGeneral cg = new ConfigGeneral();
		cg.setSystype(ident.getSysType());
		switch(ident.getSysType()) {
		case "CATCHER":
			cg.setSubid(ident.getSysId());
			break;
		case "BUNCH":
			break;
		case "STORE":
			cg.setSubid(ident.getStoreType());
			break;
		default: return;
		}

		// Each processor name gets the same six rows: queue length 1 to 5, start and minimum
		// threads 1, maximum threads 10 and SLEEPMICROS 1; the object is reused, so param1 and
		// param2 carry over until changed.
		cg.setParam1("PROCESSOR");
		cg.setParam2("CMESSAGECONVERTER");
		cg.setParam3("MINQUEUELENGTH");
		cg.setValue("1");
		er.save(cg,true);
		cg.setParam3("MAXQUEUELENGTH");
		cg.setValue("5");
		er.save(cg,true);
		cg.setParam3("STARTTHREADS");
		cg.setValue("1");
		er.save(cg,true);
		cg.setParam3("MINTHREADS");
		cg.setValue("1");
		er.save(cg,true);
		cg.setParam3("MAXTHREADS");
		cg.setValue("10");
		er.save(cg,true);
		cg.setParam3("SLEEPMICROS");
		cg.setValue("1");
		er.save(cg,true);

		cg.setParam2("CEXTPOTROUTER");
		cg.setParam3("MINQUEUELENGTH");
		cg.setValue("1");
		er.save(cg,true);
		cg.setParam3("MAXQUEUELENGTH");
		cg.setValue("5");
		er.save(cg,true);
		cg.setParam3("STARTTHREADS");
		cg.setValue("1");
		er.save(cg,true);
		cg.setParam3("MINTHREADS");
		cg.setValue("1");
		er.save(cg,true);
		cg.setParam3("MAXTHREADS");
		cg.setValue("10");
		er.save(cg,true);
		cg.setParam3("SLEEPMICROS");
		cg.setValue("1");
		er.save(cg,true);

		cg.setParam2("CBALLROUTER");
		cg.setParam3("MINQUEUELENGTH");
		cg.setValue("1");
		er.save(cg,true);
		cg.setParam3("MAXQUEUELENGTH");
		cg.setValue("5");
		er.save(cg,true);
		cg.setParam3("STARTTHREADS");
		cg.setValue("1");
		er.save(cg,true);
		cg.setParam3("MINTHREADS");
		cg.setValue("1");
		er.save(cg,true);
		cg.setParam3("MAXTHREADS");
		cg.setValue("10");
		er.save(cg,true);
		cg.setParam3("SLEEPMICROS");
		cg.setValue("1");
		er.save(cg,true);

		cg.setParam2("POTCONVERTER");
		cg.setParam3("MINQUEUELENGTH");
		cg.setValue("1");
		er.save(cg,true);
		cg.setParam3("MAXQUEUELENGTH");
		cg.setValue("5");
		er.save(cg,true);
		cg.setParam3("STARTTHREADS");
		cg.setValue("1");
		er.save(cg,true);
		cg.setParam3("MINTHREADS");
		cg.setValue("1");
		er.save(cg,true);
		cg.setParam3("MAXTHREADS");
		cg.setValue("10");
		er.save(cg,true);
		cg.setParam3("SLEEPMICROS");
		cg.setValue("1");
		er.save(cg,true);

		cg.setParam2("STAMPER");
		cg.setParam3("MINQUEUELENGTH");
		cg.setValue("1");
		er.save(cg,true);
		cg.setParam3("MAXQUEUELENGTH");
		cg.setValue("5");
		er.save(cg,true);
		cg.setParam3("STARTTHREADS");
		cg.setValue("1");
		er.save(cg,true);
		cg.setParam3("MINTHREADS");
		cg.setValue("1");
		er.save(cg,true);
		cg.setParam3("MAXTHREADS");
		cg.setValue("10");
		er.save(cg,true);
		cg.setParam3("SLEEPMICROS");
		cg.setValue("1");
		er.save(cg,true);

		cg.setParam2("WORKER");
		cg.setParam3("MINQUEUELENGTH");
		cg.setValue("1");
		er.save(cg,true);
		cg.setParam3("MAXQUEUELENGTH");
		cg.setValue("5");
		er.save(cg,true);
		cg.setParam3("STARTTHREADS");
		cg.setValue("1");
		er.save(cg,true);
		cg.setParam3("MINTHREADS");
		cg.setValue("1");
		er.save(cg,true);
		cg.setParam3("MAXTHREADS");
		cg.setValue("10");
		er.save(cg,true);
		cg.setParam3("SLEEPMICROS");
		cg.setValue("1");
		er.save(cg,true);
		// Only WORKER also gets LOCKWAITTIME 100.
		cg.setParam3("LOCKWAITTIME");
		cg.setValue("100");
		er.save(cg,true);

		// param1 changes from PROCESSOR to SCHEDULER here, so this last row belongs to the queue
		// watcher and sets REPEATSECS to 1.
		cg.setParam1("SCHEDULER");
		cg.setParam2("QUEUEWATCHER");
		cg.setParam3("REPEATSECS");
		cg.setValue("1");
		er.save(cg,true);

		// After all rows are saved, one RELOADCONFIG message goes to each named processor that is
		// set on the identity and to every entry of ident.processors, so the running processors
		// pick up the new values.
		InternalMessage msg = new InternalMessage();
		msg.setMsgtype("RELOADCONFIG");
		msg.addparam("CONFIGCHANGESYSPARAM", "");
		if (null!=ident.prworker) ident.prworker.reloadConfig(msg);
		if (null!=ident.prstamper) ident.prstamper.reloadConfig(msg);
		if (null!=ident.prpotconverter) ident.prpotconverter.reloadConfig(msg);
		if (null!=ident.prcballrouter) ident.prcballrouter.reloadConfig(msg);
		if (null!=ident.prcextpotrouter) ident.prcextpotrouter.reloadConfig(msg);
		if (null!=ident.prcmessageconverter) ident.prcmessageconverter.reloadConfig(msg);
		if ((null!=ident.processors) && (ident.processors.size() > 0)) {
			for (ProcessorTemplate pt:ident.processors) {
				pt.reloadConfig(msg);
			}
		}
	}
}
