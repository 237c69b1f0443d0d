package de.calrabex.persistency.numberSuggestion;

/**
 Defines what a number suggestion type like bean could be asked about.
 */
public interface NumberSuggestionLocal
{

	/**
	 Creates and returns the next suggested number.
	 */
	public abstract int createSuggestedNumber();

	/**
	 Sets the number that will be suggested next.
	 */
	public abstract void setNextNumber( int number );

} // NumberSuggestionLocal
