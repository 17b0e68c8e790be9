package com.bribeno.prevention.elhajj.helper;

/**
 * Plain holder for one row of a titled table: an id, a title and one or two texts.
 */
public class GeneralData {
	private int id;
	private String title, details, moreDetails;

	public GeneralData(int id, String title, String details) {
		this.id = id;
		this.title = title;
		this.details = details;
	}

	public GeneralData(int id, String title, String details, String moreDetails) {
		this(id, title, details);
		this.moreDetails = moreDetails;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDetails() {
		return details;
	}

	public String getMoreDetails() {
		return moreDetails;
	}
}
