/*
 * A plugin contract: execute works on a shared PluginData, and reloadConfig receives lines of
 * text.
 */
package sygr.pots.extensions;

import java.util.ArrayList;

public interface PluginInterface {
  public void execute(PluginData pd, PluginUtilInterface ui);
  public void reloadConfig(ArrayList<String> lines, PluginUtilInterface ui);
}
