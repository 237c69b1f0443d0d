/*
 * Declares the local view of a complaint entity. It exposes the complaint's subject,
 * clarifications, document links and immediate measures, plus the creator and closer with their
 * dates, costs, teams, a workflow state and a locking user. The nested State class is a
 * serializable type-safe enumeration with exactly three shared instances, and it maps to and from
 * integer codes. The two nested exceptions carry the details of failed state changes: counts of
 * open items that lack a reason, or an unknown integer state code.
 */
package de.calrabex.persistency.complaint;

import de.calrabex.common.NameExistsException;
import de.calrabex.common.NullNotAllowedException;
import de.calrabex.common.CalrabexEntityLocal;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.persongroup.PersonGroup;
import de.calrabex.entities.task.Task;
import de.calrabex.persistency.clarification.Clarification;
import de.calrabex.persistency.complaintSubject.ComplaintSubject;
import de.calrabex.persistency.documentLink.DocumentLink;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasure;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

import javax.persistence.EntityManager;

public interface ComplaintLocal extends CalrabexEntityLocal {

  public ComplaintSubject getComplaintSubject();

  public void setComplaintSubject( final ComplaintSubject complaintSubjectReference );

  public Collection<Clarification> getClarifications();

  public void setClarifications( final Collection<Clarification> clarifications );

  public Collection<DocumentLink> getDocumentLinks();

  public void setDocumentLinks( final Collection<DocumentLink> linksToDocumentationMaterials );

  public Collection<ImmediateMeasure> getImmediateMeasures();

  public void setImmediateMeasures( final Collection<ImmediateMeasure> immediateMeasures );

  public int getNumber();

  public void setName( final String name ) throws NameExistsException;

  public String getName();

  public void setCreatedBy( final Person person ) throws NullNotAllowedException;

  public Person getCreatedBy();

  public void setSystemCreationDate( final Date creationDate ) throws NullNotAllowedException;

  public void setSystemClosureDate( final Date closureDate ) throws NullNotAllowedException;

  public Date getSystemCreationDate();

  public void setClosedBy( final Person person );

  public Person getClosedBy();

  public Date getSystemClosureDate();

  /**
   * calculateTotalCosts returns a computed value, while setTotalCosts and getTotalCosts handle a
   * stored one; the interface alone does not say whether the two are kept in step.
   */
  public Double calculateTotalCosts();

  public void setTotalCosts( final Double totalcosts );

  public Double getTotalCosts();

  /**
   * setState takes an EntityManager and declares the same three checked exceptions as verifyState,
   * which takes only the target state.
   */
  public void setState( final EntityManager em, final State state ) throws MissingReasonsForLeavingOpenException, NullNotAllowedException, State.UnknownStateException;

  public void verifyState( final State state ) throws MissingReasonsForLeavingOpenException, NullNotAllowedException, State.UnknownStateException;

  public State getState();

  public void setStateNote( final String note ) throws NullNotAllowedException;

  public String getStateNote();

  public void setDistributionList( final PersonGroup distributionList );

  public PersonGroup getDistributionList();

  public void setTeam( final PersonGroup team );

  public PersonGroup getTeam();

  public String getLockingUser();

  public void setLockingUser( final String user );

  public boolean isComplaintClosed();

  public boolean isInternal();

  public boolean isExternal();

  public boolean isSupplier();

  public void autocreateChildren( final Person user );

  public Task getAssignedTask();

  /**
   * Holds three counts of open items without a reason for leaving them open, fixed when the
   * exception is built, so callers can report each kind separately.
   */
  public final static class MissingReasonsForLeavingOpenException extends Exception implements Serializable {
    private static final long serialVersionUID = 1L;

    public MissingReasonsForLeavingOpenException( final int countOfOpenImmediateMeasuresWithoutReason, final int countOfOpenSeizedMeasuresWithoutReason, final int countOfOpenClarificationsWithoutReason ) {
      this.countOfOpenImmediateMeasuresWithoutReason = countOfOpenImmediateMeasuresWithoutReason;
      this.countOfOpenSeizedMeasuresWithoutReason = countOfOpenSeizedMeasuresWithoutReason;
      this.countOfOpenClarificationsWithoutReason = countOfOpenClarificationsWithoutReason;
    }

    public final int getCountOfOpenImmediateMeasuresWithoutReason() {
      return countOfOpenImmediateMeasuresWithoutReason;
    }

    public final int getCountOfOpenSeizedMeasuresWithoutReason() {
      return countOfOpenSeizedMeasuresWithoutReason;
    }

    /**
     * Adds the immediate and seized counts only; clarifications are left out. For example, 2
     * immediate and 3 seized measures give 5, whatever the clarification count is.
     */
    public final int getCountOfAllOpenMeasuresWithoutReason() {
      return countOfOpenImmediateMeasuresWithoutReason + countOfOpenSeizedMeasuresWithoutReason;
    }

    public final int getCountOfOpenClarificationsWithoutReason() {
      return countOfOpenClarificationsWithoutReason;
    }

    private final int countOfOpenImmediateMeasuresWithoutReason;
    private final int countOfOpenSeizedMeasuresWithoutReason;
    private final int countOfOpenClarificationsWithoutReason;
  }

  /**
   * Type-safe enumeration of the complaint state, compared by integer value and turned back into
   * its shared constants on deserialization.
   */
  public final static class State implements Serializable {
    public static final class UnknownStateException extends Exception {
      private static final long serialVersionUID = 1L;

      public UnknownStateException( final int state ) {
        // The message and getValue both keep the rejected code, so a caller can report which value
        // was not recognised.
        super( "There is no state instance that has an intgral representation with a value of: " + state );

        value = state;
      }

      public final int getValue() {
        return value;
      }

      private final int value;
    }

    private static final long serialVersionUID = 1L;

    /**
     * Deserialization would otherwise create a fresh State object, so this returns the matching
     * shared constant instead. An unrecognised code is rethrown as InvalidObjectException, because
     * readResolve may only throw ObjectStreamException.
     */
    private final Object readResolve() throws ObjectStreamException {
      try {
        return getInstance( value );
      }
      catch ( final UnknownStateException use ) {
        throw new InvalidObjectException( use.toString() );
      }
    }

    /**
     * Private, so NEW, IN_PROGRESS and CLOSED are the only instances built in code; the assert
     * checks the code only when assertions are enabled.
     */
    private State( final int value ) {
      assert ( ( value == VALUE_NEW ) || ( value == VALUE_IN_PROGRESS ) || ( value == VALUE_CLOSED ) );

      this.value = value;
    }

    @Override
    public final String toString() {
      // Gives the constant's name for the three known codes and falls back to "STATE_UNKNOWN" for
      // any other value.
      switch ( value ) {
        case VALUE_NEW:
          return "STATE_NEW";
        case VALUE_IN_PROGRESS:
          return "STATE_IN_PROGRESS";
        case VALUE_CLOSED:
          return "STATE_CLOSED";
      }

      return "STATE_UNKNOWN";
    }

    public final int getValue() {
      return value;
    }

    /**
     * Maps a stored integer back to its shared constant. For example, 1 returns IN_PROGRESS, while
     * 7 throws UnknownStateException carrying 7.
     */
    public static final State getInstance( final int value ) throws UnknownStateException {

      switch ( value ) {
        case VALUE_NEW:
          return NEW;
        case VALUE_IN_PROGRESS:
          return IN_PROGRESS;
        case VALUE_CLOSED:
          return CLOSED;
      }

      throw new UnknownStateException( value );
    }

    /**
     * Compares by integer code, so any State with code 2 equals CLOSED.
     */
    @Override
    public final boolean equals( final Object object ) {
      if ( object instanceof State ) return ( ( State ) object ).value == value;

      return false;
    }

    private final int value;

    /**
     * Integer codes exposed by getValue and accepted by getInstance.
     */
    private static final int VALUE_NEW = 0;
    private static final int VALUE_IN_PROGRESS = 1;
    private static final int VALUE_CLOSED = 2;

    /**
     * The three shared instances that getInstance and readResolve return.
     */
    public static final State NEW = new State( VALUE_NEW );
    public static final State IN_PROGRESS = new State( VALUE_IN_PROGRESS );
    public static final State CLOSED = new State( VALUE_CLOSED );
  }
}
