package de.calrabex.application.complaint.complaintAnalysis;

public class ComplaintAnalysisRecourceConstants {
	public final static String XML_DESIGNATION_BOOLEAN_TRUE = "XMLDesignationBooleanTrue";
	public final static String XML_DESIGNATION_BOOLEAN_FALSE = "XMLDesignationBooleanFalse";
}
