/*
 * Defines one callback, showAds, which takes one of the integer request codes declared here,
 * numbered 0 to 6.
 */
package com.lorretix.kids;

public interface IActivityRequestHandler {
	public final static int EXIT = 0;
	public final static int SHOW_TOP = 1;
	public final static int HIDE_TOP = 2;
	public final static int SHOW_RECT = 3;
	public final static int HIDE_RECT = 4;
	public final static int SHOW_RECT_CENTER = 5;
	public final static int HIDE_RECT_CENTER = 6;
	
	void showAds(int show);
}
