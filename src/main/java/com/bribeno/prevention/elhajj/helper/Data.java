package com.bribeno.prevention.elhajj.helper;

/**
 * Plain holder for one row: two int ids and two strings.
 */
public class Data {
	   private int dataId, catId;
	   private String dataTitle, dataDetails;

	   /** Constructor */
	   public Data() {
	   }

	   /**
	    * Constructor used to fill in the columns of every row when requesting to read all rows.
	    * @param dataId   The id of the data
	    * @param catId	The name id of the category for the data
	    * @param dataTitle  The name of the data
	    * @param dataDetails The details of the data
	    */
	   public Data(int dataId, int catId, String dataTitle, String dataDetails) {
	      this.dataId = dataId;
	      this.catId = catId;
	      this.dataTitle = dataTitle;
	      this.dataDetails = dataDetails;
	   }

	   /** Get data id */
	   public int getDataId() {
	      return dataId;
	   }

	   /** Set data id */
	   public void setDataId(int dataId) {
	      this.dataId = dataId;
	   }
	   
	   /** Get category id */
	   public int getCatId() {
	      return catId;
	   }

	   /** Set category id */
	   public void setCatId(int catId) {
	      this.catId = catId ;
	   }

	   /** Get data name */
	   public String getDataTitle() {
	      return dataTitle;
	   }

	   /** Set data name */
	   public void setDataTitle(String dataTitle) {
	      this.dataTitle = dataTitle;
	   }

	   /** Get data details */
	   public String getDataDetails() {
	      return dataDetails;
	   }

	   /** Set data details */
	   public void setDataDetails(String dataDetails) {
	      this.dataDetails = dataDetails;
	   }
}
