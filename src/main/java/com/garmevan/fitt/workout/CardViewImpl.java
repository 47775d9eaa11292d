/*
 * Declares the operations a card view backend carries out on a CardViewDelegate: reading and
 * changing its background color, corner radius, elevation and maximum elevation, reporting its
 * minimum size, and recomputing its padding.
 */
package com.garmevan.fitt.workout;

import android.content.Context;
import android.content.res.ColorStateList;

public interface CardViewImpl {
  ColorStateList getBackgroundColor(CardViewDelegate cardView);

  float getElevation(CardViewDelegate cardView);

  float getMaxElevation(CardViewDelegate cardView);

  float getMinWidth(CardViewDelegate cardView);

  float getMinHeight(CardViewDelegate cardView);

  float getRadius(CardViewDelegate cardView);

  /**
   * Takes the starting background color, radius, elevation and maximum elevation together, along
   * with a Context, to set up one card in a single call.
   */
  void initialize(CardViewDelegate cardView, Context context, ColorStateList backgroundColor,
      float radius, float elevation, float maxElevation);

  /**
   * Takes no card argument, so whatever it prepares belongs to the implementation as a whole
   * rather than to any one delegate.
   */
  void initializeStatic();

  void onCompatPadding(CardViewDelegate cardView);

  void onPreventCornerOverlap(CardViewDelegate cardView);

  void setBackgroundColor(CardViewDelegate cardView, ColorStateList color);

  void setElevation(CardViewDelegate cardView, float elevation);

  void setMaxElevation(CardViewDelegate cardView, float maxElevation);

  void setRadius(CardViewDelegate cardView, float radius);

  void updatePadding(CardViewDelegate cardView);
}
