package de.calrabex.application.complaint.complaintAnalysis;

import java.util.ListResourceBundle;

public class ComplaintAnalysisRecources extends ListResourceBundle {

  final private static Object[][] contents = {
      {ComplaintAnalysisRecourceConstants.XML_DESIGNATION_BOOLEAN_TRUE, "Yes"},
      {ComplaintAnalysisRecourceConstants.XML_DESIGNATION_BOOLEAN_FALSE, "No"}
  };

  public final Object[][] getContents() {
    return contents;
  }
}
