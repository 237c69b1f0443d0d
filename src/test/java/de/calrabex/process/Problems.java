/*
 * Builds problem-management data through the program's remote wizards and editors: a detection, a
 * cause of it, and a measure of that cause. Each helper hands its key to the next (`newDetection`
 * → `newCause` → `newMeasure`). Keys the wizards do not return are read back from the editor or
 * from the database.
 */
package de.calrabex.process;

import java.util.HashMap;
import java.util.Map;

import de.calrabex.application.complaint.Complaints;
import de.calrabex.entities.problemcause.ProblemCausePK;
import de.calrabex.entities.problemdetection.ProblemDetectionPK;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;
import de.calrabex.server.Rows;
import de.calrabex.server.RunningProgram;
import de.calrabex.sessions.planmeasurewizard.PlanMeasureWizardHome;
import de.calrabex.sessions.problemdetectioneditor.ProblemDetectionEditorHome;
import de.calrabex.sessions.problemdetectioneditor.ProblemDetectionEditorRemote;
import de.calrabex.sessions.problemdetectionwizard.ProblemDetectionWizardHome;

/**
 * Problem detections, their causes and measures, as the problem-solving wizards make them.
 */
final class Problems
{
    private Problems() { super(); }

    /**
     * Creates a detection whose subject is unique, so runs and tests do not collide, and returns
     * the key from the wizard.
     */
    static ProblemDetectionPK newDetection() throws Exception
    {
        Map<String, Object> data = new HashMap<>();
        data.put("subject", Complaints.unique("detection"));
        return RunningProgram.home("ProblemDetectionWizardBean", ProblemDetectionWizardHome.class).create().createProblemDetection(data);
    }

    static ProblemCausePK newCause(ProblemDetectionPK detection) throws Exception
    {
        ProblemDetectionEditorRemote editor = RunningProgram.home("ProblemDetectionEditorBean", ProblemDetectionEditorHome.class).create(detection);
        // `createCause` returns nothing, so the new cause is taken as the first cause of the
        // reloaded detection; the detection is therefore expected to have no other cause yet.
        editor.createCause();
        return new ProblemCausePK(editor.load().getProblemCauses().iterator().next().getId());
    }

    /** A measure of a new detection's cause, planned for this responsible person (or none). */
    static ProblemResolutionMeasurePK newMeasure(String responsible) throws Exception
    {
        return newMeasure(newCause(newDetection()), responsible);
    }

    static ProblemResolutionMeasurePK newMeasure(ProblemCausePK cause, String responsible) throws Exception
    {
        // The unique name is passed as the measure id, and it is the only handle for finding the
        // new row afterwards.
        String name = Complaints.unique("measure");
        RunningProgram.home("PlanMeasureWizardBean", PlanMeasureWizardHome.class).create(cause).planMeasure(name, null, responsible);
        // Reads the generated row id back by that measure id, since `planMeasure` gives no key
        // here.
        return new ProblemResolutionMeasurePK((Integer) Rows.value("SELECT id FROM ProblemResolutionMeasure WHERE measureId = ?", name));
    }
}
