/*
 * Declares a problem resolution measure's local contract: read accessors, a DTO snapshot through
 * view(), Map-based edits, locking by user name, and links to a problem cause, an escalation plan,
 * and predecessor and successor measures held as entities.
 */
package de.calrabex.entities.problemresolutionmeasure;

import de.calrabex.common.CalrabexEntityLocal;
import de.calrabex.entities.escalationplan.EscalationPlan;
import de.calrabex.entities.problemcause.ProblemCause;
import de.calrabex.persistency.messageObjects.ReadOnlyException;

import java.util.Collection;
import java.util.Map;

public interface ProblemResolutionMeasureLocal extends CalrabexEntityLocal {
    /**
     * String keys that share names with int codes in ProblemResolutionMeasureDTO; they are a
     * different type and cannot stand in for those codes.
     */
    public final static String DURATION_UNIT = "durationUnit";

    public final static String SOURCE_MODULE = "sourceModule";

    public final static String COST_CENTRE = "costCentre";

    public String getSubject();

    public String getDescription();

    public void setDescription(final String description) throws ReadOnlyException;


    public String getLockingUser();

    /**
     * Declared to throw ReadOnlyException, as are setDescription and edit; unlock declares none.
     */
    public void lock(final String lockingUser) throws ReadOnlyException;

    public void unlock();

    public ProblemResolutionMeasureDTO view();


    public EscalationPlan getEscalationPlan();

    public void edit(final Map values) throws ReadOnlyException;

    public ProblemCause getProblemCause();
    
	public void setProblemCause(final ProblemCause problemCause);

	public ProblemResolutionMeasure getPredecessor();

	public void setPredecessor(final ProblemResolutionMeasure problemResolutionMeasure);

	public Collection<ProblemResolutionMeasure> getSuccessors();

	public void setSuccessors(final Collection<ProblemResolutionMeasure> problemResolutionMeasures);

    public String getResponsiblePerson();

    public String getPdcaStatus();

    public ProblemResolutionMeasureStatus getStatus();

}
