/*
 * Carries a complaint's name, creator id, finisher id and state as one serializable value; the
 * constructor stores all four once in final fields, and the getters return them unchanged with no
 * checks, so null arguments pass straight through.
 */
package de.calrabex.application.complaint.complaintManager;

import de.calrabex.persistency.complaint.ComplaintLocal;

import java.io.Serializable;

public final class MinInformationComplaintValueObject implements Serializable
{
	private final String name;

	private final String creatorId;

	private final String finisherId;

	private final ComplaintLocal.State state;

	/**
	 * Both ids are Strings, so swapping them at a call site still compiles.
	 */
	public MinInformationComplaintValueObject( String name,
	                                           String creatorId,
	                                           String finisherId,
	                                           ComplaintLocal.State state )
	{
		this.name = name;
		this.creatorId = creatorId;
		this.finisherId = finisherId;
		this.state = state;
	}

	public final String getCreatorId()
	{
		return creatorId;
	}

	public final String getFinisherId()
	{
		return finisherId;
	}

	public final String getName()
	{
		return name;
	}

	public final ComplaintLocal.State getState()
	{
		return state;
	}

}
