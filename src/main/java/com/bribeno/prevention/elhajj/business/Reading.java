/*
 * Serializable record for one reading: id, title, a file string and the article text.
 * ReadingListAdapter shows the title and uses the id as the row id.
 */
package com.bribeno.prevention.elhajj.business;

import java.io.Serializable;

public class Reading implements Serializable {
	private int art_id;
	private String art_title;
	/**
	 * ReadingListAdapter's share button sends this value as the message body.
	 */
	private String file;
	private String art_text;

	/**
	 * Leaves art_id at zero and every string null.
	 */
	public Reading() {
	}

	public Reading(int art_id, String art_title, String file, String art_text) {
		super();
		this.art_id = art_id;
		this.art_title = art_title;
		this.file = file;
		this.art_text = art_text;
	}
	public String getArt_text() {
		return art_text;
	}

	public void setArt_text(String art_text) {
		this.art_text = art_text;
	}

	public int getArt_id() {
		return art_id;
	}

	public void setArt_id(int art_id) {
		this.art_id = art_id;
	}

	public String getArt_title() {
		return art_title;
	}

	public void setArt_title(String art_title) {
		this.art_title = art_title;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

}
