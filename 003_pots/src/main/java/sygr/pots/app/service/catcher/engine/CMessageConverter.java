/*
 * Turns incoming messages into ExternalPot and Ball work items. Each doIt call takes at most one
 * message, either from the asynchronous AnyMessage queue or from the synchronous queue. It gets a
 * translator result of Creators and Updaters and checks each item against the sender's
 * authorization and the configured type-to-Store links, then pushes the accepted items to the
 * ExternalPot or Ball queue. Every message is first saved as a MomentHistory, and when nothing is
 * queued it is archived as a MessageError or MessageHistory. setContext must succeed first, taking
 * the queues, translator and repository from Ident and loading the link maps that reloadConfig
 * refreshes and diagnostics checks against configuration.
 */
package sygr.pots.app.service.catcher.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import javax.annotation.PreDestroy;

import sygr.pots.app.model.diag.DiagProcess;
import sygr.pots.app.model.diag.DiagProcessLine;
import sygr.pots.app.model.trans.ExternalPot;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.model.trans.MessageError;
import sygr.pots.app.model.trans.MessageHistory;
import sygr.pots.app.model.trans.MomentHistory;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.app.service.common.engine.MemoryQueue;
import sygr.pots.app.service.common.engine.ProcessorTemplate;
import sygr.pots.app.util.Constants2;
import sygr.pots.app.util.HelpUtil;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.extensions.Ball;
import sygr.pots.extensions.Creator;
import sygr.pots.extensions.MemQueueObjectAnyMessage;
import sygr.pots.extensions.MessageTranslatorResult;
import sygr.pots.extensions.SyncMessage;
import sygr.pots.extensions.Updater;
import sygr.pots.extensions.WebId;

// This class converts a message into a really useful list, containing the following:
//     - one or more Creators,
//     - or one or more Updaters
//     - Message Not Understandable + choice: fatal or acceptable.
//
// Creators are turned into ExternalPots, Updaters into Balls; both are pushed into their queues
// only if their type is linked to a Store type.

public class CMessageConverter extends ProcessorTemplate {
     
     /**
      * Context that supplies the queues, translator, repositories and flags; while it is null,
      * doIt returns true without doing anything.
      */
     Ident ident = null;
     /**
      * Repository created in setContext with getErStandardCatcher for the default connection. It
      * saves MomentHistory, MessageError and MessageHistory records and deletes the MomentHistory;
      * every save and delete is skipped while it is null, but items are still routed to the
      * queues.
      */
     EntityRepo systemer = null;
     
     /**
      * Input queue of raw messages that still need translation; each pulled message is translated
      * exactly once in doIt.
      */
     private MemoryQueue<MemQueueObjectAnyMessage> memqanymsg = null;
     /**
      * Input queue of SyncMessage wrappers that already carry a MessageTranslatorResult, so the
      * translator is not called for them.
      */
     private MemoryQueue<SyncMessage> memqsync = null;
     /**
      * Output queue: each authorized Creator whose type has a Store link becomes one ExternalPot
      * here.
      */
     private MemoryQueue<ExternalPot> memqextpot = null;
     /**
      * Output queue: each authorized Updater whose type has a Store link becomes one Ball here,
      * either express or normal.
      */
     private MemoryQueue<Ball> memqball = null;
     
     /**
      * Translator taken from ident.mestran in setContext; doIt calls it only for asynchronous
      * messages, and diagnostics delegates to it.
      */
     private CMessageTranslator mestran = null;
     /**
      * Logger, preferably the shared ident.logg; the other methods create one lazily so logging
      * works even before setContext has run.
      */
     private LogUtil logg = null;
     
     /**
      * Ball type to list of Store types. doIt only tests whether a key is present; the lists are
      * used for the debug dump and the diagnostic comparison. refreshBallLinks replaces the whole
      * map under this object's lock instead of editing it.
      */
     private volatile HashMap<String,ArrayList<String>> ballstorelinks = new HashMap<String,ArrayList<String>>();
     /**
      * Pot type to one Store type, used like the ball map: key lookups in doIt, values only in the
      * debug dump and diagnostics; replaced whole by refreshPotLinks.
      */
     private volatile HashMap<String,String> potstorelinks = new HashMap<String,String>();
     
     /**
      * Per-message flag, reset before the Creators are processed. It becomes true once at least
      * one ExternalPot or Ball is pushed, and when still false at the end it causes a
      * MessageError.
      */
     boolean success = false;
     /**
      * Set when the message had any Creators, even unauthorized or unlinked ones; it enables the
      * pause before the Updaters.
      */
     boolean hadcreators = false;
     
     /**
      * Source of the coin flip that decides which input queue doIt polls first.
      */
     Random random = new Random();
     
     /**
      * Handles at most one message per call. It returns true when not ready (no context, queue or
      * translator), when paused, or when both queues are empty. It returns false once a message
      * has been pulled, whatever happened to it, including the case of a missing webid.
      */
     @Override
     public boolean doIt(){
          
          boolean sync = false;
          
          if (ident == null){
               return true;
          }
          
          if (ident.au == null){
               return true;
          }
          
          // Covers calls that arrive before setContext installed a logger; ident is known to be
          // non-null here.
          if (logg == null){
               logg = new LogUtil(ident);
          }
          
          // These fields stay null until setContext has passed all of its checks, so a converter
          // with incomplete context returns true on every call without touching any queue.
          if (memqanymsg == null){
               return true;
          }
          
          if (memqsync == null){
               return true;
          }
          
          if (memqball == null){
               return true;
          }
          
          if (memqextpot == null){
               return true;
          }
          
          if (mestran == null){
               return true;
          }
          
          MessageTranslatorResult mtres = null;
          MemQueueObjectAnyMessage mqoin = null;
          SyncMessage syncm = null;
          
          // Pausing is checked before any queue is pulled, so messages stay queued while the
          // system is paused.
          if (ident.systemPaused){
               logg.msgcnvdebugr("doIt: inactive");
               return true;
          }
          
          logg.msgcnvdebugr("doIt: Get AnyMessage or Sync");

          // Get a message from one of these two queues. Pick a random one, but if it's empty, pick the other one.
          if (random == null){
               random = new Random();
          }
          
          // nextInt(2) gives 0 or 1 with equal odds. On 0 the AnyMessage queue is tried first and
          // on 1 the sync queue; the other queue is polled only when the first is empty, so while
          // both hold items each is served about half the time.
          if (random.nextInt(2) == 0){
               mqoin = memqanymsg.pullOldestAndLock();
               
               if (mqoin == null){
                    syncm = memqsync.pullOldestAndLock();
                    
                    if (syncm == null){
                         logg.msgcnvdebugr("doIt: nothing to do");
                         return true;
                    }
                    
                    // Now "message" contains the incoming message which is wrapped in a SyncMessage
                    mqoin = syncm.message;
                    // The SyncMessage carries the result its synchronous caller already computed,
                    // so convertMessage is not run again. sync=true is passed on to every
                    // ExternalPot and Ball built from this message.
                    mtres = syncm.mtrresult;
                    sync = true;
               } else {
                    // Incoming message doesn't come from a synchronous caller, so sending an empty syncid is OK
                    mtres = mestran.convertMessage(mqoin, 1, null); // do this one time, find Creators or Updaters or both
                    sync = false;
               }
          } else {
               syncm = memqsync.pullOldestAndLock();
               
               if (syncm == null){
                    mqoin = memqanymsg.pullOldestAndLock();
                    
                    if (mqoin == null){
                         logg.msgcnvdebugr("doIt: nothing to do");
                         return true;
                    }
                    
                    // Incoming message doesn't come from a synchronous caller, so sending an empty syncid is OK
                    mtres = mestran.convertMessage(mqoin, 1, null); // do this one time, find Creators or Updaters or both
                    sync = false;
               } else {
                    // Now "message" contains the incoming message which is wrapped in a SyncMessage
                    mqoin = syncm.message;
                    mtres = syncm.mtrresult;
                    sync = true;
               }
          }
          
          // Catches a SyncMessage whose wrapped message or result is null, and a translator that
          // returned null. The pulled item is not processed further and no history record is
          // written.
          if (mqoin == null){
               logg.msgcnvdebugr("doIt: nothing to do");
               return true;
          }
          
          if (mtres == null){
               logg.msgcnvdebugr("doIt: nothing to do");
               return true;
          }
          
          logg.msgcnvrun("doIt: Start to process an unknown message");
          logg.min("START, unknown message arrived");
          
          // Clone our Webid for the authorization checks below
          
          if (mqoin.getWebid() == null){
               // Rejected before any history record is written; the method still returns false
               // because a message was taken.
               logg.msgcnvdebugr("ERROR: incoming message has no authorization");
               return false;
          }
          
          // All authorization checks below use the value ident.au.deepCopyWebId returns for the
          // message's webid, not the message's own instance.
          WebId webid = ident.au.deepCopyWebId(mqoin.getWebid());
          
          
          // Save a temporary history record to the database. When the final record is saved below,
          // this one is removed; otherwise it is kept.
          
          
          logg.msgcnvrun("doIt: Save MomentHistory record");
          // The MomentHistory takes the message id, and the closing MessageError or MessageHistory
          // uses the same id. When something is queued, no closing record is written here and the
          // MomentHistory stays.
          MomentHistory mh = new MomentHistory();
          mh.setId(mqoin.getId());
          mh.setSender(mqoin.getSender());
          mh.setTimestamp(mqoin.getTimestamp());
          mh.setContent(mqoin.getContent());
          
          // Without systemer no MomentHistory is saved, and the later deletes are skipped as well.
          if (systemer != null){
               systemer.save(mh,true);
          }
          
          
          // At this point, mtres contains a list of Creators or Updaters, or both.
          
          if (((mtres.getCreators() != null) && (mtres.getCreators().size() > 0)) || ((mtres.getUpdaters() != null) && (mtres.getUpdaters().size() > 0))){
               // the message contains valuable data, process them
               logg.msgcnvrun("doIt: Message contained valuable data, process them");
               
               // Reset for each message because both flags are fields. i counts Creators and
               // Updaters together and is not reset between the two loops.
               success = false;
               hadcreators = false;
               
               int i=0;
               
               // process all creators if they are present
               
               if ((mtres.getCreators() != null) && (mtres.getCreators().size() > 0)){
                    logg.msgcnvrun("doIt: Have Creator(s), create ExternalPot(s)");
                    hadcreators = true;
                    
                    // Creators are handled in list order, and each yields at most one ExternalPot.
                    for (Creator cr : mtres.getCreators()){
                         i = i + 1;
                         
                         // In trial mode only the first item counted is handled. With 2 Creators
                         // and 3 Updaters, i runs from 1 to 5 and only Creator 1 passes. With no
                         // Creators, the first Updater gets i=1 and is the only one handled.
                         // Skipped items are not logged and cause no pause.
                         if ((ident.reg != null) && ident.reg.trialversion && (i>1)){
                              continue;
                         }
                         
                         // ident.au.fits is asked with SENDPOT and the Creator's type. A rejected
                         // Creator is only logged and does not count toward success.
                         if (ident.au.fits(webid, "SENDPOT", cr.getType())){
                              // The ExternalPot is built from the Creator, the system id, the
                              // message id and the sync flag, so it can be traced back to this
                              // message.
                              ExternalPot ep = HelpUtil.convertCreatorToExtpot(cr,ident.getSysId(),mqoin.getId(),sync);
                              
                              // check if this Pot type is connected to a Store type.
                              logg.msgcnvrun("doIt: Check if PotType is linked to a StoreType");
                              
                              // Only the key is looked up, under this object's lock so the lookup
                              // cannot run while a refresh swaps the map. A pot whose type has no
                              // Store link is not queued, and only the log lines record it.
                              if (potstorelinks != null){
                                   boolean haspslink = false;
                                   
                                   synchronized (this){
                                        haspslink = potstorelinks.containsKey(ep.getType());
                                   }
                                   
                                   if (haspslink){
                                        logg.msgcnvrun("doIt: Yes, push into the ExternalPot queue");
                                        logg.min("External Pot " + ep.getId() + " type " + ep.getType() + " pushed into the queue");
                                        memqextpot.push(ep);
                                        success = true;
                                   } else {
                                        logg.msgcnvrun("doIt: No, stop processing this Creator");
                                        logg.min("External Pot " + ep.getId() + " type " + ep.getType() + " has no StoreType associated");
                                   }
                              } else {
                                   logg.msgcnvrun("doIt: No, stop processing this Creator");
                                   logg.min("External Pot " + ep.getId() + " type " + ep.getType() + " has no StoreType associated");
                              }
                              
                              // The pause follows every authorized Creator, queued or not, and
                              // spaces the pushes by getMspercreator milliseconds. An interrupted
                              // sleep is ignored and the loop goes on.
                              if (mtres.getMspercreator() > 0L){
                                   try {
                                        Thread.sleep(mtres.getMspercreator());
                                   } catch (Exception e){

                                   }
                              }
                         } else {
                              logg.auth("User has no authorization to receive External Pot from Creator, type" + cr.getType());
                         }
                    }
               }
               
               if ((mtres.getUpdaters() != null) && (mtres.getUpdaters().size() > 0)){
                    // The gap before the Updaters applies only when the message also had Creators.
                    // For example, with getMsbeforeupdaters at 500 and one Creator, the Updaters
                    // start at least 500 ms after the Creator loop.
                    if (hadcreators && (mtres.getMsbeforeupdaters() > 0L)){
                         try {
                              Thread.sleep(mtres.getMsbeforeupdaters());
                         } catch (Exception e){

                         }
                    }
                    
                    logg.msgcnvrun("doIt: Have Updater(s), create Ball(s)");
                    
                    // Updaters follow the same per-item flow as Creators; each yields at most one
                    // Ball.
                    for (Updater up : mtres.getUpdaters()){
                         i = i + 1;
                         
                         if ((ident.reg != null) && ident.reg.trialversion && (i>1)){
                              continue;
                         }
                         
                         // The permission code is SENDBALL, checked against the Updater's type; a
                         // rejected Updater is only logged.
                         if (ident.au.fits(webid, "SENDBALL", up.getType())){
                              Ball b = HelpUtil.convertUpdaterToBall(up,ident.getSysId(),mqoin.getId(),sync);

                              // check if this Ball type is connected to a Store type. b.getType() is the BallType name
                              logg.msgcnvrun("doIt: Check if BallType is linked to a StoreType");

                              // The Ball type is the key of ballstorelinks; the list of Store
                              // types is not read here, only whether the key is present.
                              if (ballstorelinks != null){
                                   boolean hasbslink = false;
                                   
                                   synchronized (this){
                                        hasbslink = ballstorelinks.containsKey(b.getType());
                                   }
                                   
                                   if (hasbslink){
                                        logg.msgcnvrun("doIt: Yes, push into the Ball queue");
                                        logg.min("Ball " + b.getId() + " type " + b.getType() + " pushed into the queue");
                                        
                                        // b.isExpress() selects pushExpress instead of push on the
                                        // Ball queue.
                                        if (b.isExpress()){
                                             memqball.pushExpress(b);
                                        } else {
                                             memqball.push(b);
                                        }
                                        
                                        success = true;
                                   } else {
                                        logg.msgcnvrun("doIt: No, finish processing this Ball");
                                        logg.min("Ball " + b.getId() + " type " + b.getType() + " has no StoreType associated");
                                   }
                              } else {
                                   logg.msgcnvrun("doIt: No, finish processing this Ball");
                                   logg.min("Ball " + b.getId() + " type " + b.getType() + " has no StoreType associated");
                              }

                              // Pause of getMsperupdater milliseconds after each authorized
                              // Updater, whether or not its Ball was queued.
                              if (mtres.getMsperupdater() > 0L){
                                   try {
                                        Thread.sleep(mtres.getMsperupdater());
                                   } catch (Exception e){

                                   }
                              }
                         } else {
                              logg.auth("User has no authorization to receive Ball of type" + up.getType());
                         }
                    }
               }
               
               // if no ExternalPot or Ball has been pushed, store an error
               
               if (!success){
                    // Reached when Creators or Updaters existed but none was both authorized and
                    // linked. The MomentHistory is deleted only if saving the MessageError reports
                    // true.
                    MessageError me = new MessageError();
                    me.setId(mqoin.getId());
                    me.setSender(mqoin.getSender());
                    me.setTimestamp(mqoin.getTimestamp());
                    me.setContent(mqoin.getContent());
                    me.setError("No ExternalPot or Ball was created (nothing useful found in the message)");
                    
                    if (systemer != null){
                         if (systemer.save(me,true)){
                              systemer.delete(mh);
                         }
                    }
               }
               
               // Whether items were queued or an error was stored, the call returns false because
               // a message was consumed.
               logg.msgcnvrun("doIt: Completed.");
               
               return false;
          } else {
               // no Creators or Updaters
               // save a MessageError if a result was required, otherwise a MessageHistory.
               
               if (mtres.getErrorifnoresult()){
                    // Taken when the translator found no Creators or Updaters; getErrorifnoresult
                    // decides whether that counts as an error.
                    logg.msgcnvrun("doIt: Message is not understandable, create MessageError");
                    logg.min("Message not understandable, MessageError created, stop.");
                    
                    MessageError me = new MessageError();
                    me.setId(mqoin.getId());
                    me.setSender(mqoin.getSender());
                    me.setTimestamp(mqoin.getTimestamp());
                    me.setContent(mqoin.getContent());
                    me.setError("Message is not understandable.");
                    
                    if (systemer != null){
                         if (systemer.save(me,true)){
                              systemer.delete(mh);
                         }
                    }
               } else {
                    logg.msgcnvrun("doIt: Message is not required to create Creators/Updaters, OK.");
                    
                    // An empty result that is acceptable is archived as MessageHistory, and it
                    // replaces the MomentHistory only after a successful save.
                    MessageHistory meh = new MessageHistory();
                    meh.setId(mqoin.getId());
                    meh.setSender(mqoin.getSender());
                    meh.setTimestamp(mqoin.getTimestamp());
                    meh.setContent(mqoin.getContent());
                    
                    if (systemer != null){
                         if (systemer.save(meh,true)){
                              systemer.delete(mh);
                         }
                    }
               }
               
               return false;
          }
     }
     
     /**
      * Wires the converter to its Ident. Each early return after the logger is set leaves the
      * queues, translator and repository unset and skips registration, so doIt stays idle. ident
      * itself is assigned even in that case, so reloadConfig and deregister can still reach it.
      */
     @Override
     public void setContext(Ident i){
          if (i == null){
               return;
          }
          
          ident = i;
          
          // Uses the logger shared through ident when one exists, otherwise creates one for this
          // context.
          if (ident.logg != null){
               logg = ident.logg;
          } else {
               logg = new LogUtil(ident);
          }
          
          if (ident.memqanymsg == null){
               return;
          }
          
          if (ident.memqsync == null){
               return;
          }
          
          if (ident.memqextpot == null){
               return;
          }
          
          if (ident.memqball == null){
               return;
          }
          
          if (ident.mestran == null){
               return;
          }
          
          if (ident.eru == null){
               return;
          }
          
          // Reached only when all four queues, the translator and ident.eru are present.
          logg.min("STARTUP 3/4: start set up context");
          
          logg.msgcnvconf("setContext: start");
          
          logg.msgcnvdebugc("setContext: Get an ER for ourselves as Catcher");
          // One repository per converter for the default connection. reloadConfig reloads it or
          // creates it, and destroy releases it.
          systemer = ident.eru.getErStandardCatcher(ident.getSysId(),Constants2.DBDEFAULTCONNECT);
          
          logg.msgcnvdebugc("setContext: Get memory queues: in: AnyMessage; out: ExternalPot or Ball");
          // The queues are the same references held by ident, not copies.
          memqanymsg = ident.memqanymsg;
          memqsync = ident.memqsync;
          memqextpot = ident.memqextpot;
          memqball = ident.memqball;
          
          logg.msgcnvdebugc("setContext: Get a Message Translator");
          mestran = ident.mestran;
          
          // Get Ball Type -> Store Type links, need to go through Ball Type - Pot Type and Pot Type - Store Type, too.
          refreshBallLinks();
          
          // Get Pot Type -> Store Type links
          refreshPotLinks();
          
          // Registration is reached only after every input above was present and the link maps
          // were loaded.
          logg.msgcnvdebugc("setContext: Registering to Ident");
          ident.registerProcessorTemplate(this);
          
          // BSL and PSL are the sizes of the ball-store and pot-store link maps after loading.
          logg.min("STARTUP 4/4: set up context completed. BSL: " + ballstorelinks.size() +", PSL: " + potstorelinks.size());
     }
     
     /**
      * Reloads the ball link map from ident.configRepo.ballstorelinks(0). A null read keeps the
      * previous map, and a missing configRepo returns before anything changes.
      */
     private void refreshBallLinks(){
          if (ident.configRepo == null){
               return;
          }
          
          logg.msgcnvdebugc("setContext: Get Ball type->Store type links, through the BT->PT and PT->ST links");
          HashMap<String,ArrayList<String>> locbslinks = ident.configRepo.ballstorelinks(0);
          
          if (locbslinks != null){
               // The swap happens under this object's lock, matching the locked containsKey in
               // doIt.
               synchronized (this){
                    ballstorelinks = locbslinks;
               }
          }
          
          // Runs only when ident.lf.isMsgcnvdebugc() returns true. It logs each Ball type followed
          // by its Store types and skips null entries, keys, values and list items.
          if ((ballstorelinks != null) && ident.lf.isMsgcnvdebugc()){
               if (ballstorelinks.entrySet() != null){
                    Iterator<Map.Entry<String,ArrayList<String>>> it = ballstorelinks.entrySet().iterator();
                    
                    if (it != null){
                         while (it.hasNext()){
                              Map.Entry<String,ArrayList<String>> pair = it.next();

                              if ((pair != null) && (pair.getKey() != null) && (pair.getValue() != null)){
                                   String balltype = pair.getKey();

                                   if (balltype != null){
                                        logg.msgcnvdebugc("setContext: Links for Ball Type " + balltype + ":");
                                        ArrayList<String> vals = pair.getValue();
                                        
                                        if (vals != null){
                                             for (String st : vals){
                                                  if (st != null){
                                                       logg.msgcnvdebugc("setContext:    Store type: " + st);
                                                  }
                                             }
                                        }
                                   }
                              }
                         }
                    }
               }
          }
          
          // No links between Ball Types and Store Types is valid, empty hashmap will be used.
          if (ballstorelinks == null){
               ballstorelinks = new HashMap<String,ArrayList<String>>();
          }
          
     }
     
     /**
      * Reloads the pot link map from ident.configRepo.potstorelinks(0), with the same rules: a
      * null read keeps the old map, and a missing configRepo changes nothing.
      */
     private void refreshPotLinks(){
          if (ident.configRepo == null){
               return;
          }
          
          logg.msgcnvdebugc("setContext: Get Pot type->Store type links");
          HashMap<String,String> locpslinks = ident.configRepo.potstorelinks(0);
          
          if (locpslinks != null){
               synchronized (this){
                    potstorelinks = locpslinks;
               }
          }
          
          // Debug dump under the same ident.lf.isMsgcnvdebugc() check, one line per Pot type and
          // Store type pair.
          if ((potstorelinks != null) && ident.lf.isMsgcnvdebugc()){
               if (potstorelinks.entrySet() != null){
                    Iterator<Map.Entry<String,String>> it = potstorelinks.entrySet().iterator();
                    
                    if (it != null){
                         while (it.hasNext()){
                              Map.Entry<String,String> pair = it.next();

                              if ((pair != null) && (pair.getKey() != null) && (pair.getValue() != null)){
                                   String pottype = pair.getKey();
                                   String storetype = pair.getValue();

                                   if ((pottype != null) && (storetype != null)){
                                        logg.msgcnvdebugc("setContext: Pot type " + pottype + " -> Store type " + storetype);
                                   }
                              }
                         }
                    }
               }
          }

          if (potstorelinks == null){
               potstorelinks = new HashMap<String,String>();
          }
     }
     
     /**
      * Acts only on an InternalMessage of type RELOADCONFIG that has params, and only while
      * ident.eru exists. The link maps are re-read only for the four change params tested below;
      * any other reload still reaches the repository.
      */
     @Override
     public void reloadConfig(InternalMessage msg){
          if (msg == null){
               return;
          }
          
          if (!msg.getMsgtype().equals("RELOADCONFIG")){
               return;
          }

          if (msg.getParams() == null){
               return;
          }
          
          if (ident.eru == null){
               return;
          }
          
          if (logg == null){
               logg = new LogUtil(ident);
          }
          
          logg.msgcnvconf("reloadConfig: start");
          logg.min("RELOAD 1/2: start reloading context");
          
          // do we need to reload the links?
          if (msg.hasparam("CONFIGCHANGEALL") || msg.hasparam("CONFIGCHANGESTORETYPE") || msg.hasparam("CONFIGCHANGEPTSTLINK") || msg.hasparam("CONFIGCHANGEBTPTLINK")){
               // Pot links are refreshed before ball links, and each keeps its old map if its read
               // returns null.
               refreshPotLinks();
               refreshBallLinks();
          }
          
          logg.msgcnvdebugc("reloadConfig: call reloadConfig of ER");
          
          // An existing repository reloads from the same message. If setContext never created one,
          // it is created here instead and gets no reload call.
          if (systemer != null){
               systemer.reloadConfig(msg);
          } else {
               systemer = ident.eru.getErStandardCatcher(ident.getSysId(),Constants2.DBDEFAULTCONNECT);
          }
          
          // The sizes are logged after the refresh, so they show the maps doIt will use from now
          // on.
          logg.min("RELOAD 2/2: context reload completed. BSL: " + ballstorelinks.size() +", PSL: " + potstorelinks.size());
     }
     
     /**
      * Only logs; doIt stops on ident.systemPaused, not on anything set here.
      */
     @Override
     public void pause(){
          if (logg == null){
               logg = new LogUtil(ident);
          }
          
          logg.min("Pause");
     }
     
     /**
      * Only logs the restart; doIt resumes on its own once ident.systemPaused is false.
      */
     @Override
     public void restart(){
          
          if (logg == null){
               logg = new LogUtil(ident);
          }
          
          logg.min("Restart");
     }
     
     @Override
     @PreDestroy
     public void destroy(){
          
          if (logg == null){
               logg = new LogUtil(ident);
          }
          
          logg.min("Shutdown");
          
          logg.msgcnvconf("MSGCONVERTER DESTROY: Calling EntityRepo.destroy");
          if (systemer != null){
               systemer.destroy();
          }
     }
     
     /**
      * Counterpart of the registration in setContext; it does nothing without a context.
      */
     @Override
     public void deregister(){
          
          if (ident == null){
               return;
          }
          
          if (logg == null){
               logg = new LogUtil(ident);
          }
          
          logg.min("Deregistering from Ident");
          ident.deregisterProcessorTemplate(this);
     }

     /**
      * Combines three sub-checks into one DiagProcess with the priority A_ERROR over B_WARNING
      * over C_OK. For example, ball links C_OK, pot links B_WARNING and translator C_OK give
      * B_WARNING, while any A_ERROR gives A_ERROR. Logs, lines and messages are appended in the
      * order ball, pot, translator.
      */
     @Override
     public DiagProcess diagnostics() {
          DiagProcess ret = new DiagProcess();
          ret.setStatus("C_OK");
          
          // 1. Ball type - store type links
          DiagProcess dpb = diagBallStoreLinks();
          // A B_WARNING is applied only while no A_ERROR has been set, so a later warning cannot
          // downgrade an earlier error.
          if (dpb.getStatus().equals("A_ERROR")){
               ret.setStatus("A_ERROR");
          } else if (dpb.getStatus().equals("B_WARNING") && !ret.getStatus().equals("A_ERROR")){
               ret.setStatus("B_WARNING");
          }
          if (dpb.getLogs() != null){
               ret.getLogs().addAll(dpb.getLogs());
          }
          if (dpb.getLines() != null){
               ret.getLines().addAll(dpb.getLines());
          }
          if (dpb.getMessages() != null){
               ret.getMessages().addAll(dpb.getMessages());
          }
          
          // 2. Pot type - store type links
          DiagProcess dpp = diagPotStoreLinks();
          if (dpp.getStatus().equals("A_ERROR")){
               ret.setStatus("A_ERROR");
          } else if (dpp.getStatus().equals("B_WARNING") && !ret.getStatus().equals("A_ERROR")){
               ret.setStatus("B_WARNING");
          }
          if (dpp.getLogs() != null){
               ret.getLogs().addAll(dpp.getLogs());
          }
          if (dpp.getLines() != null){
               ret.getLines().addAll(dpp.getLines());
          }
          if (dpp.getMessages() != null){
               ret.getMessages().addAll(dpp.getMessages());
          }
          
          // 3. Message Translator
          DiagProcess dpt = diagMessageTranslator();
          if (dpt.getStatus().equals("A_ERROR")){
               ret.setStatus("A_ERROR");
          } else if (dpt.getStatus().equals("B_WARNING") && !ret.getStatus().equals("A_ERROR")){
               ret.setStatus("B_WARNING");
          }
          if (dpt.getLogs() != null){
               ret.getLogs().addAll(dpt.getLogs());
          }
          if (dpt.getLines() != null){
               ret.getLines().addAll(dpt.getLines());
          }
          if (dpt.getMessages() != null){
               ret.getMessages().addAll(dpt.getMessages());
          }
          
          return ret;
     }

     /**
      * Builds one line for the ball link map, with the map size as its value. The map in memory is
      * compared with a fresh read, ballstorelinks(1), using HelpUtil.compareHStringAString. A
      * failed read or a mismatch sets A_ERROR and adds the three CONFIGCHANGE codes, which match
      * params that make reloadConfig re-read the links.
      */
     private DiagProcess diagBallStoreLinks() {
          DiagProcess ret = new DiagProcess();
          ret.setStatus("C_OK");
          
          DiagProcessLine dpl = new DiagProcessLine();
          dpl.setJclass("MessageConverter");
          dpl.setElement("Ball type - Store type links");

          if (ballstorelinks == null){
               dpl.setStatus("A_ERROR");
               ret.setStatus("A_ERROR");
               ret.addLog("FATAL ERROR: MessageConverter ball type - store type links is null, restart the system!");
          } else {
               dpl.setStatus("C_OK");
               dpl.setValue(String.valueOf(ballstorelinks.size()));
               
               // A missing configRepo is reported as fatal here, while refreshBallLinks simply
               // keeps the current map in that case.
               if ((ident == null) || (ident.configRepo == null)){
                    dpl.setStatus("A_ERROR");
                    ret.setStatus("A_ERROR");
                    ret.addLog("FATAL ERROR: ident.configRepo is null, restart the system!");
                    ret.addLine(dpl);
                    return ret;
               }

               HashMap<String,ArrayList<String>> cfg = ident.configRepo.ballstorelinks(1);
               
               if (cfg == null){
                    dpl.setStatus("A_ERROR");
                    ret.setStatus("A_ERROR");
                    ret.addLog("Error: cannot read system configuration for ball type - store type links");
                    ret.addMessage("CONFIGCHANGESTORETYPE");
                    ret.addMessage("CONFIGCHANGEPTSTLINK");
                    ret.addMessage("CONFIGCHANGEBTPTLINK");
                    ret.addLine(dpl);
                    return ret;
               }
               
               // The compare result alone decides between C_OK and obsolete links; the size shown
               // is that of the map in memory.
               boolean check = HelpUtil.compareHStringAString(ballstorelinks, cfg);
               
               if (check){
                    dpl.setStatus("C_OK");
               } else {
                    dpl.setStatus("A_ERROR");
                    ret.setStatus("A_ERROR");
                    ret.addLog("Error: ball type - store type links obsolete");
                    ret.addMessage("CONFIGCHANGESTORETYPE");
                    ret.addMessage("CONFIGCHANGEPTSTLINK");
                    ret.addMessage("CONFIGCHANGEBTPTLINK");
               }
          }
          
          ret.addLine(dpl);
          
          return ret;
     }
     
     /**
      * Runs the same checks for the pot link map, comparing it with potstorelinks(1) through
      * HelpUtil.compareHStringString and reporting the same statuses and CONFIGCHANGE codes.
      */
     private DiagProcess diagPotStoreLinks() {
          DiagProcess ret = new DiagProcess();
          ret.setStatus("C_OK");
          
          DiagProcessLine dpl = new DiagProcessLine();
          dpl.setJclass("MessageConverter");
          dpl.setElement("Pot type - Store type links");
          
          if (potstorelinks == null){
               dpl.setStatus("A_ERROR");
               ret.setStatus("A_ERROR");
               ret.addLog("FATAL ERROR: MessageConverter pot type - store type links is null, restart the system!");
          } else {
               dpl.setStatus("C_OK");
               dpl.setValue(String.valueOf(potstorelinks.size()));
               
               if ((ident == null) || (ident.configRepo == null)){
                    dpl.setStatus("A_ERROR");
                    ret.setStatus("A_ERROR");
                    ret.addLog("FATAL ERROR: ident.configRepo is null, restart the system!");
                    ret.addLine(dpl);
                    return ret;
               }

               // The configuration is read with argument 1, while refreshPotLinks loads with
               // argument 0.
               HashMap<String,String> cfg = ident.configRepo.potstorelinks(1);
               
               if (cfg == null){
                    dpl.setStatus("A_ERROR");
                    ret.setStatus("A_ERROR");
                    ret.addLog("Error: cannot read system configuration for pot type - store type links");
                    ret.addMessage("CONFIGCHANGESTORETYPE");
                    ret.addMessage("CONFIGCHANGEPTSTLINK");
                    ret.addMessage("CONFIGCHANGEBTPTLINK");
                    ret.addLine(dpl);
                    return ret;
               }
               
               boolean check = HelpUtil.compareHStringString(potstorelinks, cfg);
               
               if (check){
                    dpl.setStatus("C_OK");
               } else {
                    dpl.setStatus("A_ERROR");
                    ret.setStatus("A_ERROR");
                    ret.addLog("Error: pot type - store type links obsolete");
                    ret.addMessage("CONFIGCHANGESTORETYPE");
                    ret.addMessage("CONFIGCHANGEPTSTLINK");
                    ret.addMessage("CONFIGCHANGEBTPTLINK");
               }
          }
          
          ret.addLine(dpl);
          
          return ret;
     }

     /**
      * Reports a missing translator as a fatal MessageConverter line. Otherwise the translator's
      * own DiagProcess is returned unchanged, and no MessageConverter line is added.
      */
     private DiagProcess diagMessageTranslator() {
          DiagProcess ret = new DiagProcess();
          ret.setStatus("C_OK");
          
          DiagProcessLine dpl = new DiagProcessLine();
          dpl.setJclass("MessageConverter");
          dpl.setElement("MessageTranslator");
          
          if (mestran == null){
               dpl.setStatus("A_ERROR");
               ret.setStatus("A_ERROR");
               ret.addLog("FATAL ERROR: MessageConverter message translator is null, restart the system!");
               ret.addLine(dpl);
               return ret;
          }
          
          ret = mestran.diagnostics();

          return ret;
     }
     
}
