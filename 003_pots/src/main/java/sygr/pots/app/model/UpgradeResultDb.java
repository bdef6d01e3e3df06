/*
 * Mutable per-database outcome: error flag, database id, new version.
 */
package sygr.pots.app.model;

public class UpgradeResultDb {
    public boolean dbupgradeerror = false;
    public String dbid = "";
    public int newdbversion = 0;
}
