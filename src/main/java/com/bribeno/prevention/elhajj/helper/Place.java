package com.bribeno.prevention.elhajj.helper;

/**
 * One row shown under a place; catId is the id of the place it belongs to.
 */
public class Place {
	private int id, catId;
	private String title, details;

	public Place(int id, int catId, String title, String details) {
		this.id = id;
		this.catId = catId;
		this.title = title;
		this.details = details;
	}

	public int getId() {
		return id;
	}

	public int getCatId() {
		return catId;
	}

	public String getTitle() {
		return title;
	}

	public String getDetails() {
		return details;
	}
}
