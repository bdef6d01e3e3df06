package sygr.pots.app.repository;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import sygr.pots.app.model.config.ConfigCatcherDbLink;
import sygr.pots.app.model.config.ConfigDatabases;
import sygr.pots.app.model.config.ConfigDbParams;
import sygr.pots.app.model.config.ConfigGeneral;
import sygr.pots.app.model.config.ConfigStoreTypeDbLink;
import sygr.pots.app.model.config.ConfigStoreTypes;
import sygr.pots.app.model.config.ConfigSysParams;
import sygr.pots.app.model.config.ConfigSystems;
import sygr.pots.app.model.config.MsgConv;
import sygr.pots.app.model.master.AlertServer;
import sygr.pots.app.model.master.AlertTarget;
import sygr.pots.app.model.master.AlertTgtItem;
import sygr.pots.app.model.master.AttrTemplate;
import sygr.pots.app.model.master.Auditlog;
import sygr.pots.app.model.master.BallPotRuleLink;
import sygr.pots.app.model.master.BallTypePotTypeLink;
import sygr.pots.app.model.master.Plugin;
import sygr.pots.app.model.master.PotTypeStoreTypeLink;
import sygr.pots.app.model.master.Role;
import sygr.pots.app.model.master.RuleMain;
import sygr.pots.app.model.master.User;
import sygr.pots.app.model.master.UserRole;
import sygr.pots.app.model.repo.ErConnection;
import sygr.pots.extensions.BallType;
import sygr.pots.extensions.BusinessParameter;
import sygr.pots.extensions.PotType;
import sygr.pots.extensions.Uuid;

public class EntityRepo {

    private volatile ArrayList<ErConnection> otherxconns = null;

    public void createAuditLog(String saction, String username, Object oo) {
        if (saction == null || oo == null || username == null) {
            return;
        }
        if (saction.equals("")) {
            saction = "UPDATE";
        }
        if (!saction.equals("CREATE") && !saction.equals("UPDATE") && !saction.equals("DELETE") && !saction.equals("RESTORE")) {
            saction = "UPDATE";
        }
        if (username.equals("")) {
            username = "UNKNOWN";
        }
        Auditlog aul = new Auditlog();
        aul.setGuid(Uuid.getUuid());
        aul.setTimestamp(Instant.now());
        aul.setSaction(saction);
        aul.setUsername(username);
        boolean found = false;
        if (oo instanceof BusinessParameter) {
            found = true;
            BusinessParameter data = (BusinessParameter) oo;
            aul.setObjecttype("BUSINESSPARAM");
            aul.setKey0(data.getApplication());
            aul.setKey1(data.getKey0());
            aul.setKey2(data.getKey1());
            aul.setKey3(data.getKey2());
        }
        if (oo instanceof ConfigDatabases) {
            found = true;
            ConfigDatabases data = (ConfigDatabases) oo;
            aul.setObjecttype("CONFIGDATABASES");
            aul.setKey0(data.getDbid());
        }
        if (oo instanceof ConfigDbParams) {
            found = true;
            ConfigDbParams data = (ConfigDbParams) oo;
            aul.setObjecttype("CONFIGDBPARAMS");
            aul.setKey0(data.getDbid());
            aul.setKey1(data.getParam());
        }
        if (oo instanceof ConfigStoreTypes) {
            found = true;
            ConfigStoreTypes data = (ConfigStoreTypes) oo;
            aul.setObjecttype("CONFIGSTORETYPES");
            aul.setKey0(data.getStoretype());
        }
        if (oo instanceof ConfigSystems) {
            found = true;
            ConfigSystems data = (ConfigSystems) oo;
            aul.setObjecttype("CONFIGSYSTEMS");
            aul.setKey0(data.getSysname());
            aul.setKey1(data.getSysid());
        }
        if (oo instanceof ConfigSysParams) {
            found = true;
            ConfigSysParams data = (ConfigSysParams) oo;
            aul.setObjecttype("CONFIGSYSPARAMS");
            aul.setKey1(data.getSysid());
        }
        if (oo instanceof ConfigStoreTypeDbLink) {
            found = true;
            ConfigStoreTypeDbLink data = (ConfigStoreTypeDbLink) oo;
            aul.setObjecttype("CONFIGSTORETYPEDBLINK");
            aul.setKey0(data.getStoretype());
            aul.setKey1(data.getDbid());
        }
        if (oo instanceof PotTypeStoreTypeLink) {
            found = true;
            PotTypeStoreTypeLink data = (PotTypeStoreTypeLink) oo;
            aul.setObjecttype("POTTYPESTORETYPELINK");
            aul.setKey0(data.getPottype());
            aul.setKey1(data.getStoretype());
        }
        if (oo instanceof ConfigCatcherDbLink) {
            found = true;
            ConfigCatcherDbLink data = (ConfigCatcherDbLink) oo;
            aul.setObjecttype("CONFIGCATCHERDBLINK");
            aul.setKey0(data.getSysid());
            aul.setKey1(data.getDbid());
        }
        if (oo instanceof MsgConv) {
            found = true;
            MsgConv data = (MsgConv) oo;
            aul.setObjecttype("MSGCONV");
            aul.setKey0(data.getSysid());
            aul.setKey1(data.getPluginid());
        }
        if (oo instanceof Plugin) {
            found = true;
            Plugin data = (Plugin) oo;
            aul.setObjecttype("PLUGIN");
            aul.setKey0(data.getPluginid());
        }
        if (oo instanceof Role) {
            found = true;
            Role data = (Role) oo;
            aul.setObjecttype("ROLE");
            aul.setKey0(data.getRolename());
        }
        if (oo instanceof UserRole) {
            found = true;
            UserRole data = (UserRole) oo;
            aul.setObjecttype("USERROLE");
            aul.setKey0(data.getUsername());
            aul.setKey1(data.getRolename());
        }
        if (oo instanceof User) {
            found = true;
            User data = (User) oo;
            aul.setObjecttype("USER");
            aul.setKey0(data.getUsername());
        }
        if (oo instanceof AlertServer) {
            found = true;
            AlertServer data = (AlertServer) oo;
            aul.setObjecttype("ALERTSERVER");
            aul.setKey0(data.getName());
            aul.setKey1(data.getAstype());
        }
        if (oo instanceof ConfigGeneral) {
            found = true;
            ConfigGeneral data = (ConfigGeneral) oo;
            aul.setObjecttype("CONFIGGENERAL");
            aul.setKey0(data.getSystype());
            aul.setKey1(data.getSubid());
            aul.setKey2(data.getParam1());
            aul.setKey3(data.getParam2());
            aul.setKey4(data.getParam3());
        }
        if (oo instanceof AlertTarget) {
            found = true;
            AlertTarget data = (AlertTarget) oo;
            aul.setObjecttype("ALERTTARGET");
            aul.setKey0(data.getName());
        }
        if (oo instanceof AlertTgtItem) {
            found = true;
            AlertTgtItem data = (AlertTgtItem) oo;
            aul.setObjecttype("ALERTTGTITEM");
            aul.setKey0(data.getName());
            aul.setKey1(data.getItemname());
        }
        if (oo instanceof AttrTemplate) {
            found = true;
            AttrTemplate data = (AttrTemplate) oo;
            aul.setObjecttype("ATTRTEMPLATE");
            aul.setKey0(data.getId());
            aul.setKey1(data.getDescription());
        }
        if (oo instanceof PotType) {
            found = true;
            PotType data = (PotType) oo;
            aul.setObjecttype("POTTYPE");
            aul.setKey0(data.getType());
            aul.setKey1(data.getId());
            aul.setKey2(data.getDescription());
        }
        if (oo instanceof BallTypePotTypeLink) {
            found = true;
            BallTypePotTypeLink data = (BallTypePotTypeLink) oo;
            aul.setObjecttype("BALLTYPEPOTTYPELINK");
            aul.setKey0(data.getBalltype());
            aul.setKey1(data.getPottype());
        }
        if (oo instanceof BallPotRuleLink) {
            found = true;
            BallPotRuleLink data = (BallPotRuleLink) oo;
            aul.setObjecttype("BALLPOTRULELINK");
            aul.setKey0(data.getBalltype());
            aul.setKey1(data.getPottype());
            aul.setKey2(data.getRuleid());
        }
        if (oo instanceof BallType) {
            found = true;
            BallType data = (BallType) oo;
            aul.setObjecttype("BALLTYPE");
            aul.setKey0(data.getType());
            aul.setKey1(data.getId());
            aul.setKey2(data.getDescription());
        }
        if (oo instanceof RuleMain) {
            found = true;
            RuleMain data = (RuleMain) oo;
            aul.setObjecttype("RULEMAIN");
            aul.setKey0(data.getRuleid());
        }
        if (found) {
            save(aul, true);
        }
    }

    class InnerClassUpdateDb implements Runnable {

        Thread t = null;
        boolean error2 = false;
        boolean setschema = false;
        boolean logtarget = false;
        HashMap<String, ArrayList<String>> queries = null;
        HashMap<String, String> existsqueries = null;
        HashMap<String, ArrayList<String>> updatequeries = null;
        HashMap<String, ArrayList<String>> insertqueries = null;

        public InnerClassUpdateDb(HashMap<String, ArrayList<String>> q, HashMap<String, String> eq, HashMap<String, ArrayList<String>> uq, HashMap<String, ArrayList<String>> iq, boolean ssc, boolean logt) {
            t = new Thread(this);
            queries = q;
            existsqueries = eq;
            updatequeries = uq;
            insertqueries = iq;
            setschema = ssc;
            logtarget = logt;

            if (queries == null || queries.size() == 0) {
                error2 = true;
            }
            if (otherxconns == null || otherxconns.size() == 0) {
                error2 = true;
            }
        }

        @Override
        public void run() {
            if (error2) {
                return;
            }
            int count = 0;
            ArrayList<String> qs = new ArrayList<String>();
            for (ErConnection xconn : otherxconns) {
                if (queries != null) {
                    qs = queries.get(xconn.getDbtype());
                    if (qs != null) {
                        dbupdatexonedb(xconn, qs, setschema, logtarget);
                    }
                } else {
                    String qe = existsqueries.get(xconn.getDbtype());
                    if (qe != null) {
                        count = countxonedb(xconn, qe, true);
                        if (count > 0) {
                            qs = updatequeries.get(xconn.getDbtype());
                        } else {
                            qs = insertqueries.get(xconn.getDbtype());
                        }
                        if (qs != null) {
                            dbupdatexonedb(xconn, qs, setschema, logtarget);
                        }
                    }
                }
            }
        }
    }
}
