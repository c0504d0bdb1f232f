package de.prinonex.spigot.scp;

/*
	The Language Class
		Defines the possible Languages
 */

public enum Language {

	de_DE, en_EN;

}
