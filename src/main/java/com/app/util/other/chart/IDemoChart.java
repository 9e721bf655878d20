package com.app.util.other.chart;

import android.content.Context;

import org.achartengine.GraphicalView;

/**
 * Interface for the demo charts.
 */
public interface IDemoChart {
  /**
   * Contract for charts that report a name and a description and build their view from a Context.
   */
  public static final String NAME = "name";
  public static final String DESC = "desc";

  /**
   * Returns the chart name.
   * 
   * @return the chart name
   */
  public String getName();

  /**
   * Returns the chart description.
   * 
   * @return the chart description
   */
  public String getDesc();

  /**
   * Executes the chart demo.
   * 
   * @param context the context
   * @return the chart view
   */
  public GraphicalView execute(Context context);

}
