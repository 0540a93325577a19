// Stand-in for the Bukkit 1.8 API (not the real one): only what Guilt calls.
package org.bukkit.command;

/**
 * Empty here; Bukkit's Command is abstract, with a name, a label and an execute method.
 */
public class Command {
}
