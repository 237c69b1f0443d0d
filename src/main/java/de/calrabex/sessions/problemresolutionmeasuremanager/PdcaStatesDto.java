/*
 * Serializable holder for four counts, one per PDCA letter, set by the constructor and read
 * through getters; getPdcaSatatesInfo returns it.
 */
package de.calrabex.sessions.problemresolutionmeasuremanager;

import java.io.Serializable;

public class PdcaStatesDto implements Serializable {

	private static final long serialVersionUID = 5699647207826437724L;
	
	/**
	 * These fields are package-private and not final, so code in this package can change a count
	 * after construction.
	 */
	int pCount;
	int dCount;
	int cCount;
	int aCount;

	public PdcaStatesDto(int pCount, int dCount, int cCount, int aCount) {
		this.pCount = pCount;
		this.dCount = dCount;
		this.cCount = cCount;
		this.aCount = aCount;

	}

	public int getACount() {
		return aCount;
	}

	public int getCCount() {
		return cCount;
	}

	public int getDCount() {
		return dCount;
	}

	public int getPCount() {
		return pCount;
	}

}
