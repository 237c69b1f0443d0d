package de.calrabex.application.complaint.complaintAnalysis;

import java.util.ListResourceBundle;

public class ComplaintAnalysisRecources_de extends ListResourceBundle {

  final private static Object[][] contents = {
      {ComplaintAnalysisRecourceConstants.XML_DESIGNATION_BOOLEAN_TRUE, "Ja"},
      {ComplaintAnalysisRecourceConstants.XML_DESIGNATION_BOOLEAN_FALSE, "Nein"}
  };

  public final Object[][] getContents() {
    return contents;
  }
}
