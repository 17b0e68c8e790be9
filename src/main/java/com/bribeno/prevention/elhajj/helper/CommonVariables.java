package com.bribeno.prevention.elhajj.helper;

/**
 * State shared by the screens: currentFrag is the menu or screen now shown (0 the main menu, 8 the
 * places screen).
 */
public class CommonVariables {
	public static int currentFrag;
}
