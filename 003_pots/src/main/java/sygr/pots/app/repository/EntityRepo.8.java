package sygr.pots.app.repository;

import java.util.ArrayList;
import java.util.HashMap;
import sygr.pots.app.model.master.AttrTemplate;
import sygr.pots.app.model.master.BallTypePotTypeLink;
import sygr.pots.app.model.master.PotTypeStoreTypeLink;
import sygr.pots.app.model.trans.ExternalPot;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.app.util.sqlm.SqlmBallUtil;
import sygr.pots.extensions.Ball;
import sygr.pots.extensions.BallType;
import sygr.pots.extensions.ExtraMatch;
import sygr.pots.extensions.MatchCode;
import sygr.pots.extensions.PotType;
import sygr.pots.extensions.ReportingBallsSelForm;

// Query builders and readers for the master and transaction entities.
public class EntityRepo {
	private LogUtil logg = null;
	private boolean noDb = false;


   public ArrayList<AttrTemplate> readAttrTemplateBy(String field , String value) {
      ArrayList<AttrTemplate> list = new ArrayList<AttrTemplate>();
      ArrayList<Object> o = new ArrayList<Object>();
      String query = "";
      if (noDb) return list;
      logg.erdebug("readAttrTemplateBy ");
      HashMap<String, String> hmqueries = new HashMap<String, String>();
      if ( value == null) return list; 
      try {
         if (field != null && ! field.equals("")) {
            query = "SELECT * FROM attrtemplate WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", field );
            query = query.replaceFirst("XVALUEX", Otr.tt(value));
         }else {
            query = "SELECT * FROM attrtemplate WHERE deleted = false LIMIT 1000000;";
         }
      } catch (java.util.regex.PatternSyntaxException e) {  }
      hmqueries.put("SQLM", query);
      o = this.readallx(hmqueries,"ATTRTEMPLATE");
      if (o != null) {
         for (Object ob : o) {
            if (ob instanceof sygr.pots.app.model.master.AttrTemplate) {
               list.add((sygr.pots.app.model.master.AttrTemplate) ob);
            }
         }
         return list;
      }else {
         return list;
      }
   }

   public ArrayList<PotType> readPotTypeBy(String field, String value) {
      ArrayList<PotType> list = new ArrayList<PotType>();
      ArrayList<Object> o = new ArrayList<Object>();
      String query = "";
      if (noDb) return list;
      if ( value == null) return list; 
      logg.erdebug("readPotTypeBy");
      HashMap<String, String> hmqueries = new HashMap<String, String>();
      try {
         if (field != null && ! field.equals("")) {
            query = "SELECT * FROM pottype WHERE XFIELDX = 'XVALUEX' AND deleted = false AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", field );
            query = query.replaceFirst("XVALUEX", Otr.tt(value));
         }else {
            query = "SELECT * FROM pottype WHERE deleted = false LIMIT 1000000;";
         }
      } catch (java.util.regex.PatternSyntaxException e) {  }
      hmqueries.put("SQLM", query);
      o = this.readallx(hmqueries,"POTTYPE");
      if (o != null) {
         for (Object ob : o) {
            if (ob instanceof sygr.pots.extensions.PotType) {
               list.add((sygr.pots.extensions.PotType) ob);
            }
         }
         return list;
      }else {
         return list;
      }
   }

   public ArrayList<PotType> readPotTypeForEdit(String type, String description) {
      ArrayList<PotType> list = new ArrayList<PotType>();
      ArrayList<Object> o = new ArrayList<Object>();
      String query = "";
      HashMap<String, String> hmqueries = new HashMap<String, String>();
      if (noDb) return list;
      logg.erdebug("readPotTypeForEdit");
      if (type == null) query = "SELECT * FROM pottype WHERE deleted = false LIMIT 1000000;";
      if (description == null) query = "SELECT * FROM pottype WHERE deleted = false LIMIT 1000000;";
      if (type.equals("") && description.equals("")) query = "SELECT * FROM pottype WHERE deleted = false LIMIT 1000000;";
      type = type.replaceAll("\\*", "%");
      description = description.replaceAll("\\*", "%");
      try {
         if (description.equals("")) {
            query = "SELECT * FROM pottype WHERE XFIELDX LIKE 'XVALUEX' AND deleted = false AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "pottype" );
            query = query.replaceFirst("XVALUEX", Otr.tt(type));
         }
         if (type.equals("")) {
            query = "SELECT * FROM pottype WHERE XFIELDX LIKE 'XVALUEX' AND deleted = false AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "description" );
            query = query.replaceFirst("XVALUEX", Otr.tt(description));
         }
         if (!type.equals("") && !description.equals("") ) {
            query = "SELECT * FROM pottype WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X' AND deleted = false AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "pottype" );
            query = query.replaceFirst("XVALUEX", Otr.tt(type));
            query = query.replaceFirst("XFIELD2X", "description" );
            query = query.replaceFirst("XVALUE2X",  Otr.tt(description)); 
         }
      } catch (java.util.regex.PatternSyntaxException e) {  }
      if (query.equals("")) {
         query = "SELECT * FROM pottype WHERE deleted = false LIMIT 1000000;";
      }
      hmqueries.put("SQLM", query);
      o = this.readallx(hmqueries,"POTTYPE");
      if (o != null) {
         for (Object ob : o) {
            if (ob instanceof sygr.pots.extensions.PotType) {
               list.add((sygr.pots.extensions.PotType) ob);
            }
         }
         return list;
      }else {
         return list;
      }
   }

   public ArrayList<BallType> readBallTypeForEdit(String type, String description) {
      ArrayList<BallType> list = new ArrayList<BallType>();
      ArrayList<Object> o = new ArrayList<Object>();
      String query = "";
      if (noDb) return list;
      logg.erdebug("readBallTypeForEdit");
      HashMap<String, String> hmqueries = new HashMap<String, String>();
      if (type == null) query = "SELECT * FROM balltype WHERE deleted = false LIMIT 1000000;";
      if (description == null) query = "SELECT * FROM balltype WHERE deleted = false LIMIT 1000000;";
      if (type.equals("") && description.equals("")) query = "SELECT * FROM balltype WHERE deleted = false LIMIT 1000000;";
      type = type.replaceAll("\\*", "%");
      description = description.replaceAll("\\*", "%");
      try {
         if (description.equals("")) {
            query = "SELECT * FROM balltype WHERE XFIELDX LIKE 'XVALUEX'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "balltype" );
            query = query.replaceFirst("XVALUEX", Otr.tt(type));
         }
         if (type.equals("")) {
            query = "SELECT * FROM balltype WHERE XFIELDX LIKE 'XVALUEX'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "description" );
            query = query.replaceFirst("XVALUEX", Otr.tt(description));
         }
         if (!type.equals("") && !description.equals("") ) {
            query = "SELECT * FROM balltype WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "balltype" );
            query = query.replaceFirst("XVALUEX", Otr.tt(type));
            query = query.replaceFirst("XFIELD2X", "description" );
            query = query.replaceFirst("XVALUE2X",  Otr.tt(description)); 
         }
      } catch (java.util.regex.PatternSyntaxException e) {  }
      if (query.equals("")) {
         query = "SELECT * FROM balltype WHERE deleted = false LIMIT 1000000;";
      }
      hmqueries.put("SQLM", query);
      o = this.readallx(hmqueries,"BALLTYPE");
      if (o != null) {
         for (Object ob : o) {
            if (ob instanceof sygr.pots.extensions.BallType) {
               list.add((sygr.pots.extensions.BallType) ob);
            }
         }
         return list;
      }else {
         return list;
      }
   }

   public ArrayList<AttrTemplate> readAttrTemplateForEdit(String id, String description) {
      ArrayList<AttrTemplate> list = new ArrayList<AttrTemplate>();
      ArrayList<Object> o = new ArrayList<Object>();
      String query = "";
      if (noDb) return list;
      logg.erdebug("readAttrTemplateForEdit");
      HashMap<String, String> hmqueries = new HashMap<String, String>();
      if (id == null) query = "SELECT * FROM attrtemplate WHERE deleted = false LIMIT 1000000;";
      if (description == null) query = "SELECT * FROM attrtemplate WHERE deleted = false LIMIT 1000000;";
      if (id.equals("") && description.equals("")) query = "SELECT * FROM attrtemplate WHERE deleted = false LIMIT 1000000;";
      id = id.replaceAll("\\*", "%");
      description = description.replaceAll("\\*", "%");
      try {
         if (description.equals("")) {
            query = "SELECT * FROM attrtemplate WHERE XFIELDX LIKE 'XVALUEX'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "id" );
            query = query.replaceFirst("XVALUEX", Otr.tt(id));
         }
         if (id.equals("")) {
            query = "SELECT * FROM attrtemplate WHERE XFIELDX LIKE 'XVALUEX'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "description" );
            query = query.replaceFirst("XVALUEX", Otr.tt(description));
         }
         if (!id.equals("") && !description.equals("") ) {
            query = "SELECT * FROM attrtemplate WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "id" );
            query = query.replaceFirst("XVALUEX", Otr.tt(id));
            query = query.replaceFirst("XFIELD2X", "description" );
            query = query.replaceFirst("XVALUE2X",  Otr.tt(description)); 
         }
      } catch (java.util.regex.PatternSyntaxException e) {  }
      if (query.equals("")) {
         query = "SELECT * FROM attrtemplate WHERE deleted = false LIMIT 1000000;";
      }
      hmqueries.put("SQLM", query);
      o = this.readallx(hmqueries,"ATTRTEMPLATE");
      if (o != null) {
         for (Object ob : o) {
            if (ob instanceof sygr.pots.app.model.master.AttrTemplate) {
               list.add((sygr.pots.app.model.master.AttrTemplate) ob);
            }
         }
         return list;
      }else {
         return list;
      }
   }

   public ArrayList<BallTypePotTypeLink> readBTPTLinkForEdit(String balltype, String pottype) {
      ArrayList<BallTypePotTypeLink> list = new ArrayList<BallTypePotTypeLink>();
      ArrayList<Object> o = new ArrayList<Object>();
      String query = "";
      if (noDb) return list;
      logg.erdebug("readBTPTLinkForEdit");
      HashMap<String, String> hmqueries = new HashMap<String, String>();
      if (balltype == null) query = "SELECT * FROM balltypepottypelink WHERE deleted = false LIMIT 1000000;";
      if (pottype == null) query = "SELECT * FROM balltypepottypelink WHERE deleted = false LIMIT 1000000;";
      if (balltype.equals("") && pottype.equals("")) query = "SELECT * FROM balltypepottypelink WHERE deleted = false LIMIT 1000000;";
      balltype = balltype.replaceAll("\\*", "%");
      pottype = pottype.replaceAll("\\*", "%");
      try {
         if (pottype.equals("")) {
            query = "SELECT * FROM balltypepottypelink WHERE XFIELDX LIKE 'XVALUEX'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "balltype" );
            query = query.replaceFirst("XVALUEX", Otr.tt(balltype));
         }
         if (balltype.equals("")) {
            query = "SELECT * FROM balltypepottypelink WHERE XFIELDX LIKE 'XVALUEX'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "pottype" );
            query = query.replaceFirst("XVALUEX", Otr.tt(pottype));
         }
         if (!balltype.equals("") && !pottype.equals("") ) {
            query = "SELECT * FROM balltypepottypelink WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "balltype" );
            query = query.replaceFirst("XVALUEX", Otr.tt(balltype));
            query = query.replaceFirst("XFIELD2X", "pottype" );
            query = query.replaceFirst("XVALUE2X",  Otr.tt(pottype));
         }
      } catch (java.util.regex.PatternSyntaxException e) {  }
      if (query.equals("")) {
         query = "SELECT * FROM balltypepottypelink WHERE deleted = false LIMIT 1000000;";
      }
      hmqueries.put("SQLM", query);
      o = this.readallx(hmqueries,"BALLTYPEPOTTYPELINK");
      if (o != null) {
         for (Object ob : o) {
            if (ob instanceof sygr.pots.app.model.master.BallTypePotTypeLink) {
               list.add((sygr.pots.app.model.master.BallTypePotTypeLink) ob);
            }
         }
         return list;
      }else {
         return list;
      }
   }

   public  ArrayList<PotTypeStoreTypeLink> readPTSTLinkForEdit(String pottype, String storetype) {
      ArrayList<PotTypeStoreTypeLink> list = new ArrayList<PotTypeStoreTypeLink>();
      ArrayList<Object> o = new ArrayList<Object>();
      String query = "";
      if (noDb) return list;
      logg.erdebug("readPTSTLinkForEdit");
      HashMap<String, String> hmqueries = new HashMap<String, String>();
      try {
         if (pottype == null) query = "SELECT * FROM pottypestoretypelink WHERE deleted = false LIMIT 1000000;";
         if (storetype == null) query = "SELECT * FROM pottypestoretypelink WHERE deleted = false LIMIT 1000000;";
         if (pottype.equals("") && storetype.equals("")) query = "SELECT * FROM pottypestoretypelink WHERE deleted = false LIMIT 1000000;";
         pottype = pottype.replaceAll("\\*", "%");
         storetype = storetype.replaceAll("\\*", "%");
         if (storetype.equals("")) {
            query = "SELECT * FROM pottypestoretypelink WHERE XFIELDX LIKE 'XVALUEX'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "pottype" );
            query = query.replaceFirst("XVALUEX", Otr.tt(pottype));
         }
         if (pottype.equals("")) {
            query = "SELECT * FROM pottypestoretypelink WHERE XFIELDX LIKE 'XVALUEX'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "storetype" );
            query = query.replaceFirst("XVALUEX", Otr.tt(storetype));
         }
         if (!pottype.equals("") && !storetype.equals("") ) {
            query = "SELECT * FROM pottypestoretypelink WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "pottype" );
            query = query.replaceFirst("XVALUEX", Otr.tt(pottype));
            query = query.replaceFirst("XFIELD2X", "storetype" );
            query = query.replaceFirst("XVALUE2X",  Otr.tt(storetype));
         }
      } catch (java.util.regex.PatternSyntaxException e) {  }
      if (query.equals("")) {
         query = "SELECT * FROM pottypestoretypelink WHERE deleted = false LIMIT 1000000;";
      }
      hmqueries.put("SQLM", query);
      o = this.readallx(hmqueries,"POTTYPESTORETYPELINK");
      if (o != null) {
         for (Object ob : o) {
            if (ob instanceof sygr.pots.app.model.master.PotTypeStoreTypeLink) {
               list.add((sygr.pots.app.model.master.PotTypeStoreTypeLink) ob);
            }
         }
         return list;
      }else {
         return list;
      }
   }

   public  ArrayList<ExternalPot> readExternalPotBy(String field, String value) {
      ArrayList<ExternalPot> list = new ArrayList<ExternalPot>();
      ArrayList<Object> o = new ArrayList<Object>();
      String query = "";
      if (noDb) return list;
      if ( value == null) return list; 
      logg.erdebug("readExternalPotBy");
      HashMap<String, String> hmqueries = new HashMap<String, String>();
      try {
         if (field != null && ! field.equals("")) {
            query = "SELECT * FROM externalpot WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", field );
            query = query.replaceFirst("XVALUEX", Otr.tt(value));
         }else {
            query = "SELECT * FROM externalpot WHERE deleted = false LIMIT 10000;";
         }
      } catch (java.util.regex.PatternSyntaxException e) {  }
      hmqueries.put("SQLM", query);
      o = this.readallx(hmqueries,"EXTERNALPOT");
      if (o != null) {
         for (Object ob : o) {
            if (ob instanceof sygr.pots.app.model.trans.ExternalPot) {
               list.add((ExternalPot) ob);
            }
         }
      }

      for (ExternalPot ep : list) {
         ArrayList<MatchCode> mcs = this.readMatchCodesBy("id", ep.getId(), null, null, null, null);
         if (mcs != null) {
            ArrayList<ExtraMatch> ems = new ArrayList<ExtraMatch>();
            for (MatchCode mc : mcs ) {
               ExtraMatch em = new ExtraMatch();
               em.setMatchkey(mc.getMatchkey());
               em.setMatchval(mc.getMatchval());
               ems.add(em);
            }
            ep.setExtramatches(ems);
         }
      }
      return list;
   }

   public  ArrayList<Ball> readBallBy(String field , String value) {
      ArrayList<Ball> list = new ArrayList<Ball>();
      ArrayList<Object> o = new ArrayList<Object>();
      String query = "";
      if (noDb) return list;
      if ( value == null) return list; 
      logg.erdebug("readBallBy");
      HashMap<String, String> hmqueries = new HashMap<String, String>();
      try {
         if (field != null && ! field.equals("")) {
            query = "SELECT * FROM ball WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", field );
            query = query.replaceFirst("XVALUEX", Otr.tt(value));
         }else {
            query = "SELECT * FROM ball WHERE deleted = false LIMIT 10000;";
         }
      } catch (java.util.regex.PatternSyntaxException e) {  }
      hmqueries.put("SQLM", query);
      o = this.readallx(hmqueries,"BALL");
      if (o != null) {
         for (Object ob : o) {
            if (ob instanceof sygr.pots.extensions.Ball) {
               list.add((Ball) ob);
            }
         }
         return list;
      }else {
         return list;
      }
   }

   public  ArrayList<Ball> readBallByForm(ReportingBallsSelForm form) {
      ArrayList<Ball> list = new ArrayList<Ball>();
      ArrayList<Object> o = new ArrayList<Object>();
      String query = "";
      if (noDb) return list;
      if (form == null ) return list; 
      logg.erdebug("readBallBy");
      HashMap<String, String> hmqueries = new HashMap<String, String>();
      query = SqlmBallUtil.getReadQueryByForm(form);
      hmqueries.put("SQLM", query);
      o = this.readallx(hmqueries,"BALL");
      if (o != null) {
         for (Object ob : o) {
            if (ob instanceof sygr.pots.extensions.Ball) {
               list.add((Ball) ob);
            }
         }
         return list;
      }else {
         return list;
      }
   }
   public ArrayList<BallType> readBallTypeBy(String field , String value) {
      ArrayList<BallType> list = new ArrayList<BallType>();
      ArrayList<Object> o = new ArrayList<Object>();
      String query = "";
      if (noDb) return list;
      if ( value == null) return list; 
      logg.erdebug("readBallTypeBy");
      HashMap<String, String> hmqueries = new HashMap<String, String>();
      try {
         if (field != null && ! field.equals("")) {
            query = "SELECT * FROM balltype WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", field );
            query = query.replaceFirst("XVALUEX", Otr.tt(value));
         }else {
            query = "SELECT * FROM balltype WHERE deleted = false LIMIT 1000000;";
         }
      } catch (java.util.regex.PatternSyntaxException e) {  }
      hmqueries.put("SQLM", query);
      o = this.readallx(hmqueries,"BALLTYPE");
      if (o != null) {
         for (Object ob : o) {
            if (ob instanceof sygr.pots.extensions.BallType) {
               list.add((BallType) ob);
            }
         }
         return list;
      }else {
         return list;
      }
   }

   public ArrayList<BallTypePotTypeLink> readBallTypePotTypeLinkBy(String field , String value, String field2 , String value2) {
      ArrayList<BallTypePotTypeLink> list = new ArrayList<BallTypePotTypeLink>();
      ArrayList<Object> o = new ArrayList<Object>();
      String query = "";
      if (noDb) return list;
      if ( value == null) return list; 
      logg.erdebug("readBallTypePotTypeLinkBy");
      HashMap<String, String> hmqueries = new HashMap<String, String>();
      if (field != null && ! field.equals("")) {
         try {
            if (field2 != null && value2 != null) {
               query = "SELECT * FROM balltypepottypelink WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;";
               query = query.replaceFirst("XFIELDX", field );
               query = query.replaceFirst("XVALUEX", Otr.tt(value));
               query = query.replaceFirst("XFIELD2X", field2 );
               query = query.replaceFirst("XVALUE2X", Otr.tt(value2));
            }else {
               query = "SELECT * FROM balltypepottypelink WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;";
               query = query.replaceFirst("XFIELDX", field );
               query = query.replaceFirst("XVALUEX", Otr.tt(value));
            }
         } catch (java.util.regex.PatternSyntaxException e) {  }
      }else {
         query = "SELECT * FROM balltypepottypelink WHERE deleted = false LIMIT 1000000;";
      }
      hmqueries.put("SQLM", query);
      o = this.readallx(hmqueries,"BALLTYPEPOTTYPELINK");
      if (o != null) {
         for (Object ob : o) {
            if (ob instanceof sygr.pots.app.model.master.BallTypePotTypeLink) {
               list.add((BallTypePotTypeLink) ob);
            }
         }
         return list;
      }else {
         return list;
      }
   }

}
