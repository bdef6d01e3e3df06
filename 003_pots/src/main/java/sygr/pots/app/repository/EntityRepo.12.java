package sygr.pots.app.repository;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.PatternSyntaxException;
import sygr.pots.app.model.master.AlertTarget;
import sygr.pots.app.model.master.Auditlog;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.app.util.sqlm.SqlmAuditLogUtil;
import sygr.pots.extensions.Attachment;
import sygr.pots.extensions.BusinessParameter;
import sygr.pots.extensions.MatchCode;
import sygr.pots.extensions.RegEvent;

public class EntityRepo {
  private Ident ident = null;
  private LogUtil logg = null;
  private boolean noDb = false;

  public ArrayList<AlertTarget> readAlertTargetForEdit(String name, String description) {
    ArrayList<AlertTarget> list = new ArrayList<AlertTarget>();
    ArrayList<Object> o = new ArrayList<Object>();
    String query = "";
    if (noDb) {
      return list;
    }
    logg.erdebug("readAlertTargetForEdit");
    HashMap<String, String> hmqueries = new HashMap<String, String>();
    if (name == null || name.equals("")) {
      name = "%";
    } else {
      name = name.replaceAll("\\*", "%");
    }
    if (description == null || description.equals("")) {
      description = "%";
    } else {
      description = description.replaceAll("\\*", "%");
    }
    try {
      query =
          "SELECT * FROM alerttarget WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X'  AND deleted = false LIMIT 10000;"
              .replaceFirst("XFIELDX", "name")
                  .replaceFirst("XVALUEX", Otr.tt(name)).replaceFirst("XFIELD2X", "description")
                  .replaceFirst("XVALUE2X", Otr.tt(description));
    } catch (PatternSyntaxException e) {
      query = "";
    }
    hmqueries.put("SQLM", query);
    o = readallx(hmqueries, "ALERTTARGET");
    if (o != null) {
      for (Object ob : o) {
        if (ob instanceof AlertTarget) {
          AlertTarget at = (AlertTarget) ob;
          list.add(at);
        }
      }
    } else {
      return list;
    }
    return list;
  }

  public ArrayList<MatchCode> readMatchCodesBy(String field, String value, String field2, String value2,
      String field3, String value3) {
    ArrayList<MatchCode> list = new ArrayList<MatchCode>();
    ArrayList<Object> o = new ArrayList<Object>();
    String query = "";
    MatchCode matchcode = new MatchCode();
    if (noDb) {
      return list;
    }
    logg.erdebug("readMatchCodesBy");
    HashMap<String, String> hmqueries = new HashMap<String, String>();
    if (field == null || value == null || field.equals("")) {
      query = "SELECT * FROM matchcodes WHERE deleted = false LIMIT 10000;";
    } else if (field2 != null && value2 != null && !field2.equals("")) {
      if (field3 != null && value3 != null && !field3.equals("")) {
        value = value.replaceAll("\\*", "%");
        value2 = value2.replaceAll("\\*", "%");
        value3 = value3.replaceAll("\\*", "%");
        if (value.contains("%") || value2.contains("%") || value3.contains("%")) {
          query = "SELECT * FROM matchcodes WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X' AND XFIELD3X LIKE 'XVALUE3X'  AND deleted = false LIMIT 10000;";
        } else {
          query = "SELECT * FROM matchcodes WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND XFIELD3X = 'XVALUE3X' AND deleted = false LIMIT 10000;";
        }
        try {
          query =
              query.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value)).replaceFirst("XFIELD2X", field2)
                  .replaceFirst("XVALUE2X", Otr.tt(value2)).replaceFirst("XFIELD3X", field3)
                  .replaceFirst("XVALUE3X", Otr.tt(value3));
        } catch (PatternSyntaxException e) {}
      } else {
        value = value.replaceAll("\\*", "%");
        value2 = value2.replaceAll("\\*", "%");

        if (value.contains("%") || value2.contains("%")) {
          query = "SELECT * FROM matchcodes WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X'  AND deleted = false LIMIT 10000;";
        } else {
          query = "SELECT * FROM matchcodes WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;";
        }
        try {
          query =
              query.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value)).replaceFirst("XFIELD2X", field2)
                  .replaceFirst("XVALUE2X", Otr.tt(value2));
        } catch (PatternSyntaxException e) {}
      }
    } else {
      value = value.replaceAll("\\*", "%");
      if (value.contains("%")) {
        query = "SELECT * FROM matchcodes WHERE XFIELDX LIKE 'XVALUEX'  AND deleted = false LIMIT 10000;";
      } else {
        query = "SELECT * FROM matchcodes WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;";
      }
      try {
        query =
            query.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
      } catch (PatternSyntaxException e) {}
    }
    hmqueries.put("SQLM", query);
    o = readallx(hmqueries, "MATCHCODES");
    if (o != null) {
      for (Object ob : o) {
        if (ob instanceof MatchCode) {
          matchcode = (MatchCode) ob;
          list.add(matchcode);
        }
      }
    } else {
      return list;
    }
    return list;
  }

  public ArrayList<String> readMatchCodesForMatching(String matchkey, String matchval, String pottype, String potstatus) {
    ArrayList<String> list = new ArrayList<String>();
    ArrayList<Object> o = new ArrayList<Object>();
    String query = "";
    if (noDb) {
      return list;
    }
    logg.erdebug("readMatchCodesForMatching");
    if (matchkey == null || matchkey.equals("")) {
      return list;
    }
    if (matchval == null || matchval.equals("")) {
      return list;
    }
    if (pottype == null || pottype.equals("")) {
      pottype = "%";
    }
    if (potstatus == null || potstatus.equals("")) {
      potstatus = "%";
    }
    if (matchkey.contains("%") || matchval.contains("%") || pottype.contains("%") || potstatus.contains("%")) {
      query =
          "SELECT matchcodes.id AS id FROM matchcodes INNER JOIN pot ON "
              + "matchcodes.id = pot.id WHERE matchcodes.matchkey LIKE 'XMATCHKEYX' AND "
              + "matchcodes.matchval LIKE 'XMATCHVALX' AND pot.pottype LIKE 'XPOTTYPEX' AND "
              + "pot.potstatus LIKE 'XPOTSTATUSX' AND deleted = false LIMIT 10000;";
    } else {
      query =
          "SELECT matchcodes.id AS id FROM matchcodes INNER JOIN pot ON "
              + "matchcodes.id = pot.id WHERE matchcodes.matchkey = 'XMATCHKEYX' AND "
              + "matchcodes.matchval = 'XMATCHVALX' AND pot.pottype = 'XPOTTYPEX' AND "
              + "pot.potstatus = 'XPOTSTATUSX' AND deleted = false LIMIT 10000;";
    }
    query = query.replaceFirst("XMATCHKEYX", Otr.tt(matchkey)).replaceFirst("XMATCHVALX", Otr.tt(matchval))
        .replaceFirst("XPOTTYPEX", Otr.tt(pottype)).replaceFirst("XPOTSTATUSX", Otr.tt(potstatus));
    HashMap<String, String> hmqueries = new HashMap<String, String>();
    hmqueries.put("SQLM", query);
    o = readallx(hmqueries, "MATCHING");
    if (o != null) {
      for (Object ob : o) {
        if (ob instanceof String) {
          list.add((String) ob);
        }
      }
    } else {
      return list;
    }
    return list;
  }

  public ArrayList<BusinessParameter> readBusinessParamBy(String field, String value, String field2, String value2,
      String field3, String value3, String field4, String value4) {
    ArrayList<BusinessParameter> list = new ArrayList<BusinessParameter>();
    ArrayList<Object> o = new ArrayList<Object>();
    String query = "";
    if (noDb) {
      return list;
    }
    logg.erdebug("readBusinessParamBy ");

    HashMap<String, String> hmqueries = new HashMap<String, String>();
    if (value == null) {
      return list;
    }
    try {
      if (field == null || field.equals("")) {
        query = "SELECT * FROM businessparam WHERE deleted = false LIMIT 1000000;";
      } else if (field2 == null || value2 == null) {
        query = "SELECT * FROM businessparam WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;"
            .replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
      } else if (field3 == null || value3 == null) {
        query = "SELECT * FROM businessparam WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;"
            .replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value)).replaceFirst("XFIELD2X", field2)
            .replaceFirst("XVALUE2X", Otr.tt(value2));
      } else if (field4 == null || value4 == null) {
        query = "SELECT * FROM businessparam WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND XFIELD3X = 'XVALUE3X' AND deleted = false LIMIT 10000;"
            .replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value)).replaceFirst("XFIELD2X", field2)
            .replaceFirst("XVALUE2X", Otr.tt(value2)).replaceFirst("XFIELD3X", field3).replaceFirst("XVALUE3X", Otr.tt(value3));
      } else {
        query = "SELECT * FROM businessparam WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND XFIELD3X = 'XVALUE3X' AND XFIELD4X = 'XVALUE4X' AND deleted = false LIMIT 10000;"
            .replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value)).replaceFirst("XFIELD2X", field2)
            .replaceFirst("XVALUE2X", Otr.tt(value2)).replaceFirst("XFIELD3X", field3).replaceFirst("XVALUE3X", Otr.tt(value3))
            .replaceFirst("XFIELD4X", field4).replaceFirst("XVALUE4X", Otr.tt(value4));
      }
    } catch (PatternSyntaxException e) {
      query = "";
    }
    hmqueries.put("SQLM", query);
    o = readallx(hmqueries, "BUSINESSPARAM");
    if (o != null) {
      for (Object ob : o) {
        if (ob instanceof BusinessParameter) {
          BusinessParameter bp = (BusinessParameter) ob;
          list.add(bp);
        }
      }
    } else {
      return list;
    }
    return list;
  }

  public ArrayList<BusinessParameter> readBusinessParamForEdit(String application, String key0, String key1, String key2) {
    ArrayList<BusinessParameter> list = new ArrayList<BusinessParameter>();
    ArrayList<Object> o = new ArrayList<Object>();
    String query = "";
    if (noDb) {
      return list;
    }
    logg.erdebug("readBusinessParamForEdit");
    HashMap<String, String> hmqueries = new HashMap<String, String>();
    if (application == null || application.equals("")) {
      application = "%";
    } else {
      application = application.replaceAll("\\*", "%");
    }
    if (key0 == null || key0.equals("")) {
      key0 = "%";
    } else {
      key0 = key0.replaceAll("\\*", "%");
    }
    if (key1 == null || key1.equals("")) {
      key1 = "%";
    } else {
      key1 = key1.replaceAll("\\*", "%");
    }
    if (key2 == null || key2.equals("")) {
      key2 = "%";
    } else {
      key2 = key2.replaceAll("\\*", "%");
    }
    try {
      query =
          "SELECT * FROM businessparam WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X' AND XFIELD3X LIKE 'XVALUE3X' AND XFIELD4X LIKE 'XVALUE4X' AND deleted = false LIMIT 10000;"
              .replaceFirst("XFIELDX", "application").replaceFirst("XVALUEX", Otr.tt(application))
                  .replaceFirst("XFIELD2X", "key0").replaceFirst("XVALUE2X", Otr.tt(key0)).replaceFirst("XFIELD3X", "key1")
                  .replaceFirst("XVALUE3X", Otr.tt(key1)).replaceFirst("XFIELD4X", "key2")
                  .replaceFirst("XVALUE4X", Otr.tt(key2));
    } catch (PatternSyntaxException e) {
      query = "";
    }
    hmqueries.put("SQLM", query);
    o = readallx(hmqueries, "BUSINESSPARAM");
    if (o != null) {
      for (Object ob : o) {
        if (ob instanceof BusinessParameter) {
          BusinessParameter bp = (BusinessParameter) ob;
          list.add(bp);
        }
      }
    } else {
      return list;
    }
    return list;
  }

  public ArrayList<RegEvent> readRegEventForProcess(boolean start) {
    ArrayList<RegEvent> list = new ArrayList<RegEvent>();
    ArrayList<Object> o = new ArrayList<Object>();
    String query = "";
    if (noDb) {
      return list;
    }
    logg.erdebug("readRegEventForProcess, start = " + start);
    String reserved = "";
    if (!start) {
      reserved = this.ident.getSysId();
    }
    String ts = String.valueOf(Instant.now().toEpochMilli());
    HashMap<String, String> hmqueries = new HashMap<String, String>();
    try {
      if (start) {
        query = "SELECT * FROM regevent WHERE timestamp <= XTIMESTAMPX AND deleted = false LIMIT 10000;"
            .replaceFirst("XTIMESTAMPX", ts);

      } else {
        query =
            "SELECT * FROM regevent WHERE timestamp <= XTIMESTAMPX AND reserved = 'XRESERVEDX' AND deleted = false LIMIT 10000;"
                .replaceFirst("XTIMESTAMPX", ts).replaceFirst("XRESERVEDX", Otr.tt(reserved));
      }
    } catch (PatternSyntaxException e) {
      query = "";
    }
    hmqueries.put("SQLM", query);
    o = readallx(hmqueries, "REGEVENT");
    if (o != null) {
      for (Object ob : o) {
        if (ob instanceof RegEvent) {
          RegEvent re = (RegEvent) ob;
          if (start && re.getReserved().equals("")) {
            list.add(re);
          }
          if (!start) {
            list.add(re);
          }
        }
      }
    } else {
      return list;
    }
    return list;
  }

  public ArrayList<RegEvent> readRegEventByObject(String objid, String eventname) {
    ArrayList<RegEvent> list = new ArrayList<RegEvent>();
    ArrayList<Object> o = new ArrayList<Object>();
    String query = "";
    if (noDb) {
      return list;
    }
    if (objid == null || objid.equals("")) {
      return list;
    }
    logg.erdebug("readRegEventByObject");
    HashMap<String, String> hmqueries = new HashMap<String, String>();
    try {
      if (eventname == null || eventname.equals("")) {
        query = "SELECT * FROM regevent WHERE objectid = 'XOBJECTIDX' AND deleted = false LIMIT 10000;"
            .replaceFirst("XOBJECTIDX", Otr.tt(objid));
      } else {
        query =
            "SELECT * FROM regevent WHERE objectid = 'XOBJECTIDX' AND eventname = 'XEVENTNAMEX' AND deleted = false LIMIT 10000;"
                .replaceFirst("XOBJECTIDX", Otr.tt(objid)).replaceFirst("XEVENTNAMEX", Otr.tt(eventname));
      }
    } catch (PatternSyntaxException e) {
      query = "";
    }
    hmqueries.put("SQLM", query);
    o = readallx(hmqueries, "REGEVENT");
    if (o != null) {
      for (Object ob : o) {
        if (ob instanceof RegEvent) {
          list.add((RegEvent) ob);
        }
      }
    } else {
      return list;
    }
    return list;
  }

  public ArrayList<RegEvent> readRegEventByMatch(String matchkey, String matchval, String eventname) {
    ArrayList<RegEvent> list = new ArrayList<RegEvent>();
    ArrayList<Object> o = new ArrayList<Object>();
    String query = "";
    if (noDb) {
      return list;
    }
    if (matchkey == null || matchkey.equals("")) {
      return list;
    }
    if (matchval == null || matchval.equals("")) {
      return list;
    }
    logg.erdebug("readRegEventByObject");
    HashMap<String, String> hmqueries = new HashMap<String, String>();
    try {
      if (eventname == null || eventname.equals("")) {
        query = "SELECT * FROM regevent WHERE matchkey = 'XMATCHKEYX' AND matchval = 'XMATCHVALX' AND deleted = false LIMIT 10000;"
            .replaceFirst("XMATCHKEYX", Otr.tt(matchkey)).replaceFirst("XMATCHVALX", Otr.tt(matchval));
      } else {
        query =
            "SELECT * FROM regevent WHERE matchkey = 'XMATCHKEYX' AND matchval = 'XMATCHVALX' AND eventname = 'XEVENTNAMEX' AND deleted = false LIMIT 10000;"
                .replaceFirst("XMATCHKEYX", Otr.tt(matchkey)).replaceFirst("XMATCHVALX", Otr.tt(matchval))
                .replaceFirst("XEVENTNAMEX", Otr.tt(eventname));
      }
    } catch (PatternSyntaxException e) {
      query = "";
    }
    hmqueries.put("SQLM", query);
    o = readallx(hmqueries, "REGEVENT");
    if (o != null) {
      for (Object ob : o) {
        if (ob instanceof RegEvent) {
          list.add((RegEvent) ob);
        }
      }
    } else {
      return list;
    }
    return list;

  }

  public ArrayList<Auditlog> readAuditlogBy(String field, String value) {
    ArrayList<Auditlog> list = new ArrayList<Auditlog>();
    ArrayList<Object> o = new ArrayList<Object>();
    String query = "";
    if (noDb) {
      return list;
    }
    logg.erdebug("readAuditlogBy ");

    HashMap<String, String> hmqueries = new HashMap<String, String>();
    if (value == null) {
      return list;
    }
    try {
      if (field == null || field.equals("")) {
        query = "SELECT * FROM auditlog WHERE deleted = false LIMIT 1000000;";
      } else {
        query =
            "SELECT * FROM auditlog WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;"
                .replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
      }
    } catch (PatternSyntaxException e) {
      query = "";
    }
    hmqueries.put("SQLM", query);
    o = readallx(hmqueries, "AUDITLOG");
    if (o != null) {
      for (Object ob : o) {
        if (ob instanceof Auditlog) {
          list.add((Auditlog) ob);
        }
      }
    } else {
      return list;
    }
    return list;
  }

  public ArrayList<Auditlog> readAuditLogForEdit(String objecttype, String username, String from, String to,
      String key0, String key1, String key2, String key3, String key4, boolean purpose) {
    ArrayList<Auditlog> list = new ArrayList<Auditlog>();
    ArrayList<Object> o = new ArrayList<Object>();
    String query = "";

    if (noDb) {
      return list;
    }
    logg.erdebug("readAuditLogForEdit");
    HashMap<String, String> hmqueries = new HashMap<String, String>();
    query = SqlmAuditLogUtil.getSelectQuery(objecttype, username, from, to, key0, key1, key2, key3, key4, purpose);
    if (query == null || query.equals("")) {
      query = "SELECT * FROM auditlog WHERE deleted = false LIMIT 1000000;";
    }
    hmqueries.put("SQLM", query);
    o = readallx(hmqueries, "AUDITLOG");
    if (o != null) {
      for (Object ob : o) {
        if (ob instanceof Auditlog) {
          list.add((Auditlog) ob);
        }
      }
    } else {
      return list;
    }
    return list;

  }

  public ArrayList<Attachment> readAttachmentBy(String field, String value) {
    ArrayList<Attachment> list = new ArrayList<Attachment>();
    ArrayList<Object> o = new ArrayList<Object>();
    String query = "";
    String entity = "";
    if (noDb) {
      return list;
    }
    logg.erdebug("readAttachmentBy ");

    HashMap<String, String> hmqueries = new HashMap<String, String>();
    if (value == null) {
      return list;
    }
    try {
      if (field == null || field.equals("")) {
        query = "SELECT * FROM attachments WHERE deleted = false LIMIT 1000000;";
        entity = "ATTACHMENTSNOCONT";
      } else {
        if (field.equals("guid")) {
          query =
              "SELECT * FROM attachments WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;"
                  .replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
          entity = "ATTACHMENTS";
        } else {
          if (value == null || value.equals("")) {
            value = "%";
          } else {
            value = value.replaceAll("\\*", "%");
          }
          query =
              "SELECT * FROM attachments WHERE XFIELDX LIKE 'XVALUEX'  AND deleted = false LIMIT 10000;"
                  .replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
          entity = "ATTACHMENTSNOCONT";
        }
      }
    } catch (PatternSyntaxException e) {
      query = "";
    }
    hmqueries.put("SQLM", query);
    o = readallx(hmqueries, entity);
    if (o != null) {
      for (Object ob : o) {
        if (ob instanceof Attachment) {
          list.add((Attachment) ob);
        }
      }
    } else {
      return list;
    }
    return list;
  }

}
