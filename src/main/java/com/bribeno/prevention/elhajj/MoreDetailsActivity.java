package com.bribeno.prevention.elhajj;

/**
 * The name under which the main menu opens what the content server sent; DetailsActivity hosts
 * every such screen.
 */
public class MoreDetailsActivity extends DetailsActivity {
}
