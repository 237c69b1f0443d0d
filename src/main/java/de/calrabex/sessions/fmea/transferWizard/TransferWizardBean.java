/*
 * Loads an FMEA tree for a manufacturing method as value objects for a wizard, and copies the
 * entries the user marked as selected into a clarification as discovered mistakes, causes and
 * seized measures. getManufacturingMethods and getPotentialFailures feed the client.
 * getPotentialFailures descends through getPotentialCauses and getPotentialSeizedMeasures and
 * attaches to each level a formatted list of catalogue choices. transfer walks the same
 * value-object tree back, persists one new row for each selected node, links it to its parent and
 * publishes a create message. It then resolves the node's catalogue entry through
 * createPotentialFailure or createPotentialAction. Every method works through the injected
 * EntityManager, and the bean keeps no state of its own between calls.
 */
package de.calrabex.sessions.fmea.transferWizard;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.potentialaction.PotentialAction;
import de.calrabex.entities.potentialaction.PotentialActionPrimaryKey;
import de.calrabex.entities.potentialfailure.PotentialFailure;
import de.calrabex.persistency.cause.Cause;
import de.calrabex.persistency.clarification.Clarification;
import de.calrabex.persistency.clarification.ClarificationPK;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistake;
import de.calrabex.persistency.fmea.potentialCause.PotentialCause;
import de.calrabex.persistency.fmea.potentialCause.PotentialCausePrimaryKey;
import de.calrabex.persistency.fmea.potentialFailure.FmeaPotentialFailure;
import de.calrabex.persistency.fmea.potentialFailure.PotentialFailurePrimaryKey;
import de.calrabex.persistency.fmea.potentialSeizedMeasure.PotentialSeizedMeasure;
import de.calrabex.persistency.manufacturingMethod.ManufacturingMethod;
import de.calrabex.persistency.manufacturingMethod.ManufacturingMethodPK;
import de.calrabex.persistency.seizedMeasure.SeizedMeasure;
import de.calrabex.sessions.fmea.transferWizard.TransferWizardRemote.ManufacturingMethodValueObject;
import de.calrabex.sessions.fmea.transferWizard.TransferWizardRemote.PotentialCauseValueObject;
import de.calrabex.sessions.fmea.transferWizard.TransferWizardRemote.PotentialFailureValueObject;
import de.calrabex.sessions.fmea.transferWizard.TransferWizardRemote.PotentialSeizedMeasureValueObject;

import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

/**
 * Session bean implementation of the transfer wizard.
 */

@RemoteHome( TransferWizardHome.class )

@Stateless

@RolesAllowed( "User" )

public class TransferWizardBean extends AbstractSessionBean {

	/**
	 * Container-injected; every lookup, query and persist in this bean goes through it.
	 */
	@PersistenceContext
	private EntityManager em;

	/**
	 * Used only to read the caller principal when a seized measure records its creator.
	 */
	@Resource
	private SessionContext ctx;


	@Init
	public void create() {}


	/**
	 * Returns null when no clarification has this key, rather than throwing.
	 */
	public String getTextForClarification( final ClarificationPK primaryKey ) {
		final Clarification clarification = em.find( Clarification.class, primaryKey );
		return clarification == null ? null : clarification.getDescription();
	}


	/**
	 * Maps every manufacturing method from the findAll query to a value object that holds only its
	 * key and designation.
	 */
	public java.util.Collection<ManufacturingMethodValueObject> getManufacturingMethods() {
		final java.util.Collection resultList = em.createNamedQuery( "ManufacturingMethod.findAll" ).getResultList();
		final java.util.Collection<ManufacturingMethodValueObject> result = new java.util.ArrayList<ManufacturingMethodValueObject>( resultList.size() );
		for ( final ManufacturingMethod manufacturingMethod : (java.util.Collection<ManufacturingMethod>) resultList )
			result.add( new ManufacturingMethodValueObject( manufacturingMethod.getPrimaryKey(), manufacturingMethod.getDesignation() ) );
		return result;
	}


	public java.util.Collection<PotentialFailureValueObject> getPotentialFailures( final ManufacturingMethodPK manufacturingMethodPrimaryKey ) {
		// Only the id of the key is bound, as positional parameter 1 of the named query.
		final java.util.Collection resultList = em.createNamedQuery( "FmeaPotentialFailure.findByManufacturingMethodPK" ).setParameter( 1, manufacturingMethodPrimaryKey.getId() ).getResultList();
		final java.util.Collection<PotentialFailureValueObject> result = new java.util.ArrayList<PotentialFailureValueObject>( resultList.size() );
		// The catalogue choice list is built once, and the same list instance is handed to every
		// failure value object returned.
		final java.util.Collection choices = em.createNamedQuery( "PotentialFailure.findAll" ).getResultList();
		final java.util.Collection<String> choiceList = new java.util.ArrayList<String>( choices.size() );
		// Each choice reads like '  F12 - Crack', with the id padded on the left to five
		// characters, so createPotentialFailure can later cut the id back out of the first five
		// characters.
		for ( final PotentialFailure potentialFailure : (java.util.Collection<PotentialFailure>) choices )
			choiceList.add( String.format( "%5s - %s", potentialFailure.getId(), potentialFailure.getDesignation() ) );
		for ( final FmeaPotentialFailure potentialFailure : (java.util.Collection<FmeaPotentialFailure>) resultList ) {
			final PotentialFailurePrimaryKey pk = potentialFailure.getPrimaryKey();
			// Recurses one level down, so each failure carries its causes and, through them, their
			// seized measures.
			final java.util.Collection<PotentialCauseValueObject> potentialCauses = getPotentialCauses( pk );
			result.add( new PotentialFailureValueObject( pk, potentialFailure.getDescription(), potentialCauses, choiceList ) );
		}
		return result;
	}


	private java.util.Collection<PotentialCauseValueObject> getPotentialCauses( final PotentialFailurePrimaryKey potentialFailurePrimaryKey ) {
		final java.util.Collection resultList = em.createNamedQuery( "PotentialCause.findByPotentialFailurePK" ).setParameter( 1, potentialFailurePrimaryKey.getId() ).getResultList();
		final java.util.Collection<PotentialCauseValueObject> result = new java.util.ArrayList<PotentialCauseValueObject>( resultList.size() );
		// Causes choose from the same potential-failure catalogue as failures, matching transfer,
		// which resolves a cause's choice through createPotentialFailure.
		final java.util.Collection choices = em.createNamedQuery( "PotentialFailure.findAll" ).getResultList();
		final java.util.Collection<String> choiceList = new java.util.ArrayList<String>( choices.size() );
		for ( final PotentialFailure cause : (java.util.Collection<PotentialFailure>) choices )
			choiceList.add( String.format( "%5s - %s", cause.getId(), cause.getDesignation() ) );
		for ( final PotentialCause potentialCause : (java.util.Collection<PotentialCause>) resultList ) {
			final java.util.Collection<PotentialSeizedMeasureValueObject> potentialSeizedMeasures = getPotentialSeizedMeasures( potentialCause.getPrimaryKey() );
			result.add( new PotentialCauseValueObject( potentialCause.getPrimaryKey(), potentialCause.getDescription(), potentialSeizedMeasures, choiceList ) );
		}
		return result;
	}


	private java.util.Collection<PotentialSeizedMeasureValueObject> getPotentialSeizedMeasures( final PotentialCausePrimaryKey potentialCausePrimaryKey ) {
		final java.util.Collection resultList = em.createNamedQuery( "PotentialSeizedMeasure.findByPotentialCausePK" ).setParameter( 1, potentialCausePrimaryKey.getId() ).getResultList();
		final java.util.Collection<PotentialSeizedMeasureValueObject> result = new java.util.ArrayList<PotentialSeizedMeasureValueObject>( resultList.size() );
		// Measures choose from the potential-action catalogue, matching createPotentialAction in
		// transfer.
		final java.util.Collection choices = em.createNamedQuery( "PotentialAction.findAll" ).getResultList();
		final java.util.Collection<String> choiceList = new java.util.ArrayList<String>( choices.size() );
		for ( final PotentialAction potentialAction : (java.util.Collection<PotentialAction>) choices )
			choiceList.add( String.format( "%5s - %s", potentialAction.getId(), potentialAction.getDesignation() ) );
		for ( final PotentialSeizedMeasure potentialSeizedMeasure : (java.util.Collection<PotentialSeizedMeasure>) resultList )
			result.add( new PotentialSeizedMeasureValueObject( potentialSeizedMeasure.getPrimaryKey(), potentialSeizedMeasure.getDescription(), choiceList ) );
		return result;
	}


	/**
	 * Resolves the catalogue entry for a chosen or typed failure. When name is a choice string
	 * that differs from text, its first five characters are trimmed to an id, so '  F12 - Crack'
	 * gives 'F12', and an existing entity with that id is reused. If the id is unknown, or name is
	 * null or equal to text, a new entity is persisted, named uniquely from name or text and
	 * designated by text.
	 */
	private final PotentialFailure createPotentialFailure( final String text, final String name ) {
		if ( name != null && ! name.equals( text ) ) {
			// Names of five characters or fewer are used as the id unchanged, without trimming.
			final String id = name.length() > 5 ? name.substring( 0, 5 ).trim() : name;
			final PotentialFailure existingEntity = em.find( PotentialFailure.class, new de.calrabex.entities.potentialfailure.PotentialFailurePrimaryKey( id ) );
			if ( existingEntity != null )
				return existingEntity;
			else {
				final PotentialFailure newEntity = new PotentialFailure( uniquePotentialFailureName( name ), text );
				em.persist( newEntity );
				return newEntity;
			}
		} else {
			final PotentialFailure newEntity = new PotentialFailure( uniquePotentialFailureName( text ), text );
			em.persist( newEntity );
			return newEntity;
		}
	}


	/**
	 * Names are capped at five characters, the width used in the choice strings.
	 */
	private final String uniquePotentialFailureName( final String name ) {
		final Query query = em.createNamedQuery( "PotentialFailure.findByName" );
		return uniqueName( name, query, 5 );
	}


	/**
	 * Same lookup-or-create rule as createPotentialFailure, applied to the potential-action
	 * catalogue.
	 */
	private final PotentialAction createPotentialAction( final String text, final String name ) {
		if ( name != null && ! name.equals( text ) ) {
			final String id = name.length() > 5 ? name.substring( 0, 5 ).trim() : name;
			final PotentialAction existingEntity = em.find( PotentialAction.class, new PotentialActionPrimaryKey( id ) );
			if ( existingEntity != null )
				return existingEntity;
			else {
				final PotentialAction newEntity = new PotentialAction( uniquePotentialActionName( name ), text );
				em.persist( newEntity );
				return newEntity;
			}
		} else {
			final PotentialAction newEntity = new PotentialAction( uniquePotentialActionName( text ), text );
			em.persist( newEntity );
			return newEntity;
		}
	}


	private final String uniquePotentialActionName( final String name ) {
		final Query query = em.createNamedQuery( "PotentialAction.findByName" );
		return uniqueName( name, query, 5 );
	}


	/*
	 * Appends a running counter to the name until no entity with that name exists,
	 * keeping only the last maxLength characters.
	 */
	private final String uniqueName( final String name, final Query query, final int maxLength ) {
		int i = 1;
		// The first attempt keeps the leading characters, so 'Cracking' becomes 'Crack'; only
		// later attempts take the trailing ones.
		String newName = name.length() > maxLength ? name.substring( 0, maxLength ) : name;
		// The same query object is rebound with each candidate until it returns no rows.
		while ( ! query.setParameter( 1, newName ).getResultList().isEmpty() ) {
			// Built from the full original name, so with maxLength 5 'Crack (1)' yields 'k (1)',
			// then 'k (2)'; from i = 10 on, the five characters are ' (10)' and the name's own
			// letters drop out.
			final String candidate = String.format( "%s (%d)", name, i );
			newName = candidate.substring( candidate.length() - maxLength );
			i++;
		}
		return newName;
	}


	/**
	 * Each selected failure becomes a DiscoveredMistake, each selected cause under it a Cause, and
	 * each selected measure under that a SeizedMeasure. An unselected node is skipped together
	 * with everything below it. Each new row is persisted, added to its parent's collection and
	 * announced with publishCreateMessage before its catalogue entry and note are set.
	 */
	public void transfer( final ClarificationPK primaryKey, final ManufacturingMethodValueObject selectedManufacturingMethod, final java.util.Collection<PotentialFailureValueObject> potentialFailures ) {
		final Clarification clarification = em.find( Clarification.class, primaryKey );
		Integer maxId = (Integer) IdAllocation.maxId(em.createNamedQuery( "DiscoveredMistake.getMaxId" ));
		DiscoveredMistake discoveredMistake;
		for ( final PotentialFailureValueObject potentialFailure : potentialFailures )
			if ( potentialFailure.isSelected() ) {
				// With no rows yet the maximum is null and numbering starts at 0; with a maximum
				// of 41, two selected failures get 42 and 43.
				maxId = maxId == null ? 0 : maxId + 1;
				discoveredMistake = new DiscoveredMistake( maxId, clarification );
				em.persist( discoveredMistake );
				clarification.getDiscoveredMistakes().add( discoveredMistake );
				// Passes the new key, a two-letter type code and the parent's key; causes ('CA')
				// and measures ('SM') follow the same pattern below.
				publishCreateMessage( discoveredMistake.getPrimaryKey(), "DM", primaryKey );
				// A choice string selects an existing catalogue failure; otherwise the typed text
				// creates one.
				discoveredMistake.setPotentialFailure( createPotentialFailure( potentialFailure.getText(), potentialFailure.getChoice() ) );
				discoveredMistake.setNote( potentialFailure.getText() );
				try {
					discoveredMistake.setManufacturingMethod( em.find( ManufacturingMethod.class, selectedManufacturingMethod.getPrimaryKey() ) );
				} catch ( final javax.persistence.NoResultException nre ) {
				}
				Cause cause;
				// The cause maximum is read once for each selected failure and then counted up
				// locally across that failure's causes.
				Integer maxId2 = (Integer) IdAllocation.maxId(em.createNamedQuery( "Cause.getMaxId" ));
				for ( final PotentialCauseValueObject potentialCause : potentialFailure.getPotentialCauses() )
					if ( potentialCause.isSelected() ) {
						maxId2 = maxId2 == null ? 0 : maxId2 + 1;
						cause = new Cause( maxId2, discoveredMistake );
						em.persist( cause );
						discoveredMistake.getCauses().add( cause );
						publishCreateMessage( cause.getPrimaryKey(), "CA", discoveredMistake.getPrimaryKey() );
						cause.setCause( createPotentialFailure( potentialCause.getText(), potentialCause.getChoice() ) );
						cause.setNote( potentialCause.getText() );
						// Likewise, the measure maximum is read once for each selected cause.
						Integer maxId3 = (Integer) IdAllocation.maxId(em.createNamedQuery( "SeizedMeasure.getMaxId" ));
						SeizedMeasure seizedMeasure;
						for ( final PotentialSeizedMeasureValueObject potentialSeizedMeasure : potentialCause.getPotentialSeizedMeasures() )
							if ( potentialSeizedMeasure.isSelected() ) {
								maxId3 = maxId3 == null ? 0 : maxId3 + 1;
								// The creator is the Person whose name matches the caller
								// principal, or null when none does.
								seizedMeasure = new SeizedMeasure( maxId3, getCaller(), cause );
								em.persist( seizedMeasure );
								cause.getSeizedMeasures().add( seizedMeasure );
								publishCreateMessage( seizedMeasure.getPrimaryKey(), "SM", cause.getPrimaryKey() );
								seizedMeasure.setMeasure( createPotentialAction( potentialSeizedMeasure.getText(), potentialSeizedMeasure.getChoice() ) );
								seizedMeasure.setNote( potentialSeizedMeasure.getText() );
							}
					}
			}
	}


	/**
	 * Returns null for a null account or when the named query finds no person; because
	 * getSingleResult is used, more than one match raises NonUniqueResultException instead.
	 */
	private final Person getPerson( final String account ) {
		if ( account == null ) return null;
		try {
			return (Person) em.createNamedQuery( "Person.findByName" ).setParameter( 1, account ).getSingleResult();
		} catch ( final javax.persistence.NoResultException nre ) {
			return null;
		}
	}


	private final Person getCaller() {
		return getPerson( ctx.getCallerPrincipal().getName() );
	}

}
