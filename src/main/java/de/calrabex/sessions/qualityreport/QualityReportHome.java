/*
 * Home interface whose no-argument create() returns a QualityReportRemote.
 */
package de.calrabex.sessions.qualityreport;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface QualityReportHome extends EJBHome {

    public QualityReportRemote create() throws CreateException, RemoteException;
}
