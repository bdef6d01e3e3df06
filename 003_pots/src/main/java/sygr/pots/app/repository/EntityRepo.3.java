package sygr.pots.app.repository;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.PatternSyntaxException;
import sygr.pots.app.model.config.ConfigCatcherDbLink;
import sygr.pots.app.model.config.ConfigDatabases;
import sygr.pots.app.model.config.ConfigDbParams;
import sygr.pots.app.model.config.ConfigStoreTypeDbLink;
import sygr.pots.app.model.config.ConfigSysParams;
import sygr.pots.app.model.config.ConfigSystems;
import sygr.pots.app.model.master.AttrTemplate;
import sygr.pots.app.model.trans.ExternalPot;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.model.trans.MessageError;
import sygr.pots.app.model.trans.MessageHistory;
import sygr.pots.app.model.trans.MomentHistory;
import sygr.pots.app.model.trans.PotAttrTexts;
import sygr.pots.app.model.trans.PotBallLink;
import sygr.pots.app.util.HelpUtil;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.app.util.sqlm.SqlmAttrTemplateUtil;
import sygr.pots.app.util.sqlm.SqlmBallTypeUtil;
import sygr.pots.app.util.sqlm.SqlmBallUtil;
import sygr.pots.app.util.sqlm.SqlmBusinessParamUtil;
import sygr.pots.app.util.sqlm.SqlmConfigCatcherDbLinkUtil;
import sygr.pots.app.util.sqlm.SqlmConfigDatabasesUtil;
import sygr.pots.app.util.sqlm.SqlmConfigDbParamsUtil;
import sygr.pots.app.util.sqlm.SqlmConfigStoreTypeDbLinkUtil;
import sygr.pots.app.util.sqlm.SqlmConfigSysParamsUtil;
import sygr.pots.app.util.sqlm.SqlmConfigSystemsUtil;
import sygr.pots.app.util.sqlm.SqlmExternalPotUtil;
import sygr.pots.app.util.sqlm.SqlmMatchCodesUtil;
import sygr.pots.app.util.sqlm.SqlmMessageErrorUtil;
import sygr.pots.app.util.sqlm.SqlmMessageHistoryUtil;
import sygr.pots.app.util.sqlm.SqlmMomentHistoryUtil;
import sygr.pots.app.util.sqlm.SqlmPotBallLinkUtil;
import sygr.pots.app.util.sqlm.SqlmPotTypeUtil;
import sygr.pots.app.util.sqlm.SqlmPotUtil;
import sygr.pots.app.util.sqlm.SqlmRegEventUtil;
import sygr.pots.extensions.Ball;
import sygr.pots.extensions.BallType;
import sygr.pots.extensions.BusinessParameter;
import sygr.pots.extensions.ExtraMatch;
import sygr.pots.extensions.MatchCode;
import sygr.pots.extensions.Pot;
import sygr.pots.extensions.PotType;
import sygr.pots.extensions.RegEvent;

public class EntityRepo{

	private Ident ident = null ;

	private LogUtil		logg	= null;  
	
	private boolean noDb = false ;
	
    /**
     *  Save Pot.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( Pot t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    	
    	
    	if ( t == null )
    	{
    		return false ;
    	}    	    	
    	
    	if ( this.trialExceeded() )
    	{
    		return false;
    	}
    	
    	boolean result = false ;
    	
    	boolean potexists = this.exists("POT", t.getId());
    	
    	logg.erdebug("Save Pot start");

        HashMap<String,String> hmexistsqueries = new HashMap<String,String>();
        HashMap<String,ArrayList<String>> hmupdatequeries = new HashMap<String,ArrayList<String>>();
        HashMap<String,ArrayList<String>> hminsertqueries = new HashMap<String,ArrayList<String>>();

        PotAttrTexts patxt = HelpUtil.getPotAttrTexts(ident.attrUtil, t);

        // Attribute texts too large to store: report and skip saving
        if ( patxt.toobig && ident.dbutil != null )
        {
        	InternalMessage msg = new InternalMessage();
        	msg.setMsgtype("POTTOOBIG");
        	msg.addparam("POTID", t.getId());
        	msg.addparam("POTTYPE", t.getType());
        	ident.dbutil.errorTrigger(msg);
        	return false;
        }

		   String existsquery = "" ;
         ArrayList<String> updatequeries = new ArrayList<String>();
         ArrayList<String> insertqueries = new ArrayList<String>();

			try
			{                  	
				   existsquery = "SELECT COUNT(id) AS number FROM pot WHERE id = 'XIDX' AND deleted = false;"
           		  .replaceFirst("XIDX", Otr.tt(t.getId()));

				   hmexistsqueries.put("SQLM", existsquery);
	      	
					   updatequeries.add( SqlmPotUtil.GetSaveQuery(ident.attrUtil, t, patxt, true, changeLastMod) );

					   hmupdatequeries.put("SQLM", updatequeries);
	               
	                  insertqueries.add( SqlmPotUtil.GetSaveQuery(ident.attrUtil, t, patxt, false, changeLastMod) );

	                 hminsertqueries.put("SQLM", insertqueries);
			}
				catch (PatternSyntaxException ex)
				{
               }
			
		result = dbupdatexEUI( hmexistsqueries, hmupdatequeries, hminsertqueries );
		
		if ( t.getProp9().equals("POTSTESTOBJECTP") )
		{
			logg.stestx("S:P-" + SqlmPotUtil.GetSaveQuery(ident.attrUtil, t, patxt, potexists, changeLastMod));
		}
		
                if ( t.getExtramatches() != null && t.getUpdateExtraMatches() )
                {
                 this.deleteMatchCodesOFPot(t.getId());
                 
                 for ( ExtraMatch em : t.getExtramatches() )
                 {
             	  MatchCode mc = new MatchCode();
             	  mc.setId(t.getId());
             	  mc.setMatchkey(em.getMatchkey());
             	  mc.setMatchval(em.getMatchval());
             	  this.save(mc, true, changeLastMod);
                 }
               return result;
                }
                else
                {
                	return result;	
                 } 
    }
    
    
    /**
     *  Save MatchCode.
     * 
     * @param t
     * @param delete
     * @param changeLastMod
     * @return
     */
    public boolean save( MatchCode t, boolean delete, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    	
    	
    	if ( t == null )
    	{
    		return false ;
    	}    	    	
    	
    	logg.erdebug("Save MatchCode start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

	    		ArrayList<String> queries = new ArrayList<String>();

			try
			{
				   if ( delete )
				   {
				   queries.add( "DELETE FROM matchcodes WHERE matchkey = 'XMATCHKEYX' AND matchval = 'XMATCHVALX' AND id = 'XIDX';"
                 .replaceFirst("XMATCHKEYX", Otr.tt(t.getMatchkey()))
                 .replaceFirst("XMATCHVALX", Otr.tt(t.getMatchval()))
                 .replaceFirst("XIDX", Otr.tt(t.getId())) );
				   }
				
				   queries.add( SqlmMatchCodesUtil.GetSaveQuery(t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
		    
		return dbupdatex( hmqueries );
    }
    
    
    /**
     *  Save BusinessParameter.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( BusinessParameter t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    	
    	
    	if ( t == null )
    	{
    		return false ;
    	}    	    	
    	
    	logg.erdebug("Save BusinessParameter start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

	    		ArrayList<String> queries = new ArrayList<String>();

			try
			{
				   queries.add( "DELETE FROM businessparam WHERE application = 'XAPPLICATIONX' AND key0 = 'XKEY0X' AND key1 = 'XKEY1X' AND key2 = 'XKEY2X';"
                 .replaceFirst("XAPPLICATIONX", Otr.tt(t.getApplication()))
                 .replaceFirst("XKEY0X", Otr.tt(t.getKey0()))
                 .replaceFirst("XKEY1X", Otr.tt(t.getKey1()))
                 .replaceFirst("XKEY2X", Otr.tt(t.getKey2())) );
				
				   queries.add( SqlmBusinessParamUtil.GetSaveQuery(t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
		    
		return dbupdatex( hmqueries );
    }
    
    
    /**
     *  Save RegEvent.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( RegEvent t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    	
    	
    	if ( t == null )
    	{
    		return false ;
    	}    	    	
    	
    	logg.erdebug("Save RegEvent start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

	    		ArrayList<String> queries = new ArrayList<String>();

			try
			{
				   queries.add( "DELETE FROM regevent WHERE timestamp = XTIMESTAMPX AND objectid = 'XOBJECTIDX' AND eventname = 'XEVENTNAMEX';"
                 .replaceFirst("XTIMESTAMPX", Otr.tt(String.valueOf(t.getTimestamp().toEpochMilli())))
                 .replaceFirst("XOBJECTIDX", Otr.tt(t.getObjectid()))
                 .replaceFirst("XEVENTNAMEX", Otr.tt(t.getEventname())) );
				
				   queries.add( SqlmRegEventUtil.GetSaveQuery(ident.attrUtil, t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
		    
		return dbupdatex( hmqueries );
    }
    
    
    /**
     *  Save AttrTemplate.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( AttrTemplate t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    	
    	
    	if ( t == null )
    	{
    		return false ;
    	}    	    	
    	
    	logg.erdebug("Save AttrTemplate start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

	    		ArrayList<String> queries = new ArrayList<String>();

			try
			{
				   queries.add( "DELETE FROM attrtemplate WHERE id = 'XIDX';"
                 .replaceFirst("XIDX", Otr.tt(t.getId())) );
				
				   queries.add( SqlmAttrTemplateUtil.GetSaveQuery(ident.attrUtil, t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
		    
		return dbupdatex( hmqueries );
    }
    
    
    /**
     *  Save PotType.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( PotType t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    	
    	
    	if ( t == null )
    	{
    		return false ;
    	}    	    	
    	
    	logg.erdebug("Save PotType start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

			try
			{
	    		ArrayList<String> queries = new ArrayList<String>();
				
				   queries.add( "DELETE FROM pottype WHERE id = 'XIDX';"
                 .replaceFirst("XIDX", Otr.tt(t.getId())) );
				
				   queries.add( SqlmPotTypeUtil.GetSaveQuery(ident.attrUtil, t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
		    
		return dbupdatex( hmqueries );
    }
    
    
    /**
     *  Save ExternalPot.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( ExternalPot t, boolean changeLastMod )
    {
    	boolean result = false ;
    	
    	if ( noDb )
    	{
    		return false ;
    	}    	
    	
    	if ( t == null )
    	{
    		return false ;
    	}    	    	
    	
    	logg.erdebug("Save ExternalPot start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

	    		ArrayList<String> queries = new ArrayList<String>();

			try
			{
				   queries.add( "DELETE FROM externalpot WHERE id = 'XIDX';"
                 .replaceFirst("XIDX", Otr.tt(t.getId())) );
				
				   queries.add( SqlmExternalPotUtil.GetSaveQuery(ident.attrUtil, t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
		    
				result = dbupdatex( hmqueries );
				
                if ( t.getExtramatches() != null )
                {
                 for ( ExtraMatch em : t.getExtramatches() )
                 {
             	  MatchCode mc = new MatchCode();
             	  mc.setId(t.getId());
             	  mc.setMatchkey(em.getMatchkey());
             	  mc.setMatchval(em.getMatchval());
             	  this.save(mc, true, changeLastMod);
                 }
               return result;
                }
                else
                {
                	return result;	
                 } 
     }
    

    /**
     * Save Ball.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( Ball t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    		
    	
    	if ( t == null )
    	{
    		return false ;
    	}  
    	
    	if ( this.trialExceeded() )
    	{
    		return false;
    	}
    	    	
    	logg.erdebug("Save Ball start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

			try
			{
	    		ArrayList<String> queries = new ArrayList<String>();
				
				   queries.add( "DELETE FROM ball WHERE id = 'XIDX';"
                 .replaceFirst("XIDX", Otr.tt(t.getId())) );
				
				   queries.add( SqlmBallUtil.GetSaveQuery(ident.attrUtil, t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}		
		   
		return dbupdatex( hmqueries );
    }  
    

    /**
     *  Save BallType.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( BallType t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    	
    	
    	if ( t == null )
    	{
    		return false ;
    	}    	    	
    	
    	logg.erdebug("Save BallType start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

			try
			{
	    		ArrayList<String> queries = new ArrayList<String>();
				
				   queries.add( "DELETE FROM balltype WHERE id = 'XIDX';"
                 .replaceFirst("XIDX", Otr.tt(t.getId())) );
				
				   queries.add( SqlmBallTypeUtil.GetSaveQuery(ident.attrUtil, t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
		    
		return dbupdatex( hmqueries );
    }    
    
    
    /**
     *  Save MomentHistory.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( MomentHistory t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    		
    	
    	if ( t == null )
    	{
    		return false ;
    	}  
    	    	
     	logg.erdebug("Save MomentHistory start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

			try
			{
	    		ArrayList<String> queries = new ArrayList<String>();
				
				   queries.add( "DELETE FROM momenthistory WHERE id = 'XIDX';"
                 .replaceFirst("XIDX", Otr.tt(t.getId())) );
				
				   queries.add( SqlmMomentHistoryUtil.GetSaveQuery(ident.attrUtil, t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
			
		return dbupdatex( hmqueries );
    } 
    

    /**
     *  Save MessageHistory.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( MessageHistory t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    		
    	
    	if ( t == null )
    	{
    		return false ;
    	}    	    	
     	logg.erdebug("Save MessageHistory  start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

			try
			{
	    		ArrayList<String> queries = new ArrayList<String>();
				
				   queries.add( "DELETE FROM messagehistory WHERE id = 'XIDX';"
                 .replaceFirst("XIDX", Otr.tt(t.getId())) );
				
				   queries.add( SqlmMessageHistoryUtil.GetSaveQuery(ident.attrUtil, t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
			
		return dbupdatex( hmqueries );
    } 
    
  
    /**
     *  Save MessageError.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( MessageError t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    		
    	
    	if ( t == null )
    	{
    		return false ;
    	}    	    	
     	logg.erdebug("Save MessageError start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

			try
			{
	    		ArrayList<String> queries = new ArrayList<String>();
				
				   queries.add( "DELETE FROM messageerror WHERE id = 'XIDX';"
                 .replaceFirst("XIDX", Otr.tt(t.getId())) );
				
				   queries.add( SqlmMessageErrorUtil.GetSaveQuery(ident.attrUtil, t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
			
		return dbupdatex( hmqueries );
    }     

       
    /**
     * Save PotBallLink.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( PotBallLink t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    		
    	
    	if ( t == null )
    	{
    		return false ;
    	} 
    	
    	logg.erdebug("Save PotBallLink start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

			try
			{
	    		ArrayList<String> queries = new ArrayList<String>();
				
				   queries.add( "DELETE FROM potballink WHERE potid = 'XPOTIDX' AND ballid = 'XBALLIDX';"
                 .replaceFirst("XPOTIDX", Otr.tt(t.getPotid()))
                 .replaceFirst("XBALLIDX", Otr.tt(t.getBallid())) );
				
				   queries.add( SqlmPotBallLinkUtil.GetSaveQuery(t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
			
		return dbupdatex( hmqueries );       
    } 
    
    
    /**
     *  Save ConfigSystems.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( ConfigSystems t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    		
    	
    	if ( t == null )
    	{
    		return false ;
    	}  
    	    	
   	logg.erdebug("Save ConfigSystems start");

        HashMap<String,String> hmexistsqueries = new HashMap<String,String>();
        HashMap<String,ArrayList<String>> hmupdatequeries = new HashMap<String,ArrayList<String>>();
        HashMap<String,ArrayList<String>> hminsertqueries = new HashMap<String,ArrayList<String>>();

		   String existsquery = "" ;
         ArrayList<String> updatequeries = null ;
         ArrayList<String> insertqueries = null ;

			try
			{                  	
				   existsquery = "SELECT COUNT(sysid) AS number FROM configsystems WHERE sysid = 'XSYSIDX' AND deleted = false;"
           		  .replaceFirst("XSYSIDX", Otr.tt(t.getSysid()));

				   hmexistsqueries.put("SQLM", existsquery);
	      	
					updatequeries = new ArrayList<String>();
					
					   updatequeries.add( SqlmConfigSystemsUtil.GetSaveQuery(t, true, changeLastMod) );

					   hmupdatequeries.put("SQLM", updatequeries);
					   
	               insertqueries = new ArrayList<String>();
	               
	                  insertqueries.add( SqlmConfigSystemsUtil.GetSaveQuery(t, false, changeLastMod) );

	                 hminsertqueries.put("SQLM", insertqueries);
			}
				catch (PatternSyntaxException ex)
				{
               }
			
		return dbupdatexEUI( hmexistsqueries, hmupdatequeries, hminsertqueries );
    }
    
  
    /**
     *  Save ConfigSysParams.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( ConfigSysParams t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    		
    	
    	if ( t == null )
    	{
    		return false ;
    	}      	    	
    	logg.erdebug("Save ConfigSysParams start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

			try
			{
	    		ArrayList<String> queries = new ArrayList<String>();
				
				   queries.add( "DELETE FROM configsysparams WHERE sysid = 'XSYSIDX';"
                 .replaceFirst("XSYSIDX", Otr.tt(t.getSysid())) );
				
				   queries.add( SqlmConfigSysParamsUtil.GetSaveQuery(t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
		
		return dbupdatex( hmqueries );
    }
    
    
    /**
     *  Save ConfigDatabases.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( ConfigDatabases t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    		
    	
    	if ( t == null )
    	{
    		return false ;
    	}       	 
    	logg.erdebug("Save ConfigDatabases start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

			try
			{
	    		ArrayList<String> queries = new ArrayList<String>();
				
				   queries.add( "DELETE FROM configdatabases WHERE dbid = 'XDBIDX';"
                 .replaceFirst("XDBIDX", Otr.tt(t.getDbid())) );
				
				   queries.add( SqlmConfigDatabasesUtil.GetSaveQuery(t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
		    
		return dbupdatex( hmqueries );
    }
    
    
    /**
     *  Save ConfigDbParams.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( ConfigDbParams t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    
    	
    	if ( t == null )
    	{
    		return false ;
    	}      	
    	
    	logg.erdebug("Save ConfigDbParams start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

			try
			{
	    		ArrayList<String> queries = new ArrayList<String>();
				
				   queries.add( "DELETE FROM configdbparams WHERE dbid = 'XDBIDX' AND param = 'XPARAMX';"
                 .replaceFirst("XDBIDX", Otr.tt(t.getDbid()))
                 .replaceFirst("XPARAMX", Otr.tt(t.getParam())) );
				
				   queries.add( SqlmConfigDbParamsUtil.GetSaveQuery(t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
		    
		return dbupdatex( hmqueries );
    }
    
    
    /**
     *  Save ConfigCatcherDbLink.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( ConfigCatcherDbLink t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    		
    	
    	if ( t == null )
    	{
    		return false ;
    	}         	
    	
    	logg.erdebug("Save ConfigCatcherDbLink start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

			try
			{
	    		ArrayList<String> queries = new ArrayList<String>();
				
				   queries.add( "DELETE FROM configcatcherdblink WHERE sysid = 'XSYSIDX' AND dbid = 'XDBIDX';"
                 .replaceFirst("XSYSIDX", Otr.tt(t.getSysid()))
                 .replaceFirst("XDBIDX", Otr.tt(t.getDbid())) );
				
				   queries.add( SqlmConfigCatcherDbLinkUtil.GetSaveQuery(t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
		    
		return dbupdatex( hmqueries );
    }
    
    
    /**
     *  Save ConfigStoreTypeDbLink.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( ConfigStoreTypeDbLink t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}   
    	
    	if ( t == null )
    	{
    		return false ;
    	}  
    	    	
    	logg.erdebug("Save ConfigStoreTypeDbLink start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

			try
			{
	    		ArrayList<String> queries = new ArrayList<String>();
				
				   queries.add( "DELETE FROM configstoretypedblink WHERE storetype = 'XSTORETYPEX' AND dbid = 'XDBIDX';"
                 .replaceFirst("XSTORETYPEX", Otr.tt(t.getStoretype()))
                 .replaceFirst("XDBIDX", Otr.tt(t.getDbid())) );
				
				   queries.add( SqlmConfigStoreTypeDbLinkUtil.GetSaveQuery(t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
		    
		return dbupdatex( hmqueries );
    }
    
    
} // class
