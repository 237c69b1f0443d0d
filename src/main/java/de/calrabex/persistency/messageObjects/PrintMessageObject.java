/*
 * Immutable serializable record pairing print data with the caller's name and a report URL, each
 * set once by the constructor.
 */
package de.calrabex.persistency.messageObjects;

import java.io.Serializable;
import java.net.URL;

public final class PrintMessageObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String printData;
	private final String callername;
	private final URL reportURL;

	/**
	 * Parameter order differs from field order: the caller name comes first, then the print data.
	 */
	public PrintMessageObject(String pCallername, String pPrintData, URL pReportURL) {
		callername = pCallername;
		printData = pPrintData;
		reportURL = pReportURL;
	}

	public final String getPrintData() {
		return printData;
	}

	public final String getCallername() {
		return callername;
	}

	public final URL getReportURL() {
		return reportURL;
	}
}
