/*
 * Moves master data between the database and a JSON file in both directions. For download,
 * getDownloadData collects the records that match the filter text of a DownloadSelectForm for
 * eight categories: attribute templates, pot types, pot type/store type links, ball types, ball
 * type/pot type links, rules, business parameters and plugins. It packs them into a
 * DownloadContent and serialises that to UTF-8 JSON bytes. Upload is a chain: convertFileToContent
 * parses a file back into a DownloadContent, convertMdContentToSelForm turns it into an
 * UploadSelectForm of selectable entries flagged when the key already exists, and saveUploadedData
 * matches the selected keys against that same DownloadContent and writes them back, with
 * selectDeselectAll toggling selections in between. All methods draw their helpers and object
 * mapper from the Ident given to the constructor, and those that touch the database obtain an
 * EntityRepo through ident.eru.getErConfig for the call.
 */
package sygr.pots.app.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;

import org.springframework.web.multipart.MultipartFile;

import sygr.pots.app.model.form.AttrTemplateListForm;
import sygr.pots.app.model.form.BTPTLinkListForm;
import sygr.pots.app.model.form.BallTypeListForm;
import sygr.pots.app.model.form.BusinessParamListForm;
import sygr.pots.app.model.form.DownloadSelectForm;
import sygr.pots.app.model.form.PTSTLinkListForm;
import sygr.pots.app.model.form.PluginListForm;
import sygr.pots.app.model.form.PotTypeListForm;
import sygr.pots.app.model.form.RuleListForm;
import sygr.pots.app.model.form.UploadSelectForm;
import sygr.pots.app.model.master.AttrTemplate;
import sygr.pots.app.model.master.BallTypePotTypeLink;
import sygr.pots.app.model.master.Plugin;
import sygr.pots.app.model.master.PotTypeStoreTypeLink;
import sygr.pots.app.model.master.Rule;
import sygr.pots.app.model.trans.DownloadContent;
import sygr.pots.app.model.trans.FileContentSelector;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.extensions.BallType;
import sygr.pots.extensions.BusinessParameter;
import sygr.pots.extensions.PotType;
import sygr.pots.extensions.WebId;

/**
 * Keeps no state besides the Ident, the error flag and the logger. Every public method first
 * checks error and then returns its own failure value: "{}" bytes, null, the UPLOADERROR text or
 * nothing. So an instance built without an Ident never dereferences ident.
 */
public class DownloadUtil {
    /**
     * Source of every helper this class calls: the master-data utilities, the rule and
     * business-parameter utilities, the object mapper and ident.eru. It is null only when the
     * constructor received null, and then error is true as well.
     */
    Ident ident = null;
    /**
     * Set only by the constructor when no Ident was given and never cleared, so such an instance
     * only ever returns failure values.
     */
    boolean error = false;
    /**
     * Logger for progress messages; it stays null when error is true, so any path that can run in
     * that state must not log.
     */
    LogUtil logg=null;

    /**
     * Null input is not thrown on; the failure surfaces later through the guarded return values of
     * each public method.
     */
    public DownloadUtil(Ident i) {
        if (i==null) {
            error=true;
        } else {
            // Initiate a logutil
            this.ident = i;
            // Reuses the Ident's own LogUtil when it has one, so this class logs through the same
            // instance; otherwise it wraps the Ident in a new LogUtil.
            logg = (ident.logg!=null ? ident.logg : new LogUtil(ident));
        }
    }

    /**
     * Fixed name for the downloaded file, the same whichever categories the form selected.
     */
    public String getDownloadFilename() {
        return "SYGR-Download.json";
    }
    
    /**
     * Returns the UTF-8 JSON of the selected master data. It returns the bytes of "{}" when a
     * prerequisite is missing, when the EntityRepo cannot be had or has no connections, or when
     * serialisation fails. The result is never null.
     */
    public byte[] getDownloadData(WebId webid, DownloadSelectForm dlform) {

        // Fallback prepared before any check: with an empty string getDownloadBytes returns "{}"
        // without logging, so this call works even when error is set and logg is null.
        byte[] ret = getDownloadBytes("");

        // Check if started OK, log something
        if (error) { return ret; }  
        // Each of the helpers tested from here on is called by one of the per-category readers,
        // and leaving early keeps them from being dereferenced as null. Every missing piece yields
        // the same "{}", so the caller cannot tell which one was absent.
        if (ident.mdAtUtil==null) { return ret; }  
        if (ident.mdPtUtil==null) { return ret; }  
        if (ident.mdBtUtil==null) { return ret; }  
        if (ident.mdLkUtil==null) { return ret; }  
        if (ident.rmUtil==null) { return ret; }  
        if (ident.bputil==null) { return ret; }  
        if (ident.objectMapper==null) { return ret; }  
        if (ident.eru==null) { return ret; }
        // webid and dlform are passed to the readers, which dereference dlform without a null
        // check of their own.
        if (webid==null) { return ret; }  
        if (dlform==null) { return ret; }

        // Database activities

        // Get entityrepo
        EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);

        // A repo without connections cannot read anything, so the fallback is returned instead of
        // a document of empty lists.
        if (er==null) { return ret; }
        if (!er.hasConnections() ) {return ret;}
        
        logg.mdata("Getting content");

        // Getting the content
        DownloadContent content = getDownloadContent(webid, dlform, er);
        // The repo is released only after getDownloadContent has done every read through it;
        // moving destroy earlier would leave the readers using a destroyed repo.
        if (content==null) {
            logg.mdata("Error, no content received");
        } else {
            // Getting the string
            er.destroy();
            logg.mdata("Converting content to String then byte[]");
            // If JSON conversion fails, getDownloadString yields "", which getDownloadBytes maps
            // to "{}"; so even a failed conversion produces a parseable document.
            ret = getDownloadBytes(getDownloadString(content));
        }

        return ret;
    }

    // Return the data as byte array
    private byte[] getDownloadBytes(String st) {
        // Null and the empty string are treated alike: both give the 2-byte array for "{}" and
        // skip the log call.
        if (st==null || st.equals("")) {
            return "{}".getBytes(StandardCharsets.UTF_8);
        } else {
            logg.mdata("Get bytes of String");
            return st.getBytes(StandardCharsets.UTF_8);
        }
    }

    // Return the data as string
    private String getDownloadString(DownloadContent content) {
        // The empty string is the failure value; the caller relies on getDownloadBytes to turn it
        // into "{}".
        String ret = "";

        // Check if started OK, log something
        if (error) { return ret; }  
        if (content==null) { return ret; }  

        logg.mdata("Trying to convert DownloadContent to JSON String");

        // Getting the string
        try {
            // ident.objectMapper was null-checked in getDownloadData, the only caller, before
            // control gets here; any exception from the mapper is caught below and reported as "".
            ret =  ident.objectMapper.writeValueAsString(content);
            logg.mdata("Conversion was successful");
            return ret;
            } 
        catch (Exception e) { 
            logg.mdata("ERROR converting to JSON"); 
            return "";
        }
    }

    // Get the content itself, respecting the filtering by dlform
    private DownloadContent getDownloadContent(WebId webid, DownloadSelectForm dlform, EntityRepo er) {
        // Fills the eight categories in a fixed order. Each reader works independently and returns
        // an empty list when its filter is empty; for example, a form with only a pot type filter
        // gives one populated list and seven empty ones. The result is a new object even when
        // error is set or dlform is null.
        DownloadContent ret = new DownloadContent();
        // Check if started OK, log something
        if (error) { return ret; }  
        if (dlform==null) { return ret; }

        ret.setAttrtemplates(getAttrTemplates(dlform, er));
        ret.setPottypes(getPotTypes(webid, dlform, er));
        ret.setPtstlinks(getPTSTLinks(webid, dlform, er));
        ret.setBalltypes(getBallTypes(webid, dlform, er));
        ret.setBtptlinks(getBTPTLinks(webid, dlform, er));
        ret.setRules(getRules(webid, dlform, er));
        ret.setBusinessparams(getBusinessParameters(webid, dlform, er));
        ret.setPlugins(getPlugins(dlform, er));

        return ret;
    }

    // AttrTemplates
    private ArrayList<AttrTemplate> getAttrTemplates (DownloadSelectForm dlform, EntityRepo er) {
        // Treats the form's attribute-template name as whitespace-separated search terms and
        // passes each term to ident.mdAtUtil.getAttrTemplateList. Each list entry is then re-read
        // in full from the repo by id, taking the first record. Results of all terms are
        // concatenated in term order, and a record that several terms match is added once per
        // match.
        ArrayList<AttrTemplate> ret = new ArrayList<AttrTemplate>();
        // Check if started OK, log something
        if (error) { return ret; }  

        // Get out when empty
        if (dlform.getAttrtemplatename()==null || dlform.getAttrtemplatename().equals("")) { return ret;}

        // Elaborate name
        String[] split = null;
        ArrayList<String> parts = new ArrayList<String>();
        try {
            // Splits on runs of whitespace: "AT1  AT2" gives ["AT1","AT2"], while a leading blank
            // as in " AT1" gives ["", "AT1"], so an empty term is searched as well.
            split = dlform.getAttrtemplatename().split("\\s+");
            Collections.addAll(parts, split);
        }
        catch (Exception e) {split = null;}

        // Force parts to have one empty entry to use at loop
        if (parts.size()==0) {parts.add("");}

        // Loop the multiple (more than one string in splitted) - one iteration if nothing splitted
        for (String part : parts) {

            // Only the name term is supplied; the second filter argument is left empty.
            ArrayList<AttrTemplateListForm> atlist = ident.mdAtUtil.getAttrTemplateList(part, "");

            if (atlist!=null && atlist.size() > 0) {
                for (AttrTemplateListForm atli: atlist) {
                    // The list entries carry only list data, so the full entity is fetched by its
                    // id column; a read that returns null or an empty list adds nothing.
                    ArrayList<AttrTemplate> ats = er.readAttrTemplateBy("id", atli.getId());
                    if (ats!=null && ats.size()>0) {
                        try {
                            // Only the first record of the read is exported, even if several come
                            // back.
                            AttrTemplate at = ats.get(0);
                            ret.add(at);
                        }
                        catch (Exception e) {}
                    }
                }
            }
        }
        // Return
        return ret;
    }

    // PotTypes
    private ArrayList<PotType> getPotTypes (WebId webid, DownloadSelectForm dlform, EntityRepo er) {
        // Uses the same term-splitting scheme as attribute templates. The list call here also
        // receives the WebId, and records are re-read by the "pottype" column using the list
        // entry's type rather than an id.
        ArrayList<PotType> ret = new ArrayList<PotType>();
        // Check if started OK, log something
        if (error) { return ret; }  

        // Get out when empty
        if (dlform.getPottypename()==null || dlform.getPottypename().equals("")) { return ret;}

        // Elaborate name
        String[] split = null;
        ArrayList<String> parts = new ArrayList<String>();
        try {
            split = dlform.getPottypename().split("\\s+");
            Collections.addAll(parts, split);
        }
        catch (Exception e) {split = null;}

        // Force parts to have one empty entry to use at loop
        if (parts.size()==0) {parts.add("");}

        // Loop the multiple (more than one string in splitted) - one iteration if nothing splitted
        for (String part : parts) {

            // The WebId is passed on together with the term; the third argument stays empty.
            ArrayList<PotTypeListForm> ptlist = ident.mdPtUtil.getPotTypeList(webid, part, "");

            if (ptlist!=null && ptlist.size() > 0) {
                for (PotTypeListForm ptli: ptlist) {
                    // Keyed by type; if the read returns several rows for that type, only the
                    // first is exported.
                    ArrayList<PotType> pts = er.readPotTypeBy("pottype", ptli.getType());
                    if (pts!=null && pts.size()>0) {
                        try {
                            PotType pt = pts.get(0);
                            ret.add(pt);
                        }
                        catch (Exception e) {}
                    }
                }
            }
        }
        // Return
        return ret;
    }

    // PTSTLinks
    private ArrayList<PotTypeStoreTypeLink> getPTSTLinks (WebId webid, DownloadSelectForm dlform, EntityRepo er) {
        // Splits the pot type name of the link filter into terms and lists links per term via
        // ident.mdLkUtil. Each link is then re-read by its pot type plus store type pair.
        ArrayList<PotTypeStoreTypeLink> ret = new ArrayList<PotTypeStoreTypeLink>();
        // Check if started OK, log something
        if (error) { return ret; }  

        // Get out when empty
        if (dlform.getPtstpottypename()==null || dlform.getPtstpottypename().equals("")) { return ret;}

        // Elaborate name
        String[] split = null;
        ArrayList<String> parts = new ArrayList<String>();
        try {
            split = dlform.getPtstpottypename().split("\\s+");
            Collections.addAll(parts, split);
        }
        catch (Exception e) {split = null;}

        // Force parts to have one empty entry to use at loop
        if (parts.size()==0) {parts.add("");}

        // Loop the multiple (more than one string in splitted) - one iteration if nothing splitted
        for (String part : parts) {

            ArrayList<PTSTLinkListForm> pslist = ident.mdLkUtil.getPTSTLinkList(webid, part, "");

            if (pslist!=null && pslist.size() > 0) {
                for (PTSTLinkListForm psli: pslist) {
                    // Matching both columns picks a single link; for example, entry (P1, S2) reads
                    // only rows with pottype P1 and storetype S2.
                    ArrayList<PotTypeStoreTypeLink> pls = er.readPotTypeStoreTypeLinkBy("pottype", psli.getPottype(), "storetype", psli.getStoretype());
                    if (pls!=null && pls.size()>0) {
                        try {
                            PotTypeStoreTypeLink pl = pls.get(0);
                            ret.add(pl);
                        }
                        catch (Exception e) {}
                    }
                }
            }
        }
        // Return
        return ret;
    }

    // BallTypes
    private ArrayList<BallType> getBallTypes (WebId webid, DownloadSelectForm dlform, EntityRepo er) {
        // Follows getPotTypes for ball types: terms come from the ball type name, the list comes
        // from ident.mdBtUtil, and records are re-read by the "balltype" column using the entry's
        // type.
        ArrayList<BallType> ret = new ArrayList<BallType>();
        // Check if started OK, log something
        if (error) { return ret; }  

        // Get out when empty
        if (dlform.getBalltypename()==null || dlform.getBalltypename().equals("")) { return ret;}

        // Elaborate ballname
        String[] split = null;
        ArrayList<String> parts = new ArrayList<String>();
        try {
            split = dlform.getBalltypename().split("\\s+");
            Collections.addAll(parts, split);
        }
        catch (Exception e) {split = null;}

        // Force parts to have one empty entry to use at loop
        if (parts.size()==0) {parts.add("");}

        // Loop the multiple (more than one string in splitted) - one iteration if nothing splitted
        for (String part : parts) {

            // The WebId and the term are passed; the third argument stays empty.
            ArrayList<BallTypeListForm> btlist = ident.mdBtUtil.getBallTypeList(webid, part, "");

            if (btlist!=null && btlist.size() > 0) {
                for (BallTypeListForm btli: btlist) {
                    ArrayList<BallType> bts = er.readBallTypeBy("balltype", btli.getType());
                    if (bts!=null && bts.size()>0) {
                        try {
                            BallType bt = bts.get(0);
                            ret.add(bt);
                        }
                        catch (Exception e) {}
                    }
                }
            }
        }
        // Return
        return ret;
    }

    // BTPTLinks
    private ArrayList<BallTypePotTypeLink> getBTPTLinks (WebId webid, DownloadSelectForm dlform, EntityRepo er) {
        // Terms come from the ball type name of the link filter. Each listed link is re-read by
        // its ball type plus pot type pair, with balltype named first.
        ArrayList<BallTypePotTypeLink> ret = new ArrayList<BallTypePotTypeLink>();
        // Check if started OK, log something
        if (error) { return ret; }  

        // Get out when empty
        if (dlform.getBtptballtypename()==null || dlform.getBtptballtypename().equals("")) { return ret;}

        // Elaborate ballname
        String[] split = null;
        ArrayList<String> parts = new ArrayList<String>();
        try {
            split = dlform.getBtptballtypename().split("\\s+");
            Collections.addAll(parts, split);
        }
        catch (Exception e) {split = null;}

        // Force parts to have one empty entry to use at loop
        if (parts.size()==0) {parts.add("");}

        // Loop the multiple (more than one string in splitted) - one iteration if nothing splitted
        for (String part : parts) {

            ArrayList<BTPTLinkListForm> bplist = ident.mdLkUtil.getBTPTLinkList(webid, part, "");

            if (bplist!=null && bplist.size() > 0) {
                for (BTPTLinkListForm bpli: bplist) {
                    // Both columns of the pair are needed to read back the single link the list
                    // entry stands for.
                    ArrayList<BallTypePotTypeLink> bps = er.readBallTypePotTypeLinkBy("balltype", bpli.getBalltype(), "pottype", bpli.getPottype());
                    if (bps!=null && bps.size()>0) {
                        try {
                            BallTypePotTypeLink bp = bps.get(0);
                            ret.add(bp);
                        }
                        catch (Exception e) {}
                    }
                }
            }
        }
        // Return
        return ret;
    }

    // Rules
    private ArrayList<Rule> getRules (WebId webid, DownloadSelectForm dlform, EntityRepo er) {
        // Unlike the single-field readers, this one runs when any of rule name, rule pot type or
        // rule ball type is set. Only the rule name is split into terms. The pot type and ball
        // type filters go whole to every ident.rmUtil.getRuleList call, and each hit is re-read by
        // ruleid.
        ArrayList<Rule> ret = new ArrayList<Rule>();
        // Check if started OK, log something
        if (error) { return ret; }  

        // Get out when empty
        if (  (dlform.getRulename()==null || dlform.getRulename().equals("")) &&
            (dlform.getRulepottypename()== null || dlform.getRulepottypename().equals("")) &&
            (dlform.getRuleballtypename()== null || dlform.getRuleballtypename().equals("")) ) { return ret;}

        // Take care there are no nulls in these fields
        if (dlform.getRulename()==null) {dlform.setRulename("");}
        // These writes change the caller's DownloadSelectForm itself, so after a download its null
        // rule filters read as ""; they also keep the getters passed to getRuleList from returning
        // null.
        if (dlform.getRulepottypename()==null) {dlform.setRulepottypename("");}
        if (dlform.getRuleballtypename()==null) {dlform.setRuleballtypename("");}

        // Elaborate name
        String[] split = null;
        ArrayList<String> parts = new ArrayList<String>();
        try {
            // With only the pot or ball type filter set, the rule name is "", which splits to
            // [""], so one query runs with an empty name term; for example, pot type "P1" alone
            // leads to the single call getRuleList(webid, "", "", "P1", "").
            split = dlform.getRulename().split("\\s+");
            Collections.addAll(parts, split);
        }
        catch (Exception e) {split = null;}

        // Force parts to have one empty entry to use at loop
        if (parts.size()==0) {parts.add("");}

        // Loop the multiple (more than one string in splitted) - one iteration if nothing splitted
        for (String part : parts) {

            ArrayList<RuleListForm> rmlist = ident.rmUtil.getRuleList(webid, part, "", dlform.getRulepottypename(), dlform.getRuleballtypename());

            if (rmlist!=null && rmlist.size() > 0) {
                for (RuleListForm rmli: rmlist) {
                    // Rules are fetched back by ruleid; as elsewhere, only the first row is kept.
                    ArrayList<Rule> rms = er.readRuleBy("ruleid", rmli.getRuleid());
                    if (rms!=null && rms.size()>0) {
                        try {
                            Rule rm = rms.get(0);
                            ret.add(rm);
                        }
                        catch (Exception e) {}
                    }
                }
            }
        }
        // Return
        return ret;
    }

    // BusinessParameters
    private ArrayList<BusinessParameter> getBusinessParameters (WebId webid, DownloadSelectForm dlform, EntityRepo er) {
        // Runs when any of the application, key0, key1 or key2 filters is set. Only the
        // application name is split into terms; the three key filters go whole to every
        // ident.bputil.getBusinessParamList call, and each hit is re-read by all four key columns.
        ArrayList<BusinessParameter> ret = new ArrayList<BusinessParameter>();
        // Check if started OK, log something
        if (error) { return ret; }  

        // Get out when empty
        if (  (dlform.getBpappname()==null || dlform.getBpappname().equals("")) &&
              (dlform.getBpkey0name()==null || dlform.getBpkey0name().equals("")) &&
              (dlform.getBpkey1name()==null || dlform.getBpkey1name().equals("")) &&
              (dlform.getBpkey2name()==null || dlform.getBpkey2name().equals("")) ) { return ret;}

        // Take care there are no nulls in these fields
        if (dlform.getBpappname()==null) {dlform.setBpappname("");}
        // As in getRules, null filters are replaced by "" on the caller's form.
        if (dlform.getBpkey0name()==null) {dlform.setBpkey0name("");}
        if (dlform.getBpkey1name()==null) {dlform.setBpkey1name("");}
        if (dlform.getBpkey2name()==null) {dlform.setBpkey2name("");}

        // Elaborate name
        String[] split = null;
        ArrayList<String> parts = new ArrayList<String>();
        try {
            split = dlform.getBpappname().split("\\s+");
            Collections.addAll(parts, split);
        }
        catch (Exception e) {split = null;}

        // Force parts to have one empty entry to use at loop
        if (parts.size()==0) {parts.add("");}

        // Loop the multiple (more than one string in splitted) - one iteration if nothing splitted
        for (String part : parts) {

            // For the application filter "APP1 APP2" with key0 filter "K" and the other two keys
            // empty, this runs twice: (APP1, K, "", "") and then (APP2, K, "", "").
            ArrayList<BusinessParamListForm> buplist = ident.bputil.getBusinessParamList(webid, part, dlform.getBpkey0name(), dlform.getBpkey1name(), dlform.getBpkey2name());

            if (buplist!=null && buplist.size() > 0) {
                for (BusinessParamListForm bupli: buplist) {
                    // Reading by application and all three keys narrows the result to the listed
                    // parameter; only the first row returned is exported.
                    ArrayList<BusinessParameter> bupl = er.readBusinessParamBy("application", bupli.getApplication(), "key0", bupli.getKey0(), "key1", bupli.getKey1(), "key2", bupli.getKey2());
                    if (bupl!=null && bupl.size()>0) {
                        try {
                            BusinessParameter bup = bupl.get(0);
                            ret.add(bup);
                        }
                        catch (Exception e) {}
                    }
                }
            }
        }
        // Return
        return ret;
    }

    // Plugins
    private ArrayList<Plugin> getPlugins (DownloadSelectForm dlform, EntityRepo er) {
        // Runs when plugin name or jar name is set. The name is split into terms, and the jar name
        // goes whole with each term to ident.mdPlUtil.getPluginList; every hit is re-read by
        // pluginid. Unlike the other readers, it takes no WebId.
        ArrayList<Plugin> ret = new ArrayList<Plugin>();
        // Check if started OK, log something
        if (error) { return ret; }  

        // Get out when empty
        if (  (dlform.getPluginname()==null || dlform.getPluginname().equals("")) &&
              (dlform.getPluginjarname()==null || dlform.getPluginjarname().equals("")) ) { return ret;}

        // Take care there are no nulls in these fields
        if (dlform.getPluginname()==null) {dlform.setPluginname("");}
        // Null filters are set to "" on the caller's form, as in the rule and business-parameter
        // readers.
        if (dlform.getPluginjarname()==null) {dlform.setPluginjarname("");}

        // Elaborate name
        String[] split = null;
        ArrayList<String> parts = new ArrayList<String>();
        try {
            split = dlform.getPluginname().split("\\s+");
            Collections.addAll(parts, split);
        }
        catch (Exception e) {split = null;}

        // Force parts to have one empty entry to use at loop
        if (parts.size()==0) {parts.add("");}

        // Loop the multiple (more than one string in splitted) - one iteration if nothing splitted
        for (String part : parts) {

            // The term goes first and the jar name third; the middle argument is left empty.
            ArrayList<PluginListForm> pllist = ident.mdPlUtil.getPluginList(part, "", dlform.getPluginjarname());

            if (pllist!=null && pllist.size() > 0) {
                for (PluginListForm plli: pllist) {
                    // Plugins are read back by pluginid, and only the first row is used.
                    ArrayList<Plugin> pls = er.readPluginBy("pluginid", plli.getPluginid());
                    if (pls!=null && pls.size()>0) {
                        try {
                            Plugin pl = pls.get(0);
                            ret.add(pl);
                        }
                        catch (Exception e) {}
                    }
                }
            }
        }
        // Return
        return ret;
    }

    /**
     * First upload step: decodes the file bytes as UTF-8 and parses them with ident.objectMapper
     * into a DownloadContent. It returns null on any failure: error set, null WebId or file, a
     * 0-byte file, no mapper, unreadable bytes or an exception while parsing. Callers therefore
     * need a single null check. The WebId is only null-checked here.
     */
    public DownloadContent convertFileToContent(WebId webid, MultipartFile file) {
        DownloadContent ret = new DownloadContent();

        // Check if started OK, log something
        if (error) { return null; }  
        // A 0-byte file is rejected before decoding and yields null, not an empty DownloadContent.
        if ((webid==null) || (file==null) || (file.getSize() == 0)) { return null; }  
        
        if (ident.objectMapper==null) { return null; }

        String stcontent = null;
        try {
            stcontent = new String(file.getBytes(), StandardCharsets.UTF_8);
        }
        catch (IOException e) {
            stcontent = null;
        }

        // Reached with null only when getBytes threw an IOException.
        if (stcontent==null) {return null;}

        // Suck in
        try {
            // The parsed object replaces the initial instance, so on success the caller gets
            // exactly what the mapper produced; any exception turns into null below.
            ret = ident.objectMapper.readValue(stcontent, DownloadContent.class);
        }
        catch (Exception e) {
            return null;
        }

        return ret;
    }

    /**
     * Second upload step. For each category in the parsed content, it builds FileContentSelector
     * entries holding display text, the record's key fields and whether that key already exists in
     * the database. Entries the user may not maintain are left out, and a category is set on the
     * form only when at least one entry remains. Returns null when nothing is left or when a
     * prerequisite is missing.
     */
    public UploadSelectForm convertMdContentToSelForm(WebId webid, DownloadContent content) {
        UploadSelectForm ret = new UploadSelectForm();
        // Becomes true once any category contributes an entry; it decides at the end between
        // returning the form and returning null.
        boolean hascontent = false;
        // Check if started OK, log something
        if (error) { return null; }  
        if ((webid==null) || content==null ) { return null; }  

        // Check authutil, bputil and entityrepo util
        if (ident.au==null) {return null;}
        if (ident.bputil==null) {return null;}
        if (ident.eru==null) {return null;}

        // Get entityrepo
        EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);

        if (er==null) {return null;}
        // The existence checks below need a connected repo, so without one the whole form is
        // abandoned.
        if (!er.hasConnections()) {return null;}

        // Attribute templates -----------------------------------------------------------------------------------------------------
        if (content.getAttrtemplates()!=null && content.getAttrtemplates().size() > 0) {

            // Local var
            ArrayList<FileContentSelector> attrtemplates = new ArrayList<FileContentSelector>();

            // Loop content
            for (AttrTemplate ob : content.getAttrtemplates()) {

            // Prepare contentselector
                FileContentSelector fcs = new FileContentSelector();

                // Every attribute template in the file is listed. The text is id then description;
                // for example, id "AT1" with description "Size" gives "AT1 Size", and key0 is
                // "AT1".
                fcs.setText(ob.getId() + " " + ob.getDescription());
                fcs.setKey0(ob.getId());

                // Check existence in db
                fcs.setExists(er.exists("ATTRTEMPLATE", ob.getId()));

                // place (!) if exists
                if (fcs.getExists()) {
                    // Marks known records in the displayed text: an existing "AT1 Size" is shown
                    // as "(!) AT1 Size"; the keys are unaffected.
                    fcs.setText("(!) " + fcs.getText());
                }

                // Place in collection
                attrtemplates.add(fcs);
            } // End of loop

            // If really data contained
            if (attrtemplates.size() > 0) {
                // Only a category with at least one entry counts towards a non-null result.
                hascontent = true;
                ret.setAttrtemplates(attrtemplates);
            }
        }

        // PotTypes -----------------------------------------------------------------------------------------------------
        if (content.getPottypes()!=null && content.getPottypes().size() > 0) {

            // Local var
            ArrayList<FileContentSelector> pottypes = new ArrayList<FileContentSelector>();

            // Loop content
            for (PotType ob : content.getPottypes()) {

                // Check authorization
                if (ident.au.fits(webid, "MAINTAINPT",  ob.getType()) ) {

                    // Prepare contentselector
                    FileContentSelector fcs = new FileContentSelector();

                    // Pot types are listed only when ident.au.fits accepts the "MAINTAINPT" right
                    // for the type. The text shows the type, but key0 holds the record id, which
                    // is what saveUploadedData matches on.
                    fcs.setText(ob.getType() + " " + ob.getDescription());
                    fcs.setKey0(ob.getId());

                    // Check existence in db
                    fcs.setExists(er.exists("POTTYPE", ob.getId()));

                    // place (!) if exists
                    if (fcs.getExists()) {
                        fcs.setText("(!) " + fcs.getText());
                    }

                    // Place in collection
                    pottypes.add(fcs);
                }
            } // End of loop

            // If really data contained
            if (pottypes.size() > 0) {
                hascontent = true;
                ret.setPottypes(pottypes);
            }
        }

        // PTST links -----------------------------------------------------------------------------------------------------
        if (content.getPtstlinks()!=null && content.getPtstlinks().size() > 0) {

            // Local var
            ArrayList<FileContentSelector> ptsts = new ArrayList<FileContentSelector>();

            // Loop content
            for (PotTypeStoreTypeLink ob : content.getPtstlinks()) {

                // Check authorization 
                if (ident.au.fits(webid, "MAINTAINPT",  ob.getPottype()) && webid.getAuthConfigSys()) {

                    // Prepare contentselector
                    FileContentSelector fcs = new FileContentSelector();

                    // Links also require webid.getAuthConfigSys() besides the pot type right. Both
                    // keys are kept because the link has no single id; for example, pot type P1
                    // and store type S2 give key0 P1, key1 S2 and text "P1 S2".
                    fcs.setText(ob.getPottype() + " " + ob.getStoretype());
                    fcs.setKey0(ob.getPottype());
                    fcs.setKey1(ob.getStoretype());

                    // Check existence in db
                    fcs.setExists(er.exists("POTTYPESTORETYPELINK", ob.getPottype(), ob.getStoretype()));

                    // place (!) if exists
                    if (fcs.getExists()) {
                        fcs.setText("(!) " + fcs.getText());
                    }

                    // Place in collection
                    ptsts.add(fcs);
                }
            } // End of loop

            // If really data contained
            if (ptsts.size() > 0) {
                hascontent = true;
                ret.setPtsts(ptsts);
            }
        }

        // BallTypes -----------------------------------------------------------------------------------------------------
        if (content.getBalltypes()!=null && content.getBalltypes().size() > 0) {

            // Local var
            ArrayList<FileContentSelector> balltypes = new ArrayList<FileContentSelector>();

            // Loop content
            for (BallType ob : content.getBalltypes()) {

                // Check authorization
                if (ident.au.fits(webid, "MAINTAINBT",  ob.getType()) ) {

                    // Prepare contentselector
                    FileContentSelector fcs = new FileContentSelector();

                    // Ball types need the "MAINTAINBT" right on their type; as with pot types, the
                    // id rather than the type goes into key0.
                    fcs.setText(ob.getType() + " " + ob.getDescription());
                    fcs.setKey0(ob.getId());

                    // Check existence in db
                    fcs.setExists(er.exists("BALLTYPE", ob.getId()));

                    // place (!) if exists
                    if (fcs.getExists()) {
                        fcs.setText("(!) " + fcs.getText());
                    }

                    // Place in collection
                    balltypes.add(fcs);
                }
            } // End of loop

            // If really data contained
            if (balltypes.size() > 0) {
                hascontent = true;
                ret.setBalltypes(balltypes);
            }
        }

        // BTPT links -----------------------------------------------------------------------------------------------------
        if (content.getBtptlinks()!=null && content.getBtptlinks().size() > 0) {

            // Local var
            ArrayList<FileContentSelector> btpts = new ArrayList<FileContentSelector>();

            // Loop content
            for (BallTypePotTypeLink ob : content.getBtptlinks()) {

                // Check authorization 
                if (ident.au.fits(webid, "MAINTAINPT", ob.getPottype() ) && 
                    ident.au.fits(webid, "MAINTAINBT", ob.getBalltype() ))     {

                    // Prepare contentselector
                    FileContentSelector fcs = new FileContentSelector();

                    // A link is listed only when both rights fit: "MAINTAINPT" on its pot type and
                    // "MAINTAINBT" on its ball type. The ball type comes first in key0, matching
                    // the column order of the existence check and of the match in
                    // saveUploadedData.
                    fcs.setText(ob.getBalltype() + " " + ob.getPottype());
                    fcs.setKey0(ob.getBalltype());
                    fcs.setKey1(ob.getPottype());

                    // Check existence in db
                    fcs.setExists(er.exists("BALLTYPEPOTTYPELINK", ob.getBalltype(), ob.getPottype()));

                    // place (!) if exists
                    if (fcs.getExists()) {
                        fcs.setText("(!) " + fcs.getText());
                    }

                    // Place in collection
                    btpts.add(fcs);
                }
            } // End of loop

            // If really data contained
            if (btpts.size() > 0) {
                hascontent = true;
                ret.setBtpts(btpts);
            }
        }

        // Rules -----------------------------------------------------------------------------------------------------
        if (content.getRules()!=null && content.getRules().size() > 0) {

            // Local var
            ArrayList<FileContentSelector> rules = new ArrayList<FileContentSelector>();

            // Loop content
            for (Rule ob : content.getRules()) {

                // Check authorization 
                if (ident.au.fits(webid, "MAINTAINPT", ob.getMain().getPottype() ) && 
                    ident.au.fits(webid, "MAINTAINBT", ob.getMain().getBalltype() ))     {

                    // Prepare contentselector
                    FileContentSelector fcs = new FileContentSelector();

                    // Rule fields come from getMain(), and the same two rights as for ball/pot
                    // links are checked against the rule's pot and ball type. The text joins rule
                    // id, description, rule type, pot type and ball type; key0 and the RULEMAIN
                    // existence check use only the rule id.
                    fcs.setText(ob.getMain().getRuleid() + " " + ob.getMain().getDescription() + 
                            " " + ob.getMain().getRuletype() + " " + ob.getMain().getPottype() + " " + ob.getMain().getBalltype());
                    fcs.setKey0(ob.getMain().getRuleid());

                    // Check existence in db
                    fcs.setExists(er.exists("RULEMAIN", ob.getMain().getRuleid()));

                    // place (!) if exists
                    if (fcs.getExists()) {
                        fcs.setText("(!) " + fcs.getText());
                    }

                    // Place in collection
                    rules.add(fcs);
                }
            } // End of loop

            // If really data contained
            if (rules.size() > 0) {
                hascontent = true;
                ret.setRules(rules);
            }
        }

        // Businessparameters -----------------------------------------------------------------------------------------------------
        if (content.getBusinessparams()!=null && content.getBusinessparams().size() > 0) {

            // Local var
            ArrayList<FileContentSelector> businessparams = new ArrayList<FileContentSelector>();

            // Loop content
            for (BusinessParameter ob : content.getBusinessparams()) {

                // Check authorization 
                if (ident.bputil.authorized(webid, ob.getApplication(), true)) {

                    // Prepare contentselector
                    FileContentSelector fcs = new FileContentSelector();

                    // Business parameters are filtered by ident.bputil.authorized with the
                    // application and true. Their four key parts shift one slot: application goes
                    // into key0, parameter key0 into key1, key1 into key2 and key2 into key3. For
                    // example, (APP, A, B, C) gives key0 to key3 = APP, A, B, C.
                    fcs.setText(ob.getApplication() + " " + ob.getKey0() + " " + ob.getKey1() + " " + ob.getKey2());
                    fcs.setKey0(ob.getApplication());
                    fcs.setKey1(ob.getKey0());
                    fcs.setKey2(ob.getKey1());
                    fcs.setKey3(ob.getKey2());

                    // Check existence in db
                    fcs.setExists(er.exists("BUSINESSPARAM", ob.getApplication(), ob.getKey0(), ob.getKey1(), ob.getKey2()));

                    // place (!) if exists
                    if (fcs.getExists()) {
                        fcs.setText("(!) " + fcs.getText());
                    }

                    // Place in collection
                    businessparams.add(fcs);
                }
            } // End of loop

            // If really data contained
            if (businessparams.size() > 0) {
                hascontent = true;
                ret.setBusinessparams(businessparams);
            }
        }

        // Plugins -----------------------------------------------------------------------------------------------------
        if (content.getPlugins()!=null && content.getPlugins().size() > 0) {

            // Local var
            ArrayList<FileContentSelector> plugins = new ArrayList<FileContentSelector>();

            // Loop content
            for (Plugin ob : content.getPlugins()) {

                // Check authorization 
                if (webid.getAuthConfigPlg() ) {

                    // Prepare contentselector
                    FileContentSelector fcs = new FileContentSelector();

                    // Plugins are listed only if webid.getAuthConfigPlg() is true. That flag does
                    // not depend on the plugin, so either every plugin in the file appears or none
                    // does.
                    fcs.setText(ob.getPluginid() + " " + ob.getFqcn() + " " + ob.getJar() + " " + ob.getPluginusage());
                    fcs.setKey0(ob.getPluginid());

                    // Check existence in db
                    fcs.setExists(er.exists("PLUGIN", ob.getPluginid()));

                    // place (!) if exists
                    if (fcs.getExists()) {
                        fcs.setText("(!) " + fcs.getText());
                    }

                    // Place in collection
                    plugins.add(fcs);
                }
            } // End of loop

            // If really data contained
            if (plugins.size() > 0) {
                hascontent = true;
                ret.setPlugins(plugins);
            }
        }
    
        // destroy entityrepo
        er.destroy();

        // Null means the file held nothing this user may import, even if the file itself was not
        // empty; for example, a file with only plugins, read by a user without the plugin flag,
        // gives null.
        if (hascontent) {
            return ret;
        } else {
            return null;
        }
    }

    /**
     * Final upload step. For every selected entry in each category, it searches the uploaded
     * content for records with the same key and saves them through the repo with an "UPDATE" audit
     * entry; rules go through ident.rmUtil.saveRuleFull instead. Entries that already exist are
     * skipped unless action is "overwrite". Pot types and ball types are handled before both link
     * kinds and the rules. Returns the UPLOADERROR text on a failure, otherwise the UPLOADSUCCESS
     * text followed by the save count.
     */
    public String saveUploadedData(WebId webid, UploadSelectForm usform, DownloadContent dlcontent, String action) {
        // Keep track of updates
        int updates = 0;

        // Check if started OK, log something
        if (error) { return TextUtil.text("UPLOADERROR"); }  
        if ((webid==null) || (usform==null) || (dlcontent==null) || (action==null) ) { return TextUtil.text("UPLOADERROR"); }  

        // Check needed utils
        if (ident.imu==null) {return TextUtil.text("UPLOADERROR");}
        // Each helper checked here is called by one of the category sections below.
        if (ident.mdPtUtil==null) {return TextUtil.text("UPLOADERROR");}
        if (ident.mdBtUtil==null) {return TextUtil.text("UPLOADERROR");}
        if (ident.mdLkUtil==null) {return TextUtil.text("UPLOADERROR");}
        if (ident.rmUtil==null) {return TextUtil.text("UPLOADERROR");}
        if (ident.bputil==null) {return TextUtil.text("UPLOADERROR");}
        if (ident.mdPlUtil==null) {return TextUtil.text("UPLOADERROR");}
        if (ident.eru==null) {return TextUtil.text("UPLOADERROR");}

        // Get entityrepo
        EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);

        if (er==null) {return TextUtil.text("UPLOADERROR");}
        // Without connections no save can run, so the call fails before any category is touched.
        if (!er.hasConnections()) {return TextUtil.text("UPLOADERROR");}

        // Save the selected data
        logg.mdata("Start saving");

        // Only logs how many entries the form holds; the selection and existence filters follow
        // entry by entry.
        if (usform.getAttrtemplates()!=null) { logg.mdata("Attribute templates to check: " +  usform.getAttrtemplates().size()); }
        if (usform.getAttrtemplates()!=null && usform.getAttrtemplates().size() > 0) {
            // Loop
            for (FileContentSelector fcs : usform.getAttrtemplates()) {
                // Check for wanted selection
                if (!fcs.getSelected()) {logg.mdata("Skipping (not selected): " + fcs.getText()); continue;}

                // Check for presence and action
                if (fcs.getExists() && (!action.equals("overwrite"))) {logg.mdata("Skipping (exists and no overwrite action): " + fcs.getText()); continue;}

                // All four key slots are logged for every category, including those where only
                // key0 is filled.
                logg.mdata("Selected object: " + fcs.getKey0() + "/" + fcs.getKey1() + "/" + fcs.getKey2() + "/" + fcs.getKey3());

                // Find original
                if (dlcontent.getAttrtemplates()!=null && dlcontent.getAttrtemplates().size() != 0) {
                    // Every uploaded template is compared without stopping at the first hit, so an
                    // id that occurs twice in the file is saved and counted twice.
                    for (AttrTemplate ob : dlcontent.getAttrtemplates() ) {

                        logg.mdata("Cheking upload object " + ob.getId());

                        // Check for match
                        if (ob.getId().equals(fcs.getKey0())) {
                            logg.mdata("Found, save");

                            // Current record will be created or modified
                            if (!fcs.getExists()) { ob.setCreated(Instant.now()); }
                            // On overwrite, the created time carried in the file is kept, and only
                            // modified is set to now; new records get both stamps from now.
                            ob.setModified(Instant.now());                            

                            // Save to db
                            er.save(ob, true);

                            // Audit
                            er.createAuditLog("UPDATE", webid.getUsername(), ob);

                            // Count updates
                            updates++;
                        }
                    }
                } else { 
                    // A selected entry whose category is missing from the content means the form
                    // and content do not belong together. The repo is released and the call fails;
                    // saves made in earlier entries or categories are not undone by this method.
                    er.destroy();
                    return TextUtil.text("UPLOADERROR");
                }
            }
        }

        if (usform.getPottypes()!=null) { logg.mdata("Pot types to check: " +  usform.getPottypes().size()); }
        if (usform.getPottypes()!=null && usform.getPottypes().size() > 0) {
            // Loop
            for (FileContentSelector fcs : usform.getPottypes()) {
                // Check for wanted selection
                if (!fcs.getSelected()) {logg.mdata("Skipping (not selected): " + fcs.getText()); continue;}

                // Check for presence and action
                if (fcs.getExists() && (!action.equals("overwrite"))) {logg.mdata("Skipping (exists and no overwrite action): " + fcs.getText()); continue;}

                logg.mdata("Selected object: " + fcs.getKey0() + "/" + fcs.getKey1() + "/" + fcs.getKey2() + "/" + fcs.getKey3());

                // Find original
                if (dlcontent.getPottypes()!=null && dlcontent.getPottypes().size() != 0) {
                    for (PotType ob : dlcontent.getPottypes() ) {

                        // Pot types are matched by id against key0, the value
                        // convertMdContentToSelForm put there, even though the type is what gets
                        // logged.
                        logg.mdata("Cheking upload object " + ob.getType());

                        // Check for match
                        if (ob.getId().equals(fcs.getKey0())) {
                            logg.mdata("Found, save");

                            // Current record will be created or modified
                            if (!fcs.getExists()) { ob.setCreated(Instant.now()); }
                            // The timestamps are set on the uploaded object before the
                            // authorization check, so they change even when the save is then
                            // refused.
                            ob.setModified(Instant.now());                            

                            // Authcheck
                            if (ident.mdPtUtil.authCheckAtSavePottype(webid, ob.getType())) {
                                // The save, audit entry, message and count happen only after
                                // authCheckAtSavePottype accepts the type.
                                logg.mdata("Authority check OK");
                                    
                                // Save to db
                                er.save(ob, true);

                                // Audit
                                er.createAuditLog("UPDATE", webid.getUsername(), ob);

                                // Prepare message
                                ident.mdPtUtil.messageAtSavePotType(ob.getType());

                                // Count updates
                                updates++;
                            } else {
                                // A refused entry is only logged; the loop goes on and updates is
                                // not raised.
                                logg.mdata("Not authorized.");
                            }
                        }
                    }
                } else { 
                    er.destroy();
                    // Same failure path as for attribute templates: release the repo and return
                    // the error text.
                    return TextUtil.text("UPLOADERROR");
                }
            }
        }

        if (usform.getBalltypes()!=null) { logg.mdata("Ball types to check: " +  usform.getBalltypes().size()); }
        if (usform.getBalltypes()!=null && usform.getBalltypes().size() > 0) {
            // Loop
            for (FileContentSelector fcs : usform.getBalltypes()) {
                // Check for wanted selection
                if (!fcs.getSelected()) {logg.mdata("Skipping (not selected): " + fcs.getText()); continue;}

                // Check for presence and action
                if (fcs.getExists() && (!action.equals("overwrite"))) {logg.mdata("Skipping (exists and no overwrite action): " + fcs.getText()); continue;}

                logg.mdata("Selected object: " + fcs.getKey0() + "/" + fcs.getKey1() + "/" + fcs.getKey2() + "/" + fcs.getKey3());

                // Find original
                if (dlcontent.getBalltypes()!=null && dlcontent.getBalltypes().size() != 0) {
                    for (BallType ob : dlcontent.getBalltypes() ) {

                        // Ball types follow the pot type pattern: match by id in key0, stamp the
                        // times, then check the type with authCheckAtSaveBalltype.
                        logg.mdata("Cheking upload object " + ob.getType());

                        // Check for match
                        if (ob.getId().equals(fcs.getKey0())) {
                            logg.mdata("Found, save");

                            // Current record will be created or modified
                            if (!fcs.getExists()) { ob.setCreated(Instant.now()); }
                            ob.setModified(Instant.now());                            

                            // Authcheck
                            if (ident.mdBtUtil.authCheckAtSaveBalltype(webid, ob.getType())) {
                                logg.mdata("Authority check OK");
                                    
                                // Save to db
                                er.save(ob, true);

                                // Audit
                                er.createAuditLog("UPDATE", webid.getUsername(), ob);

                                // Prepare message
                                ident.mdBtUtil.messageAtSaveBallType(ob.getType());

                                // Count updates
                                updates++;
                            } else {
                                // As with pot types, a refusal is logged and not counted.
                                logg.mdata("Not authorized.");
                            }
                        }
                    }
                } else { 
                    er.destroy();
                    return TextUtil.text("UPLOADERROR");
                }
            }
        }

        if (usform.getPtsts()!=null) { logg.mdata("Pot Type - Store Type links to check: " +  usform.getPtsts().size()); }
        if (usform.getPtsts()!=null && usform.getPtsts().size() > 0) {
            // Loop
            for (FileContentSelector fcs : usform.getPtsts()) {
                // Check for wanted selection
                if (!fcs.getSelected()) {logg.mdata("Skipping (not selected): " + fcs.getText()); continue;}

                // Check for presence and action
                if (fcs.getExists() && (!action.equals("overwrite"))) {logg.mdata("Skipping (exists and no overwrite action): " + fcs.getText()); continue;}

                logg.mdata("Selected object: " + fcs.getKey0() + "/" + fcs.getKey1() + "/" + fcs.getKey2() + "/" + fcs.getKey3());

                // Find original
                if (dlcontent.getPtstlinks()!=null && dlcontent.getPtstlinks().size() != 0) {
                    for (PotTypeStoreTypeLink ob : dlcontent.getPtstlinks() ) {

                        // Links have no id: a match needs the pot type to equal key0 and the store
                        // type to equal key1, as built in convertMdContentToSelForm. No created or
                        // modified stamps are set for links.
                        logg.mdata("Cheking upload object " + ob.getPottype() + "/" + ob.getStoretype());

                        // Check for match
                        if (ob.getPottype().equals(fcs.getKey0()) && ob.getStoretype().equals(fcs.getKey1())) {
                            logg.mdata("Found, save");

                            // Authcheck
                            if (ident.mdLkUtil.authCheckAtSavePTSTlink(webid, ob.getPottype())) {
                                // authCheckAtSavePTSTlink is given only the pot type of the link.
                                logg.mdata("Authority check OK");
                                    
                                // Save to db
                                er.save(ob, true);

                                // Audit
                                er.createAuditLog("UPDATE", webid.getUsername(), ob);

                                // Prepare message
                                ident.mdLkUtil.messageAtSavePTSTlink();

                                // Count updates
                                updates++;
                            } else {
                                logg.mdata("Not authorized.");
                            }
                        }
                    }
                } else { 
                    er.destroy();
                    return TextUtil.text("UPLOADERROR");
                }
            }
        }

        if (usform.getBtpts()!=null) { logg.mdata("Ball Type - Pot Type links to check: " +  usform.getBtpts().size()); }
        if (usform.getBtpts()!=null && usform.getBtpts().size() > 0) {
            // Loop
            for (FileContentSelector fcs : usform.getBtpts()) {
                // Check for wanted selection
                if (!fcs.getSelected()) {logg.mdata("Skipping (not selected): " + fcs.getText()); continue;}

                // Check for presence and action
                if (fcs.getExists() && (!action.equals("overwrite"))) {logg.mdata("Skipping (exists and no overwrite action): " + fcs.getText()); continue;}

                logg.mdata("Selected object: " + fcs.getKey0() + "/" + fcs.getKey1() + "/" + fcs.getKey2() + "/" + fcs.getKey3());

                // Find original
                if (dlcontent.getBtptlinks()!=null && dlcontent.getBtptlinks().size() != 0) {
                    for (BallTypePotTypeLink ob : dlcontent.getBtptlinks() ) {

                        // The ball type must equal key0 and the pot type key1; the order mirrors
                        // the selection form.
                        logg.mdata("Cheking upload object " + ob.getBalltype() + "/" + ob.getPottype());

                        // Check for match
                        if (ob.getBalltype().equals(fcs.getKey0()) && ob.getPottype().equals(fcs.getKey1())) {
                            logg.mdata("Found, save");

                            // Authcheck
                            if (ident.mdLkUtil.authCheckAtSaveBTPTlink(webid, ob.getBalltype(), ob.getPottype())) {
                                // authCheckAtSaveBTPTlink receives both types of the link.
                                logg.mdata("Authority check OK");
                                    
                                // Save to db
                                er.save(ob, true);

                                // Audit
                                er.createAuditLog("UPDATE", webid.getUsername(), ob);

                                // Prepare message
                                ident.mdLkUtil.messageAtSaveBTPTlink();

                                // Count updates
                                updates++;
                            } else {
                                logg.mdata("Not authorized.");
                            }
                        }
                    }
                } else { 
                    er.destroy();
                    return TextUtil.text("UPLOADERROR");
                }
            }
        }

        if (usform.getRules()!=null) { logg.mdata("Rules to check: " +  usform.getRules().size()); }
        if (usform.getRules()!=null && usform.getRules().size() > 0) {
            // Loop
            for (FileContentSelector fcs : usform.getRules()) {
                // Check for wanted selection
                if (!fcs.getSelected()) {logg.mdata("Skipping (not selected): " + fcs.getText()); continue;}

                // Check for presence and action
                if (fcs.getExists() && (!action.equals("overwrite"))) {logg.mdata("Skipping (exists and no overwrite action): " + fcs.getText()); continue;}

                logg.mdata("Selected object: " + fcs.getKey0() + "/" + fcs.getKey1() + "/" + fcs.getKey2() + "/" + fcs.getKey3());

                // Find original
                if (dlcontent.getRules()!=null && dlcontent.getRules().size() != 0) {
                    for (Rule ob : dlcontent.getRules() ) {

                        // Rules match on getMain().getRuleid() against key0; they are not written
                        // with er.save here but handed whole to saveRuleFull.
                        logg.mdata("Cheking upload object " + ob.getMain().getRuleid());

                        // Check for match
                        if (ob.getMain().getRuleid().equals(fcs.getKey0())) {
                            logg.mdata("Found, save");

                            // An empty return from saveRuleFull is taken as success and counted;
                            // any other text is dropped without stopping the loop.
                            String rulesavereturn = "";

                            // Current record will be created or modified
                            if (fcs.getExists()) { 
                                // The existence flag chooses the mode: "edit" for a rule id
                                // already in the database, "new" otherwise.
                                rulesavereturn = ident.rmUtil.saveRuleFull(webid, ob, "edit");
                            }
                            else {
                                rulesavereturn = ident.rmUtil.saveRuleFull(webid, ob, "new");
                            }

                            if (rulesavereturn.equals("")) { updates++; }
                        }
                    }
                } else { 
                    er.destroy();
                    return TextUtil.text("UPLOADERROR");
                }
            }
        }

        if (usform.getBusinessparams()!=null) { logg.mdata("Business Parameters to check: " +  usform.getBusinessparams().size()); }
        if (usform.getBusinessparams()!=null && usform.getBusinessparams().size() > 0) {
            // Loop
            for (FileContentSelector fcs : usform.getBusinessparams()) {
                // Check for wanted selection
                if (!fcs.getSelected()) {logg.mdata("Skipping (not selected): " + fcs.getText()); continue;}

                // Check for presence and action
                if (fcs.getExists() && (!action.equals("overwrite"))) {logg.mdata("Skipping (exists and no overwrite action): " + fcs.getText()); continue;}

                logg.mdata("Selected object: " + fcs.getKey0() + "/" + fcs.getKey1() + "/" + fcs.getKey2() + "/" + fcs.getKey3());

                // Find original
                if (dlcontent.getBusinessparams()!=null && dlcontent.getBusinessparams().size() != 0) {
                    for (BusinessParameter ob : dlcontent.getBusinessparams() ) {

                        // All four parts must match through the shifted slots of the selection
                        // form: application against key0, key0 against key1, key1 against key2 and
                        // key2 against key3.
                        logg.mdata("Cheking upload object " + ob.getApplication() + "/" + ob.getKey0() + "/" + ob.getKey1() + "/" + ob.getKey2());

                        // Check for match
                        if (ob.getApplication().equals(fcs.getKey0()) && 
                                ob.getKey0().equals(fcs.getKey1()) && 
                                ob.getKey1().equals(fcs.getKey2()) && 
                                ob.getKey2().equals(fcs.getKey3())) {
                            logg.mdata("Found, save");

                            // Authcheck
                            if (ident.bputil.authorized(webid, ob.getApplication(), true)) {
                                // The authorization is the same bputil.authorized call used when
                                // the entry was listed, repeated here at save time.
                                logg.mdata("Authority check OK");
                                    
                                // Save to db
                                er.save(ob, true);

                                // Audit
                                er.createAuditLog("UPDATE", webid.getUsername(), ob);

                                // Prepare message
                                ident.bputil.messageAtSaveBusinessParam();

                                // Count updates
                                updates++;
                            } else {
                                logg.mdata("Not authorized.");
                            }
                        }
                    }
                } else { 
                    er.destroy();
                    return TextUtil.text("UPLOADERROR");
                }
            }
        }

        if (usform.getPlugins()!=null) { logg.mdata("Plugins to check: " +  usform.getPlugins().size()); }
        if (usform.getPlugins()!=null && usform.getPlugins().size() > 0) {
            // Loop
            for (FileContentSelector fcs : usform.getPlugins()) {
                // Check for wanted selection
                if (!fcs.getSelected()) {logg.mdata("Skipping (not selected): " + fcs.getText()); continue;}

                // Check for presence and action
                if (fcs.getExists() && (!action.equals("overwrite"))) {logg.mdata("Skipping (exists and no overwrite action): " + fcs.getText()); continue;}

                logg.mdata("Selected object: " + fcs.getKey0() + "/" + fcs.getKey1() + "/" + fcs.getKey2() + "/" + fcs.getKey3());

                // Find original
                if (dlcontent.getPlugins()!=null && dlcontent.getPlugins().size() != 0) {
                    for (Plugin ob : dlcontent.getPlugins() ) {

                        // Plugins match on pluginid against key0 and get no timestamps.
                        logg.mdata("Cheking upload object " + ob.getPluginid());

                        // Check for match
                        if (ob.getPluginid().equals(fcs.getKey0())) {
                            logg.mdata("Found, save");

                            // Authcheck
                            if (webid.getAuthConfigPlg()) {
                                // This is the same plugin flag used when listing, so for the same
                                // WebId every plugin that was listed passes again.
                                logg.mdata("Authority check OK");
                                    
                                // Save to db
                                er.save(ob, true);

                                // Audit
                                er.createAuditLog("UPDATE", webid.getUsername(), ob);

                                // Prepare message
                                ident.mdPlUtil.messageAtSavePlugin();

                                // Count updates
                                updates++;
                            } else {
                                logg.mdata("Not authorized.");
                            }
                        }
                    }
                } else { 
                    er.destroy();
                    return TextUtil.text("UPLOADERROR");
                }
            }
        }
    
        // destroy entityrepo
        er.destroy();

        // Return success message
        return TextUtil.text("UPLOADSUCCESS") + updates;
    }

    // Select or deselect all entities for uploading to database
    public void selectDeselectAll(UploadSelectForm usform, String action) {

        // Check if started OK, log something
        if (error) { return; }  

        // Check inputs (usform may be null)
        if ((usform==null) || (action==null) ) { return; }  

        // Attribute templates
        if (usform.getAttrtemplates()!=null && usform.getAttrtemplates().size() > 0) {
            // Only "selall" and "desall" change anything, and any other action leaves every flag
            // as it was. The two tests are separate ifs, but the strings differ, so at most one
            // applies per entry.
            for (FileContentSelector fcs : usform.getAttrtemplates()) {
                if (action.equals("selall")) {fcs.setSelected(true);}
                if (action.equals("desall")) {fcs.setSelected(false);}
            }
        }

        // Pot types
        if (usform.getPottypes()!=null && usform.getPottypes().size() > 0) {
            // Each category is handled the same way, regardless of whether its entries are flagged
            // as existing.
            for (FileContentSelector fcs : usform.getPottypes()) {
                if (action.equals("selall")) {fcs.setSelected(true);}
                if (action.equals("desall")) {fcs.setSelected(false);}
            }
        }

        // Pot Types - Store Types links
        if (usform.getPtsts()!=null && usform.getPtsts().size() > 0) {
            for (FileContentSelector fcs : usform.getPtsts()) {
                if (action.equals("selall")) {fcs.setSelected(true);}
                if (action.equals("desall")) {fcs.setSelected(false);}
            }
        }

        // Ball types
        if (usform.getBalltypes()!=null && usform.getBalltypes().size() > 0) {
            for (FileContentSelector fcs : usform.getBalltypes()) {
                if (action.equals("selall")) {fcs.setSelected(true);}
                if (action.equals("desall")) {fcs.setSelected(false);}
            }
        }

        // Ball Types - Pot Types links
        if (usform.getBtpts()!=null && usform.getBtpts().size() > 0) {
            for (FileContentSelector fcs : usform.getBtpts()) {
                if (action.equals("selall")) {fcs.setSelected(true);}
                if (action.equals("desall")) {fcs.setSelected(false);}
            }
        }

        // Rules
        if (usform.getRules()!=null && usform.getRules().size() > 0) {
            for (FileContentSelector fcs : usform.getRules()) {
                if (action.equals("selall")) {fcs.setSelected(true);}
                if (action.equals("desall")) {fcs.setSelected(false);}
            }
        }

        // Business parameters
        if (usform.getBusinessparams()!=null && usform.getBusinessparams().size() > 0) {
            for (FileContentSelector fcs : usform.getBusinessparams()) {
                if (action.equals("selall")) {fcs.setSelected(true);}
                if (action.equals("desall")) {fcs.setSelected(false);}
            }
        }

        // Plugins
        if (usform.getPlugins()!=null && usform.getPlugins().size() > 0) {
            // Plugins are treated like the other seven categories, so every list the form may hold
            // is covered.
            for (FileContentSelector fcs : usform.getPlugins()) {
                if (action.equals("selall")) {fcs.setSelected(true);}
                if (action.equals("desall")) {fcs.setSelected(false);}
            }
        }
    }
}
