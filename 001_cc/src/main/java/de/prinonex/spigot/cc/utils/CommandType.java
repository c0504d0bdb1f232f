/*
 * Kinds of custom command: MESSAGE sends configured lines, ALIAS runs another command.
 */
package de.prinonex.spigot.cc.utils;

public enum CommandType {

	MESSAGE,
	ALIAS
	
}
