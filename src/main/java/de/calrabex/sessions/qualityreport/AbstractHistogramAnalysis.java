package de.calrabex.sessions.qualityreport;

import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Document;

/**
 * Analysen werden als Histogramm dargestellt. Eine Analyse muss nur die Methode
 * analyze() implementieren. Die Daten können in das Histogramm mit den <code>add</code>
 * Methoden eingetragen werden. Am Ende der analyze() Methode muss
 * <code>getResult(doc, name, "PARETO")</code> zurück gegeben werden.
 */
public abstract class AbstractHistogramAnalysis implements Analysis {

    /**
     * One histogram per instance, so values from every analyze() call on the same object add up;
     * use a new instance for each report.
     */
    private final Histogram histogram = new Histogram();

    /**
     * Adds to a money total for the key; a key used here must not also be counted with increase().
     */
    protected final void add(String key, double amount) {
        histogram.add(key, amount);
    }

    /**
     * Counts the key once more; mixing this with add() on the same key fails with a
     * ClassCastException in Histogram.
     */
    protected final void increase(String key) {
        histogram.increase(key);
    }

    // Gehe alle Werte im Histogramm durch
    protected final AnalysisResult getResult(Document doc, String name, String type) {

        final AnalysisResult result = new AnalysisResult(doc, name, type);

        // Entries come out in HashMap order, so the Value elements have no fixed order.
        for (Iterator iterator = histogram.iterator(); iterator.hasNext();) {
            final Map.Entry entry = (Map.Entry) iterator.next();
            result.addValue((String) entry.getKey(), entry.getValue());
        }
        
        return result;
    }
}
