/*
 * Reports the milliseconds elapsed between constructing the instance and calling analyze, as a
 * LIST value labelled ms; the complaint argument is ignored.
 */
package de.calrabex.sessions.qualityreport;

import org.w3c.dom.Document;

public final class ExecutionTimeAnalysis implements Analysis {

    private final long startTime;

    public ExecutionTimeAnalysis() {
        startTime = System.currentTimeMillis();
    }
    
    public AnalysisResult analyze(Document doc, Object arg) {
        final AnalysisResult result = new AnalysisResult(doc, "Execution Time", "LIST");
        result.addValue("ms", Long.toString(System.currentTimeMillis() - startTime));
        return result;
    }
}
