package com.mireren.model;

/**
 * Told which star of a rating bar was tapped.
 */
public interface CostomRatingClickListener {
    void onClick(int rating);
}
