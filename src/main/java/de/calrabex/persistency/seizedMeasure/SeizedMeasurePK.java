package de.calrabex.persistency.seizedMeasure;

import de.calrabex.persistency.abstractMeasure.AbstractMeasurePK;

import javax.persistence.Embeddable;

/**
 Defines the primary key for seized measure entity beans.
 */
@Embeddable
public final class SeizedMeasurePK extends AbstractMeasurePK
{
	/**
	 * No-argument constructor needed because the key is embeddable and built by the persistence
	 * layer.
	 */
	public SeizedMeasurePK(){	}

	/**
	 * Key for the seized measure with the given id; the id is kept by the abstract measure key.
	 */
	public SeizedMeasurePK( int id )
	{
		super( id );
	}

} // SeizedMeasurePK
