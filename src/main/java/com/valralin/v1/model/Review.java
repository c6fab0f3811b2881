/*
 * Holds a review summary: a count kept as a string and a star rating as a float.
 */
package com.valralin.v1.model;

public class Review {
    private String count;
    private float star;

    public String getCount() {
        return count;
    }

    public float getStar() {
        return star;
    }
}
