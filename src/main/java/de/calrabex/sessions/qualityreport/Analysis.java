package de.calrabex.sessions.qualityreport;

import org.w3c.dom.Document;

/**
 * Analysen müssen dieses Interface implementieren.
 *
 */
public interface Analysis {

    /**
     * Ermittle die eigentlich Reportdaten in Form von XML.
     * @param selectedComplaints Alles Beschwerden, die gezählt werden sollen. Diese
     *      stammen von der vorhergehenden Analyse, die die Analysen gruppiert.
     */
    AnalysisResult analyze(Document doc, Object selectedComplaints);
}
