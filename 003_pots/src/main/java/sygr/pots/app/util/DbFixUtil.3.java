package sygr.pots.app.util;
import java.util.ArrayList;
import java.util.HashMap;
import sygr.pots.app.model.config.ConfigStoreTypes;
import sygr.pots.app.model.config.ConfigSystems;
import sygr.pots.app.model.diag.DbFixReportDetail;
import sygr.pots.app.model.diag.DbFixReportShort;
import sygr.pots.app.repository.EntityRepo;

public class DbFixUtil {
    Ident ident = null;
    LogUtil logg = null;      // for message logging

    private void setNewDbStatus(String dbid, String oldstatus, String newstatus, boolean initdb) {
        if (dbid == null || oldstatus == null || newstatus == null) {
            logg.dbcopy("NULL ERROR");
            return;
        }
        if (oldstatus.equals(newstatus)) {
            logg.dbcopy("New status = old status, no change - " + oldstatus);
            return;
        }
        if (oldstatus.equals("ACTIVE")) {
            logg.dbcopy("We do NOT change an ACTIVE status");
            return;
        }
        if (!newstatus.equals("ACTIVE") &&
                !newstatus.equals("INACTIVE"))
        {
            logg.dbcopy("New status can be only ACTIVE or INACTIVE - " + newstatus);
            return;
        }
        if (oldstatus.equals("ALIEN") || oldstatus.equals("OFFLINE")) {
            logg.dbcopy("Old status " + oldstatus + " can not be changed to " + newstatus);
            return;
        }
        if (!initdb && oldstatus.equals("RAW")) {
            logg.dbcopy("Old status " + oldstatus + " can not be changed to " + newstatus);
            return;
        }

        logg.dbcopy("Changing status of " + dbid + " from " + oldstatus + " to " + newstatus);
        if (ident.dbutil != null)  ident.dbutil.setDbStatus(dbid, newstatus, false,true);
        else logg.dbcopy("ident.dbutil NULL, cannot change DB status");
    }

    // returns true if both DBs share at least one linked store type (catcher)

    private boolean checkDbLinkage(boolean storelink, EntityRepo er, String ldbid, String rdbid) {
        if (er == null || ldbid == null || rdbid == null) return false;
        if (ident.configRepo == null) {
            logg.dbcopy("ERROR: ident.configRepo == null");
            return false;
        }

        if (storelink) {
            ArrayList<ConfigStoreTypes> lstl = ident.configRepo.getStoreTypesForDb(ldbid);
            if (lstl == null || lstl.isEmpty()) {
                logg.dbcopy("DB " + ldbid + " has no linked StoreTypes, no Store Transactional Table fix");
                return false;
            }
            ArrayList<ConfigStoreTypes> rstl = ident.configRepo.getStoreTypesForDb(rdbid);
            if (rstl == null || rstl.isEmpty()) {
                logg.dbcopy("DB " + rdbid + " has no linked StoreTypes, no Store Transactional Table fix");
                return false;
            }
            boolean found = false;
            for (ConfigStoreTypes lst : lstl) {
                for (ConfigStoreTypes rst : rstl) {
                    if (lst.getStoretype().equals(rst.getStoretype()) ) found = true;
                }
            }
            if (!found) {
                logg.dbcopy("Different StoreType linkage, no Store Transactional Table fix");
                return  false;
            }
            found = false;
            for (ConfigStoreTypes rst : rstl) {
                for (ConfigStoreTypes lst : lstl) {
                    if (lst.getStoretype().equals(rst.getStoretype()) ) found = true;
                }
            }
            if (!found) {
                logg.dbcopy("Different StoreType linkage, no Store Transactional Table fix");
                return  false;
            }
            return true;
        } else {
            ArrayList<ConfigSystems> lcsl = ident.configRepo.getCatchersForDb(ldbid);
            if (lcsl == null || lcsl.isEmpty()) {
                logg.dbcopy("DB " + ldbid + " has no linked Catchers, no Catcher Transactional Table fix");
                return false;
            }
            ArrayList<ConfigSystems> rcsl = ident.configRepo.getCatchersForDb(rdbid);
            if (rcsl == null || rcsl.isEmpty()) {
                logg.dbcopy("DB " + rdbid + " has no linked Catchers, no Catcher Transactional Table fix");
                return false;
            }
            boolean found = false;
            for (ConfigSystems lcs : lcsl) {
                for (ConfigSystems rcs : rcsl) {
                    if (lcs.getSysid().equals(rcs.getSysid()) ) found = true;
                }
            }
            if (!found) {
                logg.dbcopy("Different Catcher linkage, no Catcher Transactional Table fix");
                return  false;
            }
            found = false;
            for (ConfigSystems rcs : rcsl) {
                for (ConfigSystems lcs : lcsl) {
                    if (lcs.getSysid().equals(rcs.getSysid()) ) found = true;
                }
            }
            if (!found) {
                logg.dbcopy("Different Catcher linkage, no Catcher Transactional Table fix");
                return  false;
            }
            return true;
        }
    }

    private boolean fixOneTable(String table, EntityRepo ler, EntityRepo rer, String ldbid, String rdbid,
                                      long from, long to, ArrayList<DbFixReportDetail> repdl, DbFixReportShort reps,
                                      int method, int reporting, boolean checkonly) {
        if (from < 0) from = 0;
        if (to < 0) to = 0;
        if (to < from) {
            long buf = from;
            from = to;
            to = buf;
        }
        logg.dbcopy("Analysing table " + table + " from " + from + " to " + to);
        if (reps != null) {
            reps.setTable(table);
            reps.setLdbid(ldbid);
            reps.setRdbid(rdbid);
        }

        int lnumrecs = ler.countperiod(table, from, to);
        int rnumrecs = rer.countperiod(table, from, to);
        logg.dbcopy("DB records to analyise: " + lnumrecs + " + " + rnumrecs);
        if (lnumrecs == 0 && rnumrecs == 0) return true;

        if ((lnumrecs <= 1000 && rnumrecs <= 1000) || (to - from) <= 10000) {
            return fixOneTableMethods(table, HelpUtil.entity(table), ler, rer, ldbid, rdbid, from, to,
                    repdl, reps, method, reporting, checkonly);
        } else {
            logg.dbcopy("Too many records for one run, divide to 10 parts");
            long division = (to - from) / 10; // period length

            boolean ret = true;
            for (long i=0; i<10; i++) {
                long dfrom = from + i*division;
                long dto = dfrom + division;
                if (i == 9) dto = to;
                 boolean lret = fixOneTable(table, ler, rer, ldbid, rdbid, dfrom, dto, repdl, reps,
                          method, reporting, checkonly);
                ret = ret && lret;
            } // for i
            return ret;
        }
    } // fixOneTable

    private boolean fixOneTableMethods(String table, String entity, EntityRepo ler, EntityRepo rer,
                                       String ldbid, String rdbid, long from, long to,
                                       ArrayList<DbFixReportDetail> repdl, DbFixReportShort reps,
                                       int method, int reporting, boolean checkonly) {
        boolean ret = true;
        if (method == 0) {    // synchronize in both directions
            logg.dbcopy("Synchronizing: from " + ldbid + " to " + rdbid);
            boolean r0 = fixOneTablePeriod(table, entity, ler, rer, ldbid, rdbid, from, to,
                    repdl, reps, 0, reporting, checkonly);
            logg.dbcopy("Synchronizing: from " + rdbid + " to " + ldbid);
            boolean r1 = fixOneTablePeriod(table, entity, rer, ler, rdbid, ldbid, from, to,
                    repdl, reps, 0, reporting, checkonly);
            ret = ret && r0 && r1;
        }

        if (method == 1) {    // copy ldb to rdb
            // handle rer records not in ler
            logg.dbcopy("Copying: delete unnecessary records from " + rdbid);
            boolean r0 = fixOneTablePeriod(table, entity, rer, ler, rdbid, ldbid, from, to,
                    repdl, reps, 2, reporting, checkonly);
            // save all ler records to rer
            logg.dbcopy("Copying: from " + ldbid + " to " + rdbid);
            boolean r1 = fixOneTablePeriod(table, entity, ler, rer, ldbid, rdbid, from, to,
                    repdl, reps, 1, reporting, checkonly);
            ret = ret && r0 && r1;
        }
        return ret;
    } // fixOneTableMethods

    // processes the records of ldb in the given period against rdb

    private boolean fixOneTablePeriod(String table, String entity, EntityRepo ler, EntityRepo rer,
                                      String ldbid, String rdbid, long from, long to,
                                      ArrayList<DbFixReportDetail> repdl, DbFixReportShort reps,
                                      int method, int reporting,            // method 0/1/2 (sync/save/delete)
                                      boolean checkonly) {

        if (table == null || entity == null || table.equals("") || entity.equals("")) return false;
        if (ler == null || !ler.hasConnections()) return false;
        if (rer == null || !rer.hasConnections()) return false;
        if (ldbid == null || rdbid == null || ldbid.equals("") || rdbid.equals("")) return false;
        if (from < 0 || to < 0 || to < from) return false;
        if (reporting == 2 && repdl == null) return false;
        if (reporting == 1 && reps == null) return false;
        if (method != 0 && method != 1 && method != 2) return false;
        if (checkonly) if (method != 0) return false;

        boolean ret = true;

        // read the period's records from ldb
        ArrayList<Object> lrecs = ler.readContentByPeriod(table, entity, from, to);
        if (lrecs == null || lrecs.size() == 0) return true;
        logg.dbcopy("Records of " + ldbid + " in table " + table + " = " + lrecs.size());

        // read the period's records from rdb
        ArrayList<Object> rrecs = null;
        HashMap<Integer, Object> rhash = null;

        if (method == 0) {
            rrecs = rer.readContentByPeriod(table, entity, from, to);
            if (rrecs == null) rrecs = new ArrayList<Object>();
            logg.dbcopy("Records of " + rdbid + " in table " + table + " = " + rrecs.size());

            if (ident.dbfixhash) {
                logg.dbcopy("Creating hash table");
                rhash = getHashTable(table, rrecs);
            }
        } // method == 0
        if (rrecs == null) rrecs = new ArrayList<Object>();

        // all records from rdb/ldb are loaded into java objects, work with them

        for (Object lo : lrecs) {
            boolean locret = true;
            switch (method) {

                case 0: {    // synchronize ler and rer
                    // Find equivalent in rrecs (equal keys)
                    // if found, compare content, report difference
                    // and save newer record (lo or ro)
                    // if not found, insert to rer, and report missing

                    boolean found = false;
                    Object ro = null;
                    if (!ident.dbfixhash) {

                        // simple compare, with key section equality check

                        for (Object r1 : rrecs) {
                            if (compare(true, table, lo, r1)) { // equality of key fields
                                found = true;
                                ro = r1;
                                if (!compare(false, table, lo, ro)) {   // whole record different
                                    report(table, ldbid, rdbid, repdl, reps, reporting, lo, "Different data content");
                                    if (!checkonly) {   // store to rdb or ldb - depends on lastmod time
                                        if (lastmod(table, lo) >= lastmod(table, ro))
                                            locret = saveOrDeleteRecord(true, table, rer, lo);
                                        else
                                            locret = saveOrDeleteRecord(true, table, ler, ro);
                                    }
                                }
                            }
                        }
                    } else {

                        // use hash table - get rhash table element and look for possible difference

                        ro = rhash.get(keyHash(table, lo));
                        if (ro != null) {
                            found = true;
                            if (!compare(false, table, lo, ro)) { // whole record different
                                report(table, ldbid, rdbid, repdl, reps, reporting, lo, "Different data content");
                                if (!checkonly) {   // store to rdb or ldb - depends on lastmod time
                                    if (lastmod(table, lo) >= lastmod(table, ro))
                                        locret = saveOrDeleteRecord(true, table, rer, lo);
                                    else
                                        locret = saveOrDeleteRecord(true, table, ler, ro);
                                }
                            }
                        } // found hash lo
                    } // dbfixhash

                    if (!found) {   // not even the key found in rrecs, read via key, try to recover
                        ArrayList<Object> nfo = readByKey(table, entity, rer, lo);
                        if (nfo == null || nfo.isEmpty()) {   // no chance to recover
                            report(table, ldbid, rdbid, repdl, reps, reporting, lo, ldbid + " record missing from " + rdbid);
                            if (!checkonly) locret = saveOrDeleteRecord(true, table, rer, lo);
                        } else {                    // found via key
                            try {

                                // check and update only the first one, ignore all the others
                                // save the newer one (lo or fo) - depends on lastmod time

                                Object fo = nfo.get(0);
                                report(table, ldbid, rdbid, repdl, reps, reporting, lo, "Different data content");
                                if (!checkonly) {   // store to rdb or ldb - depends on lastmod time
                                    if (lastmod(table, lo) >= lastmod(table, fo))
                                        locret = saveOrDeleteRecord(true, table, rer, lo);
                                    else
                                        locret = saveOrDeleteRecord(true, table, ler, fo);
                                }
                            } catch (Exception e) {}
                        }
                    }
                } // case 0
                break;

                case 1: {   // save ler record to rer
                    locret = saveOrDeleteRecord(true, table, rer, lo);
                }
                break;

                case 2: {   // delete ler record missing from rer
                    if (!existsByKey(table, entity, rer, lo)) {
                        locret = saveOrDeleteRecord(false, table, ler, lo);
                    }
                }
                break;

            } // method switch
            ret = ret && locret;
        }
        return ret;
    } // fixOneTablePeriod

}
