/*
 * A plain holder of the score that PoliticsDetailAdapter renders as one text row.
 */
package com.dralania.model;

/** The detail's rating row. */
public class PoliticsAppRaise {
    public int score;

    public PoliticsAppRaise(int score) {
        this.score = score;
    }
}
