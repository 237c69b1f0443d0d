/*
 * Declares the local view of a mistake discovered during a clarification. It links the mistake to
 * its clarification, its causes and its document links, and classifies it by failure class,
 * potential failure, manufacturing method and defective part. It also records quantity, unit,
 * share, six generic info strings, a note, a picture URI, a recurrence flag and a locking user.
 */
package de.calrabex.persistency.discoveredMistake;

import de.calrabex.common.CalrabexEntityLocal;
import de.calrabex.entities.failureclass.FailureClass;
import de.calrabex.entities.part.Part;
import de.calrabex.entities.potentialfailure.PotentialFailure;
import de.calrabex.persistency.cause.Cause;
import de.calrabex.persistency.clarification.Clarification;
import de.calrabex.persistency.discoveredmistakedocumentlink.DiscoveredMistakeDocumentLink;
import de.calrabex.persistency.manufacturingMethod.ManufacturingMethod;

import java.net.URI;
import java.util.Collection;

public interface DiscoveredMistakeLocal extends CalrabexEntityLocal {

  public Clarification getClarification();

  public void setClarification( final Clarification clarification );

  /**
   * Causes and document links are collections replaced as a whole through their setters.
   */
  public Collection<Cause> getCauses();

  public void setCauses( final Collection<Cause> associatedCauses );

  public Collection<DiscoveredMistakeDocumentLink> getDiscoveredMistakeDocumentLinks();

  public void setDiscoveredMistakeDocumentLinks( final Collection<DiscoveredMistakeDocumentLink> discoveredMistakeDocumentLinks );

  public int getDiscoveredMistakeId();

  public void setFailureClass( final FailureClass failureClass );

  public FailureClass getFailureClass();

  public void setActualDefectivePart( final Part defectivePart );

  public Part getActualDefectivePart();

  /**
   * The quantity is an Integer here, while the complaint subject keeps its quantities as Double.
   */
  public void setQuantity( final Integer defectivePartsQuantity );

  public Integer getQuantity();

  public void setUnit( final String unit );

  public String getUnit();

  /**
   * Share is a Double wrapper and may be null.
   */
  public void setShare( final Double sharedInPercent );

  public Double getShare();

  /**
   * Six generic text slots; only the names info1 to info6 are part of the interface.
   */
  public void setInfo1( final String severity );

  public String getInfo1();

  public void setInfo2( final String visibility );

  public String getInfo2();

  public void setInfo3( final String reactionTime );

  public String getInfo3();

  public void setInfo4( final String occurrence );

  public String getInfo4();

  public void setInfo5( final String detection );

  public String getInfo5();

  public void setInfo6( final String causeTypeLevel );

  public String getInfo6();

  public void setManufacturingMethod( ManufacturingMethod manufacturingMethod );

  public ManufacturingMethod getManufacturingMethod();

  public void setNote( final String correcitonActions );

  public String getNote();

  public void setPotentialFailure( final PotentialFailure potentialFailure );

  public PotentialFailure getPotentialFailure();

  /**
   * The picture is referenced by URI rather than stored in the entity.
   */
  public void setPictureURI( final URI pictureURI );

  public URI getPictureURI();

  /**
   * Boolean wrapper, so the recurrence flag can also be null.
   */
  public void setMultiplyRecurringFailure( final Boolean multiplyRecurringFailure );

  public Boolean getMultiplyRecurringFailure();

  public String getLockingUser();

  public void setLockingUser( final String user );
}
