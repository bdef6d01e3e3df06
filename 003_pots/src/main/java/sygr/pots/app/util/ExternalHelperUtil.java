/*
 * Gives plugins one guarded entry point to the rule store (ruleer), to further stores keyed by
 * store type (reportingers), to the attribute-tree helpers on ident.attrUtil, and to value
 * conversion through RuleEvalUtil, plus logging, alerts, configuration lookups, attachments and
 * registered events. The constructor sets the shared error flag when no Ident is given, and most
 * methods test it first. On any failed guard they return an empty list, a fresh empty object, "",
 * false or null instead of throwing. Overloads that take a store type resolve the repo from
 * reportingers; the others use the rule store. In the private attachment and pot helpers, an empty
 * store type also selects the rule store. destroy() passes destroy on to the rule store and to
 * every non-null store in the map.
 */
package sygr.pots.app.util;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map.Entry;

import sygr.pots.app.model.master.User;
import sygr.pots.app.model.trans.PotBallLink;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.extensions.ArrayMultiMatch;
import sygr.pots.extensions.Attachment;
import sygr.pots.extensions.Attr;
import sygr.pots.extensions.Ball;
import sygr.pots.extensions.BallType;
import sygr.pots.extensions.BusinessParameter;
import sygr.pots.extensions.ExtAlert;
import sygr.pots.extensions.ExtraMatch;
import sygr.pots.extensions.MatchCode;
import sygr.pots.extensions.NodeNode;
import sygr.pots.extensions.NodeValue;
import sygr.pots.extensions.Oripot;
import sygr.pots.extensions.PluginInterface;
import sygr.pots.extensions.PluginParam;
import sygr.pots.extensions.PluginUtilInterface;
import sygr.pots.extensions.Pot;
import sygr.pots.extensions.PotType;
import sygr.pots.extensions.RegEvent;
import sygr.pots.extensions.Uuid;
import sygr.pots.extensions.ValueObject;
import sygr.pots.extensions.WebId;

public class ExternalHelperUtil implements PluginUtilInterface	{

	/**
	 * Holds everything this class reaches beyond the repos: logger, attrUtil, configRepo,
	 * alertFramework, reg, exu, au and eru. When it is null, the constructor stops early and error
	 * stays true.
	 */
	Ident ident=null;
	LogUtil logg=null;
	/**
	 * Default repo for every method without a store type. Each read first checks hasConnections(),
	 * and the method returns its empty result when that is false.
	 */
	EntityRepo ruleer=null;
	/**
	 * Maps a store type to its repo. An unknown key makes get() return null, which each caller
	 * turns into its empty result.
	 */
	HashMap<String,EntityRepo> reportingers=null;
	RuleLogUtil rlu=null;
	RuleEvalUtil reu=null;
	/**
	 * Set only by the constructor when ident is null. logg, rlu, reu and the repos are then never
	 * assigned, and the early returns on this flag keep most methods away from them.
	 */
	boolean error=false;
	Locale locale=null;

	/**
	 * Passed as the last argument to attrUtil.setNodeValue and attrUtil.setNode. It is never
	 * changed in this class.
	 */
	boolean CREATEIFMISSING=true;

	/**
	 * Takes the repos and locale as given. rlu is built before reu because reu's constructor takes
	 * rlu. A logger already on ident is reused; otherwise a new LogUtil is made for it.
	 */
	public ExternalHelperUtil(Ident i, EntityRepo rulee, HashMap<String,EntityRepo> reportes, Locale l)	{
		ident=i;
		if(ident==null)	{	// MAJOR error if ident is missing!
			error=true;
			return;
		}
		logg=ident.logg==null?new LogUtil(ident):ident.logg;
		ruleer=rulee;
		reportingers=reportes;
		locale=l;
		rlu=new RuleLogUtil(ident);
		reu=new RuleEvalUtil(ident,rlu,rulee);
	}


	/**
	 * Reads every PluginParam whose fqcn equals application, passing null for the second
	 * field/value pair. A null result from the repo becomes an empty list, so callers never get
	 * null.
	 */
	public ArrayList<PluginParam> getAllParameters(String application)	{
		if(error)	{
			return new ArrayList<PluginParam>();
		}
		if(application==null || application.equals(""))	{
			return new ArrayList<PluginParam>();
		}
		if(ruleer==null || !ruleer.hasConnections())	{
			return new ArrayList<PluginParam>();
		}
		// Recreates the logger lazily. The same step appears in getParameter, setParameter, log
		// and logs.
		if(logg==null)	{
			logg=new LogUtil(ident);
		}
		
		logg.plugin("ExternalHelperUtil.getAllParameters: start");
		
		ArrayList<PluginParam> ppl=ruleer.readPluginParamBy("fqcn",application,null,null);
		if(ppl==null)	{
			return new ArrayList<PluginParam>();
		}
		
		return ppl;	
	}


	/**
	 * Filters on both fqcn and param, then returns the value of the first row in repo order. When
	 * more than one row matches, the others are ignored.
	 */
	public String getParameter(String application,String parameter)	{
		String value="";
		if(error)	{
			return value;
		}
		if(application==null || application.equals(""))	{
			return value;
		}
		if(ruleer==null || !ruleer.hasConnections())	{
			return value;
		}
		if(logg==null)	{
			logg=new LogUtil(ident);
		}
		if(parameter==null || parameter.equals(""))	{
			return value;
		}
		
		logg.plugin("ExternalHelperUtil.getParameter: start");
		
		ArrayList<PluginParam> pplist=ruleer.readPluginParamBy("fqcn",application,"param",parameter);
		if(pplist==null || pplist.size()<=0)	{
			return value;
		}
		PluginParam pp=pplist.get(0);
		value=pp.getValue();
		
		return value;	
	}

	/**
	 * Builds a new PluginParam and saves it with flag true. A null value is rejected, but "" is
	 * accepted and saved. The caller is not told the save result.
	 */
	public void setParameter(String application,String parameter,String value)	{
		if(error)	{
			return;
		}
		if(application==null || application.equals(""))	{
			return;
		}
		if(ruleer==null || !ruleer.hasConnections())	{
			return;
		}
		if(logg==null)	{
			logg=new LogUtil(ident);
		}
		if(parameter==null || parameter.equals(""))	{
			return;
		}
		if(value==null)	{
			return;
		}
		
		logg.plugin("ExternalHelperUtil.setParameter: start");
		
		PluginParam pp=new PluginParam();
		pp.setApplication(application);
		pp.setParam(parameter);
		pp.setValue(value);
		ruleer.save(pp,true);	
	}


	/**
	 * Writes through the plugin log channel. Null or empty text is dropped silently.
	 */
	public void log(String text)	{
		if(error)	{
			return;
		}
		if(logg==null)	{
			logg=new LogUtil(ident);
		}
		if(text==null || text.equals(""))	{
			return;
		}
		
		logg.plugin(text);
	}

	/**
	 * A fresh UUID is set before any guard runs, so even a null source or the error state returns
	 * a Ball with a new id and no other fields.
	 */
	public Ball deepCopyBall(Ball sb)	{
		Ball cpb=new Ball();
		cpb.setId(Uuid.getUuid());
		if(sb==null)	{
			return cpb;
		}
		if(error)	{
			return cpb;
		}
		if(ident.attrUtil==null)	{
			return cpb;
		}
		// Scalar fields are assigned straight from the source. Only attr and multimatch go through
		// ident.attrUtil's copy helpers.
		cpb.setType(sb.getType());
		cpb.setUsage(sb.getUsage());
		cpb.setSourcesysid(sb.getSourcesysid());
		cpb.setMessageid(sb.getMessageid());
		cpb.setEventtime(sb.getEventtime());
		// Created is reset to now while lastmod is copied, so a copy can show a created time later
		// than its lastmod.
		cpb.setCreated(Instant.now()); // use current time!!!
		cpb.setMatchkey(sb.getMatchkey());
		cpb.setMatchval(sb.getMatchval());
		cpb.setProp0(sb.getProp0());
		cpb.setProp1(sb.getProp1());
		cpb.setProp2(sb.getProp2());
		cpb.setProp3(sb.getProp3());
		cpb.setProp4(sb.getProp4());
		cpb.setProp5(sb.getProp5());
		cpb.setProp6(sb.getProp6());
		cpb.setProp7(sb.getProp7());
		cpb.setProp8(sb.getProp8());
		cpb.setProp9(sb.getProp9());
		cpb.setFlags(sb.getFlags());
		cpb.setDeleted(sb.getDeleted());
		cpb.setLastmod(sb.getLastmod());
		cpb.setAttr(ident.attrUtil.deepCopyAttr(sb.getAttr()));
		cpb.setMultimatch(ident.attrUtil.deepCopyArrayMultiMatch(sb.getMultimatch()));
		
		return cpb;
	}
	
	/**
	 * Like deepCopyBall, a new UUID is set first, and created and modified both become now. fixed
	 * and flexi go through attrUtil's deepCopyAttr.
	 */
	public Pot deepCopyPot(Pot sp)	{
		Pot cpp=new Pot();
		cpp.setId(Uuid.getUuid());
		if(sp==null)	{
			return cpp;
		}
		if(error)	{
			return cpp;
		}
		if(ident.attrUtil==null)	{
			return cpp;
		}
		cpp.setType(sp.getType());
		cpp.setSourcesysid(sp.getSourcesysid());
		cpp.setMessageid(sp.getMessageid());
		cpp.setCreated(Instant.now()); // use current time!!!
		cpp.setModified(Instant.now()); // use current time!!!
		cpp.setPotstatus(sp.getPotstatus());
		cpp.setMatchkey0(sp.getMatchkey0());
		cpp.setMatchval0(sp.getMatchval0());
		cpp.setMatchkey1(sp.getMatchkey1());
		cpp.setMatchval1(sp.getMatchval1());
		cpp.setMatchkey2(sp.getMatchkey2());
		cpp.setMatchval2(sp.getMatchval2());
		cpp.setMatchkey3(sp.getMatchkey3());
		cpp.setMatchval3(sp.getMatchval3());
		cpp.setMatchkey4(sp.getMatchkey4());
		cpp.setMatchval4(sp.getMatchval4());
		cpp.setProp0(sp.getProp0());
		cpp.setProp1(sp.getProp1());
		cpp.setProp2(sp.getProp2());
		cpp.setProp3(sp.getProp3());
		cpp.setProp4(sp.getProp4());
		cpp.setProp5(sp.getProp5());
		cpp.setProp6(sp.getProp6());
		cpp.setProp7(sp.getProp7());
		cpp.setProp8(sp.getProp8());
		cpp.setProp9(sp.getProp9());
		cpp.setFlags(sp.getFlags());
		cpp.setDeleted(sp.getDeleted());
		cpp.setLastmod(sp.getLastmod());
		cpp.setFixed(ident.attrUtil.deepCopyAttr(sp.getFixed()));
		cpp.setFlexi(ident.attrUtil.deepCopyAttr(sp.getFlexi()));
		// Each ExtraMatch is rebuilt as a new object, so the copy shares neither the list nor its
		// elements with the source. A null list on the source leaves the copy's list unset.
		if(sp.getExtramatches()!=null)	{
			ArrayList<ExtraMatch> ems=new ArrayList<ExtraMatch>();
			for(ExtraMatch em : sp.getExtramatches())	{
				ExtraMatch newem=new ExtraMatch();
				newem.setMatchkey(em.getMatchkey());
				newem.setMatchval(em.getMatchval());
				ems.add(newem);
			}
			cpp.setExtramatches(ems);
		}
		return cpp;
	}

	// The ID is also copied and will clash with the original if saved.
	public Pot deepCopyOripotToPot(Oripot sp)	{
		// Unlike deepCopyPot, no id is set when the source is null or a guard fails. The id is set
		// only after the guards pass, and then it is the source's own id.
		Pot cpp=new Pot();
		if(sp==null)	{
			return cpp;
		}
		if(error)	{
			return cpp;
		}
		if(ident.attrUtil==null)	{
			return cpp;
		}
		cpp.setId(sp.getId());
		cpp.setType(sp.getType());
		cpp.setSourcesysid(sp.getSourcesysid());
		cpp.setMessageid(sp.getMessageid());
		cpp.setCreated(Instant.now()); // use current time!!!
		cpp.setModified(Instant.now()); // use current time!!!
		cpp.setPotstatus(sp.getPotstatus());
		cpp.setMatchkey0(sp.getMatchkey0());
		cpp.setMatchval0(sp.getMatchval0());
		cpp.setMatchkey1(sp.getMatchkey1());
		cpp.setMatchval1(sp.getMatchval1());
		cpp.setMatchkey2(sp.getMatchkey2());
		cpp.setMatchval2(sp.getMatchval2());
		cpp.setMatchkey3(sp.getMatchkey3());
		cpp.setMatchval3(sp.getMatchval3());
		cpp.setMatchkey4(sp.getMatchkey4());
		cpp.setMatchval4(sp.getMatchval4());
		cpp.setProp0(sp.getProp0());
		cpp.setProp1(sp.getProp1());
		cpp.setProp2(sp.getProp2());
		cpp.setProp3(sp.getProp3());
		cpp.setProp4(sp.getProp4());
		cpp.setProp5(sp.getProp5());
		cpp.setProp6(sp.getProp6());
		cpp.setProp7(sp.getProp7());
		cpp.setProp8(sp.getProp8());
		cpp.setProp9(sp.getProp9());
		cpp.setFlags(sp.getFlags());
		cpp.setDeleted(sp.getDeleted());
		cpp.setLastmod(sp.getLastmod());
		cpp.setFixed(ident.attrUtil.deepCopyAttr(sp.getFixed()));
		cpp.setFlexi(ident.attrUtil.deepCopyAttr(sp.getFlexi()));
		if(sp.getExtramatches()!=null)	{
			ArrayList<ExtraMatch> ems=new ArrayList<ExtraMatch>();
			for(ExtraMatch em : sp.getExtramatches())	{
				ExtraMatch newem=new ExtraMatch();
				newem.setMatchkey(em.getMatchkey());
				newem.setMatchval(em.getMatchval());
				ems.add(newem);
			}
			cpp.setExtramatches(ems);
		}
		return cpp;
	}

	/**
	 * The reverse of deepCopyOripotToPot, field for field. It keeps the Pot's id and resets
	 * created and modified to now.
	 */
	public Oripot deepCopyPotToOripot(Pot sp)	{
		Oripot cpp=new Oripot();
		if(sp==null)	{
			return cpp;
		}
		if(error)	{
			return cpp;
		}
		if(ident.attrUtil==null)	{
			return cpp;
		}
		cpp.setId(sp.getId());
		cpp.setType(sp.getType());
		cpp.setSourcesysid(sp.getSourcesysid());
		cpp.setMessageid(sp.getMessageid());
		cpp.setCreated(Instant.now()); // use current time!!!
		cpp.setModified(Instant.now()); // use current time!!!
		cpp.setPotstatus(sp.getPotstatus());
		cpp.setMatchkey0(sp.getMatchkey0());
		cpp.setMatchval0(sp.getMatchval0());
		cpp.setMatchkey1(sp.getMatchkey1());
		cpp.setMatchval1(sp.getMatchval1());
		cpp.setMatchkey2(sp.getMatchkey2());
		cpp.setMatchval2(sp.getMatchval2());
		cpp.setMatchkey3(sp.getMatchkey3());
		cpp.setMatchval3(sp.getMatchval3());
		cpp.setMatchkey4(sp.getMatchkey4());
		cpp.setMatchval4(sp.getMatchval4());
		cpp.setProp0(sp.getProp0());
		cpp.setProp1(sp.getProp1());
		cpp.setProp2(sp.getProp2());
		cpp.setProp3(sp.getProp3());
		cpp.setProp4(sp.getProp4());
		cpp.setProp5(sp.getProp5());
		cpp.setProp6(sp.getProp6());
		cpp.setProp7(sp.getProp7());
		cpp.setProp8(sp.getProp8());
		cpp.setProp9(sp.getProp9());
		cpp.setFlags(sp.getFlags());
		cpp.setDeleted(sp.getDeleted());
		cpp.setLastmod(sp.getLastmod());
		cpp.setFixed(ident.attrUtil.deepCopyAttr(sp.getFixed()));
		cpp.setFlexi(ident.attrUtil.deepCopyAttr(sp.getFlexi()));
		if(sp.getExtramatches()!=null)	{
			ArrayList<ExtraMatch> ems=new ArrayList<ExtraMatch>();
			for(ExtraMatch em : sp.getExtramatches())	{
				ExtraMatch newem=new ExtraMatch();
				newem.setMatchkey(em.getMatchkey());
				newem.setMatchval(em.getMatchval());
				ems.add(newem);
			}
			cpp.setExtramatches(ems);
		}
		return cpp;
	}

	/**
	 * Collects the ballid of every PotBallLink row whose potid equals id, in repo order. Duplicate
	 * links give duplicate ball ids.
	 */
	public ArrayList<String> findBallIdsForPot(String id)	{
		ArrayList<String> ret=new ArrayList<String>();
		if(error)	{
			return ret;
		}
		if(ruleer==null || !ruleer.hasConnections())	{
			return ret;
		}
		if(id==null || id.equals(""))	{
			return ret;
		}
		ArrayList<PotBallLink> pbls=ruleer.readPotBallLinkBy("potid",id);
		if(pbls==null || pbls.size()<=0)	{
			return ret;
		}
		for(PotBallLink pbl : pbls)	{
			ret.add(pbl.getBallid());
		}
		return ret;
	}


 	/**
 	 * First asks readPotComplex with all filters. When both mk and mv are non-empty, the ids of
 	 * MatchCode rows with that key and value are appended. The two sets are not merged: if the
 	 * complex read gives [A, B] and one MatchCode has id B, the result is [A, B, B].
 	 */
 	public ArrayList<String> findPotIds(String ptype,String mk,String mv,String p0,String p1,String p2,String p3,String p4,String p5,String p6,String p7,String p8,String p9,String st)	{
		if(error)	{
 			return new ArrayList<String>();
 		}
 		if(ruleer==null || !ruleer.hasConnections())	{
			return new ArrayList<String>();
		}
		ArrayList<String> ps1=ruleer.readPotComplex(ptype,mk,mv,p0,p1,p2,p3,p4,p5,p6,p7,p8,p9,st);
		// When mk or mv is empty, readPotComplex's result is returned exactly as it came back from
		// the repo.
		if(mk==null || mk.equals("") || mv==null || mv.equals(""))	{
			return ps1;
		}
		if(ps1==null)	{
			ps1=new ArrayList<String>();
		}
		ArrayList<MatchCode> mcs=ruleer.readMatchCodesBy("matchkey",mk,"matchval",mv,null,null);
		if(mcs==null || mcs.size()<=0)	{
			return ps1;
		}
		for(MatchCode mc : mcs)	{
			ps1.add(mc.getId());
		}
		return ps1;
	}

	/**
	 * Returns the first Ball with this id, or a new empty Ball on any guard failure or miss. It
	 * never returns null.
	 */
	public Ball getBall(String id)	{
		Ball ret=new Ball();
		
		if(error)	{
			return ret;
		}
		if(ruleer==null || !ruleer.hasConnections())	{
			return ret;
		}
		if(id==null || id.equals(""))	{
			return ret;
		}
		ArrayList<Ball> bls=ruleer.readBallBy("id",id);
		if(bls==null || bls.size()<=0)	{
			return ret;
		}
		ret=bls.get(0);
		return ret;
	}

	/**
	 * Same lookup pattern as getBall, against the Oripot rows of the rule store.
	 */
	public Oripot getOripotOfPot(String id)	{
		Oripot ret=new Oripot();
		
		if(error)	{
			return ret;
		}
		if(ruleer==null || !ruleer.hasConnections())	{
			return ret;
		}
		if(id==null || id.equals(""))	{
			return ret;
		}
		ArrayList<Oripot> ops=ruleer.readOripotBy("id",id);
		if(ops==null || ops.size()<=0)	{
			return ret;
		}
		ret=ops.get(0);
		return ret;
	}

	/**
	 * Same lookup pattern as getBall, against the Pot rows of the rule store.
	 */
	public Pot getPot(String id)	{
		Pot ret=new Pot();
		
		if(error)	{
			return ret;
		}
		if(ruleer==null || !ruleer.hasConnections())	{
			return ret;
		}
		if(id==null || id.equals(""))	{
			return ret;
		}
		ArrayList<Pot> pots=ruleer.readPotBy("id",id);
		if(pots==null || pots.size()<=0)	{
			return ret;
		}
		ret=pots.get(0);
		return ret;
	}

	/**
	 * Returns "{}" on the error flag, on null input or when attrUtil is missing. Otherwise the
	 * text comes from attrUtil.
	 */
	public String arrayMultiMatchToString(ArrayMultiMatch amm)	{
		if(error)	{
			return "{}";
		}
		if(amm==null)	{
			return "{}";
		}
		if(ident.attrUtil==null)	{
			return "{}";
		}
		return ident.attrUtil.arrayMultiMatchToString(amm);
	}

	public String attrToString(Attr attr)	{
		if(error)	{
			return "{}";
		}
		if(attr==null)	{
			return "{}";
		}
		if(ident.attrUtil==null)	{
			return "{}";
		}
		return ident.attrUtil.attrToString(attr);
	}

	/**
	 * This and the following convert/copy methods pass straight through to the RuleEvalUtil built
	 * in the constructor.
	 */
	public ValueObject convertBooleanToValueObject(boolean b)	{
		return reu.convertBooleanToValueObject(b);
	}

	public ValueObject convertDoubleToValueObject(double d)	{
		return reu.convertDoubleToValueObject(d);
	}

	public ValueObject convertInstantToValueObject(Instant i)	{
		return reu.convertInstantToValueObject(i);
	}

	public ValueObject convertIntegerToValueObject(int i)	{
		return reu.convertIntegerToValueObject(i);
	}

	public ValueObject convertStringToValueObject(String s)	{
		return reu.convertStringToValueObject(s);
	}

	public ValueObject convertTextToValueObject(String t)	{
		return reu.convertTextToValueObject(t);
	}

	public String convertValueObjectToString(ValueObject vo)	{
		return reu.convertValueObjectToString(vo);
	}

	public ValueObject copyValueObject(ValueObject svo)	{
		return reu.copyValueObject(svo);
	}

	/**
	 * Returns a new empty ArrayMultiMatch rather than null whenever it cannot copy.
	 */
	public ArrayMultiMatch deepCopyArrayMultiMatch(ArrayMultiMatch amm)	{
		if(error)	{
			return new ArrayMultiMatch();
		}
		if(amm==null)	{
			return new ArrayMultiMatch();
		}
		if(ident.attrUtil==null)	{
			return new ArrayMultiMatch();
		}
		return ident.attrUtil.deepCopyArrayMultiMatch(amm);
	}

	public Attr deepCopyAttr(Attr attr)	{
		if(error)	{
			return new Attr();
		}
		if(attr==null)	{
			return new Attr();
		}
		if(ident.attrUtil==null)	{
			return new Attr();
		}
		return ident.attrUtil.deepCopyAttr(attr);
	}

	/**
	 * Returns the child node names that attrUtil reports, or an empty list on any guard failure.
	 */
	public ArrayList<String> getNodeList(Attr attr)	{
		if(error)	{
 			return new ArrayList<String>();
 		}
		if(attr==null)	{
			return new ArrayList<String>();
		}
		if(ident.attrUtil==null)	{
			return new ArrayList<String>();
		}
		return ident.attrUtil.getNodeList(attr);
	}

	/**
	 * A null result and the literal "ERROR" from attrUtil are both mapped to "". A missing node,
	 * an empty node and a node holding "ERROR" therefore all look alike to callers, and
	 * copyNodesAsNew relies on this.
	 */
	public String getNodeValue(Attr attr,String location)	{
		if(error)	{
			return "";
		}
		if(attr==null || location==null)	{
			return "";
		}
		if(ident.attrUtil==null)	{
			return "";
		}
		String value=ident.attrUtil.getNodeValue(attr,location);
		if(value==null || value.equals("ERROR"))	{
			value="";
		}
		return value;
	}

	@Override
	public boolean setNodeValue(Attr attr,String value,String location)	{
		if(error)	{
			return false;
		}
		if(attr==null || value==null || location==null)	{
			return false;
		}
		if(ident.attrUtil==null)	{
			return false;
		}
		return ident.attrUtil.setNodeValue(attr,value,location,CREATEIFMISSING);
	}

	public ArrayMultiMatch stringToArrayMultiMatch(String s)	{
		if(error)	{
			return new ArrayMultiMatch();
		}
		if(s==null || s.equals(""))	{
			return new ArrayMultiMatch();
		}
		if(ident.attrUtil==null)	{
			return new ArrayMultiMatch();
		}
		return ident.attrUtil.stringToArrayMultiMatch(s);
	}

	public Attr stringToAttr(String s)	{
		if(error)	{
			return new Attr();
		}
		if(s==null || s.equals(""))	{
			return new Attr();
		}
		if(ident.attrUtil==null)	{
			return new Attr();
		}
		return ident.attrUtil.stringToAttr(s);
	}

	/**
	 * A null instant gives "0". Any other instant goes through DateUtil.instantToText.
	 */
	public String convertInstantToStringSimple(Instant i)	{
		if(i==null)	{
			return "0";
		}
		return DateUtil.instantToText(i);
	}

	/**
	 * Returns false on any guard failure, otherwise attrUtil's result.
	 */
	public boolean deleteNode(Attr attr,String location)	{
		if(error)	{
 			return false;
 		}
		if(attr==null || location==null)	{
			return false;
		}
		if(ident.attrUtil==null)	{
			return false;
		}
		return ident.attrUtil.deleteNode(attr,location);
	}

	/**
	 * Same two-step lookup as the rule-store findPotIds, run against the repo for storetype. Here
	 * a null complex result is replaced before the matchkey check, so this overload never returns
	 * null.
	 */
	public ArrayList<String> findPotIds(String storetype,String ptype,String mk,String mv,String p0,String p1,String p2,String p3,String p4,String p5,String p6,String p7,String p8,String p9,String st)	{
		if(error)	{
 			return new ArrayList<String>();
 		}
		if(reportingers==null)	{
			return new ArrayList<String>();
		}

		if(storetype==null || storetype.equals(""))	{
			return new ArrayList<String>();
		}

		EntityRepo er=reportingers.get(storetype);
		if(er==null)	{
			return new ArrayList<String>();
		}

		ArrayList<String> list=er.readPotComplex(ptype,mk,mv,p0,p1,p2,p3,p4,p5,p6,p7,p8,p9,st);
		if(list==null)	{
			list=new ArrayList<String>();
		}

		if(mk==null || mk.equals("") || mv==null || mv.equals(""))	{
			return list;
		}


		ArrayList<MatchCode> mcs=er.readMatchCodesBy("matchkey",mk,"matchval",mv,null,null);
		if(mcs==null || mcs.size()<=0)	{
			return list;
		}
		for(MatchCode mc : mcs)	{
			list.add(mc.getId());
		}
		return list;
	}

	public Locale getLocale()	{
		return locale;
	}

	/**
	 * Returns attrUtil's map of child name to child node at location, or an empty map when error
	 * is set or an argument is null.
	 */
	public HashMap<String,Attr> getNodes(Attr attr,String location)	{
		if(error)	{
			return new HashMap<String,Attr>();
		}
		if(attr==null || location==null)	{
			return new HashMap<String,Attr>();
		}
		return ident.attrUtil.getNodes(attr,location);
	}

	/**
	 * Store-typed form of getPot. A null map, empty arguments or an unknown store type all give a
	 * new empty Pot.
	 */
	public Pot getPot(String storetype,String id)	{
		Pot ret=new Pot();
		
		if(error)	{
			return ret;
		}

		if(reportingers==null)	{
			return ret;
		}
		if(storetype==null || storetype.equals("") || id==null || id.equals(""))	{
			return ret;
		}

		EntityRepo er=reportingers.get(storetype);
		if(er==null)	{
			return ret;
		}

		ArrayList<Pot> pots=er.readPotBy("id",id);
		if(pots==null || pots.size()<=0)	{
			return ret;
		}
		ret=pots.get(0);
		return ret;
	}

	/**
	 * Passes the alert on with this system's id and the fixed fields "Plugin", "Alerting" and
	 * "BUSINESS". The two "N/A" arguments fill slots the alert object has no value for.
	 */
	public void sendAlert(ExtAlert alert)	{
		if(error)	{
			return;
		}
		if(ident.alertFramework==null)	{
			return;
		}
		if(alert==null)	{
			return;
		}
		
		ident.alertFramework.add(alert.getAlertseverity(),ident.getSysId(),"Plugin","Alerting","BUSINESS",alert.getAlertsubject(),alert.getAlerttext(),"N/A","N/A",alert.getAlerttarget());
	}

	/**
	 * Null entries in the list are skipped by sendAlert's own null check.
	 */
	public void sendAlerts(ArrayList<ExtAlert> alerts)	{
		if(error)	{
			return;
		}
		if(alerts==null || alerts.size()==0)	{
			return;
		}
		for(ExtAlert alert : alerts)	{
			sendAlert(alert);
		}
	}

	/**
	 * The result comes straight from configRepo. The only fallback is an empty list when
	 * configRepo is missing.
	 */
	public ArrayList<BusinessParameter> getBusinessParameters(String application,String key0,String key1,String key2)	{
		if(ident.configRepo==null)	{
			return new ArrayList<BusinessParameter>();
		}
		return ident.configRepo.getBusinessParams(application,key0,key1,key2);
	}	

	public Oripot getOripotOfPot(String storetype,String id)	{
		Oripot ret=new Oripot();
		
		if(error)	{
			return ret;
		}

		if(reportingers==null)	{
			return ret;
		}
		if(storetype==null || storetype.equals("") || id==null || id.equals(""))	{
			return ret;
		}

		EntityRepo er=reportingers.get(storetype);
		if(er==null)	{
			return ret;
		}

		ArrayList<Oripot> ops=er.readOripotBy("id",id);
		if(ops==null || ops.size()<=0)	{
			return ret;
		}
		ret=ops.get(0);
		return ret;
	}

	/**
	 * Unlike log, each entry is handed to the logger without an empty check.
	 */
	public void logs(ArrayList<String> texts)	{
		if(error)	{
			return;
		}
		if(texts==null || texts.size()==0)	{
			return;
		}
		if(logg==null)	{
			logg=new LogUtil(ident);
		}
		for(String text : texts)	{
			logg.plugin(text);
		}
	}

	/**
	 * Returns null rather than an empty object when nothing is found, which differs from getBall
	 * and getPot.
	 */
	public BallType readBallType(String balltype)	{
		if(error)	{
			return null;
		}
		if(ruleer==null || !ruleer.hasConnections())	{
			return null;
		}
		if(balltype==null || balltype.equals(""))	{
			return null;
		}

		ArrayList<BallType> bts=ruleer.readBallTypeBy("balltype",balltype);
		if(bts==null || bts.size()<=0)	{
			return null;
		}
		try	{
			return bts.get(0);
		}	catch(Exception e)	{
			return null;
		}
	}

	/**
	 * Same pattern as readBallType, keyed on pottype.
	 */
	public PotType readPotType(String pottype)	{
		if(error)	{
			return null;
		}
		if(ruleer==null || !ruleer.hasConnections())	{
			return null;
		}
		if(pottype==null || pottype.equals(""))	{
			return null;
		}

		ArrayList<PotType> pts=ruleer.readPotTypeBy("pottype",pottype);
		if(pts==null || pts.size()<=0)	{
			return null;
		}
		try	{
			return pts.get(0);
		}	catch(Exception e)	{
			return null;
		}
	}

	/**
	 * Copies each child of the source location into the destination location as a new deep copy.
	 * It returns true when there is nothing to copy. With overwrite false, a destination child is
	 * kept if it has a non-empty value or any subnodes. Example: source children a="1" and b="2",
	 * destination child a="9", overwrite false gives a="9" and a copy of b="2".
	 */
	public boolean copyNodesAsNew(Attr sourceattr,String sourcelocation,Attr destattr,String destlocation,boolean overwrite)	{
		if(error)	{
			return false;
		}
		if(sourceattr==null || sourcelocation==null || destattr==null || destlocation==null)	{
			return false;
		}
		HashMap<String,Attr> snodes=getNodes(sourceattr,sourcelocation);
		if(snodes==null)	{
			return false;
		}
		if(snodes.size()==0)	{
			// no copying REQUIRED
			return true;
		}
		// do we have the target location and create if needed
		String checkval=getNodeValue(destattr,destlocation);
		if(checkval==null)	{
			checkval="";
		}
		if(checkval.equals(""))	{
			boolean success=setNodeValue(destattr,checkval,destlocation);
			if(!success)	{
				return false;
			}
		}
		// Looks up the destination node itself, so that children can be put directly into its node
		// map.
		Attr target=getNode(destattr,destlocation);
		if(target==null)	{
			return false;
		}

		Iterator<Entry<String,Attr>> it=snodes.entrySet().iterator();

		if(it==null)	{
			return true;
		}

		while(it.hasNext())	{
			Entry<String,Attr> pair=it.next();
			if(pair==null)	{
				continue;
			}
			String param=pair.getKey();
			if(param==null)	{
				continue;
			}
			Attr val=pair.getValue();
			if(val==null)	{
				continue;
			}
			boolean writenode=true;
			if(!overwrite)	{
				// param is used as a location relative to target, so the check only sees a direct
				// child of that name.
				Attr checknode=getNode(target,param);
				if(checknode!=null)	{
					// keep existing nodes that carry a value or subnodes
					if(checknode.getValue()!=null && !checknode.getValue().equals(""))	{
						writenode=false;
					}
					if(checknode.getNodes()!=null && checknode.getNodes().size()>0)	{
						writenode=false;
					}
				}
			}
			if(writenode)	{
				// A node without a child map gets a new HashMap before the first put.
				if(target.getNodes()==null)	{
					target.setNodes(new HashMap<String,Attr>());
				}
				// The key is the source child's name. Any entry already under that name is
				// replaced when writenode is true.
				target.getNodes().put(param,deepCopyAttr(val));
			}
		}
		return true;
	}

	/**
	 * On a guard failure this returns a new Attr that is not attached to attr, so writes into it
	 * do not reach the tree.
	 */
	public Attr getNode(Attr attr,String location)	{
		if(error)	{
			return new Attr();
		}
		if(ident.attrUtil==null)	{
			return new Attr();
		}
		if(attr==null || location==null)	{
			return new Attr();
		}
		return ident.attrUtil.getNode(attr,location);
	}

	@Override
	public boolean setNode(Attr target,Attr source,String location)	{
		if(error)	{
			return false;
		}
		if(ident.attrUtil==null)	{
			return false;
		}
		if(target==null || location==null || source==null)	{
			return false;
		}
		return ident.attrUtil.setNode(target,source,location,CREATEIFMISSING);
	}


	/**
	 * Store-typed form of findBallIdsForPot. An unknown store type gives an empty list.
	 */
	public ArrayList<String> findBallIdsForPot(String storetype,String id)	{
		ArrayList<String> ret=new ArrayList<String>();
		
		if(error)	{
			return ret;
		}
				
		if(reportingers==null)	{
			return ret;
		}
		if(storetype==null || storetype.equals("") || id==null || id.equals(""))	{
			return ret;
		}
		
		EntityRepo er=reportingers.get(storetype);
		if(er==null)	{
			return ret;
		}

		ArrayList<PotBallLink> pbls=er.readPotBallLinkBy("potid",id);
		if(pbls==null || pbls.size()<=0)	{
			return ret;
		}
		for(PotBallLink pbl : pbls)	{
			ret.add(pbl.getBallid());
		}
		return ret;
	}

	/**
	 * Store-typed form of getBall, returning a new empty Ball on any miss.
	 */
	public Ball getBall(String storetype,String id)	{
		Ball ret=new Ball();
		
		if(error)	{
			return ret;
		}

		if(reportingers==null)	{
			return ret;
		}
		if(storetype==null || storetype.equals("") || id==null || id.equals(""))	{
			return ret;
		}

		EntityRepo er=reportingers.get(storetype);
		if(er==null)	{
			return ret;
		}

		ArrayList<Ball> bls=er.readBallBy("id",id);
		if(bls==null || bls.size()<=0)	{
			return ret;
		}
		ret=bls.get(0);
		return ret;
	}

	/**
	 * Builds one NodeValue per direct child, holding the child's name and the child's own value.
	 * Grandchildren are not included. An exception while sorting is swallowed, and the list is
	 * then returned in whatever order it has.
	 */
	public ArrayList<NodeValue> nodeValueList(Attr attr,String location,boolean sortit)	{
		ArrayList<NodeValue> ret=new ArrayList<NodeValue>();
		if(error)	{
			return ret;
		}
		if(attr==null || location==null)	{
			return ret;
		}
		HashMap<String,Attr> attrlist=getNodes(attr,location);
		if(attrlist==null || attrlist.size()==0)	{
			return ret;
		}
		Iterator<Entry<String,Attr>> it=attrlist.entrySet().iterator();

		if(it!=null)	{
			while(it.hasNext())	{
				Entry<String,Attr> pair=it.next();
				if(pair==null)	{
					continue;
				}
				String param=pair.getKey();
				if(param==null)	{
					continue;
				}
				Attr val=pair.getValue();
				if(val==null)	{
					continue;
				}
				NodeValue nv=new NodeValue();
				nv.setNode(param);
				nv.setValue(val.getValue());
				ret.add(nv);
			}
		}
		if(sortit)	{
			try	{
				Collections.sort(ret);
			}	catch(Exception e)	{
			}
		}
		return ret;
	}

	/**
	 * Appends the current epoch milliseconds to the prefix: prefix "n" at 12345 ms gives "n12345".
	 * Two calls within the same millisecond give the same name.
	 */
	public String getTimedNodeName(String prefix)	{
		if(prefix==null)	{
			prefix="";
		}
		return prefix+String.valueOf(Instant.now().toEpochMilli());
	}

	/**
	 * Does not check the error flag. Null entries in the store map are skipped.
	 */
	public void destroy()	{
		if(ruleer!=null)	{
			ruleer.destroy();
		}
		if(reportingers!=null && reportingers.size()>0)	{
			Iterator<Entry<String,EntityRepo>> it=reportingers.entrySet().iterator();
			if(it==null)	{
				return;
			}
			while(it.hasNext())	{
				Entry<String,EntityRepo> pair=it.next();
				EntityRepo val=pair.getValue();
				if(val==null)	{
					continue;
				}
				val.destroy();
			}
		}
	}

	// I am a blocker function that waits until a message shows up in the message history (true)
	// or in the message errors (false), or the tries run out (false)
	public boolean waitFor(String msgid,long sleeptime, int maxtries, long sleepplus)	{
		// Returns false at once unless the system type is CATCHER or BUNCH, or when msgid is
		// empty. sleeptime and maxtries are raised to at least 1, and sleepplus to at least 0.
		if(error)	{
			return false;
		}
		if(ruleer==null)	{
			return false;
		}
		if(msgid==null || msgid.equals(""))	{
			return false;
		}
		if(sleeptime<1) {
			sleeptime=1;
		}
		if(maxtries<1)	{
			maxtries=1;
		}
		if(sleepplus<0)	{
			sleepplus=0;
		}
		if(!ident.getSysType().equals("CATCHER") && !ident.getSysType().equals("BUNCH"))	{
			return false;
		}
		boolean historyfound=false;
		boolean errorfound=false;
		// Each round checks history before errors, so a message present in both gives true. The
		// wait grows by sleepplus after each round, and the loop also sleeps after its last check.
		// With 100, 3 and 50 it checks, waits 100, checks, waits 150, checks, waits 200, then
		// returns false.
		for(int i=0;i<maxtries;i++)	{
			historyfound=ruleer.exists("MESSAGEHISTORY",msgid);
			if(historyfound)	{
				return true;
			}
			errorfound=ruleer.exists("MESSAGEERROR",msgid);
			if(errorfound)	{
				return false;
			}
			// An InterruptedException is swallowed, which clears the thread's interrupt status
			// without ending the wait.
			try	{
				Thread.sleep(sleeptime);
			}	catch(Exception e)	{
			}
			sleeptime+=sleepplus;
		}
		return false;
	}
	


	public void createExpectedEvent(String storeType,String potId,String eventName,Instant expectedTime,String alertSeverity,String alertText,String alertTarget)	{
	}

	public void deleteExpectedEvent(String storeType,String potId,String eventName)	{
	}

	public void expectedEventHappened(String storeType,String potId,String eventName)	{
	}

	public boolean isExpectedEventHappened(String storeType,String potId,String eventName)	{
		return false;
	}


	/**
	 * Keeps only pots with status "ACTIVE" and passes "" for every prop filter. It then reads each
	 * id found, one read per id.
	 */
	public ArrayList<Pot> findPotsFast(String storetype,String pottype,String matchkey,String matchval)	{
		ArrayList<Pot> ret=new ArrayList<Pot>();
		ArrayList<String> pots=findPotIds(storetype,pottype,matchkey,matchval,"","","","","","","","","","","ACTIVE");
		if(pots==null || pots.size()==0)	{
			return ret;
		}

		return getPotsForIds(storetype, pots);
	}

	/**
	 * Passes "" as the store type, which makes getPotsForIds read from the rule store.
	 */
	public ArrayList<Pot> findPotsFast(String pottype,String matchkey,String matchval)	{
		ArrayList<Pot> ret=new ArrayList<Pot>();
		ArrayList<String> pots=findPotIds(pottype,matchkey,matchval,"","","","","","","","","","","ACTIVE");
		if(pots==null || pots.size()==0)	{
			return ret;
		}

		return getPotsForIds("", pots);
	}

	/**
	 * "" selects the rule store; any other value selects the repo for that store type. Ids with no
	 * row are skipped, so the result can be shorter than potids, and repeated ids give repeated
	 * pots.
	 */
	private ArrayList<Pot> getPotsForIds(String storetype,ArrayList<String> potids)	{
		ArrayList<Pot> ret=new ArrayList<Pot>();
		EntityRepo er=null;
		if(storetype==null || potids==null)	{
			return ret;
		}
		if(storetype.equals(""))	{
			if(ruleer==null || !ruleer.hasConnections())	{
				return ret;
			}
			er=ruleer;
		}	else	{
			er=reportingers.get(storetype);
			if(er==null)	{
				return ret;
			}
		}
		for(String potid : potids)	{
			ArrayList<Pot> pots=er.readPotBy("id",potid);
			if(pots==null || pots.size()<=0)	{
				continue;
			}
			try	{
				Pot pot=pots.get(0);
				ret.add(pot);
			}	catch(Exception e)	{
			}
		}
		return ret;
	}




	/**
	 * Returns the store types that configRepo links to this ball type. An unknown ball type gives
	 * an empty list.
	 */
	public ArrayList<String> getStoreTypesOfBallType(String balltype)	{
		ArrayList<String> ret=new ArrayList<String>();
		if(ident==null) {
			return ret;
		}
		if(ident.configRepo==null)	{
			return ret;
		}
		if(balltype==null || balltype.equals(""))	{
			return ret;
		}
		HashMap<String,ArrayList<String>> all=ident.configRepo.ballstorelinks();
		if(all==null || all.size()==0)	{
			return ret;
		}
		ret=all.get(balltype);
		if(ret==null)	{
			ret=new ArrayList<String>();
		}
		return ret;
	}
	

	/**
	 * A pot type maps to a single store type. Unknown or empty input gives "".
	 */
	public String getStoreTypeOfPotType(String pottype)	{
		String ret="";
		if(ident==null) {
			return ret;
		}
		if(ident.configRepo==null)	{
			return ret;
		}
		if(pottype==null || pottype.equals(""))	{
			return ret;
		}
		HashMap<String,String> all=ident.configRepo.potstorelinks();
		if(all==null || all.size()==0)	{
			return ret;
		}
		ret=all.get(pottype);
		if(ret==null)	{
			ret="";
		}
		return ret;
	}
	 


	/**
	 * Always gives the attachment a new guid before saving, replacing any guid it already had.
	 * Returns that guid, or "" on failure.
	 */
	public String createAttachment(Attachment attachment)	{
		return handleAttachment(attachment, true, false);
	}
	public String createAttachment(String storetype,Attachment attachment)	{
		return handleAttachment(storetype,attachment,true,false);
	}
	/**
	 * Needs the attachment's existing guid. Returns true only when a non-empty guid comes back
	 * from the save.
	 */
	public boolean updateAttachment(Attachment attachment)	{
		String ret=handleAttachment(attachment,false,false);
		if(ret==null || ret.equals(""))	{
			return false;
		}
		return true;
	}
	public boolean updateAttachment(String storetype,Attachment attachment)	{
		String ret=handleAttachment(storetype,attachment,false,false);
		if(ret==null || ret.equals(""))	{
			return false;
		}
		return true;
	}
	/**
	 * Looks the guid up first. A result with an empty guid is treated as nothing to delete and
	 * gives true. Otherwise the record is saved again with deleted set, not removed.
	 */
	public boolean deleteAttachment(String guid)	{
		if(guid==null || guid.equals(""))	{
			return false;
		}
		Attachment attachment=readAttachmentByGuid(guid);
		if(attachment.getGuid().equals(""))	{
			// means there is nothing to do!!!
			return true;
		}
		String ret=handleAttachment(attachment,false,true);
		if(ret==null || ret.equals(""))	{
			return false;
		}
		return true;
	}
	public boolean deleteAttachment(String storetype,String guid)	{
		if(guid==null || guid.equals(""))	{
			return false;
		}
		Attachment attachment=readAttachmentByGuid(storetype,guid);
		if(attachment.getGuid().equals(""))	{
			// means there is nothing to do!!!
			return true;
		}
		String ret=handleAttachment(storetype,attachment,false,true);
		if(ret==null || ret.equals(""))	{
			return false;
		}
		return true;
	}

	// returns the guid of the saved attachment, or "" on failure
	private String handleAttachment(String storetype,Attachment attachment,boolean newguid,boolean delete)	{
		// This overload rejects a null reportingers map even when the empty store type would
		// select the rule store.
		EntityRepo er=null;
		if(error)	{
			return "";
		}
		if(storetype==null || attachment==null || reportingers==null)	{
			return "";
		}
		if(storetype.equals(""))	{
			if(ruleer==null || !ruleer.hasConnections())	{
				return "";
			}
			er=ruleer;
		}	else	{
			er=reportingers.get(storetype);
			if(er==null)	{
				return "";
			}
		}
		return handleAttachment(er,attachment,newguid,delete);
	}

	/**
	 * Routes to the rule store through the store-typed overload.
	 */
	private String handleAttachment(Attachment attachment,boolean newguid,boolean delete)	{
		return handleAttachment("",attachment,newguid,delete);
	}
	
	/**
	 * Every save here sets deleted from the delete flag. An update therefore also clears an
	 * earlier deletion. A trial registration on ident.reg makes every create, update and delete
	 * return "".
	 */
	private String handleAttachment(EntityRepo er,Attachment attachment,boolean newguid,boolean delete)	{

		if(error)	{
			return "";
		}
		if(er==null || !er.hasConnections())	{
			return "";
		}
		if(attachment==null)	{
			return "";
		}
		if(ident.reg!=null && ident.reg.trialversion)	{
			return "";
		}
		if(newguid)	{
			attachment.setGuid(Uuid.getUuid());
		}	else	{
			if(attachment.getGuid()==null || attachment.getGuid().equals(""))	{
				return "";
			}
		}
		attachment.setDeleted(delete);
		boolean success=er.save(attachment,true);
		if(success)	{
			return attachment.getGuid();
		}	
		return "";
	}

	/**
	 * Reads from the rule store by the info field.
	 */
	public ArrayList<Attachment> readAttachmentByInfo(String info)	{
		return readAttachmentByInfo("",info);
	}
	/**
	 * Same store resolution as handleAttachment, returning an empty list on any guard failure.
	 */
	public ArrayList<Attachment> readAttachmentByInfo(String storetype,String info)	{
		EntityRepo er=null;
		if(error)	{
			return new ArrayList<Attachment>();
		}
		if(storetype==null || info==null || reportingers==null)	{
			return new ArrayList<Attachment>();
		}
		if(storetype.equals(""))	{
			if(ruleer==null || !ruleer.hasConnections())	{
				return new ArrayList<Attachment>();
			}
			er=ruleer;
		}	else	{
			er=reportingers.get(storetype);
			if(er==null)	{
				return new ArrayList<Attachment>();
			}
		}
		return readAttachment(er,"info",info);
	}

	public Attachment readAttachmentByGuid(String guid)	{
		return readAttachmentByGuid("",guid);
	}

	/**
	 * Returns the first attachment with this guid, or a new empty Attachment when nothing matches
	 * or a guard fails.
	 */
	public Attachment readAttachmentByGuid(String storetype,String guid)	{
		EntityRepo er=null;
		if(error)	{
			return new Attachment();
		}
		if(storetype==null || guid==null || reportingers==null)	{
			return new Attachment();
		}
		if(storetype.equals(""))	{
			if(ruleer==null || !ruleer.hasConnections())	{
				return new Attachment();
			}
			er=ruleer;
		}	else	{
			er=reportingers.get(storetype);
			if(er==null)	{
				return new Attachment();
			}
		}
		ArrayList<Attachment> ats=readAttachment(er,"guid",guid);
		if(ats==null || ats.size()==0)	{
			return new Attachment();
		}
		try	{
			return ats.get(0);
		}	catch(Exception e)	{
			return new Attachment();
		}
	}

	/**
	 * Final connection check before the field read, shared by both attachment read paths.
	 */
	private ArrayList<Attachment> readAttachment(EntityRepo er,String field,String value)	{
		if(er==null || !er.hasConnections())	{
			return new ArrayList<Attachment>();
		}
		return er.readAttachmentBy(field,value);
	}

 
	/**
	 * When type and description are both empty, type is replaced with "%" before the query. A null
	 * result becomes an empty list.
	 */
	public ArrayList<PotType> findPotTypes(String type,String description)	{
		ArrayList<PotType> ret=new ArrayList<PotType>();
		if(ruleer==null || !ruleer.hasConnections())	{
			return ret;
		}
		if(type==null || description==null)	{
			return ret;
		}
		if(type.equals("") && description.equals(""))	{
			type="%";
		}
		ret=ruleer.readPotTypeForEdit(type,description);
		if(ret==null)	{
			ret=new ArrayList<PotType>();
		}
		return ret;
	}
 
 


	public ArrayList<Object> findInDb(String storetype,String entity,String key0,String key1,String key2,String key3,String key4)	{
		return new ArrayList<Object>();
	}

	public ArrayList<Object> execCommand(String command,Object... params)	{
		return new ArrayList<Object>();
	}

	/**
	 * Returns null when the name is null, when ident.exu is missing, or whatever exu returns for
	 * an unknown plugin.
	 */
	public PluginInterface getPlugin(String pluginname)	{
		PluginInterface retpi=null;
		if(pluginname==null)	{
			return retpi;
		}
		if(ident==null || ident.exu==null)	{
			return retpi;
		}
		retpi=ident.exu.getPluginInterface(pluginname);
		return retpi;
	}


	/**
	 * Null and "" are returned unchanged. Any other text is escaped by Otr.escaperegex.
	 */
	public String escapeRegex(String text)	{
		if(text==null || text.equals(""))	{
			return text;
		}
		return Otr.escaperegex(text);
	}



	// I check if a certain object is within a given WebId package as some kind of access control
	public boolean fits(WebId webid, String authobj, String text)	{
		
		// Every argument must be non-null, and authobj and text non-empty, or the answer is false.
		// Otherwise the check is delegated to ident.au.
		if(ident==null || ident.au==null)	{
			return false;
		}
		
		if(webid==null || authobj==null || text==null)	{
			return false;
		}
		
		if(authobj.equals("") || text.equals(""))	{
			return false;
		}
		
		return ident.au.fits(webid,authobj,text);
	}


	/**
	 * Pairs each direct child name with the child's Attr object as returned by getNodes, skipping
	 * null keys or values. As in nodeValueList, a failing sort is swallowed.
	 */
	public ArrayList<NodeNode> nodeNodeList(Attr attr,String location,boolean sortit)	{
		ArrayList<NodeNode> ret=new ArrayList<NodeNode>();
		HashMap<String,Attr> nodes=getNodes(attr,location);
		if(nodes==null || nodes.entrySet()==null)	{
			return ret;
		}
		Iterator<Entry<String,Attr>> it=nodes.entrySet().iterator();
		if(it!=null)	{
			while(it.hasNext())	{
				Entry<String,Attr> pair=it.next();
				if(pair==null || pair.getKey()==null || pair.getValue()==null)	{
					continue;
				}
				NodeNode nd=new NodeNode();
				nd.setNode(pair.getKey());
				nd.setSubnode(pair.getValue());
				ret.add(nd);
			}
		}
		if(sortit)	{
			try	{
				Collections.sort(ret);
			}	catch(Exception e)	{
				
			}
		}
		return ret;
	}

	// returns "" on success, otherwise an error text
	public String createRegisteredEvent(RegEvent re) {
	    
	    // DB check
	    EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
	    // Uses the default connection from ident.eru, not ruleer, so this path works apart from
	    // the error flag and the rule store. The same lookup opens every registered-event method
	    // below.
	    if (er == null || !er.hasConnections()) { return "createRegisteredEvent: no DB"; }
	    
	    // Data verification
	    if (re == null) { return "createRegisteredEvent: RegEvent is null"; }
	    // A missing object id is filled with a new UUID on the caller's own RegEvent, so the
	    // caller can see it after the call.
	    if (re.getObjectid() == null || re.getObjectid().equals("")) {
	        re.setObjectid(Uuid.getUuid());
	    }
	    // A timestamp equal to the epoch instant counts as missing, just like null.
	    if (re.getTimestamp() == null || re.getTimestamp().equals(Instant.ofEpochMilli(0))) { 
	        return "createRegisteredEvent: no Time Stamp";
	    }
	    if (re.getEventname() == null || re.getEventname().equals("")) {
	        return "createRegisteredEvent: no Event Name";
	    }
	    if (re.getUser() == null || re.getUser().equals("")) {
	        return "createRegisteredEvent: no User";
	    }
	    // check IF the user also exists!!!
	    ArrayList<User> users = er.readUserBy("username", re.getUser());
	    // The user must exist as a username in the same store.
	    if (users == null || users.isEmpty()) {
	        return "createRegisteredEvent: Invalid user";
	    }
	    
	    // Null data and null text fields are replaced with empty values on the caller's object, so
	    // the checks below can compare against "" without null tests.
	    if (re.getData() == null) {
	        re.setData(new Attr());
	    }
	    
	    // potential processing via sub process
	    if (re.getBalltype() == null) {
	        re.setBalltype("");
	    }
	    if (re.getMatchkey() == null) {
	        re.setMatchkey("");
	    }
	    if (re.getMatchval() == null) {
	        re.setMatchval("");
	    }
	    if (re.getMsgconv() == null) {
	        re.setMsgconv("");
	    }
	    
	    // Processing is defined when a message conversion is set, or when a ball type is set and
	    // either through is on or both matchkey and matchval are non-empty. Example: balltype "X",
	    // through false, matchkey "k", matchval "" and no msgconv is rejected.
	    boolean prcok = false;
	    if (!re.getMsgconv().equals("")) {
	        prcok = true;
	    }
	    if (!re.getBalltype().equals("")) {
	        if (re.getThrough()) {
	            prcok = true;
	        } else {
	            if (!re.getMatchkey().equals("") && !re.getMatchval().equals("")) {
	                prcok = true;
	            }
	        }
	    }
	    if (!prcok) {
	        return "createRegisteredEvent: no processing information";
	    }
	    
	    boolean success = er.save(re, true);
	    if (success) {
	        return "";
	    }
	    
		return "createRegisteredEvent: error saving RegEvent";
	}
    
    /**
     * Reports true whenever delete was issued. The outcome of the delete itself is not checked.
     */
    public boolean deleteRegisteredEvent(RegEvent re) {
        
        // DB check
        EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
        if (er == null || !er.hasConnections()) { return false; }
        
        // Data verification
        if (re == null) { return false; }
        
        er.delete(re);
        return true;
    }
    
    /**
     * Deletes every event that readRegisteredEvent returns. It gives false both when there is no
     * store and when nothing matched.
     */
    public boolean deleteRegisteredEvent(String objectid,String matchkey,String matchval,String eventname) {
        
        // DB check
        EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
        if (er == null || !er.hasConnections()) { return false; }
        
        // do I have any data to work on?
        ArrayList<RegEvent> res = readRegisteredEvent(objectid, matchkey, matchval, eventname);
        if (res == null || res.isEmpty()) { return false; }
        
        for (RegEvent re : res) {
            deleteRegisteredEvent(re);
        }
        return true;
    }

    public ArrayList<RegEvent> readRegisteredEvent(String objectid,String matchkey,String matchval,String eventname) {
        ArrayList<RegEvent> ret = new ArrayList<RegEvent>();
        
        // DB check
        EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
        if (er == null || !er.hasConnections()) { return ret; }
        
        // A null event name is passed on as "".
        if (eventname == null) {
            eventname = "";
        }
        // Data verification
        if (objectid != null && !objectid.equals("")) {
            return er.readRegEventByObject(objectid, eventname);
        } else {
            if (matchkey != null && !matchkey.equals("") && matchval != null && !matchval.equals("")) {
                return er.readRegEventByMatch(matchkey, matchval, eventname);
            } else {
                return ret;
            }
        }
    }
}
