package de.prinonex.spigot.scp;

/*
	Simple enum if any action needed
 */


public enum ChatAction {

    KICK, BAN, MoTD1, MoTD2, MaxPlayer;

}
