/*
 * Mutable upgrade outcome: fatal flag, new system version, per-database results.
 */
package sygr.pots.app.model;

import java.util.ArrayList;

public class UpgradeResult {
    public boolean fatalupgradeerror = false;
    public int newsystemversion = 0;
    public ArrayList<UpgradeResultDb> databases = new ArrayList<>();
}
