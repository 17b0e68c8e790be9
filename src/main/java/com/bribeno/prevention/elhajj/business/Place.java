/*
 * Plain holder for a category place: an integer id, name, details and longitude and latitude kept
 * as strings. Unlike the other records here it does not implement Serializable.
 */
package com.bribeno.prevention.elhajj.business;

public class Place {
	private int cat_id;
	private String cat_name;
	private String details;
	/**
	 * The coordinates are stored as text, so any numeric use must parse them and handle text that
	 * is not a number.
	 */
	private String langitude;
	private String latitiude;

	/**
	 * Leaves cat_id at zero and every string null.
	 */
	public Place() {

	}

	public Place(int cat_id, String cat_name, String details,
			String langitude, String latitiude) {
		super();
		this.cat_id = cat_id;
		this.cat_name = cat_name;
		this.details = details;
		this.langitude = langitude;
		this.latitiude = latitiude;
	}

	public int getCat_id() {
		return cat_id;
	}

	public void setCat_id(int cat_id) {
		this.cat_id = cat_id;
	}

	public String getCat_name() {
		return cat_name;
	}

	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getLangitude() {
		return langitude;
	}

	public void setLangitude(String langitude) {
		this.langitude = langitude;
	}

	public String getLatitiude() {
		return latitiude;
	}

	public void setLatitiude(String latitiude) {
		this.latitiude = latitiude;
	}

}
