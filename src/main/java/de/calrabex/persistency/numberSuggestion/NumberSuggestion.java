/*
 * Stores one counter row per suggestion id, and hands out consecutive numbers from it.
 */
package de.calrabex.persistency.numberSuggestion;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class NumberSuggestion implements NumberSuggestionLocal {

    @Id
    private int suggestionId;
    private int nextSuggestedNumber;

    @Override
    public int createSuggestedNumber() {
        // Post-increment returns the stored value and then advances it: with 5 stored, this
        // returns 5 and leaves 6.
        return nextSuggestedNumber++;
    }

    @Override
    public void setNextNumber(int number) {
        this.nextSuggestedNumber = number;
    }

    /**
     * Default c'tor.
     */
    protected NumberSuggestion() {
    }

    public NumberSuggestion(int suggestionId) {
	this.suggestionId = suggestionId;
    }
}
